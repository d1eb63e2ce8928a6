/*
 * Lets Dagger obtain an AnswerDialog on demand by delegating to the provider method of the
 * RedPacketModule it holds.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.view.AnswerDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketModule_ProvideAnswerDialogFactory implements Factory<AnswerDialog> {
  private final RedPacketModule module;

  public RedPacketModule_ProvideAnswerDialogFactory(RedPacketModule module) {
    this.module = module;
  }

  @Override
  public AnswerDialog get() {
    // Calls the module on every get(). A null result throws NullPointerException with this message
    // instead of being injected.
    return Preconditions.checkNotNull(module.provideAnswerDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnswerDialog> create(RedPacketModule module) {
    return new RedPacketModule_ProvideAnswerDialogFactory(module);
  }
}
