/*
 * Lets Dagger obtain a ShareLinkDialog by delegating to the provider method of the RedPacketModule
 * it was given.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideShareLinkDialogFactory implements Factory<ShareLinkDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideShareLinkDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public ShareLinkDialog get() {
    // The module is called on every request. A null return raises NullPointerException with the
    // given message instead of reaching the caller.
    return Preconditions.checkNotNull(module.provideShareLinkDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareLinkDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvideShareLinkDialogFactory(module);
  }
}
