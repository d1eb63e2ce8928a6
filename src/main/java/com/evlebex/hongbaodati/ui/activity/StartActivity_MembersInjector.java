/*
 * Dagger members injector for StartActivity: it sets the activity's package-visible
 * mStartPresenter field from a Provider, which is why that field cannot be private. create wraps a
 * provider, and injectMembers rejects a null activity, while the static injectMStartPresenter sets
 * the field without that check.
 */
package com.evlebex.hongbaodati.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<StartPresenter> mStartPresenterProvider;

  public StartActivity_MembersInjector(Provider<StartPresenter> mStartPresenterProvider) {
    this.mStartPresenterProvider = mStartPresenterProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<StartPresenter> mStartPresenterProvider) {
    return new StartActivity_MembersInjector(mStartPresenterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mStartPresenter = mStartPresenterProvider.get();
  }

  public static void injectMStartPresenter(
      StartActivity instance, Provider<StartPresenter> mStartPresenterProvider) {
    instance.mStartPresenter = mStartPresenterProvider.get();
  }
}
