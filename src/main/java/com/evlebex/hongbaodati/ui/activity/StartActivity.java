/*
 * Splash screen: after injection it asks StartPresenter for a start image and starts the
 * presenter's countdown. It shows the image when it arrives, and when the countdown ends it closes
 * itself and opens MainActivity. onDestroy cancels the presenter's timer, tying the countdown to
 * this activity's lifetime.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.base.BaseActivity;
import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.bean.StartImg;
import com.evlebex.hongbaodati.injector.component.DaggerStartComponent;
import com.evlebex.hongbaodati.injector.module.StartModule;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class StartActivity extends BaseActivity implements StartView {

    @Inject
    StartPresenter mStartPresenter;
    private Timer timer = new Timer(true);
    private TimerTask task1, task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Injection must happen before getData and initTimer, because both use mStartPresenter.
        initInject();

        getData();
        mStartPresenter.initTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStartPresenter.cancelTimer();
    }

    private void initInject() {
        DaggerStartComponent.builder().applicationComponent(HongBaoDaTiApp.getAppComponent())
                .startModule(new StartModule(this))
                .build().inject(this);
    }

    private void getData() {
        mStartPresenter.getStartImg();
    }


    @Override
    public void getStartImgAfter(StartImg startImg) {
        // Looks up the image view on each call and loads the network path through the helper,
        // passing the sizes 800 by 1280.
        SimpleDraweeView iv = (SimpleDraweeView) findViewById(R.id.iv);
        SimpleDraweeViewUtil.setNetWorkImage(iv, startImg.getImg_path(), 800, 1280);
    }

    @Override
    public void countDownFinish() {
        // Runs when the presenter's timer reaches zero; finish comes first, then MainActivity is
        // opened through the base class's intent helper.
        finish();
        intent(MainActivity.class);
    }
}
