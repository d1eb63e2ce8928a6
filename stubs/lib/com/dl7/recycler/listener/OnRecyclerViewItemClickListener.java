// Stand-in for com.dl7.recycler's OnRecyclerViewItemClickListener, written from this app's callers
// only (HuoDongActivity, AnswerDialog); not the library's code.
package com.dl7.recycler.listener;

import android.view.View;

/**
 * 条目点击回调，position 是条目在数据列表中的下标（不算头视图）。
 */
public interface OnRecyclerViewItemClickListener {

    void onItemClick(View view, int position);
}
