/*
 * Turns HuoDongModule.provideHuoDongPresenter into a Dagger Factory whose get forwards to the
 * module each time without caching. It fails with a NullPointerException if the module returns
 * null, and create builds an instance for a given module.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.activity.HuoDongPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HuoDongModule_ProvideHuoDongPresenterFactory
    implements Factory<HuoDongPresenter> {
  private final HuoDongModule module;

  public HuoDongModule_ProvideHuoDongPresenterFactory(HuoDongModule module) {
    this.module = module;
  }

  @Override
  public HuoDongPresenter get() {
    return Preconditions.checkNotNull(
        module.provideHuoDongPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HuoDongPresenter> create(HuoDongModule module) {
    return new HuoDongModule_ProvideHuoDongPresenterFactory(module);
  }
}
