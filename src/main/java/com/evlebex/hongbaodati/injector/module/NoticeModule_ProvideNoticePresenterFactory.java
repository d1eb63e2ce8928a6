/*
 * Exposes NoticeModule.provideNoticePresenter through Dagger's Factory interface. Get keeps
 * nothing between calls and defers to the module each time, and Preconditions.checkNotNull turns a
 * null presenter into a NullPointerException with the shown message.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.activity.NoticePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeModule_ProvideNoticePresenterFactory
    implements Factory<NoticePresenter> {
  private final NoticeModule module;

  public NoticeModule_ProvideNoticePresenterFactory(NoticeModule module) {
    this.module = module;
  }

  @Override
  public NoticePresenter get() {
    return Preconditions.checkNotNull(
        module.provideNoticePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoticePresenter> create(NoticeModule module) {
    return new NoticeModule_ProvideNoticePresenterFactory(module);
  }
}
