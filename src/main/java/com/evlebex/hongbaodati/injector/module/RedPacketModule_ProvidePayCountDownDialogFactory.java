/*
 * Supplies a CountDownDialog to Dagger through the module's providePayCountDownDialog method; the
 * method name and the returned type differ.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.CountDownDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvidePayCountDownDialogFactory implements Factory<CountDownDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvidePayCountDownDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public CountDownDialog get() {
    // The module is called on every get(). A null dialog raises NullPointerException with this
    // message instead of reaching the caller.
    return Preconditions.checkNotNull(module.providePayCountDownDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountDownDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvidePayCountDownDialogFactory(module);
  }
}
