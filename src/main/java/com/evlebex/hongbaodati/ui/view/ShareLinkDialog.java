/*
 * Shows a bottom dialog for sharing a link, built from dialog_share_link or, after
 * setTwoDCodeGone, from dialog_share_link1. The weixin, weixin_friend and fuzhi views report to
 * ShareListener and then call cancle. The yqhyewm image saves a picture to the gallery and keeps
 * the dialog open. mShareBitmap, set by setImageview, decides which picture is saved.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.util.BitmapUtils;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.widght.BaseBottomDialog;

/**
 * 分享连接窗口
 */

public class ShareLinkDialog extends BaseBottomDialog {

    private Context mContext;
    private ShareListener mShareListener;
    private Bitmap mShareBitmap;
    private String mTitle;


    public ShareLinkDialog(Context context) {
        mContext = context;
        initView(mContext, R.layout.dialog_share_link, 0);
        setOnClickListener();
    }


    public void setTwoDCodeGone(){
        // Loads the second layout and binds the handlers again so its views respond. Call the text
        // and image setters after this so they write to the views of the loaded layout.
        initView(mContext, R.layout.dialog_share_link1, 0);
        setOnClickListener();
    }

    private void setOnClickListener(){
        mDialogView.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share type is 1 for weixin and 2 for weixin_friend, and cancle runs even
                // with no listener set.
                if (mShareListener != null)
                    mShareListener.share(1);
                cancle();
            }
        });
        mDialogView.findViewById(R.id.weixin_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareListener != null)
                    mShareListener.share(2);
                cancle();
            }
        });
        mDialogView.findViewById(R.id.fuzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShareListener != null)
                    mShareListener.copyLink();
                cancle();
            }
        });
        mDialogView.findViewById(R.id.yqhyewm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a prior setImageview, the bundled appwwm drawable is decoded and saved
                // instead; the bccg toast follows either branch.
                if (mShareBitmap == null) {
                    BitmapUtils.saveImageToGallery(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.appwwm));
                } else {
                    BitmapUtils.saveImageToGallery(mContext,mShareBitmap);
                }
                ToastUtils.showShort(mContext,R.string.bccg);
            }
        });

    }

    public void setShareListener(ShareListener shareListener) {
        mShareListener = shareListener;
    }

    public void setTitle(String title) {
        mTitle = title;
        ((TextView) mDialogView.findViewById(R.id.title)).setText(title);
    }

    public void setContent(String content) {
        ((TextView) mDialogView.findViewById(R.id.content)).setText(content);
    }

    /**
     * Writes the same content view as setContent, so the later of the two calls wins.
     */
    public void setHongBaoLink(String content) {
        ((TextView) mDialogView.findViewById(R.id.content)).setText(content);
    }

    /**
     * The bitmap both fills yqhyewm and becomes the picture that a tap on yqhyewm saves.
     */
    public void setImageview(Bitmap bitmap) {
        mShareBitmap = bitmap;
        ((ImageView) mDialogView.findViewById(R.id.yqhyewm)).setImageBitmap(bitmap);
    }

    public void setRightBottomTv(String left,String right){
        ((TextView) mDialogView.findViewById(R.id.fuhbxq)).setText(left);
        ((TextView) mDialogView.findViewById(R.id.lj)).setText(right);
    }

    public interface ShareListener {
        void share(int type);

        void copyLink();
    }
}
