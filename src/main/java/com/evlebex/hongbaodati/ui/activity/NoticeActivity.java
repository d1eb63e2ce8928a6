/*
 * Shows a paged list of UserSendLog entries from NoticePresenter, with pull-to-refresh and
 * load-more. onCreate binds views, runs injection, sets up the list and requests page 1. Each
 * reply comes back through getNoticeAfter, which replaces or extends the list depending on
 * mIsLoadMore. The iv_kg icon only toggles between two drawables and sends nothing.
 */
package com.evlebex.hongbaodati.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRequestDataListener;
import com.evlebex.hongbaodati.R;
import com.evlebex.hongbaodati.adapter.NoticeAdapter;
import com.evlebex.hongbaodati.base.BaseActivity;
import com.evlebex.hongbaodati.base.HongBaoDaTiApp;
import com.evlebex.hongbaodati.bean.UserSendLog;
import com.evlebex.hongbaodati.injector.component.DaggerNoticeComponent;
import com.evlebex.hongbaodati.injector.module.NoticeModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NoticeActivity extends BaseActivity implements NoticeView {
    @Inject
    NoticePresenter mNoticePresenter;
    @Inject
    NoticeAdapter mNoticeAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private boolean mIsOpen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        // Must run before initRecyclerView and the first request, because both use the injected
        // adapter and presenter.
        initInjector();
        setTitleBar(R.string.tz);
        initRecyclerView();
        mNoticePresenter.getUserSendLog(mPageIndex, mPageSize);
    }

    // 切换开关图标
    @OnClick(R.id.iv_kg)
    void onClick(View view) {
        if (view.getId() == R.id.iv_kg) {
            // mIsOpen starts true, so the first tap shows x2. The flag is flipped after the image
            // is set.
            if (mIsOpen) {
                setImageResource(R.id.iv_kg, R.drawable.x2);
            } else {
                setImageResource(R.id.iv_kg, R.drawable.x1);
            }
            mIsOpen = !mIsOpen;
        }
    }

    /**
     * Builds the component from the app-wide component and a module that holds this activity as
     * the view.
     */
    private void initInjector() {
        DaggerNoticeComponent.builder()
                .applicationComponent(HongBaoDaTiApp.getAppComponent())
                .noticeModule(new NoticeModule(this))
                .build()
                .inject(this);
    }

    /**
     * mPageIndex starts at 1 and the page size stays 10. mIsLoadMore tells getNoticeAfter whether
     * a reply appends to the list or replaces it.
     */
    private boolean mIsLoadMore;
    private int mPageIndex = 1;
    private int mPageSize = 10;
    private List<UserSendLog> mNoticeList = new ArrayList<>();

    private void initRecyclerView() {
        RecyclerViewHelper.initRecyclerViewV(mActivity, mRecyclerView, mNoticeAdapter);
        mNoticeAdapter.updateItems(mNoticeList);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the load-more flag, so the reply replaces
                // the whole list.
                mPageIndex = 1;
                mIsLoadMore = false;
                mNoticePresenter.getUserSendLog(mPageIndex, mPageSize);
            }
        });
        mNoticeAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // Advances the page number before requesting, and marks the reply as one to
                // append.
                mPageIndex++;
                mIsLoadMore = true;
                mNoticePresenter.getUserSendLog(mPageIndex, mPageSize);
            }
        });
    }

    @Override
    public void getNoticeAfter(List<UserSendLog> noticeList) {
        // A null page counts as empty, so neither the page nor the kept list is ever null.
        if (noticeList == null) {
            noticeList = new ArrayList<>();
        }
        if (mIsLoadMore) {
            mNoticeList.addAll(noticeList);
            mNoticeAdapter.addItems(noticeList);
        } else {
            // The kept list becomes the reply list object itself.
            mNoticeList = noticeList;
            mNoticeAdapter.updateItems(noticeList);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mNoticeAdapter.loadComplete();
        // A short page ends paging. With a page size of 10, a reply of 7 items marks no more data,
        // while a reply of exactly 10 keeps load-more enabled.
        if (noticeList.size() < mPageSize) {
            mNoticeAdapter.noMoreData();
        }
    }
}
