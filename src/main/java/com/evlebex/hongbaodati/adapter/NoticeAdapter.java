/*
 * Fills notice rows with the notice text and its formatted creation time. It then parses each
 * item's data field as JSON to decide whether the row can be tapped. Rows whose JSON has a nonzero
 * code show the djckxq marker and open RedPacketActivity, passing the info and key values as the
 * id and key extras. All other rows hide the marker and are disabled.
 */
package com.evlebex.hongbaodati.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.bean.UserSendLog;
import com.evlebex.hongbaodati.ui.activity.RedPacketActivity;
import com.evlebex.hongbaodati.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeAdapter extends BaseQuickAdapter<UserSendLog> {

    private Context mContext;

    public NoticeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserSendLog item) {
        holder.setText(R.id.content,item.getNotice());
        holder.setText(R.id.time, TimeUtil.stampToDate1(item.getCreate_time()));
        try {
            // A row whose data is not valid JSON is logged and shown like a code 0 row.
            final JSONObject jsonObject = new JSONObject(item.getData());
            // optInt yields 0 when the code key is absent, so a missing code is handled exactly
            // like code 0.
            if(jsonObject.optInt("code") == 0){
                // Marker visibility and the enabled state are set in every branch because row
                // views are reused. Disabling also stops a click listener left over from an
                // earlier bound item from firing.
                holder.setVisible(R.id.djckxq, false);
                holder.getConvertView().setEnabled(false);
            }else{
                holder.setVisible(R.id.djckxq, true);
                holder.getConvertView().setEnabled(true);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // jsonObject is final so this listener can read it when the row is tapped,
                        // long after convert has returned.
                        Intent intent = new Intent(mContext, RedPacketActivity.class);
                        intent.putExtra("id",jsonObject.optString("info"));
                        intent.putExtra("key",jsonObject.optString("key"));
                        mContext.startActivity(intent);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            holder.setVisible(R.id.djckxq, false);
            holder.getConvertView().setEnabled(false);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_notice;
    }

}
