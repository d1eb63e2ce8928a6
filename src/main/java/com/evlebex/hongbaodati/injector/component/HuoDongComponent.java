/*
 * Declares an activity-scoped Dagger component that injects HuoDongActivity using HuoDongModule
 * and the ApplicationComponent dependency.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.injector.module.HuoDongModule;
import com.evlebex.hongbaodati.ui.activity.HuoDongActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {HuoDongModule.class}
)
public interface HuoDongComponent {
    void inject(HuoDongActivity activity);
}
