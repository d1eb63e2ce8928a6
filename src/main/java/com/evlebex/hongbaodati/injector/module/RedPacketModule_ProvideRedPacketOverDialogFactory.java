/*
 * Supplies a RedPacketOverDialog to Dagger by calling the provider method of the RedPacketModule
 * it wraps.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.RedPacketOverDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideRedPacketOverDialogFactory implements Factory<RedPacketOverDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideRedPacketOverDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public RedPacketOverDialog get() {
    // There is no caching here, so every call reaches the module. A null dialog fails with
    // NullPointerException and this message instead of being returned.
    return Preconditions.checkNotNull(module.provideRedPacketOverDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedPacketOverDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvideRedPacketOverDialogFactory(module);
  }
}
