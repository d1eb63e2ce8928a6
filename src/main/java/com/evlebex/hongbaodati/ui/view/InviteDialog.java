/*
 * Invite dialog with two buttons. view_ljyqhy calls the listener, if one is set, and then
 * dismisses; rl_cancel only dismisses. The listener is read at click time, so it can be set at any
 * point before a click.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.view.View;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

public class InviteDialog extends BaseCentryDialog {
    private Context mContext;
    private OnClickListen mOnClickListen;
    public InviteDialog(Context context) {
        mContext = context;
        initDialog(R.layout.dialog_invite, mContext, false);
        mDialogView.findViewById(R.id.view_ljyqhy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the dialog is still showing.
                if(mOnClickListen != null){
                    mOnClickListen.onClick();
                }
                dismiss();
            }
        });
        mDialogView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnClickListen(OnClickListen onClickListen){
        mOnClickListen = onClickListen;
    }


    public interface OnClickListen{
        void onClick();
    }
}
