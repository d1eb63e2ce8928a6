/*
 * Declares an activity-scoped Dagger component that injects MainActivity, drawing on MainModule
 * and the ApplicationComponent dependency.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.injector.module.MainModule;
import com.evlebex.hongbaodati.ui.activity.MainActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {MainModule.class}
)
public interface MainComponent {

  void inject(MainActivity mainActivity);
}
