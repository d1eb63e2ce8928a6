/*
 * Lets Dagger obtain a TranHongBaoDetailDialog by delegating to the corresponding provider method
 * of the RedPacketModule it holds.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.TranHongBaoDetailDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideTranHongBaoDetailDialogFactory implements Factory<TranHongBaoDetailDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideTranHongBaoDetailDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public TranHongBaoDetailDialog get() {
    // Every call asks the module for a dialog. If null comes back, NullPointerException with the
    // given message is thrown instead of injecting it.
    return Preconditions.checkNotNull(module.provideTranHongBaoDetailDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TranHongBaoDetailDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvideTranHongBaoDetailDialogFactory(module);
  }
}
