/*
 * A load-more footer that shows one of four child views (gone, loading, error, end) or none,
 * picked by an integer state code. The children are located by id after inflation. updateState
 * switches their visibility and stores the code, and canLoadMore reads that code back.
 * LoadMoreHelper uses canLoadMore to decide whether scrolling may start another load.
 */
package com.drarerix.voice.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drarerix.voice.R;

public class RefreshFooterView extends FrameLayout {

    /**
     * Looked up in onFinishInflate; any id missing from the layout leaves its field null, and
     * every use skips a null view.
     */
    private View goneView, loadingView, errorView, endView;
    /**
     * Starts at 0, so a freshly inflated footer already allows loading.
     */
    private int state = 0;

    public RefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must run after the children are inflated, which is why they live in
        // onFinishInflate rather than the constructor.
        goneView = findViewById(R.id.refresh_footer_gone_view);
        loadingView = findViewById(R.id.refresh_footer_loading_view);
        errorView = findViewById(R.id.refresh_footer_error_view);
        endView = findViewById(R.id.refresh_footer_end_view);
    }

    // 只有显示 goneView(0) 或 errorView(2) 时才能加载更多
    public boolean canLoadMore() {
        // State 1 (loading), 3 (hidden), 4 (end) and 5 (any other code) all block loading.
        return state == 0 || state == 2;
    }

    public void setGoneViewClickListener(OnClickListener listener) {
        if (goneView != null)
            goneView.setOnClickListener(listener);
    }

    public void setErrorViewClickListener(OnClickListener listener) {
        if (errorView != null)
            errorView.setOnClickListener(listener);
    }

    /**
     * 切换显示的 View，返回是否有 View 的可见性发生了变化
     */
    public boolean updateState(int state) {
        // Becomes true if at least one child changed visibility, so the caller knows whether a
        // layout pass is needed.
        boolean needRequestLayout = false;
        switch (state) {
            case 0:
                // 显示 goneView
                boolean goneFlag = showView(goneView);
                // The hideView call is the left operand of ||, so it runs even when an earlier
                // view already changed; every child gets updated.
                boolean loadingFlag = hideView(loadingView) || goneFlag;
                boolean errorFlag = hideView(errorView) || loadingFlag;
                needRequestLayout = hideView(endView) || errorFlag;
                state = 0;
                break;
            case 1:
                // 显示 loadingView
                loadingFlag = showView(loadingView);
                goneFlag = hideView(goneView) || loadingFlag;
                errorFlag = hideView(errorView) || goneFlag;
                needRequestLayout = hideView(endView) || errorFlag;
                break;
            case 2:
                // 显示 errorView
                errorFlag = showView(errorView);
                goneFlag = hideView(goneView) || errorFlag;
                loadingFlag = hideView(loadingView) || goneFlag;
                needRequestLayout = hideView(endView) || loadingFlag;
                break;
            // State 3 hides everything but, unlike the default branch, keeps the code 3.
            case 3:
                // 全部隐藏
                goneFlag = hideView(goneView);
                loadingFlag = hideView(loadingView) || goneFlag;
                errorFlag = hideView(errorView) || loadingFlag;
                needRequestLayout = hideView(endView) || errorFlag;
                break;
            // The end view has no click listener, so from this state only another updateState call
            // leads back to loading.
            case 4:
                // 显示 endView
                boolean endFlag = showView(endView);
                goneFlag = hideView(goneView) || endFlag;
                loadingFlag = hideView(loadingView) || goneFlag;
                needRequestLayout = hideView(errorView) || loadingFlag;
                break;
            default:
                // 全部隐藏，状态记为 5
                goneFlag = hideView(goneView);
                loadingFlag = hideView(loadingView) || goneFlag;
                errorFlag = hideView(errorView) || loadingFlag;
                needRequestLayout = hideView(endView) || errorFlag;
                // Any unknown code is normalised to 5; for example, updateState(9) hides all
                // children and leaves canLoadMore false.
                state = 5;
                break;
        }
        // The parameter, possibly rewritten to 5 above, becomes the stored state that canLoadMore
        // reads.
        this.state = state;
        return needRequestLayout;
    }

    /**
     * Reports true only when the visibility actually changed; null views and views that are
     * already gone report false.
     */
    private boolean hideView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private boolean showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
