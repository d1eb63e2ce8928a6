/*
 * Builds a centered dialog from dialog_red_packet_over with two action views and a cancel view.
 * Each action view first notifies the OnClickListen, if one is set, and then dismisses, so the
 * listener runs before dismiss. Cancel only dismisses. The setters fill the title, content and
 * head image, and setImgGone hides the image.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

public class RedPacketOverDialog extends BaseCentryDialog {

    private Context mContext;
    private OnClickListen mOnClickListen;

    public RedPacketOverDialog(Context context) {
        mContext = context;
        initDialog(R.layout.dialog_red_packet_over, mContext, false);
        // view_wyfhb maps to publisgRedPacket and view_lqthyhb maps to getRedPacket.
        mDialogView.findViewById(R.id.view_wyfhb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListen != null)
                    mOnClickListen.publisgRedPacket();
                dismiss();
            }
        });
        mDialogView.findViewById(R.id.view_lqthyhb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListen != null)
                    mOnClickListen.getRedPacket();
                // Dismisses even when no listener is set, so the tap still closes the dialog.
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
     * setData and setContent write the same content view; the last call wins.
     */
    public void setData(String imgUrl, String content) {
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mDialogView.findViewById(R.id.head_img), imgUrl);
        ((TextView) mDialogView.findViewById(R.id.content)).setText(content);
    }

    /**
     * Removes the head image from layout; setData after this still loads it but it stays hidden.
     */
    public void setImgGone() {
        mDialogView.findViewById(R.id.head_img).setVisibility(View.GONE);

    }

    /**
     * Changes only the title text; the head image and content stay as they were set.
     */
    public void setTitle(String title) {
        ((TextView) mDialogView.findViewById(R.id.title)).setText(title);
    }

    public void setContent(String content) {
        ((TextView) mDialogView.findViewById(R.id.content)).setText(content);
    }


    /**
     * Both methods take no arguments, so the listener must already hold any red packet data it
     * needs.
     */
    public interface OnClickListen {
        void getRedPacket();

        void publisgRedPacket();
    }


}
