/*
 * Declares the activity-scoped component that injects StartActivity's presenter from StartModule,
 * with ApplicationComponent as a required dependency.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.injector.module.StartModule;
import com.evlebex.hongbaodati.ui.activity.StartActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {StartModule.class}
)
public interface StartComponent {

    void inject(StartActivity startActivity);
}
