/*
 * Builds the app-wide dependency graph from an ApplicationModule and serves the application
 * Context and the MessageManager. The builder must receive the module before build(). initialize
 * wraps each module factory in DoubleCheck, so each module method runs at most once and every
 * later get() returns that same instance.
 */
package com.evlebex.hongbaodati.injector.component;

import android.content.Context;

import com.evlebex.hongbaodati.injector.module.ApplicationModule;
import com.evlebex.hongbaodati.injector.module.ApplicationModule_ProvideApplicationContextFactory;
import com.evlebex.hongbaodati.injector.module.ApplicationModule_ProvideMessageManagerFactory;
import com.evlebex.hongbaodati.util.MessageManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Singleton root component: caches the application Context and the MessageManager for the
 * dependent components.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<MessageManager> provideMessageManagerProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Both bindings are @Singleton, so each is cached once per component.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    this.provideMessageManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMessageManagerFactory.create(builder.applicationModule));
  }

  @Override
  public Context getContext() {
    // The first call runs the module method; later calls, from any thread, return the cached
    // Context.
    return provideApplicationContextProvider.get();
  }

  @Override
  public MessageManager getMessageManager() {
    return provideMessageManagerProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Fails fast at build time rather than with a NullPointerException on the first get().
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects null at once, so a null module fails at this call and not later.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
