/*
 * Lets Dagger obtain a StartPresenter by delegating to the held StartModule's provider method.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.activity.StartPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_ProvideStartPresenterFactory implements Factory<StartPresenter> {
  private final StartModule module;

  public StartModule_ProvideStartPresenterFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public StartPresenter get() {
    // The module is called on each get(). A null presenter throws NullPointerException with this
    // message instead of being injected.
    return Preconditions.checkNotNull(module.provideStartPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartPresenter> create(StartModule module) {
    return new StartModule_ProvideStartPresenterFactory(module);
  }
}
