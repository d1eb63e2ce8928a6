/*
 * Connects NoticeActivity's RecyclerView and SwipeRefreshLayout fields and its iv_kg click handler
 * to views found through a Finder. unbind undoes all of this.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evlebex.hongbaodati.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  private View ivKgView;

  public NoticeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The click view is kept only so unbind can remove its listener. DebouncingOnClickListener
    // ignores repeat clicks that arrive before the first one has been handled.
    View view = finder.findRequiredView(source, R.id.iv_kg, "method 'onClick'");
    ivKgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: it sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    ivKgView.setOnClickListener(null);
    ivKgView = null;

    this.target = null;
  }
}
