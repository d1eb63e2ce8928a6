/*
 * Wraps MainModule.provideNearRedPackageFragment1 as a Dagger Factory. Every get calls the module,
 * which builds a new argument-less fragment, and Preconditions.checkNotNull turns a null result
 * into a NullPointerException; create only calls the constructor.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideNearRedPackageFragment1Factory
    implements Factory<NearRedPackageFragment1> {
  private final MainModule module;

  public MainModule_ProvideNearRedPackageFragment1Factory(MainModule module) {
    this.module = module;
  }

  @Override
  public NearRedPackageFragment1 get() {
    return Preconditions.checkNotNull(
        module.provideNearRedPackageFragment1(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearRedPackageFragment1> create(MainModule module) {
    return new MainModule_ProvideNearRedPackageFragment1Factory(module);
  }
}
