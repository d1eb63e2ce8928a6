/*
 * Exposes HuoDongModule.provideHuoDongAdapter as a Dagger Factory. Get calls the module anew on
 * every use and keeps nothing, so any caching must come from outside this class, and a null result
 * throws a NullPointerException.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.adapter.HuoDongAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HuoDongModule_ProvideHuoDongAdapterFactory
    implements Factory<HuoDongAdapter> {
  private final HuoDongModule module;

  public HuoDongModule_ProvideHuoDongAdapterFactory(HuoDongModule module) {
    this.module = module;
  }

  @Override
  public HuoDongAdapter get() {
    return Preconditions.checkNotNull(
        module.provideHuoDongAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HuoDongAdapter> create(HuoDongModule module) {
    return new HuoDongModule_ProvideHuoDongAdapterFactory(module);
  }
}
