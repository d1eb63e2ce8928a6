/*
 * Hands Dagger a RedPacketAdapter built by the held RedPacketModule, whose view must be a
 * RedPacketActivity for the cast to succeed.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.adapter.RedPacketAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideRedPacketAdapterFactory implements Factory<RedPacketAdapter> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideRedPacketAdapterFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public RedPacketAdapter get() {
    // Delegates on every call. A null adapter throws NullPointerException with the message instead
    // of being returned.
    return Preconditions.checkNotNull(module.provideRedPacketAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedPacketAdapter> create(RedPacketModule module) {
    return new RedPacketModule_ProvideRedPacketAdapterFactory(module);
  }
}
