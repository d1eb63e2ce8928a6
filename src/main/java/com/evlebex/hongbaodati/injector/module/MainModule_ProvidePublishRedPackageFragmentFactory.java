/*
 * Bridges MainModule.providePublishRedPackageFragment to Dagger's Factory type. Get delegates to
 * the module on each call without keeping the result, a null fragment is rejected with a
 * NullPointerException, and create constructs a factory around the given module.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePublishRedPackageFragmentFactory
    implements Factory<PublishRedPackageFragment> {
  private final MainModule module;

  public MainModule_ProvidePublishRedPackageFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PublishRedPackageFragment get() {
    return Preconditions.checkNotNull(
        module.providePublishRedPackageFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishRedPackageFragment> create(MainModule module) {
    return new MainModule_ProvidePublishRedPackageFragmentFactory(module);
  }
}
