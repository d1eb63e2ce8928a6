/*
 * Builds the prize dialog and wires its four buttons; setData fills the avatar, the amount and the
 * nickname line. The close button only dismisses. Publish and withdraw dismiss first and then call
 * the listener, and share calls the listener but leaves the dialog open. Each of these three
 * callbacks is skipped when no listener is set, so the listener may be attached any time before a
 * click.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

/**
 * Dialog shown after a prize is won. It shows the amount, an avatar and the sender's nickname, with
 * share, publish and withdraw actions.
 */
public class CongratulationsDialog extends BaseCentryDialog{
    private Context mContext;
    private OnClickListen mOnClickListen;
    public CongratulationsDialog(Context context){
        mContext = context ;
        initDialog(R.layout.dialog_songratulations , mContext , false);
        // Dismisses only, with no callback to the listener.
        mDialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mDialogView.findViewById(R.id.xyghy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickListen != null){
                    mOnClickListen.share();
                }
            }
        });

        // The dialog is dismissed even when no listener is set, so the button always closes it.
        mDialogView.findViewById(R.id.wyfhb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mOnClickListen != null){
                    mOnClickListen.publishRedPacket();
                }
            }
        });
        mDialogView.findViewById(R.id.djtx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mOnClickListen != null){
                    mOnClickListen.withdrawal();
                }
            }
        });
    }

    public void setOnClickListen(OnClickListen onClickListen){
        mOnClickListen = onClickListen;
    }

    /**
     * awardMoney is shown exactly as given after a ￥ sign, with no formatting, and nickname is
     * placed between two string resources. headImg goes to the shared network-image helper.
     */
    public void setData(String headImg , String awardMoney , String nickname){
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView)mDialogView.findViewById(R.id.head_img_hb) , headImg);
        ((TextView)mDialogView.findViewById(R.id.money)).setText("￥" + awardMoney);
        ((TextView)mDialogView.findViewById(R.id.name)).setText(mContext.getString(R.string.ycglq)+nickname+mContext.getString(R.string.ycglq1));
    }

    public interface OnClickListen{
        void share();
        void publishRedPacket();
        void withdrawal();
    }

}
