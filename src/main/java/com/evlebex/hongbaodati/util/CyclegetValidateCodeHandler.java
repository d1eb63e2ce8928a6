package com.evlebex.hongbaodati.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

/**
 * 获取验证码按钮倒计时: the button is disabled for 60 s and shows the seconds left, then gets its
 * original text back and is enabled again.
 */
public class CyclegetValidateCodeHandler {

    private static final int SECONDS = 60;

    public static void getValidateCode(final Button button, Context context) {
        // Captured before the countdown text replaces it, so it can be restored at the end.
        final CharSequence originalText = button.getText();
        final Handler handler = new Handler(context.getMainLooper());
        button.setEnabled(false);
        handler.post(new Runnable() {
            int left = SECONDS;

            @Override
            public void run() {
                // Ticks run from 60 down to 1, one per second, so the button is enabled again
                // about 60 s after the call.
                if (left > 0) {
                    button.setText(left + "s");
                    left--;
                    handler.postDelayed(this, 1000);
                } else {
                    button.setText(originalText);
                    button.setEnabled(true);
                }
            }
        });
    }
}
