/*
 * Backs the splash screen: getStartImg fetches the start image and passes it to the view, ignoring
 * errors, while initTimer counts down on a daemon Timer and tells the view when the count ends.
 */
package com.evlebex.hongbaodati.ui.activity;

import com.evlebex.hongbaodati.base.BasePresenter;
import com.evlebex.hongbaodati.bean.StartImg;
import com.evlebex.hongbaodati.model.RetrofitService;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

public class StartPresenter  implements BasePresenter {
    private StartView mStartView;
    private TimerTask task;
    private Timer timer = new Timer(true);

    public StartPresenter(StartView startView) {
        this.mStartView=startView;
    }

    public void getStartImg(){
        RetrofitService.getStartImg().compose(mStartView.bindToLife()).subscribe(new Subscriber<StartImg>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(StartImg startImg) {
                mStartView.getStartImgAfter(startImg);
            }
        });
    }

    @Override
    public void getData(boolean pullToRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public void initTimer() {
        task = new TimerTask() {
            // Starting at 5, with runs at 0, 1, 2, 3 and 4 seconds, the count reaches 0 on the
            // fifth run, about 4 seconds after initTimer; countDownFinish is then called on the
            // Timer's thread.
            int countDown = 5;

            @Override
            public void run() {
                countDown--;
                if (countDown == 0) {
                    task.cancel();
                    timer.cancel();
                    mStartView.countDownFinish();
                }
            }
        };
        // A cancelled Timer rejects new tasks, so initTimer can run only once per presenter.
        timer.schedule(task, 0l, 1000l);
    }

    /**
     * Stops the countdown, so a splash that is left early opens nothing.
     */
    public void cancelTimer() {
        timer.cancel();
    }
}
