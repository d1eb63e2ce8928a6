/*
 * Callbacks the near-red-package presenter uses to deliver banner images and red-packet lists, on
 * top of BaseView's loading, toast and lifecycle methods.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.view.View;

import com.evlebex.hongbaodati.base.BaseView;
import com.evlebex.hongbaodati.bean.BannerImg;
import com.evlebex.hongbaodati.bean.RedPackget;

import java.util.List;

public interface NearRedPackageView extends BaseView{
    void getBannerAfter(List<BannerImg> bannerImgs);
    void getBannerAfter(View view);
    void getRedPackageList(List<RedPackget> lists);
}
