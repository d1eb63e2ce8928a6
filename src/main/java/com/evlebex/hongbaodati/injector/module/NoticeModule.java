/*
 * Creates the Notice screen's presenter and adapter from one view, which doubles as the Activity
 * handed to the adapter.
 */
package com.evlebex.hongbaodati.injector.module;

import android.app.Activity;

import com.evlebex.hongbaodati.adapter.NoticeAdapter;
import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.ui.activity.NoticePresenter;
import com.evlebex.hongbaodati.ui.activity.NoticeView;

import dagger.Provides;

@dagger.Module
public class NoticeModule {

    private NoticeView mNoticeView;
    private Activity mActivity;

    /**
     * Casting in the constructor makes a view that is not an Activity fail with a
     * ClassCastException as soon as the module is made.
     */
    public NoticeModule(NoticeView view) {
        this.mNoticeView = view;
        this.mActivity = (Activity) mNoticeView;
    }

    @PerActivity
    @Provides
    public NoticePresenter provideNoticePresenter() {
        return new NoticePresenter(mNoticeView);
    }

    @PerActivity
    @Provides
    public NoticeAdapter provideNoticeAdapter() {
        return new NoticeAdapter(mActivity);
    }
}
