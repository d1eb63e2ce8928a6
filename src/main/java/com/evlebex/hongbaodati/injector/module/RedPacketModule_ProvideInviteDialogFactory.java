/*
 * Lets Dagger obtain an InviteDialog by delegating to the provider method of the RedPacketModule
 * passed in.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.InviteDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideInviteDialogFactory implements Factory<InviteDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideInviteDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public InviteDialog get() {
    // Delegates on every call, with no caching here. A null return throws NullPointerException
    // with the given message instead of being injected.
    return Preconditions.checkNotNull(module.provideInviteDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InviteDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvideInviteDialogFactory(module);
  }
}
