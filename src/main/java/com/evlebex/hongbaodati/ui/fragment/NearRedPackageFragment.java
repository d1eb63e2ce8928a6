/*
 * Shows nearby red packets in the inherited web view and gets the device location through the AMap
 * location client. At creation it asks MainActivity for location permissions, then builds and
 * starts a single-shot location request, warns if GPS is off, and installs the link hook. A
 * successful fix stores latitude and longitude in static fields and appends them as query
 * parameters to the inherited page URL mUrl. Links with the red-packet path open RedPacketActivity
 * with only the id. The NearRedPackageView callbacks do nothing.
 */
package com.evlebex.hongbaodati.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.bean.BannerImg;
import com.evlebex.hongbaodati.bean.RedPackget;
import com.evlebex.hongbaodati.config.Constants;
import com.evlebex.hongbaodati.ui.activity.MainActivity;
import com.evlebex.hongbaodati.ui.activity.RedPacketActivity;
import com.evlebex.hongbaodati.util.GpsUtil;
import com.evlebex.hongbaodati.util.ToastUtils;

import java.util.List;

/**
 * 附近抢红包页面
 */

public class NearRedPackageFragment extends WebviewFragment implements AMapLocationListener, NearRedPackageView {
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient = null;
    /**
     * Last fixed coordinates, kept static so they stay readable through the class. They are 0.0
     * until the first successful fix.
     */
    public static double mLati;
    public static double mLong;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is issued before initMap starts the client. If permission is
        // granted afterwards, onRequestPermissionsResult starts the same client again.
        initPermissions();
        initMap();
        isGpsOpen();
        addOnshouldOverrideUrlLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client, which holds this fragment as its listener.
        mlocationClient.onDestroy();
    }

    private void isGpsOpen() {
        // Only shows a long toast; location is still requested whether GPS is on or off.
        if (!GpsUtil.isOPen(mActivity)) {//判断gps是否打开
            ToastUtils.showLong(mActivity, getString(R.string.dkgps));
        }
    }

    /**
     * Asks MainActivity to check and request every permission in Constants.permArray under
     * QUEST_CODE_ALL. The cast requires this fragment to be hosted by a MainActivity.
     */
    private void initPermissions() {
        //6.0 上动态申请权限，获取定位
        ((MainActivity) mActivity).isPermissionsAllGranted(Constants.permArray, Constants.QUEST_CODE_ALL);
    }


    private void addOnshouldOverrideUrlLoading() {
        setOnshouldOverrideUrlLoading(new OnshouldOverrideUrlLoading() {
            @Override
            public void load(WebView webView, String url) {
                System.out.println("====>hburl:" + url);

                // Unlike the my-red-packet page, only the path marker is needed and no key is
                // passed. For example, ".../Index/index/id/12.html" opens RedPacketActivity with
                // id "12".
                if (url.contains("Index/index/id/")) {
                    Intent intent = new Intent(mActivity, RedPacketActivity.class);
                    String id = url.split("id/")[1].split(".html")[0];
                    System.out.println("====>id:" + id);
                    intent.putExtra("id", id);
                    startActivity(intent);

                } else {
                    //否则直接加载网页
                    webView.loadUrl(url);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // The request code matches the one passed in initPermissions.
        if (requestCode == Constants.QUEST_CODE_ALL) {
            // Only the first result is checked. If it is denied, initPermissions runs again; if it
            // is granted, the client created in initMap starts locating.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {// 0 = GRANTED
                initPermissions();
            } else {
                mlocationClient.startLocation();//启动定位
            }
        }
    }

    /**
     * Creates the client, registers this fragment as its location listener, applies the options
     * from getDefaultOption() and starts locating.
     */
    public void initMap() {
        //初始化定位
        mlocationClient = new AMapLocationClient(mActivity);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(getDefaultOption());

        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        // Network request timeout is 30000 ms, that is 30 seconds.
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        // Asks for a single result per start, so each startLocation call leads to one
        // onLocationChanged callback, including address data.
        mOption.setOnceLocation(true);//只获取一次定位结果
        return mOption;
    }


    /**
     * These NearRedPackageView callbacks are left empty, so calling them has no effect.
     */
    @Override
    public void getBannerAfter(View view) {

    }

    @Override
    public void getBannerAfter(List<BannerImg> mList) {

    }

    @Override
    public void getRedPackageList(List<RedPackget> mList) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // A null result is ignored without any log output.
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix. Any other code is only logged and leaves mLati,
            // mLong and mUrl unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                mLati = aMapLocation.getLatitude();//获取纬度
                mLong = aMapLocation.getLongitude();//获取经度

                // Appends the coordinates as query parameters. For example, a base URL ".../near"
                // with latitude 30.5 and longitude 114.3 becomes
                // ".../near?latitude=30.5&longitude=114.3".
                mUrl += "?latitude=" + mLati + "&longitude=" + mLong;
                System.out.println("====>mUrl:" + mUrl);
            } else {
                //定位失败
                System.out.println("====>Error:location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

}
