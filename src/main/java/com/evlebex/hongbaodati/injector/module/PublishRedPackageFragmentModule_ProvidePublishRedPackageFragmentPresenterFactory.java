/*
 * Adapts PublishRedPackageFragmentModule.providePublishRedPackageFragmentPresenter to a Dagger
 * Factory. Each get calls the module, which makes a new presenter for the stored view, and a null
 * result fails with a NullPointerException. The static create method does nothing beyond calling
 * the constructor with the given module.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishRedPackageFragmentModule_ProvidePublishRedPackageFragmentPresenterFactory
    implements Factory<PublishRedPackageFragmentPresenter> {
  private final PublishRedPackageFragmentModule module;

  public PublishRedPackageFragmentModule_ProvidePublishRedPackageFragmentPresenterFactory(
      PublishRedPackageFragmentModule module) {
    this.module = module;
  }

  @Override
  public PublishRedPackageFragmentPresenter get() {
    return Preconditions.checkNotNull(
        module.providePublishRedPackageFragmentPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishRedPackageFragmentPresenter> create(
      PublishRedPackageFragmentModule module) {
    return new PublishRedPackageFragmentModule_ProvidePublishRedPackageFragmentPresenterFactory(
        module);
  }
}
