/*
 * Lets Dagger obtain a RedPacketAnsweringDialog by delegating to the corresponding provider method
 * of the RedPacketModule passed to the constructor.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.RedPacketAnsweringDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideRedPacketAnsweringDialogFactory implements Factory<RedPacketAnsweringDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideRedPacketAnsweringDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public RedPacketAnsweringDialog get() {
    // Each get() asks the module again. If it returns null, NullPointerException with the given
    // message is thrown instead of injecting null.
    return Preconditions.checkNotNull(module.provideRedPacketAnsweringDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedPacketAnsweringDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvideRedPacketAnsweringDialogFactory(module);
  }
}
