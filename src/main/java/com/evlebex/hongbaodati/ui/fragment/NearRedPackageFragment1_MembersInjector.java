/*
 * Fills the injected fields of NearRedPackageFragment1 from three Dagger providers: the presenter,
 * the share-link dialog and the message manager. injectMembers fetches all three in one pass, and
 * the static inject methods each set a single field from a given provider. Every assignment calls
 * the provider's get at injection time, so the fragment receives whatever that provider hands out
 * at that moment.
 */
package com.evlebex.hongbaodati.ui.fragment;

import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;
import com.evlebex.hongbaodati.util.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearRedPackageFragment1_MembersInjector implements
    MembersInjector<NearRedPackageFragment1> {
  /**
   * One provider per injected field, fixed at construction and read on every injectMembers call.
   */
  private final Provider<NearRedPackagePresenter> mPresenterProvider;

  private final Provider<ShareLinkDialog> mShareLinkDialogProvider;

  private final Provider<MessageManager> mMessageManagerProvider;

  public NearRedPackageFragment1_MembersInjector(
      Provider<NearRedPackagePresenter> mPresenterProvider,
      Provider<ShareLinkDialog> mShareLinkDialogProvider,
      Provider<MessageManager> mMessageManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mShareLinkDialogProvider = mShareLinkDialogProvider;
    this.mMessageManagerProvider = mMessageManagerProvider;
  }

  public static MembersInjector<NearRedPackageFragment1> create(
      Provider<NearRedPackagePresenter> mPresenterProvider,
      Provider<ShareLinkDialog> mShareLinkDialogProvider,
      Provider<MessageManager> mMessageManagerProvider) {
    return new NearRedPackageFragment1_MembersInjector(
        mPresenterProvider, mShareLinkDialogProvider, mMessageManagerProvider);
  }

  @Override
  public void injectMembers(NearRedPackageFragment1 instance) {
    // Rejecting null up front means no provider is called and no field is set for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call happens on every injectMembers call, so injecting the same fragment twice
    // replaces all three fields.
    instance.mPresenter = mPresenterProvider.get();
    instance.mShareLinkDialog = mShareLinkDialogProvider.get();
    instance.mMessageManager = mMessageManagerProvider.get();
  }

  /**
   * Sets only the presenter field, so callers can inject one member without building an injector.
   */
  public static void injectMPresenter(
      NearRedPackageFragment1 instance, Provider<NearRedPackagePresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMShareLinkDialog(
      NearRedPackageFragment1 instance, Provider<ShareLinkDialog> mShareLinkDialogProvider) {
    instance.mShareLinkDialog = mShareLinkDialogProvider.get();
  }

  public static void injectMMessageManager(
      NearRedPackageFragment1 instance, Provider<MessageManager> mMessageManagerProvider) {
    instance.mMessageManager = mMessageManagerProvider.get();
  }
}
