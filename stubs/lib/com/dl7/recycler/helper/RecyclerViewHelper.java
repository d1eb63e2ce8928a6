// Stand-in for com.dl7.recycler's RecyclerViewHelper, written from this app's callers only
// (HuoDongActivity, NoticeActivity, RedPacketActivity, AnswerDialog); not the library's code.
package com.dl7.recycler.helper;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /**
     * 竖直列表：LinearLayoutManager + DefaultItemAnimator，然后设置 adapter。
     */
    public static void initRecyclerViewV(Context context, RecyclerView view, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        view.setItemAnimator(new DefaultItemAnimator());
        view.setAdapter(adapter);
    }
}
