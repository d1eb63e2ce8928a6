package com.evlebex.hongbaodati.widght;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部对话框基类: a BaseCentryDialog whose full-width window sits at the bottom of the screen.
 */
public class BaseBottomDialog extends BaseCentryDialog {

    /**
     * Inflates layoutResId into mDialogView. A second call replaces mDialogView and the dialog.
     *
     * @param y offset in pixels from the bottom edge (0 = flush)
     */
    protected void initView(Context context, int layoutResId, int y) {
        // Always cancelable, so back and outside touches close a bottom dialog.
        initDialog(layoutResId, context, true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // With Gravity.BOTTOM, lp.y moves the window up from the bottom edge.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = y;
            window.setAttributes(lp);
        }
    }

    /**
     * 关闭 (cancel) the dialog.
     */
    public void cancle() {
        // initView must have run first, or mDialog is null. cancel, unlike dismiss, also fires any
        // OnCancelListener.
        if (mDialog.isShowing()) {
            mDialog.cancel();
        }
    }
}
