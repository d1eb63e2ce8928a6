/*
 * Adapts MainModule.provideMainPresenter to a Dagger Factory; nothing is cached here, so each
 * get() yields whatever the module returns on that call.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.activity.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MainPresenter by calling MainModule on every get().
 */
public final class MainModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  public MainModule_ProvideMainPresenterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainPresenter get() {
    // Turns a null presenter into an immediate NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMainPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainPresenter> create(MainModule module) {
    return new MainModule_ProvideMainPresenterFactory(module);
  }
}
