/*
 * Builds a centered login dialog from dialog_login and turns its button taps into calls on an
 * OnClickListen set by the caller. Both the login and fxyzm handlers read the loginname field and
 * stop with the dlbkwk toast when it is empty. Otherwise they hand the text to the listener, so
 * the dialog performs no login or code request itself beyond the CyclegetValidateCodeHandler call.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.ui.activity.WebviewActivity;
import com.evlebex.hongbaodati.util.CyclegetValidateCodeHandler;
import com.evlebex.hongbaodati.util.EmptyCheck;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

public class LoginDialog extends BaseCentryDialog {

    private Context mContext;
    private OnClickListen mOnClickListen;

    public LoginDialog(Context context) {
        mContext = context;
        initDialog(R.layout.dialog_login, mContext, false);
        mDialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialogView.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the login name is checked; the validate code is passed on as typed, so
                // click may receive an empty code.
                String loginName = ((EditText) mDialogView.findViewById(R.id.loginname)).getText().toString();
                String validateCode = ((EditText) mDialogView.findViewById(R.id.validateCode)).getText().toString();
                if (EmptyCheck.isEmpty(loginName)) {
                    ToastUtils.showLong(mContext, mContext.getString(R.string.dlbkwk));
                } else {
                    // With no listener set, a non-empty name leads to nothing and the dialog stays
                    // open.
                    if (mOnClickListen != null)
                        mOnClickListen.click(loginName, validateCode);
                }
            }
        });
        mDialogView.findViewById(R.id.djckbzsm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebviewActivity with no extras and leaves the dialog showing, since
                // nothing here dismisses it.
                Intent intent = new Intent(mContext, WebviewActivity.class);
                mContext.startActivity(intent);
            }
        });
        mDialogView.findViewById(R.id.fxyzm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginName = ((EditText) mDialogView.findViewById(R.id.loginname)).getText().toString();
                if (EmptyCheck.isEmpty(loginName)) {
                    ToastUtils.showLong(mContext, mContext.getString(R.string.dlbkwk));
                } else {
                    // The button goes to CyclegetValidateCodeHandler before the listener is told,
                    // and only when the name is non-empty.
                    CyclegetValidateCodeHandler.getValidateCode((Button) mDialogView.findViewById(R.id.fxyzm), mContext);
                    if (mOnClickListen != null)
                        mOnClickListen.getValifateCode(loginName);
                }
            }
        });

    }


    public void setOnClickListen(OnClickListen onClickListen) {
        mOnClickListen = onClickListen;
    }

    /**
     * In both methods, phoneNum receives the loginname text, not a separately checked number.
     */
    public interface OnClickListen {
        void click(String phoneNum, String vdcode);

        void getValifateCode(String phoneNum);

    }


}
