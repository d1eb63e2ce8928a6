/*
 * Shows an avatar and a short countdown, then dismisses itself and notifies a listener. showDialog
 * creates a new Timer, has initTimer schedule the ticking task and shows the dialog. The task runs
 * at once and then every second, updating the time label while i falls from 6. On the sixth run it
 * cancels itself and the timer, dismisses and calls countDownFinish, both on the UI thread.
 */
package com.evlebex.hongbaodati.ui.view;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownDialog extends BaseCentryDialog {

    private Context mContext;
    private Timer timer;
    private TimerTask task;
    private CountDownListen mCountDownListen;

    public CountDownDialog(Context context) {
        // initTimer schedules on whatever Timer this field holds. showDialog replaces it with a
        // new one first, because a cancelled Timer refuses any new task, which allows repeated
        // showings.
        timer = new Timer(true);
        mContext = context;
        initDialog(R.layout.dialog_sount_down, mContext, false);
    }

    public void setImg(String headImg) {
        System.out.println("====>url11:" + headImg);
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mDialogView.findViewById(R.id.head_img), headImg);
    }

    public void initTimer() {
        task = new TimerTask() {
            int i = 6;

            @Override
            public void run() {
                i--;
                // When i reaches 0, the listener is called without a null check, so
                // setCountDownListen must come before the countdown ends.
                if (i == 0) {
                    task.cancel();
                    timer.cancel();
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            mCountDownListen.countDownFinish();
                        }
                    });

                } else {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) mDialogView.findViewById(R.id.time)).setText(i + mContext.getString(R.string.ksdt));
                        }
                    });
                }
            }
        };

        timer.schedule(task, 0, 1000);
    }

    public void setCountDownListen(CountDownListen countDownListen) {
        mCountDownListen = countDownListen;

    }

    /**
     * The order matters: a new timer, then scheduling, then show, so the first label update is
     * posted at the moment the dialog appears.
     */
    public void showDialog() {
        timer = new Timer(true);
        initTimer();
        mDialog.show();
    }


    public interface CountDownListen {
        void countDownFinish();
    }
}
