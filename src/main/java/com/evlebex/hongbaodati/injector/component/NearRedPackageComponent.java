/*
 * Declares a fragment-scoped Dagger component that injects NearRedPackageFragment1, drawing on
 * NearRedPackageModule and the ApplicationComponent dependency.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.PerFragment;
import com.evlebex.hongbaodati.injector.module.NearRedPackageModule;
import com.evlebex.hongbaodati.ui.fragment.NearRedPackageFragment1;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ApplicationComponent.class,
        modules = {NearRedPackageModule.class}
)
public interface NearRedPackageComponent {
    void inject(NearRedPackageFragment1 fragment1);
}
