/*
 * Declares the activity-scoped component for RedPacketActivity. Its generated implementation
 * requires a RedPacketModule and an ApplicationComponent.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.injector.module.RedPacketModule;
import com.evlebex.hongbaodati.ui.activity.RedPacketActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {RedPacketModule.class}
)
public interface RedPacketComponent {
    void inject(RedPacketActivity activity);
}
