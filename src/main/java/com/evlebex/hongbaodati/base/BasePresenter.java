/*
 * Presenter contract: load data with a refresh flag, or load more.
 */
package com.evlebex.hongbaodati.base;

public interface BasePresenter {

    void getData(boolean refresh);

    void getMoreData();
}
