/*
 * Shows a centered dialog from dialog_tran_hong_bao with an image loaded from Configs.API plus the
 * path given to setImg. A tap on rl_tp snapshots that view into a bitmap, saves it to the gallery
 * and shows the bccg toast. It then reloads tgmp and makes it visible. A tap on the view with id
 * view cancels the dialog.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.config.Configs;
import com.evlebex.hongbaodati.util.BitmapUtils;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.util.ToastUtils;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

public class TranHongBaoDetailDialog extends BaseCentryDialog {

    private Context mContext;
    private String mImg;

    public TranHongBaoDetailDialog(Context context) {

        mContext = context;
        initDialog(R.layout.dialog_tran_hong_bao, mContext, false);
        mDialogView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialogView.findViewById(R.id.rl_tp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is taken before tgmp is reloaded and made visible below.
                Bitmap bitmap = convertViewToBitmap(mDialogView.findViewById(R.id.rl_tp));
                BitmapUtils.saveImageToGallery(mContext, bitmap);
                ToastUtils.showShort(mContext, mContext.getString(R.string.bccg));
                // Uses mImg as stored by setImg; the URL is Configs.API followed by that path,
                // with the same 800, 1280 arguments as setImg.
                SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mDialogView.findViewById(R.id.tgmp), Configs.API + mImg, 800, 1280);
                mDialogView.findViewById(R.id.tgmp).setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 将 View 转成 Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view measure to its own wanted size, and layout then places it
        // at 0,0 with that size. This gives the drawing cache real dimensions even for a view not
        // yet laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public void setImg(String img){
        mImg = img;
        SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) mDialogView.findViewById(R.id.tgmp), Configs.API + img,800,1280);
    }
}
