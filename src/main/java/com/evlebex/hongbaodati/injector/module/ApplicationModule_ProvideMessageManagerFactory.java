/*
 * Wraps ApplicationModule.provideMessageManager as a Dagger Factory. Each get call asks the module
 * again and rejects a null result with a NullPointerException carrying the message shown, and
 * create is a static shortcut for the constructor.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.util.MessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMessageManagerFactory
    implements Factory<MessageManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMessageManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MessageManager get() {
    return Preconditions.checkNotNull(
        module.provideMessageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMessageManagerFactory(module);
  }
}
