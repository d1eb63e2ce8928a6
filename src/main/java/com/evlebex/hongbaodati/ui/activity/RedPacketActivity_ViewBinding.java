/*
 * Fills the activity's list view and refresh layout fields by id on construction. unbind() clears
 * both fields and drops the target so the views can be released.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evlebex.hongbaodati.R;

public class RedPacketActivity_ViewBinding<T extends RedPacketActivity> implements Unbinder {
  protected T target;

  public RedPacketActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming the field, when the id is absent or the view is not of the requested class.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() is one-shot: calling it again after the target is cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
