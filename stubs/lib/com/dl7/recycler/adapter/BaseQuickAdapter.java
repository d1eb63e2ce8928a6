// Stand-in for com.dl7.recycler's BaseQuickAdapter, written from this app's callers only (HuoDongAdapter,
// NoticeAdapter, RedPacketAdapter, AnswerDialog and the activities that use them); not the library's
// code. Supports one header row, load-more on reaching the last item, and item clicks.
package com.dl7.recycler.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mHeaderView;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private OnRequestDataListener mRequestDataListener;
    // 加载更多：是否还有数据、是否正在加载
    private boolean mHasMore = true;
    private boolean mLoading;

    public BaseQuickAdapter(Context context) {
        mContext = context;
    }

    protected abstract int attachLayoutRes();

    protected abstract void convert(BaseViewHolder holder, T item);

    /**
     * 替换全部数据；null 当作空列表。
     */
    public void updateItems(List<T> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加数据；null 或空列表不做任何事。
     */
    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = getHeaderCount() + mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * 设置唯一的头视图，显示在第 0 行；再次调用会替换它。
     */
    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    /**
     * 设置监听并开启加载更多。
     */
    public void setRequestDataListener(OnRequestDataListener listener) {
        mRequestDataListener = listener;
    }

    /**
     * 本次加载结束，之后还可以继续加载。
     */
    public void loadComplete() {
        mLoading = false;
        mHasMore = true;
    }

    /**
     * 没有更多数据，不再回调 onLoadMore。
     */
    public void noMoreData() {
        mLoading = false;
        mHasMore = false;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (mHeaderView.getLayoutParams() == null) {
                // 头视图没有 LayoutParams 时横向铺满
                mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(attachLayoutRes(), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        // 点击时才读取监听，所以监听可以在绑定之后再设置；convert 里可以覆盖它
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderCount();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        convert((BaseViewHolder) holder, mData.get(position - getHeaderCount()));
        if (position == getItemCount() - 1) {
            requestMoreIfNeeded();
        }
    }

    /**
     * 绑定到最后一条时请求更多。onLoadMore 被 post 出去，避免在布局过程中调用。
     */
    private void requestMoreIfNeeded() {
        if (mRequestDataListener == null || !mHasMore || mLoading) {
            return;
        }
        mLoading = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRequestDataListener == null || !mHasMore) {
                    mLoading = false;
                    return;
                }
                mRequestDataListener.onLoadMore();
            }
        });
    }
}
