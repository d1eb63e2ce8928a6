/*
 * Feeds MainModule.provideLoginDialog into Dagger as a Factory. Each get delegates straight to the
 * module, so the MainActivity cast there runs on every call, and a null dialog is rejected with a
 * NullPointerException.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.LoginDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideLoginDialogFactory implements Factory<LoginDialog> {
  private final MainModule module;

  public MainModule_ProvideLoginDialogFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public LoginDialog get() {
    return Preconditions.checkNotNull(
        module.provideLoginDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginDialog> create(MainModule module) {
    return new MainModule_ProvideLoginDialogFactory(module);
  }
}
