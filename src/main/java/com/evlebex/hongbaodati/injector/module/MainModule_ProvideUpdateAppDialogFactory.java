/*
 * Turns MainModule.provideUpdateAppDialog into a Dagger Factory. Each get repeats the module's
 * MainActivity cast and dialog construction, and a null dialog leads to a NullPointerException
 * with the fixed message.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.UpdateAppDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideUpdateAppDialogFactory implements Factory<UpdateAppDialog> {
  private final MainModule module;

  public MainModule_ProvideUpdateAppDialogFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public UpdateAppDialog get() {
    return Preconditions.checkNotNull(
        module.provideUpdateAppDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateAppDialog> create(MainModule module) {
    return new MainModule_ProvideUpdateAppDialogFactory(module);
  }
}
