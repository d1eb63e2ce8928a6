/*
 * Lets Dagger obtain a CongratulationsDialog by asking the RedPacketModule it was built with, one
 * call per request.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.CongratulationsDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideCongratulationsDialogFactory implements Factory<CongratulationsDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideCongratulationsDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public CongratulationsDialog get() {
    // The module is asked again on each get(). A null dialog is rejected with a
    // NullPointerException carrying the message, so consumers never receive null.
    return Preconditions.checkNotNull(module.provideCongratulationsDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CongratulationsDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvideCongratulationsDialogFactory(module);
  }
}
