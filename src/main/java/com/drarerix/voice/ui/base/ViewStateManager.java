/*
 * Switches one screen among five mutually exclusive views found by fixed ids in the given layout:
 * normal content, loading, failed, no data and no network. Any of them may be absent, and every
 * step skips a null view. showState applies a change directly on the main thread and otherwise
 * posts it through the handler supplied by the activity. Retry taps on the failed and no-network
 * views reach the caller's listener only after a fast-click check and a network check.
 */
package com.drarerix.voice.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.drarerix.voice.R;
import com.drarerix.voice.util.ClickUtils;

import aldevel.appbase.util.NetworkUtils;
import aldevel.appbase.util.ToastUtils;

class ViewStateManager {
    /**
     * These empty listeners make the state containers clickable, so the containers absorb taps
     * instead of passing them to views behind.
     */
    private static void onLoadingClick(View v) {
    }

    private static void onFailedClick(View v) {
    }

    private static void onNoNetClick(View v) {
    }

    /**
     * Supplied by BaseActivity; posts through it are dropped once the activity is no longer alive.
     */
    private Handler mainHandler;

    private View normalView;
    private View loadingView;
    /**
     * Set only when the loading view's loading_item_view child implements LoadingItem.
     */
    private LoadingItem loadingItem;

    private View failedView;

    private View noDataView;

    private View noNetView;

    ViewStateManager(Handler mainHandler, View contentView, final View.OnClickListener listener) {
        this.mainHandler = mainHandler;

        normalView = contentView.findViewById(R.id.normal_view);

        // 初始化加载中页面
        loadingView = contentView.findViewById(R.id.loading_view);
        if (loadingView != null) {
            loadingView.setOnClickListener(ViewStateManager::onLoadingClick);

            View loadingItemView = loadingView.findViewById(R.id.loading_item_view);
            if (loadingItemView instanceof LoadingItem) {
                loadingItem = (LoadingItem)loadingItemView;
            }
        }

        // 初始化错误页面
        failedView = contentView.findViewById(R.id.failed_view);
        if (failedView != null) {
            failedView.setOnClickListener(ViewStateManager::onFailedClick);

            // The retry target is wired only when a listener is given; the container keeps its
            // empty listener either way.
            if (listener != null) {
                View clickView = failedView.findViewById(R.id.failed_click_view);
                if (clickView != null) {
                    clickView.setOnClickListener((View v) -> dispatchFailedClick(listener, v));
                }
            }
        }

        // 初始化无数据页面
        noDataView = contentView.findViewById(R.id.no_data_view);

        // 初始化无网络页面
        noNetView = contentView.findViewById(R.id.no_net_view);;
        if (noNetView != null) {
            noNetView.setOnClickListener(ViewStateManager::onNoNetClick);

            if (listener != null) {
                View clickView = noNetView.findViewById(R.id.no_net_image);
                if (clickView != null) {
                    clickView.setOnClickListener((View v) -> dispatchNoNetClick(listener, v));
                }
            }
        }
    }

    /**
     * State codes for showState; applyState makes the matching view visible and hides the others.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_NO_DATA = 3;
    public static final int STATE_NO_NET = 4;

    /**
     * Derived from the loading, failed, no-data and no-network views only; normalView's own
     * visibility is not read.
     */
    boolean isNormalShowing() {
        // Example: after showState(7), an undefined code, every view is INVISIBLE, yet this
        // returns true because none of the four overlays is visible.
        return !isLoadingShowing() && !isFailedShowing() && !isNoDataShowing() && !isNoNetShowing();
    }

    boolean isLoadingShowing() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    boolean isFailedShowing() {
        return failedView != null && failedView.getVisibility() == View.VISIBLE;
    }

    boolean isNoDataShowing() {
        return noDataView != null && noDataView.getVisibility() == View.VISIBLE;
    }

    boolean isNoNetShowing() {
        return noNetView != null && noNetView.getVisibility() == View.VISIBLE;
    }

    void showState(final int state) {
        // Threads are compared, not loopers, so any non-main thread posts the change, even one
        // with its own looper.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post(() -> applyStateOnUi(state));
        } else {
            applyState(state);
        }
    }

    private void applyStateOnUi(int state) {
        applyState(state);
    }

    private void applyState(int state) {
        if (normalView != null) {
            // Hidden views use INVISIBLE, not GONE, so they keep their layout space.
            normalView.setVisibility(state == STATE_NORMAL ? View.VISIBLE : View.INVISIBLE);
        }

        if (loadingView != null) {
            if (loadingItem != null) {
                // The animation starts before the view is shown and stops after it is hidden.
                if (state == STATE_LOADING) {
                    loadingItem.startLoading();
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.INVISIBLE);
                    loadingItem.stopLoading();
                }

            } else {
                loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
            }
        }

        if (failedView != null) {
            failedView.setVisibility(state == STATE_FAILED ? View.VISIBLE : View.INVISIBLE);
        }

        if (noDataView != null) {
            noDataView.setVisibility(state == STATE_NO_DATA ? View.VISIBLE : View.INVISIBLE);
        }

        if (noNetView != null) {
            noNetView.setVisibility(state == STATE_NO_NET ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The caller's listener runs only for a click that passes the fast-click check while the
     * network is available; a rejected fast click does nothing, and with no network a short toast
     * is shown instead.
     */
    private static void dispatchFailedClick(View.OnClickListener listener, View v) {
        if (v != null) {
            if (ClickUtils.isNotFastClick(v)) {
                if (NetworkUtils.isNetworkAvailable(v.getContext())) {
                    listener.onClick(v);
                } else {
                    ToastUtils.showShort("网络未连接，请检查网络设置后重试！");
                }
            }
        }
    }

    /**
     * Applies the same checks as dispatchFailedClick, for the no-network retry image.
     */
    private static void dispatchNoNetClick(View.OnClickListener listener, View v) {
        if (ClickUtils.isNotFastClick(v)) {
            if (NetworkUtils.isNetworkAvailable(v.getContext())) {
                listener.onClick(v);
            } else {
                ToastUtils.showShort("网络未连接，请检查网络设置后重试！");
            }
        }
    }
}
