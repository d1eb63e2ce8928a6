package com.evlebex.hongbaodati.widght;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框: a ProgressBar in a plain Dialog, built in code on the first show(). It may be
 * created before the Activity is ready, and dismiss() is safe before the first show().
 */
public class LoadingDiaolg {

    private Activity mActivity;
    private Dialog mDialog;

    public LoadingDiaolg(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        // Built once on the first call and reused by every later show.
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout content = new FrameLayout(mActivity);
            // 16 dp converted and truncated to pixels: density 2.75 gives 44 px.
            int padding = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(mActivity));
            mDialog.setContentView(content);
            Window window = mDialog.getWindow();
            if (window != null) {
                // Transparent so only the spinner shows, with no dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Outside taps are ignored, but back still closes it, since cancelable keeps its
            // default.
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            // Before the first show there is nothing to dismiss.
            mDialog.dismiss();
        }
    }
}
