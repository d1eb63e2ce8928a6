/*
 * Renders the answer records of one red packet. Each row shows the answerer's nickname and avatar,
 * the answer time, and one of two result lines. A received row shows a success line with the
 * packet amount. Any other row shows the count of correct answers, the amount paid and the number
 * of wrong answers. The amount and the total question count are set on the adapter by the caller
 * and are shared by all rows, so they should be set before rows are bound.
 */
package com.evlebex.hongbaodati.adapter;

import android.content.Context;
import android.view.View;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.bean.RedPacketOpenRecode;
import com.evlebex.hongbaodati.util.SimpleDraweeViewUtil;
import com.evlebex.hongbaodati.util.TimeUtil;

public class RedPacketAdapter extends BaseQuickAdapter<RedPacketOpenRecode> {

    /**
     * Amount text placed into every received row. It stays null until setGetRedPacketMoney runs,
     * and string concatenation would then print it as "null".
     */
    private String mGetRedPacketMoney;
    private Context mContext;
    /**
     * Total number of questions, used to derive each row's wrong answers. It is 0 until
     * setAllQuestionNum is called.
     */
    private int mAllQuestionNum;

    public RedPacketAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setGetRedPacketMoney(String getRedPacketMoney) {
        mGetRedPacketMoney = getRedPacketMoney;
    }

    public void setAllQuestionNum(int num){
        mAllQuestionNum = num;
    }

    @Override
    protected void convert(BaseViewHolder holder, RedPacketOpenRecode item) {
        View view = holder.getConvertView();

        // Rows without user info show no name and no avatar.
        if(item.getUserInfo()!=null) {
            holder.setText(R.id.name, item.getUserInfo().getNickname());
            SimpleDraweeViewUtil.setNetWorkImage((SimpleDraweeView) view.findViewById(R.id.item_img), item.getUserInfo().getHeadimgurl());
        }else{
            // Both views are cleared here because a reused row would otherwise keep the previous
            // record's name and avatar.
            holder.setText(R.id.name, "");
            ((SimpleDraweeView) view.findViewById(R.id.item_img)).setImageURI((String) null);
        }
        holder.setText(R.id.time, TimeUtil.stampToDate1(item.getAnswer_time()));
        // iv_result visibility is set in both branches for the same reuse reason.
        if(item.isIs_receive()){
            holder.setText(R.id.answerNum, mContext.getString(R.string.zscq));
            holder.setText(R.id.tv_result, mContext.getString(R.string.cglq)+mGetRedPacketMoney+mContext.getString(R.string.cglq1));
            view.findViewById(R.id.iv_result).setVisibility(View.VISIBLE);
        }else{
            holder.setText(R.id.answerNum, mContext.getString(R.string.dd)+item.getIs_true()+mContext.getString(R.string.dd1));
            // Wrong answers are the total minus is_true. For example, with 10 questions and
            // is_true "7", the text reports 3. Integer.valueOf throws NumberFormatException if
            // is_true is not an integer string.
            holder.setText(R.id.tv_result, mContext.getString(R.string.zf)+item.getPay_rmb()+mContext.getString(R.string.zf1)+(mAllQuestionNum-Integer.valueOf(item.getIs_true()))+mContext.getString(R.string.zf2));
            view.findViewById(R.id.iv_result).setVisibility(View.GONE);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_red_packet;
    }
}
