/*
 * Fills PublishRedPackageFragment's presenter and message manager from two Dagger providers.
 * injectMembers sets both fields in one pass after rejecting a null target, and each static inject
 * method sets a single field. Each assignment calls the provider's get at injection time, so
 * injecting again replaces both fields with whatever the providers hand out then.
 */
package com.evlebex.hongbaodati.ui.fragment;

import com.evlebex.hongbaodati.util.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishRedPackageFragment_MembersInjector implements
    MembersInjector<PublishRedPackageFragment> {
  private final Provider<PublishRedPackageFragmentPresenter> mPresenterProvider;

  private final Provider<MessageManager> mMessageManagerProvider;

  public PublishRedPackageFragment_MembersInjector(
      Provider<PublishRedPackageFragmentPresenter> mPresenterProvider,
      Provider<MessageManager> mMessageManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mMessageManagerProvider = mMessageManagerProvider;
  }

  public static MembersInjector<PublishRedPackageFragment> create(
      Provider<PublishRedPackageFragmentPresenter> mPresenterProvider,
      Provider<MessageManager> mMessageManagerProvider) {
    return new PublishRedPackageFragment_MembersInjector(
        mPresenterProvider, mMessageManagerProvider);
  }

  @Override
  public void injectMembers(PublishRedPackageFragment instance) {
    // Failing before any get call means no provider runs for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before the fragment registers its handler, since that step calls
    // mMessageManager.
    instance.mPresenter = mPresenterProvider.get();
    instance.mMessageManager = mMessageManagerProvider.get();
  }

  /**
   * Sets only the presenter field, so callers can inject one member without building an injector.
   */
  public static void injectMPresenter(
      PublishRedPackageFragment instance,
      Provider<PublishRedPackageFragmentPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMMessageManager(
      PublishRedPackageFragment instance, Provider<MessageManager> mMessageManagerProvider) {
    instance.mMessageManager = mMessageManagerProvider.get();
  }
}
