/*
 * Presenter for the web page screen; it keeps the WebviewView passed in, and its data callbacks
 * are empty.
 */
package com.evlebex.hongbaodati.ui.fragment;

import com.evlebex.hongbaodati.base.BasePresenter;

public class WebviewPresenter implements BasePresenter {

    private WebviewView mView;

    public WebviewPresenter(WebviewView view) {
        mView = view;
    }

    @Override
    public void getData(boolean update) {

    }

    @Override
    public void getMoreData() {

    }
}
