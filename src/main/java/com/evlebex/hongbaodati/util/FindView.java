/*
 * Two thin wrappers over findViewById, one searching an activity's window and one a view's
 * subtree; both return null when the id is absent.
 */
package com.evlebex.hongbaodati.util;

import android.app.Activity;
import android.view.View;

/**
 * findViewById shortcuts for BaseActivity.f and BaseFragment.f.
 */
public class FindView {

    public static View get(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View get(View view, int id) {
        return view.findViewById(id);
    }
}
