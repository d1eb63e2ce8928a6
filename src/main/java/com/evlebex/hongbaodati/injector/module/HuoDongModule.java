/*
 * Builds the presenter and the adapter for the HuoDong screen from a single view object, which
 * must also be an Activity because the adapter receives it in that role.
 */
package com.evlebex.hongbaodati.injector.module;

import android.app.Activity;

import com.evlebex.hongbaodati.adapter.HuoDongAdapter;
import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.ui.activity.HuoDongPresenter;
import com.evlebex.hongbaodati.ui.activity.HuoDongView;

import dagger.Provides;

@dagger.Module
public class HuoDongModule {

    private Activity mActivity;
    private HuoDongView mHuoDongView;

    /**
     * The cast runs here, so a view that is not an Activity fails with a ClassCastException when
     * the module is built, not later when the adapter is provided.
     */
    public HuoDongModule(HuoDongView view) {
        this.mHuoDongView = view;
        this.mActivity = (Activity) mHuoDongView;
    }

    @Provides
    @PerActivity
    public HuoDongPresenter provideHuoDongPresenter() {
        return new HuoDongPresenter(mHuoDongView);
    }

    @Provides
    @PerActivity
    public HuoDongAdapter provideHuoDongAdapter() {
        return new HuoDongAdapter(mActivity);
    }
}
