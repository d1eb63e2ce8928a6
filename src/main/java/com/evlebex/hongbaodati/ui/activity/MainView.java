/*
 * Extends BaseView with updateApp, called when a newer version exists.
 */
package com.evlebex.hongbaodati.ui.activity;

import com.evlebex.hongbaodati.base.BaseView;
import com.evlebex.hongbaodati.bean.AppVersion;

public interface MainView extends BaseView {
    void updateApp(AppVersion appVersion);
}
