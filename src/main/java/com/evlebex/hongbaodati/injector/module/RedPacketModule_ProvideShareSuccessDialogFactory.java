/*
 * Supplies a ShareSuccessDialog to Dagger by calling the provider method of the RedPacketModule
 * stored at construction.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.ShareSuccessDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideShareSuccessDialogFactory implements Factory<ShareSuccessDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideShareSuccessDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public ShareSuccessDialog get() {
    // Delegates on each get() without caching. A null dialog is rejected with NullPointerException
    // and this message, so consumers never see null.
    return Preconditions.checkNotNull(module.provideShareSuccessDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareSuccessDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvideShareSuccessDialogFactory(module);
  }
}
