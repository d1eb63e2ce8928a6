/*
 * Declares a component marked @PerActivity that injects PublishRedPackageFragment. The presenter
 * comes from its module, and the MessageManager comes from ApplicationComponent.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.injector.module.PublishRedPackageFragmentModule;
import com.evlebex.hongbaodati.ui.fragment.PublishRedPackageFragment;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {PublishRedPackageFragmentModule.class}
)
public interface PublishRedPackageFragmentComponent {
    void inject(PublishRedPackageFragment fragment);
}
