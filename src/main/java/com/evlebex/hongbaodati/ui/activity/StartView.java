/*
 * Splash-screen callbacks: receive the start image, and react when the countdown ends.
 */
package com.evlebex.hongbaodati.ui.activity;

import com.evlebex.hongbaodati.base.BaseView;
import com.evlebex.hongbaodati.bean.StartImg;

public interface StartView extends BaseView {
    public void getStartImgAfter(StartImg startImg);
    public void countDownFinish();
}
