/*
 * Adapts MainModule.provideListFragment to Dagger's Factory interface. Get calls the module every
 * time and throws a NullPointerException with the shown message if it returns null, and create is
 * a static equivalent of the constructor.
 */
package com.evlebex.hongbaodati.injector.module;

import com.evlebex.hongbaodati.ui.fragment.ListFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideListFragmentFactory implements Factory<ListFragment> {
  private final MainModule module;

  public MainModule_ProvideListFragmentFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ListFragment get() {
    return Preconditions.checkNotNull(
        module.provideListFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListFragment> create(MainModule module) {
    return new MainModule_ProvideListFragmentFactory(module);
  }
}
