/*
 * Binds the views of NearRedPackageFragment1 for ButterKnife. The constructor stores the view
 * flipper and map view in the fragment's fields and attaches a debouncing click listener to five
 * clickable views. Each listener forwards to the same target.onClick, so that method must tell the
 * clicks apart by the view it receives. unbind reverses all of this and may run only once, because
 * the cleared target field marks the binding as spent.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.evlebex.hongbaodati.R;

public class NearRedPackageFragment1_ViewBinding<T extends NearRedPackageFragment1> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the flag that the bindings are
   * still live.
   */
  protected T target;

  /**
   * Each of the five view fields is kept only so unbind can detach its click listener later.
   */
  private View view2131165350;

  private View view2131165311;

  private View view2131165439;

  private View view2131165276;

  private View view2131165442;

  public NearRedPackageFragment1_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given class, so a layout change fails here at bind time.
    target.mViewFlipper = finder.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view2131165350 = finder.findRequiredView(source, R.id.refresh, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap reaches onClick once.
    view2131165350.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view2131165311 = finder.findRequiredView(source, R.id.kf, "method 'onClick'");
    view2131165311.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view2131165439 = finder.findRequiredView(source, R.id.wx, "method 'onClick'");
    view2131165439.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view2131165276 = finder.findRequiredView(source, R.id.fx, "method 'onClick'");
    view2131165276.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view2131165442 = finder.findRequiredView(source, R.id.xx, "method 'onClick'");
    view2131165442.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewFlipper = null;
    target.mMapView = null;

    // Detaching the listeners stops them from holding the fragment after unbinding.
    view2131165350.setOnClickListener(null);
    view2131165350 = null;
    view2131165311.setOnClickListener(null);
    view2131165311 = null;
    view2131165439.setOnClickListener(null);
    view2131165439 = null;
    view2131165276.setOnClickListener(null);
    view2131165276 = null;
    view2131165442.setOnClickListener(null);
    view2131165442 = null;

    // Cleared last so that an exception in any earlier step leaves the binding still marked as
    // live.
    this.target = null;
  }
}
