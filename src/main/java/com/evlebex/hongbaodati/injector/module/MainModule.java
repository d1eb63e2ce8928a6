/*
 * Supplies the main screen's presenter, its fragments and its two dialogs, all tied to the
 * MainView passed in. Every fragment is created fresh with no arguments except the
 * nearby-red-package one, which gets a URL bundle. Both dialogs reuse the same view object cast to
 * MainActivity.
 */
package com.evlebex.hongbaodati.injector.module;

import android.content.Context;
import android.os.Bundle;

import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.ui.activity.MainActivity;
import com.evlebex.hongbaodati.ui.activity.MainPresenter;
import com.evlebex.hongbaodati.ui.activity.MainView;
import com.evlebex.hongbaodati.ui.fragment.ListFragment;
import com.evlebex.hongbaodati.ui.fragment.MyRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment;
import com.evlebex.hongbaodati.ui.view.LoginDialog;
import com.evlebex.hongbaodati.ui.view.UpdateAppDialog;

import dagger.Provides;

@dagger.Module
public class MainModule {
    private MainView mMainView;
    private Context mContext;

    public MainModule(MainView mainView) {
        mMainView = mainView;
    }

    public MainModule(MainView mainView, Context context) {
        mMainView = mainView;
        mContext = context;
    }

    /**
     * The presenter is bound to the view given at construction, so one module instance serves
     * exactly one main view.
     */
    @PerActivity
    @Provides
    public MainPresenter provideMainPresenter() {
        return new MainPresenter(mMainView);
    }

    @PerActivity
    @Provides
    public NearRedPackageFragment provideNearRedPackageFragment() {
        // The URL travels in the fragment's argument Bundle under the key "url", and argument
        // bundles are kept by the framework when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", Configs.nearRedPackageUrl);
        NearRedPackageFragment fragment = new NearRedPackageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @PerActivity
    @Provides
    public PublishRedPackageFragment providePublishRedPackageFragment() {
        return new PublishRedPackageFragment();
    }

    @PerActivity
    @Provides
    public ListFragment provideListFragment() {
        return new ListFragment();
    }

    @PerActivity
    @Provides
    public MyRedPackageFragment provideMyRedPackageFragment() {
        return new MyRedPackageFragment();
    }

    @PerActivity
    @Provides
    public NearRedPackageFragment1 provideNearRedPackageFragment1() {
        return new NearRedPackageFragment1();
    }

    @PerActivity
    @Provides
    public UpdateAppDialog provideUpdateAppDialog() {
        // The cast means mMainView must be a MainActivity; otherwise this provider throws a
        // ClassCastException at the moment the dialog is requested, not when the module is built.
        return new UpdateAppDialog((MainActivity) mMainView);
    }

    @PerActivity
    @Provides
    public LoginDialog provideLoginDialog() {
        // Same MainActivity requirement as the update dialog above, with the same late failure if
        // the view is some other type.
        return new LoginDialog((MainActivity) mMainView);
    }
}
