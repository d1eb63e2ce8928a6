/*
 * Lets Dagger obtain a PayMoneyToBeginDialog by delegating to the provider method of the
 * RedPacketModule it holds.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.PayMoneyToBeginDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvidePayMoneyToBeginDialogFactory implements Factory<PayMoneyToBeginDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvidePayMoneyToBeginDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public PayMoneyToBeginDialog get() {
    // A new dialog comes from the module on each call. A null result throws NullPointerException
    // carrying the message, so null is never injected.
    return Preconditions.checkNotNull(module.providePayMoneyToBeginDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayMoneyToBeginDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvidePayMoneyToBeginDialogFactory(module);
  }
}
