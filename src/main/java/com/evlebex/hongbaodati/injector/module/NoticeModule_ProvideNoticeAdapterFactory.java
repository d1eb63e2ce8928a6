/*
 * Makes NoticeModule.provideNoticeAdapter usable as a Dagger Factory. Get calls the module on each
 * request, building a new adapter on the stored Activity, and a null return raises a
 * NullPointerException.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.adapter.NoticeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeModule_ProvideNoticeAdapterFactory
    implements Factory<NoticeAdapter> {
  private final NoticeModule module;

  public NoticeModule_ProvideNoticeAdapterFactory(NoticeModule module) {
    this.module = module;
  }

  @Override
  public NoticeAdapter get() {
    return Preconditions.checkNotNull(
        module.provideNoticeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoticeAdapter> create(NoticeModule module) {
    return new NoticeModule_ProvideNoticeAdapterFactory(module);
  }
}
