/*
 * Presents MainModule.provideMyRedPackageFragment as a Dagger Factory. Get holds no state of its
 * own, so without an outside scope wrapper each call yields a new fragment, and a null from the
 * module raises a NullPointerException.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.fragment.MyRedPackageFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMyRedPackageFragmentFactory
    implements Factory<MyRedPackageFragment> {
  private final MainModule module;

  public MainModule_ProvideMyRedPackageFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MyRedPackageFragment get() {
    return Preconditions.checkNotNull(
        module.provideMyRedPackageFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyRedPackageFragment> create(MainModule module) {
    return new MainModule_ProvideMyRedPackageFragmentFactory(module);
  }
}
