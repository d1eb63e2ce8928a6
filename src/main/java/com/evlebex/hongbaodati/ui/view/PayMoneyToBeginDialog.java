/*
 * Shows a centered dialog that gathers two choices before a start action: a toggle held in
 * mIsSelectLiveAgain and a pay type held in mPayType. The setters fill the title, head image,
 * content and amount texts. setUseAnswerMoney, setNoUseAnswerMoney and setDaTiJi reshape the pay
 * button and hide controls. The btn_begin tap reports both values to OnClickLisen and does not
 * close the dialog.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

public class PayMoneyToBeginDialog extends BaseCentryDialog {


    private Context mContext;
    private boolean mIsSelectLiveAgain;
    private OnClickLisen mOnClickLisen;
    /**
     * Pay type 1 is the default; setUseAnswerMoney keeps it at 1 and setNoUseAnswerMoney switches
     * it to 2.
     */
    private int mPayType = 1;


    public PayMoneyToBeginDialog(Context context) {
        mContext = context;
        initDialog(R.layout.dialog_pay_mpney_to_begin, mContext, false);
        mDialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialogView.findViewById(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image shows the state after the flip. Starting from false, the first tap
                // sets c4 and makes the flag true, and the second sets c2 and makes it false.
                if (!mIsSelectLiveAgain) {
                    ((ImageView) mDialogView.findViewById(R.id.iv_select)).setImageResource(R.drawable.c4);
                } else {
                    ((ImageView) mDialogView.findViewById(R.id.iv_select)).setImageResource(R.drawable.c2);
                }
                mIsSelectLiveAgain = !mIsSelectLiveAgain;
            }
        });
        mDialogView.findViewById(R.id.btn_begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickLisen != null) {
                    // Without a listener this tap does nothing, and the dialog stays open either
                    // way.
                    mOnClickLisen.click(mIsSelectLiveAgain, mPayType);
                }
            }
        });

    }

    public void setOnClickLisen(OnClickLisen onClickLisen) {
        mOnClickLisen = onClickLisen;
    }

    public void seTitle(String title) {
        ((TextView) mDialogView.findViewById(R.id.title)).setText(title);
    }

    public void setImg(String imgUrl) {
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mDialogView.findViewById(R.id.head_img), imgUrl, 100, 100);
    }

    public void setContent(String content) {
        ((TextView) mDialogView.findViewById(R.id.content)).setText(content);
    }

    /**
     * Writes the same fhj view as setNoUseAnswerMoney, but with the fhj string as suffix instead
     * of pay2, so whichever runs last decides the text; for money "3" it reads "+3" then that
     * string.
     */
    public void setRecoverMoney(String money) {
        ((TextView) mDialogView.findViewById(R.id.fhj)).setText("+" + money + mContext.getString(R.string.fhj));
    }

    /**
     * Leaves mPayType unchanged, so btn_begin still reports 1 unless setNoUseAnswerMoney ran
     * before.
     */
    public void setDaTiJi() {
        mDialogView.findViewById(R.id.ll_select).setVisibility(View.GONE);
        mDialogView.findViewById(R.id.iv_wx).setVisibility(View.GONE);
        ((TextView) mDialogView.findViewById(R.id.btn_pay)).setText(mContext.getString(R.string.sydtj));
    }

    public void setUseAnswerMoney() {
        mPayType = 1;
        // Hiding ll_select stops further toggling, so btn_begin reports whatever
        // mIsSelectLiveAgain held then, which is false if it was never tapped.
        mDialogView.findViewById(R.id.ll_select).setVisibility(View.GONE);
        ((TextView) mDialogView.findViewById(R.id.btn_pay)).setText(mContext.getString(R.string.sy1dtj));
        mDialogView.findViewById(R.id.iv_wx).setVisibility(View.GONE);
    }

    public void setNoUseAnswerMoney(String money, String recoverMoney) {
        // For money "5" the button reads the pay string, then "5", then the pay1 string.
        mPayType = 2;
        ((TextView) mDialogView.findViewById(R.id.btn_pay)).setText(mContext.getString(R.string.pay) + money + mContext.getString(R.string.pay1));
        ((TextView) mDialogView.findViewById(R.id.fhj)).setText("+" + recoverMoney + mContext.getString(R.string.pay2));
    }

    /**
     * Writes the same title view as seTitle and the same head_img as setImg, but loads the image
     * without the 100, 100 arguments.
     */
    public void setMyUserInfo(String imgUrl, String nickname) {
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mDialogView.findViewById(R.id.head_img), imgUrl);
        ((TextView) mDialogView.findViewById(R.id.title)).setText(nickname + mContext.getString(R.string.zbhlhblm));
    }


    public interface OnClickLisen {
        void click(boolean isSelectLiveAgain, int payType);
    }


}
