// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), not served here: only the members this app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows a pull-to-refresh header above the adapter's items, an empty view when the adapter
 * has none, and a footer below them while more is loading or when there is no more. Pulling the list down from its
 * top past the header's height calls onRefresh; scrolling to the last item calls onLoadMore.
 */
public class XRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2f;

    private final SlotAdapter headerSlot = new SlotAdapter();
    private final SlotAdapter emptySlot = new SlotAdapter();
    private final SlotAdapter footerSlot = new SlotAdapter();
    private final TextView footerView;

    private Adapter mAdapter;
    private ItemsAdapter mItemsAdapter;
    private ConcatAdapter mWrapAdapter;
    private ArrowRefreshHeader mRefreshHeader;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean showFooterView = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";
    private float mLastY = -1;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptySlot();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptySlot();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptySlot();
        }
    };

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        headerSlot.setView(mRefreshHeader);
        headerSlot.setShown(true);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The footer here is a plain grey text line with no spinner, unlike the library's
        // loading-more footer.
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setTextColor(Color.GRAY);
        footerView.setVisibility(GONE);
        footerSlot.setView(footerView);
        footerSlot.setShown(true);
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        headerSlot.setView(refreshHeader);
    }

    // The stand-in header draws one indeterminate ProgressBar whatever the style.
    public void setRefreshProgressStyle(int style) {
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
        }
        updateFooter();
    }

    public void setShowFooterView(boolean show) {
        showFooterView = show;
        updateFooter();
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        updateFooter();
    }

    public void setEmptyView(View emptyView) {
        // Here the empty view becomes a row of the list, between the header and the items. The
        // library instead shows a separate empty view and hides the list itself while the adapter
        // is empty.
        emptySlot.setView(emptyView);
        updateEmptySlot();
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        updateFooter();
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        updateFooter();
    }

    public void notifyItemChanged(int position) {
        if (mItemsAdapter != null) {
            mItemsAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(emptyObserver);
            mAdapter.unregisterAdapterDataObserver(mItemsAdapter.itemsObserver);
        }
        ConcatAdapter old = mWrapAdapter;
        mAdapter = adapter;
        mItemsAdapter = null;
        mWrapAdapter = null;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
            updateEmptySlot();
            mItemsAdapter = new ItemsAdapter(adapter);
            mWrapAdapter = new ConcatAdapter(headerSlot, emptySlot, mItemsAdapter, footerSlot);
        }
        super.setAdapter(mWrapAdapter);
        if (old != null) {
            for (Adapter a : old.getAdapters()) {
                old.removeAdapter(a);
            }
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isAdapterItem(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    private boolean isAdapterItem(int position) {
        if (mAdapter == null) {
            return false;
        }
        int start = headerSlot.getItemCount() + emptySlot.getItemCount();
        return position >= start && position < start + mAdapter.getItemCount();
    }

    private void updateEmptySlot() {
        emptySlot.setShown(mAdapter != null && mAdapter.getItemCount() == 0);
    }

    private void updateFooter() {
        footerSlot.setShown(showFooterView && loadingMoreEnabled);
        if (isLoadingData) {
            footerView.setText(loadingText);
            footerView.setVisibility(VISIBLE);
        } else if (isNoMore) {
            footerView.setText(noMoreText);
            footerView.setVisibility(VISIBLE);
        } else {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mAdapter == null || !loadingMoreEnabled
                || isLoadingData || isNoMore || mRefreshHeader.isRefreshing()) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // A StaggeredGridLayoutManager never triggers onLoadMore here, while the library finds its
        // last visible positions and loads more for it too.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int lastItem = headerSlot.getItemCount() + emptySlot.getItemCount() + mAdapter.getItemCount() - 1;
        if (mAdapter.getItemCount() > 0 && lastVisible >= lastItem) {
            isLoadingData = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (canPull() && !mRefreshHeader.isRefreshing()
                        && (deltaY > 0 || mRefreshHeader.getVisibleHeight() > 0)) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (canPull() && mRefreshHeader.releaseAction()) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        if (!pullRefreshEnabled || mLoadingListener == null || !(mRefreshHeader.getParent() instanceof View)) {
            return false;
        }
        View headerRow = (View) mRefreshHeader.getParent();
        return headerRow.getParent() == this && headerRow.getTop() >= 0;
    }

    /**
     * The app's adapter as the list holds it. The app's adapters count the header row in the positions of the item
     * changes they report, so those are handed on one header row earlier; the rest is handed on as it comes.
     */
    private class ItemsAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> items;
        private final AdapterDataObserver itemsObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart - headerSlot.getItemCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart - headerSlot.getItemCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        };

        @SuppressWarnings("unchecked")
        ItemsAdapter(Adapter adapter) {
            items = adapter;
            items.registerAdapterDataObserver(itemsObserver);
        }

        @Override
        public int getItemCount() {
            return items.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return items.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return items.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            items.onBindViewHolder(holder, position);
        }
    }

    /** One view (the header, the empty view or the footer) as an adapter of zero or one item. */
    private static class SlotAdapter extends Adapter<ViewHolder> {
        private View view;
        private boolean shown;

        void setView(View view) {
            boolean wasShowing = getItemCount() == 1;
            this.view = view;
            notifyCountChange(wasShowing, true);
        }

        void setShown(boolean shown) {
            boolean wasShowing = getItemCount() == 1;
            this.shown = shown;
            notifyCountChange(wasShowing, false);
        }

        private void notifyCountChange(boolean wasShowing, boolean viewChanged) {
            boolean showing = getItemCount() == 1;
            if (wasShowing && !showing) {
                notifyItemRemoved(0);
            } else if (!wasShowing && showing) {
                notifyItemInserted(0);
            } else if (showing && viewChanged) {
                notifyItemChanged(0);
            }
        }

        @Override
        public int getItemCount() {
            return shown && view != null ? 1 : 0;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(container) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FrameLayout container = (FrameLayout) holder.itemView;
            if (view.getParent() == container) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
