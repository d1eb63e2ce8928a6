/*
 * Shows a list inside a SwipeRefreshLayout. onCreate sets the layout and title, binds the two
 * views with ButterKnife, injects the presenter and adapter through DaggerHuoDongComponent, and
 * then fills the RecyclerView. The order matters: binding needs the inflated layout, and
 * initRecyclerView needs both the bound RecyclerView and the injected adapter.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.adapter.HuoDongAdapter;
import com.evlebex.hongbaodati.base.BaseActivity;
import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.bean.HuoDong;
import com.evlebex.hongbaodati.injector.component.DaggerHuoDongComponent;
import com.evlebex.hongbaodati.injector.module.HuoDongModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HuoDongActivity extends BaseActivity implements HuoDongView
{
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    
    @Inject
    HuoDongPresenter mHuoDongPresenter;
    
    @Inject
    HuoDongAdapter mHuoDongAdapter;
    
    /**
     * Owned by the activity and handed to the adapter through updateItems.
     */
    private List<HuoDong> mHuoDongList = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_huodong);
        
        setTitleBar(R.string.hd);
        ButterKnife.bind(this);
        
        initInject();
        
        initRecyclerView();
        
    }
    
    private void initInject()
    {
        // The application component from HongBaoDaTiApp supplies the shared dependencies, and
        // HuoDongModule receives this activity.
        DaggerHuoDongComponent.builder()
            .applicationComponent(HongBaoDaTiApp.getAppComponent())
            .huoDongModule(new HuoDongModule(this))
            .build()
            .inject(this);
        
    }
    
    private void initRecyclerView()
    {
        
        // Five default-constructed HuoDong items are added before the adapter is given the list,
        // so the list holds five entries.
        mHuoDongList.add(new HuoDong());
        mHuoDongList.add(new HuoDong());
        mHuoDongList.add(new HuoDong());
        mHuoDongList.add(new HuoDong());
        mHuoDongList.add(new HuoDong());
        
        RecyclerViewHelper.initRecyclerViewV(mActivity,
            mRecyclerView,
            mHuoDongAdapter);
        
        // Must follow initRecyclerViewV so the adapter is already set on the RecyclerView when it
        // receives the items.
        mHuoDongAdapter.updateItems(mHuoDongList);
        
        mHuoDongAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            
            @Override
            public void onItemClick(View view, int position)
            {
            }
        });
    }
    
}
