/*
 * Shows a download-progress message. The constructor looks up tv_progress once, and
 * setCurrentProgress rewrites that view on each update.
 */
package com.evlebex.hongbaodati.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.widght.BaseCentryDialog;

public class DownLoadProgressDialog extends BaseCentryDialog {
    private Context mContext;
    private TextView mProgressTv;
    public DownLoadProgressDialog(Context context) {
        mContext = context;
        initDialog(R.layout.dialog_download_progress, mContext, false);
        // Cached here so that frequent progress updates skip the view lookup.
        mProgressTv = (TextView)mDialogView.findViewById(R.id.tv_progress);
    }

    /**
     * progress is placed between two string resources as given, with no scaling or range check.
     */
    public void setCurrentProgress(int progress){
        mProgressTv.setText(mContext.getString(R.string.mqygx)+progress+mContext.getString(R.string.mqygx1));
    }
}
