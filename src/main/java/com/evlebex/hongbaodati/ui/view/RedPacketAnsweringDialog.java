/*
 * Shows a centered dialog from diaolog_redpacket_answering whose caecel view dismisses it. setData
 * loads imgUrl into py_img through SimpleDraweeViewUtil and puts the content into the content
 * text. Nothing in the dialog reports back to the caller.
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
 * Centered dialog with only a close control and content set through setData.
 */
public class RedPacketAnsweringDialog extends BaseCentryDialog {

    private Context mContext;

    public RedPacketAnsweringDialog(Context context) {
        mContext = context;
        initDialog(R.layout.diaolog_redpacket_answering, mContext, false);
        mDialogView.findViewById(R.id.caecel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Each call replaces the image and text from any earlier call.
     */
    public void setData(String imgUrl, String content) {
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mDialogView.findViewById(R.id.py_img), imgUrl);
        ((TextView) mDialogView.findViewById(R.id.content)).setText(content);
    }
}
