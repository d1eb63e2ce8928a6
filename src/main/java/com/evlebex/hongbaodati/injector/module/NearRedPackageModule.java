/*
 * Builds the presenter and the share-link dialog for the nearby-red-package fragment from its
 * view. That view must be a support Fragment, because the module reads its hosting Activity and
 * hands that Activity to the dialog.
 */
package com.evlebex.hongbaodati.injector.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.evlebex.hongbaodati.injector.PerFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackagePresenter;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageView;
import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;

import dagger.Provides;

@dagger.Module
public class NearRedPackageModule {

    private Activity mActivity;
    private NearRedPackageView mNearRedPackageView;

    /**
     * getActivity is read only once, here, so the module should be created while the fragment is
     * attached. Before attachment it returns null, and every dialog this module provides would
     * then receive a null Activity.
     */
    public NearRedPackageModule(NearRedPackageView nearRedPackageView) {
        this.mNearRedPackageView = nearRedPackageView;
        mActivity = ((Fragment) mNearRedPackageView).getActivity();
    }

    @PerFragment
    @Provides
    public NearRedPackagePresenter provideNearRedPackagePresenter() {
        return new NearRedPackagePresenter(mNearRedPackageView);
    }

    @PerFragment
    @Provides
    public ShareLinkDialog provideShareLinkDialog() {
        return new ShareLinkDialog(mActivity);
    }

}
