/*
 * View-side contract through which presenters show toasts, toggle loading, and bind Rx streams.
 */
package com.evlebex.hongbaodati.base;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface BaseView {

    void showLongToast(String msg);

    void showLongToast(int resId);

    void showShortToast(String msg);

    void showShortToast(int resId);

    void showOrDismissLoading(boolean show);

    <T>LifecycleTransformer<T> bindToLife();
}
