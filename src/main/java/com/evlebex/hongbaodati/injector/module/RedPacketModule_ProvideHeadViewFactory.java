/*
 * Hands Dagger the header View by calling the held module's provideHeadView.
 */
package com.evlebex.hongbaodati.injector.module;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideHeadViewFactory implements Factory<View> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideHeadViewFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public View get() {
    // Each call inflates the layout again. A null view fails immediately with NullPointerException
    // instead of reaching the injection target.
    return Preconditions.checkNotNull(module.provideHeadView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<View> create(RedPacketModule module) {
    return new RedPacketModule_ProvideHeadViewFactory(module);
  }
}
