/*
 * Butter Knife entry point for RedPacketActivity. bind does no view lookups itself; it wraps
 * target, finder and source in a RedPacketActivity_ViewBinding and returns that as the Unbinder.
 */
package com.evlebex.hongbaodati.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketActivity_ViewBinder implements ViewBinder<RedPacketActivity> {
  @Override
  public Unbinder bind(Finder finder, RedPacketActivity target, Object source) {
    return new RedPacketActivity_ViewBinding<>(target, finder, source);
  }
}
