/*
 * Adds an infinite-scroll footer to a RecyclerView and hands a refresh listener to a
 * SmallRefreshLayout that is the view's direct parent. createFooter inflates the footer, registers
 * it through RecyclerViewUtil, and installs a scroll listener. On forward scrolls, that listener
 * checks shouldLoadMore, switches the footer to state 1 and calls onLoadMore. The footer's own
 * state, read back through getFooter, is what stops repeated loads. While the footer stays in
 * state 1, canLoadMore is false, so nothing fires until setFooterState moves it back to 0 or 2.
 */
package com.drarerix.voice.view.refresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.recycleview.RecyclerViewUtil;
import com.drarerix.voice.view.refresh.smallrefreshlayout.SmallRefreshLayout;

import aldevel.appbase.util.NetworkUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * 给 RecyclerView 添加 loadMore 的 FooterView，
 * 以及给父布局 SmallRefreshLayout 设置刷新监听
 */
public class LoadMoreHelper {

    /**
     * 设置刷新监听
     */
    public static void attachRefreshListener(View view, SmallRefreshLayout.RefreshListener refreshListener) {
        // Only the immediate parent is checked; if the view sits deeper inside a
        // SmallRefreshLayout, the call does nothing.
        SmallRefreshLayout refreshLayout = findRefreshLayout(view);
        if (refreshLayout == null) return;
        refreshLayout.setRefreshListener(refreshListener);
        // A null listener is still stored, but refresh is neither enabled nor disabled in that
        // case.
        if (refreshListener != null) {
            refreshLayout.setRefreshEnabled(true);
        }
    }

    /**
     * 添加loadMore的FooterView
     * @param loadMoreListener loadMore监听
     */
    public static View attachFooter(RecyclerView recyclerView, OnLoadMoreListener loadMoreListener) {
        return createFooter(recyclerView, loadMoreListener, R.layout.refresh_footer);
    }

    /**
     * 添加loadMore的FooterView
     * @param loadMoreListener loadMore监听
     * @param customLayout 自定义 FooterView 的布局资源id
     */
    public static View createFooter(RecyclerView recyclerView, OnLoadMoreListener loadMoreListener, int customLayout) {
        // With no view or no listener, nothing is inflated or attached and the caller gets null.
        if (recyclerView == null || loadMoreListener == null) {
            return null;
        }
        // The view is inflated with attachToRoot false so that RecyclerViewUtil, not the inflater,
        // decides where the footer goes.
        final View footerView = LayoutInflater.from(recyclerView.getContext()).inflate(customLayout, recyclerView, false);
        RecyclerViewUtil.setFooterView(recyclerView, footerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 已经触发过加载，滚动状态改变时重置
             */
            private boolean loadTriggered = true;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only dy > 0 counts, so scrolling back up never loads. The footer is set to state
                // 1 before the callback, so canLoadMore already returns false for the onScrolled
                // calls that follow.
                if (dy > 0 && shouldLoadMore(recyclerView, loadTriggered)) {
                    loadTriggered = true;
                    // 1：加载中
                    setFooterState(recyclerView, 1);
                    loadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any transition, including back to idle, re-arms loading for the next drag.
                loadTriggered = false;
            }
        });

        // Click handlers are attached only when the registered footer is a RefreshFooterView; a
        // custom layout with another root type gets none.
        RefreshFooterView refreshFooterView = getFooter(recyclerView);
        if (refreshFooterView != null) {
            refreshFooterView.setGoneViewClickListener(v -> {
                // 点击 goneView 则加载更多
                setFooterState(recyclerView, 1);
                loadMoreListener.onLoadMore();
            });
            // Unlike the gone-view click, a retry from the error view first checks connectivity
            // and only shows a toast when offline.
            refreshFooterView.setErrorViewClickListener(v -> {
                // 当加载更多出错，显示 错误可点击重新加载 时，点击则加载更多
                if (NetworkUtils.isNetworkAvailable(recyclerView.getContext())) {
                    setFooterState(recyclerView, 1);
                    loadMoreListener.onLoadMore();
                } else {
                    ToastUtils.showShort("网络未连接，请检查网络设置后重试！");
                }
            });
        }
        return footerView;
    }

    /**
     * 设置 LoadMore 的状态
     */
    public static boolean setFooterState(RecyclerView recyclerView, int state) {
        // Returns false when there is no RefreshFooterView; otherwise it returns whether any
        // footer child changed visibility.
        RefreshFooterView refreshFooterView = getFooter(recyclerView);
        if (refreshFooterView == null) {
            return false;
        }
        return refreshFooterView.updateState(state);
    }

    /**
     * 获取 RecyclerView 的 RefreshFooterView
     */
    public static RefreshFooterView getFooter(RecyclerView recyclerView) {
        View footerView = RecyclerViewUtil.getFooterView(recyclerView);
        // Any other footer type yields null, which also makes shouldLoadMore always false.
        if (footerView instanceof RefreshFooterView) {
            return (RefreshFooterView) footerView;
        }
        return null;
    }

    /**
     * 查找直接父布局 RefreshLayout
     */
    private static SmallRefreshLayout findRefreshLayout(View view) {
        if (view == null) return null;
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof SmallRefreshLayout) {
            return (SmallRefreshLayout) viewParent;
        }
        return null;
    }

    /**
     * 根据一些条件来判断是否需要加载更多
     * 主要三个条件：
     *     1. 是否正处于拖动状态且已触发过加载
     *     2. RefreshFooterView 是否为初始或错误状态
     *     3. 最后一个元素是否满足一定位置
     */
    private static boolean shouldLoadMore(RecyclerView recyclerView, boolean loadTriggered) {

        // 已经加载了，但还是在滚动，就暂时不加载
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING && loadTriggered)
            return false;

        RefreshFooterView refreshFooterView = getFooter(recyclerView);
        // Loading is allowed only from state 0 or state 2 of the footer.
        if (refreshFooterView == null || !refreshFooterView.canLoadMore()) {
            return false;
        }

        // A layout manager must already be set, because its child count is read without a null
        // check.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // 子 View 不超过一个时不加载
        if (layoutManager.getChildCount() <= 1)
            return false;

        // This is the adapter position of the last attached child; a negative value
        // (RecyclerView.NO_POSITION) ends the check.
        int lastChildPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (lastChildPosition < 0) return false;

        int thresholdPosition = 15;
        int itemCount = layoutManager.getItemCount();
        // Loading starts once the last laid-out item is within 15 of the end. For example, with
        // itemCount 40, position 25 gives 25 + 15 = 40 ≥ 40, so it loads; position 24 gives 39, so
        // it does not.
        return lastChildPosition + thresholdPosition >= itemCount;
    }

    /**
     * Called from both the scroll path and the footer clicks, each time after the footer has been
     * switched to state 1.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
