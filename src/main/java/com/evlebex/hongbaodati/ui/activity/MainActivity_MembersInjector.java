/*
 * Fills MainActivity's injectable fields from nine Providers given at construction. A caller
 * builds it with create or the constructor and then calls injectMembers on an existing activity.
 * That call invokes get on each stored provider once, in field order, and writes each result
 * straight into a field. The static inject methods set a single field from a provider passed in as
 * an argument and ignore the stored providers. Whether repeated calls yield the same object
 * depends on the provider passed in.
 */
package com.evlebex.hongbaodati.ui.activity;

import com.evlebex.hongbaodati.ui.fragment.ListFragment;
import com.evlebex.hongbaodati.ui.fragment.MyRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment;
import com.evlebex.hongbaodati.ui.view.LoginDialog;
import com.evlebex.hongbaodati.ui.view.UpdateAppDialog;
import com.evlebex.hongbaodati.util.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected MainActivity field. The fields are final, so the set of sources
 * is fixed once the object is built.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * These stored providers are read only by injectMembers; the static helpers below take their own
   * provider argument instead.
   */
  private final Provider<MainPresenter> mMainPresenterProvider;

  private final Provider<MessageManager> mMessageManagerProvider;

  private final Provider<NearRedPackageFragment> mNearRedPackageFragmentProvider;

  private final Provider<PublishRedPackageFragment> mPublishRedPackageFragmentProvider;

  private final Provider<ListFragment> mListFragmentProvider;

  private final Provider<MyRedPackageFragment> mMyRedPackageFragmentProvider;

  private final Provider<UpdateAppDialog> mUpdateAppDialogProvider;

  private final Provider<LoginDialog> mLoginDialogProvider;

  private final Provider<NearRedPackageFragment1> mNearRedPackageFragment1Provider;

  /**
   * Stores each provider as given, with no null check. A null provider shows up only later, as a
   * NullPointerException when injectMembers calls get on it.
   */
  public MainActivity_MembersInjector(
      Provider<MainPresenter> mMainPresenterProvider,
      Provider<MessageManager> mMessageManagerProvider,
      Provider<NearRedPackageFragment> mNearRedPackageFragmentProvider,
      Provider<PublishRedPackageFragment> mPublishRedPackageFragmentProvider,
      Provider<ListFragment> mListFragmentProvider,
      Provider<MyRedPackageFragment> mMyRedPackageFragmentProvider,
      Provider<UpdateAppDialog> mUpdateAppDialogProvider,
      Provider<LoginDialog> mLoginDialogProvider,
      Provider<NearRedPackageFragment1> mNearRedPackageFragment1Provider) {
    this.mMainPresenterProvider = mMainPresenterProvider;
    this.mMessageManagerProvider = mMessageManagerProvider;
    this.mNearRedPackageFragmentProvider = mNearRedPackageFragmentProvider;
    this.mPublishRedPackageFragmentProvider = mPublishRedPackageFragmentProvider;
    this.mListFragmentProvider = mListFragmentProvider;
    this.mMyRedPackageFragmentProvider = mMyRedPackageFragmentProvider;
    this.mUpdateAppDialogProvider = mUpdateAppDialogProvider;
    this.mLoginDialogProvider = mLoginDialogProvider;
    this.mNearRedPackageFragment1Provider = mNearRedPackageFragment1Provider;
  }

  /**
   * Static factory that is equivalent to the constructor. Every parameter has a distinct type
   * argument, so passing them in a mismatched order fails to compile.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mMainPresenterProvider,
      Provider<MessageManager> mMessageManagerProvider,
      Provider<NearRedPackageFragment> mNearRedPackageFragmentProvider,
      Provider<PublishRedPackageFragment> mPublishRedPackageFragmentProvider,
      Provider<ListFragment> mListFragmentProvider,
      Provider<MyRedPackageFragment> mMyRedPackageFragmentProvider,
      Provider<UpdateAppDialog> mUpdateAppDialogProvider,
      Provider<LoginDialog> mLoginDialogProvider,
      Provider<NearRedPackageFragment1> mNearRedPackageFragment1Provider) {
    return new MainActivity_MembersInjector(
        mMainPresenterProvider, 
        mMessageManagerProvider, 
        mNearRedPackageFragmentProvider, 
        mPublishRedPackageFragmentProvider, 
        mListFragmentProvider, 
        mMyRedPackageFragmentProvider, 
        mUpdateAppDialogProvider, 
        mLoginDialogProvider, 
        mNearRedPackageFragment1Provider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct writes need the target fields to be non-private. Unless the fields are public,
    // this class must also share MainActivity's package.
    instance.mMainPresenter = mMainPresenterProvider.get();
    instance.mMessageManager = mMessageManagerProvider.get();
    instance.mNearRedPackageFragment = mNearRedPackageFragmentProvider.get();
    instance.mPublishRedPackageFragment = mPublishRedPackageFragmentProvider.get();
    instance.mListFragment = mListFragmentProvider.get();
    instance.mMyRedPackageFragment = mMyRedPackageFragmentProvider.get();
    instance.mUpdateAppDialog = mUpdateAppDialogProvider.get();
    instance.mLoginDialog = mLoginDialogProvider.get();
    instance.mNearRedPackageFragment1 = mNearRedPackageFragment1Provider.get();
  }

  /**
   * Sets only mMainPresenter and calls get once. Unlike injectMembers it does no null check, so a
   * null instance fails with a NullPointerException on the write.
   */
  public static void injectMMainPresenter(
      MainActivity instance, Provider<MainPresenter> mMainPresenterProvider) {
    instance.mMainPresenter = mMainPresenterProvider.get();
  }

  public static void injectMMessageManager(
      MainActivity instance, Provider<MessageManager> mMessageManagerProvider) {
    instance.mMessageManager = mMessageManagerProvider.get();
  }

  public static void injectMNearRedPackageFragment(
      MainActivity instance, Provider<NearRedPackageFragment> mNearRedPackageFragmentProvider) {
    instance.mNearRedPackageFragment = mNearRedPackageFragmentProvider.get();
  }

  public static void injectMPublishRedPackageFragment(
      MainActivity instance,
      Provider<PublishRedPackageFragment> mPublishRedPackageFragmentProvider) {
    instance.mPublishRedPackageFragment = mPublishRedPackageFragmentProvider.get();
  }

  public static void injectMListFragment(
      MainActivity instance, Provider<ListFragment> mListFragmentProvider) {
    instance.mListFragment = mListFragmentProvider.get();
  }

  public static void injectMMyRedPackageFragment(
      MainActivity instance, Provider<MyRedPackageFragment> mMyRedPackageFragmentProvider) {
    instance.mMyRedPackageFragment = mMyRedPackageFragmentProvider.get();
  }

  /**
   * Same single-field pattern as the other static helpers; it replaces whatever dialog the field
   * held before.
   */
  public static void injectMUpdateAppDialog(
      MainActivity instance, Provider<UpdateAppDialog> mUpdateAppDialogProvider) {
    instance.mUpdateAppDialog = mUpdateAppDialogProvider.get();
  }

  public static void injectMLoginDialog(
      MainActivity instance, Provider<LoginDialog> mLoginDialogProvider) {
    instance.mLoginDialog = mLoginDialogProvider.get();
  }

  /**
   * Last of the single-field helpers, for mNearRedPackageFragment1. Calling it again replaces the
   * field with a fresh get result.
   */
  public static void injectMNearRedPackageFragment1(
      MainActivity instance, Provider<NearRedPackageFragment1> mNearRedPackageFragment1Provider) {
    instance.mNearRedPackageFragment1 = mNearRedPackageFragment1Provider.get();
  }
}
