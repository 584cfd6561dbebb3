// Stand-in for SmartRefreshLayout 1.x: a layout around one list that reports pull-to-refresh and load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts its first child (the list). Pulling the list down past its top starts a refresh, pulling
 * it up past its end (or, with auto load-more, scrolling to its end) starts a load-more; each stays
 * running until the matching finisher is called. "No more data" stops load-more until the next
 * refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag;
    private boolean noMoreData;
    private int state = IDLE;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int pull;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    // ---- listeners ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    // ---- finishers ----

    @Override
    public RefreshLayout c() {
        return l(true);
    }

    @Override
    public RefreshLayout d() {
        return m(true);
    }

    @Override
    public RefreshLayout e() {
        l(true);
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout f() {
        m(true);
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout l(boolean success) {
        // The success flag is ignored in this stub and the state goes straight back to idle,
        // unlike the library, which passes the flag to its header or footer so they can show the
        // result before closing.
        if (state == REFRESHING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public RefreshLayout m(boolean success) {
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public boolean g() {
        // This stub calls the refresh listener at once, unlike the library, where autoRefresh
        // first animates the header open and only then starts the refresh.
        return startRefresh();
    }

    // ---- settings ----

    @Override
    public RefreshLayout e(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout f(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout g(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout h(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    // ---- starting ----

    private boolean canRefresh() {
        return state == IDLE && enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return state == IDLE && enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private boolean startRefresh() {
        if (!canRefresh()) {
            return false;
        }
        state = REFRESHING;
        noMoreData = false;
        refreshListener.onRefresh(this);
        return true;
    }

    private boolean startLoadMore() {
        if (!canLoadMore()) {
            return false;
        }
        state = LOADING;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    // ---- content and touch ----

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == content()) {
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onContentScrolled(v));
        }
    }

    private void onContentScrolled(View v) {
        if (enableAutoLoadMore && !v.canScrollVertically(1) && v.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    /** Starts a pull when a move goes past the touch slop towards an edge that the list has reached. */
    private boolean detectPull(View content, MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && !content.canScrollVertically(-1) && (canRefresh() || enableOverScrollDrag)) {
            pull = PULL_DOWN;
        } else if (dy < -touchSlop && !content.canScrollVertically(1) && (canLoadMore() || enableOverScrollDrag)) {
            pull = PULL_UP;
        }
        if (pull != 0) {
            downY = ev.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pull != 0 || detectPull(content, ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // reached when nothing in the list took the touch
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && !detectPull(content, ev)) {
                    return true;
                }
                float dy = (ev.getY() - downY) / 2;
                offset = pull == PULL_DOWN ? Math.max(0, dy) : Math.min(0, dy);
                // Only the list moves with the pull in this stub and no header or footer appears,
                // unlike the library, which brings its header or footer into view as the list is
                // pulled.
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull != 0 && Math.abs(offset) >= triggerDistance) {
                    if (pull == PULL_DOWN) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                if (pull != 0) {
                    // The list springs back even when a refresh or load-more has just started,
                    // unlike the library, which holds its header or footer open until the matching
                    // finisher is called.
                    content.animate().translationY(0).setDuration(200).start();
                }
                offset = 0;
                pull = 0;
                return true;
            default:
                return true;
        }
    }
}
