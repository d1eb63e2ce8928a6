/*
 * Hands ButterKnife a NearRedPackageFragment1_ViewBinding for the target; that binding's
 * constructor does every view lookup and listener setup.
 */
package com.evlebex.hongbaodati.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NearRedPackageFragment1_ViewBinder
    implements ViewBinder<NearRedPackageFragment1> {
  @Override
  public Unbinder bind(Finder finder, NearRedPackageFragment1 target, Object source) {
    // The returned binding is also the Unbinder, so its unbind undoes exactly what the constructor
    // set up.
    return new NearRedPackageFragment1_ViewBinding<>(target, finder, source);
  }
}
