/*
 * Declares the component for WebviewFragment. Its generated implementation injects nothing, and
 * setting its module is optional.
 */
package com.evlebex.hongbaodati.injector.component;

import com.evlebex.hongbaodati.injector.PerActivity;
import com.evlebex.hongbaodati.injector.module.WebviewFragmentModule;
import com.evlebex.hongbaodati.ui.fragment.WebviewFragment;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {WebviewFragmentModule.class}
)
public interface WebviewFragmentComponent {

  void inject(WebviewFragment fragment);
}
