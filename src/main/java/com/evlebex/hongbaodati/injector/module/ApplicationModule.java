/*
 * Hands the application object and a MessageManager, both built elsewhere and passed into the
 * constructor, to the dependency graph as application-wide singletons.
 */
package com.evlebex.hongbaodati.injector.module;

import android.content.Context;

import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.util.MessageManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application Module
 */
@dagger.Module
public class ApplicationModule {

    private final HongBaoDaTiApp mApplication;
    private final MessageManager mMessageManager;

    public ApplicationModule(HongBaoDaTiApp application, MessageManager messageManager) {
        this.mApplication = application;
        this.mMessageManager = messageManager;
    }

    /**
     * The application itself is bound as the Context, so anything that injects a Context gets the
     * application-level one rather than an activity.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    MessageManager provideMessageManager() {
        return mMessageManager;
    }

}
