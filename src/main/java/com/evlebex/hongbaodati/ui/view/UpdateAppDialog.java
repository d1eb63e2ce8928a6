/*
 * Shows a centered app update dialog with a cancel button and a download button, each reporting to
 * its own listener. isSetLeftBtnVisiable(false) makes the update mandatory: cancel is hidden and
 * download no longer dismisses, so the dialog stays until the caller closes it.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

/**
 * 更新app
 */

public class UpdateAppDialog extends BaseCentryDialog {

    private Context mContext;
    private LeftBtnListener mLeftBtnListener;
    private RightBtnListener mRightBtnListener;
    private boolean mIsMustUpdateApp;

    public UpdateAppDialog(Context context) {
        mContext = context;
        initDialog(R.layout.check_update_dialog, mContext, false);
        mDialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the left listener runs, and dismisses even with no listener
                // set.
                dismiss();
                if (mLeftBtnListener != null)
                    mLeftBtnListener.leftBtnClick();
            }
        });
        mDialogView.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsMustUpdateApp)
                    dismiss();
                if (mRightBtnListener != null)
                    mRightBtnListener.rightBtnClick();
            }
        });
    }

    public void setLeftBtnListener(LeftBtnListener leftBtnListener) {
        mLeftBtnListener = leftBtnListener;
    }

    public void setRightBtnListener(RightBtnListener rightBtnListener) {
        mRightBtnListener = rightBtnListener;
    }

    public void setBottomGone() {
        mDialogView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
    }

    public void isSetLeftBtnVisiable(boolean isSetLeftBtnVisiable) {
        // Passing true changes nothing, so a mandatory state set earlier cannot be undone through
        // this method.
        if (!isSetLeftBtnVisiable) {
            mIsMustUpdateApp = true;
            mDialogView.findViewById(R.id.cancel).setVisibility(View.GONE);
        }
    }

    public void setUpdateText(String updateText) {
        String updateTextS = "";
        // Each comma-separated part goes on its own line ending in CRLF, so "a,b" becomes
        // "a\r\nb\r\n". split drops trailing empty parts, so "a,b," gives the same text.
        String splitText[] = updateText.split(",");
        for (int i = 0; i < splitText.length; i++) {
            updateTextS = updateTextS + splitText[i] + "\r\n";
        }
        ((TextView) mDialogView.findViewById(R.id.description_text)).setText(updateTextS);
    }


    public interface LeftBtnListener {
        void leftBtnClick();
    }

    public interface RightBtnListener {
        void rightBtnClick();
    }
}
