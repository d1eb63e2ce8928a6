/*
 * Gives Dagger a RedPacketPresenter by delegating to the held module, which builds it around the
 * screen's RedPacketView without any cast.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.activity.RedPacketPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideRedPacketPresenterFactory implements Factory<RedPacketPresenter> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideRedPacketPresenterFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public RedPacketPresenter get() {
    // A new presenter comes from the module on each get(). A null result throws
    // NullPointerException with the message instead of being injected.
    return Preconditions.checkNotNull(module.provideRedPacketPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedPacketPresenter> create(RedPacketModule module) {
    return new RedPacketModule_ProvideRedPacketPresenterFactory(module);
  }
}
