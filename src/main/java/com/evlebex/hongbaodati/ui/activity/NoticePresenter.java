/*
 * Fetches one page of the user's send log through RetrofitService and hands it to a NoticeView.
 * The request is passed through the view's bindToLife transformer before subscribing, each emitted
 * page goes to getNoticeAfter, and a failure becomes a short toast.
 */
package com.evlebex.hongbaodati.ui.activity;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.bean.UserSendLog;
import com.evlebex.hongbaodati.model.RetrofitService;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

public class NoticePresenter  {

    private NoticeView mNoticeView;

    public NoticePresenter(NoticeView noticeView) {
        mNoticeView = noticeView;
    }

    /**
     * pageIndex and pageSize go unchanged to RetrofitService.getUserSendLog, and nothing is
     * range-checked here. The method returns at once, and the page arrives later through the
     * subscriber below.
     */
    public void getUserSendLog(int pageIndex, int pageSize) {
        RetrofitService.getUserSendLog(pageIndex,pageSize)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).compose(mNoticeView.<List<UserSendLog>>bindToLife())
                .subscribe(new Subscriber<List<UserSendLog>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no page, only a message, so a failed request shows
                        // nothing new.
                        onCompleted();
                        mNoticeView.showShortToast(R.string.wlyc);
                    }

                    @Override
                    public void onNext(List<UserSendLog> userSendLogs) {
                        // The list is passed on as received, with no copy, filter or empty check,
                        // so the view decides what an empty page means.
                        mNoticeView.getNoticeAfter(userSendLogs);
                    }
                });
    }

}
