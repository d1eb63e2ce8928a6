/*
 * Offers NearRedPackageModule.provideNearRedPackagePresenter as a Dagger Factory. Get forwards to
 * the module every time, creating a new presenter for the same view unless scoping is applied
 * outside, and a null result becomes a NullPointerException; create wraps a module.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.fragment.NearRedPackagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearRedPackageModule_ProvideNearRedPackagePresenterFactory
    implements Factory<NearRedPackagePresenter> {
  private final NearRedPackageModule module;

  public NearRedPackageModule_ProvideNearRedPackagePresenterFactory(
      NearRedPackageModule module) {
    this.module = module;
  }

  @Override
  public NearRedPackagePresenter get() {
    return Preconditions.checkNotNull(
        module.provideNearRedPackagePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NearRedPackagePresenter> create(NearRedPackageModule module) {
    return new NearRedPackageModule_ProvideNearRedPackagePresenterFactory(module);
  }
}
