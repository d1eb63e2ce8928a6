/*
 * Singleton-scoped component built from ApplicationModule that exposes a Context and a
 * MessageManager, which dependent components read through these methods.
 */
package com.evlebex.hongbaodati.injector.component;

import android.content.Context;

import com.evlebex.hongbaodati.injector.module.ApplicationModule;
import com.evlebex.hongbaodati.util.MessageManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    //提供的方法
    Context getContext();
    MessageManager getMessageManager();
}
