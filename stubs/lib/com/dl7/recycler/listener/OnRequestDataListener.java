// Stand-in for com.dl7.recycler's OnRequestDataListener, written from this app's callers only
// (NoticeActivity, RedPacketActivity); not the library's code.
package com.dl7.recycler.listener;

/**
 * 加载更多的回调。
 */
public interface OnRequestDataListener {

    void onLoadMore();
}
