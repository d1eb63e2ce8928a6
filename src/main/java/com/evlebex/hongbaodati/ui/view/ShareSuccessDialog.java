/*
 * Shows a centered dialog from dialog_share_success with two controls. ljdt notifies the
 * OnClickListen, if one is set, and then dismisses, while cancel only dismisses.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.view.View;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

public class ShareSuccessDialog extends BaseCentryDialog {

    private Context mContext;
    private OnClickListen mOnClickListen;

    public ShareSuccessDialog(Context context) {
        mContext = context;
        initDialog(R.layout.dialog_share_success, mContext, false);
        mDialogView.findViewById(R.id.ljdt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListen != null) {
                    mOnClickListen.onclick();
                }
                // Dismiss follows the callback, so the listener runs before the dialog closes, and
                // the dialog closes even without a listener.
                dismiss();
            }
        });
        mDialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setOnClickListen(OnClickListen onClickListen) {
        mOnClickListen = onClickListen;
    }

    /**
     * onclick fires only from ljdt, never from cancel.
     */
    public interface OnClickListen {
        void onclick();
    }


}
