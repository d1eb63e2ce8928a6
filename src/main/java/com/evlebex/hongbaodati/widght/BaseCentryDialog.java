package com.evlebex.hongbaodati.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 居中对话框基类. Subclasses call initDialog from their constructor and then work on
 * mDialogView (the inflated layout) and mDialog.
 */
public class BaseCentryDialog {

    protected View mDialogView;
    protected Dialog mDialog;

    /**
     * Inflates the layout (keeping its root layout params, so its own width and margins apply),
     * and builds a centred Dialog without title or frame around it.
     *
     * @param cancelable whether back and outside touches close the dialog
     */
    protected void initDialog(int layoutResId, Context context, boolean cancelable) {
        // Giving a parent, without attaching to it, keeps the root's layout_* attributes as
        // FrameLayout.LayoutParams. With a null parent they would be dropped, and the cast below
        // would fail.
        mDialogView = LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false);
        mDialog = new Dialog(context);
        // Must come before setContentView, which otherwise throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A root without layout_gravity would sit at the left edge of the full-width window.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDialogView.getLayoutParams();
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        // The params are passed along so the root's gravity and margins take effect inside the
        // window.
        mDialog.setContentView(mDialogView, params);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A transparent background removes the default dialog frame and its padding, so only
            // the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // The window spans the full width, so horizontal centring of the content comes from
            // the gravity set above.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.setCancelable(cancelable);
        // Outside touches follow the same flag, so a non-cancelable dialog ignores both back and
        // outside taps.
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
