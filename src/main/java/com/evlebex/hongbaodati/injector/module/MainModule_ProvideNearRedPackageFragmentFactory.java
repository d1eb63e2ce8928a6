/*
 * Exposes MainModule.provideNearRedPackageFragment as a Dagger Factory. Each get runs the module
 * method again, so each result is a new fragment with its own argument Bundle holding the url
 * entry, and a null return throws a NullPointerException.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideNearRedPackageFragmentFactory
    implements Factory<NearRedPackageFragment> {
  private final MainModule module;

  public MainModule_ProvideNearRedPackageFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public NearRedPackageFragment get() {
    return Preconditions.checkNotNull(
        module.provideNearRedPackageFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearRedPackageFragment> create(MainModule module) {
    return new MainModule_ProvideNearRedPackageFragmentFactory(module);
  }
}
