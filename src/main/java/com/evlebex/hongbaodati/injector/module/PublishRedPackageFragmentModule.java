/*
 * Provides the presenter for the publish-red-package fragment and binds it to the view given at
 * construction. The view is used as passed, with no cast and no lookup of an Activity.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragmentPresenter;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragmentView;

import dagger.Provides;

@dagger.Module
public class PublishRedPackageFragmentModule {

    private PublishRedPackageFragmentView mView;

    public PublishRedPackageFragmentModule(PublishRedPackageFragmentView view) {
        this.mView = view;
    }

    @PerActivity
    @Provides
    public PublishRedPackageFragmentPresenter providePublishRedPackageFragmentPresenter() {
        return new PublishRedPackageFragmentPresenter(mView);
    }
}
