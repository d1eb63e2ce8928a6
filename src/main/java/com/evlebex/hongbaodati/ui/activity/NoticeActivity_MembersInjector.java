/*
 * Sets NoticeActivity's presenter and adapter fields from two providers, getting the presenter
 * first and then the adapter. injectMembers rejects a null activity. The static helpers each set
 * one field from a provider passed in, with no null check.
 */
package com.evlebex.hongbaodati.ui.activity;

import com.evlebex.hongbaodati.adapter.NoticeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeActivity_MembersInjector implements MembersInjector<NoticeActivity> {
  private final Provider<NoticePresenter> mNoticePresenterProvider;

  private final Provider<NoticeAdapter> mNoticeAdapterProvider;

  public NoticeActivity_MembersInjector(
      Provider<NoticePresenter> mNoticePresenterProvider,
      Provider<NoticeAdapter> mNoticeAdapterProvider) {
    this.mNoticePresenterProvider = mNoticePresenterProvider;
    this.mNoticeAdapterProvider = mNoticeAdapterProvider;
  }

  public static MembersInjector<NoticeActivity> create(
      Provider<NoticePresenter> mNoticePresenterProvider,
      Provider<NoticeAdapter> mNoticeAdapterProvider) {
    return new NoticeActivity_MembersInjector(mNoticePresenterProvider, mNoticeAdapterProvider);
  }

  @Override
  public void injectMembers(NoticeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNoticePresenter = mNoticePresenterProvider.get();
    instance.mNoticeAdapter = mNoticeAdapterProvider.get();
  }

  public static void injectMNoticePresenter(
      NoticeActivity instance, Provider<NoticePresenter> mNoticePresenterProvider) {
    instance.mNoticePresenter = mNoticePresenterProvider.get();
  }

  public static void injectMNoticeAdapter(
      NoticeActivity instance, Provider<NoticeAdapter> mNoticeAdapterProvider) {
    instance.mNoticeAdapter = mNoticeAdapterProvider.get();
  }
}
