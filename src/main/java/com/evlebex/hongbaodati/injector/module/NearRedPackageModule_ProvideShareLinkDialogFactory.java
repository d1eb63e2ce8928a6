/*
 * Wraps NearRedPackageModule.provideShareLinkDialog in a Dagger Factory. Every get makes a new
 * dialog on the Activity captured when the module was built, and Preconditions.checkNotNull throws
 * a NullPointerException if the module hands back null.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.ShareLinkDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NearRedPackageModule_ProvideShareLinkDialogFactory
    implements Factory<ShareLinkDialog> {
  private final NearRedPackageModule module;

  public NearRedPackageModule_ProvideShareLinkDialogFactory(NearRedPackageModule module) {
    this.module = module;
  }

  @Override
  public ShareLinkDialog get() {
    return Preconditions.checkNotNull(
        module.provideShareLinkDialog(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareLinkDialog> create(NearRedPackageModule module) {
    return new NearRedPackageModule_ProvideShareLinkDialogFactory(module);
  }
}
