package com.evlebex.hongbaodati.widght;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 底部对话框基类: full width, at the bottom of the screen.
 */
public class BaseBottomDialog {

    protected View mDialogView;
    private Dialog mDialog;
    private Context mOwnerContext;

    public BaseBottomDialog() {
    }

    /**
     * Inflates layoutResId into mDialogView. A second call replaces mDialogView and the dialog
     * content, keeping the same Dialog.
     *
     * @param y offset in pixels from the bottom edge (0 = flush)
     */
    protected void initView(Context context, int layoutResId, int y) {
        mOwnerContext = context;
        mDialogView = LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false);
        if (mDialog == null) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCanceledOnTouchOutside(true);
        }
        // A root without layout_gravity would sit at the left edge of the full-width window.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDialogView.getLayoutParams();
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
        mDialog.setContentView(mDialogView, params);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.y = y;
            window.setAttributes(lp);
        }
    }

    public void show() {
        if (mDialog == null || mDialog.isShowing()) {
            return;
        }
        if (mOwnerContext instanceof Activity && ((Activity) mOwnerContext).isFinishing()) {
            return;
        }
        mDialog.show();
    }

    /**
     * 关闭 (cancel) the dialog.
     */
    public void cancle() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }
}
