/*
 * Application subclass that sets up process-wide services at startup. These are Fresco image
 * loading, LeakCanary, the app configuration, the Retrofit layer, the Dagger application
 * component, JPush and WeChat registration. It keeps itself and the built component in static
 * fields, so getApplication and getAppComponent return null until onCreate has run. It also has a
 * helper that returns an app folder on external storage, or in the internal cache when storage is
 * not mounted.
 */
package com.evlebex.hongbaodati.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.injector.component.ApplicationComponent;
import com.evlebex.hongbaodati.injector.component.DaggerApplicationComponent;
import com.evlebex.hongbaodati.injector.module.ApplicationModule;
import com.evlebex.hongbaodati.model.RetrofitService;
import com.evlebex.hongbaodati.util.Configuration;
import com.evlebex.hongbaodati.util.MessageManager;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class HongBaoDaTiApp extends Application {

    // 项目存放目录名
    public static final String APPLICATION_DIR = "HongBaoDaTi";
    private static ApplicationComponent sAppComponent;
    private static HongBaoDaTiApp sApplication;
    private IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps so that getApplication is already valid while they
        // run.
        sApplication = this;
        Fresco.initialize(this);
        LeakCanary.install(this);
        Configuration.Build.init(this).perform();
        RetrofitService.init(this);
        _initInjector();
        // Debug mode is on, so the push SDK logs verbosely.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // resumePush follows init so that push delivery is active again if it was stopped earlier.
        JPushInterface.resumePush(this);
        registToWX();
    }

    private void registToWX() {
        // The false argument turns off app signature checking in the WeChat SDK.
        mWxApi = WXAPIFactory.createWXAPI(this, Configs.WX_APPID,false);
        mWxApi.registerApp(Configs.WX_APPID);
    }

    /**
     * Works only after onCreate, because mWxApi is created in registToWX.
     */
    public void sendRequest(SendAuth.Req req) {
        mWxApi.sendReq(req);
    }

    public static HongBaoDaTiApp getApplication() {
        return sApplication;
    }

    public static ApplicationComponent getAppComponent() {
        return sAppComponent;
    }


    private void _initInjector() {
        // The module receives this application and the MessageManager singleton to provide through
        // the component.
        sAppComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this,MessageManager.getInstance()))
                .build();
    }

    /**
     * 获取项目存储路径
     */
    public static File getApplicaionCacheDir(Context context) {
        File dir;
        // With storage mounted the folder is placed under the external storage root as
        // HongBaoDaTi. Otherwise it is placed under the app's internal cache directory.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有SD卡
            dir = Environment.getExternalStorageDirectory();
        } else {
            // 无SD卡
            dir = context.getCacheDir();
        }
        File rootDir = new File(dir, APPLICATION_DIR);
        // Created on first use together with any missing parent folders.
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }
}
