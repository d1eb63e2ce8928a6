/*
 * Supplies the item_huodong row layout to the base list adapter for HuoDong items, keeping the
 * Context it was built with.
 */
package com.evlebex.hongbaodati.adapter;

import android.content.Context;

import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.bean.HuoDong;

public class HuoDongAdapter extends BaseQuickAdapter<HuoDong> {

    private Context mContext;

    public HuoDongAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HuoDong item) {
    }

    /**
     * The base adapter inflates every row from the layout id returned here.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.item_huodong;
    }
}
