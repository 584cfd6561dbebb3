/*
 * Vertical container that lets its content be pulled down past its top to reveal a header view and
 * then run a refresh. Nested-scroll callbacks from the scrolling child change a shared offset
 * through dragOffset. setOffset moves the header and content by that offset, and setState reports
 * an integer state to the header. Releasing a touch scroll calls finishPull, which animates the
 * offset. The animator's end callback then moves the state from 2 to 4 (firing the listener), from
 * 3 or 6 to 0, and from 5 to 6. finishRefresh moves state 4 on toward the collapse.
 */
package com.drarerix.voice.view.refresh.smallrefreshlayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;

public class SmallRefreshLayout extends ViewGroup implements NestedScrollingParent2 {

    private boolean refreshEnabled = true;
    /**
     * Multiplier on the header height that gives the farthest pull distance, refreshTrigger. The
     * constructor raises it to at least 1.
     */
    private float maxPullRatio = 2;
    /**
     * dragRate is the fraction of scroll distance applied at offset 0, and dragDamping is the
     * fraction applied once the offset reaches refreshTrigger; dragOffset blends between the two.
     */
    private float dragRate = 0.5F;
    private float dragDamping = 0.3F;
    /**
     * Pixels by which the header and content are shifted down; 0 hides the header.
     */
    private int offset = 0;
    /**
     * 0 idle, 1 dragging, 2 and 3 animating after release toward header height or toward zero, 4
     * refreshing, 5 and 6 finishing the refresh and collapsing.
     */
    private int state = 0;
    /**
     * Animation time in milliseconds for travelling one header height; computeDuration scales it
     * by the distance.
     */
    private int duration = 250;
    private int headerStyle = 0;
    private int headerHeight;
    private int refreshTrigger;
    private RefreshListener refreshListener;
    private View header;
    /**
     * Non-null only while an offset animation runs; its listener clears it on cancel and on end.
     */
    private ValueAnimator animator;
    /**
     * Shared by every offset animation and reconfigured by animateOffset before each start.
     */
    private OverScrollInterpolator interpolator = new OverScrollInterpolator();
    private final NestedScrollingParentHelper parentHelper;
    private ChildScrollChecker scrollChecker;

    public SmallRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWillNotDraw(false);

        // Attributes are read by index into the styleable array, and each one falls back to the
        // field's initial value.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmallRefreshLayout);
        this.dragRate = typedArray.getFloat(1, this.dragRate);
        this.dragDamping = typedArray.getFloat(3, this.dragDamping);
        this.refreshEnabled = typedArray.getBoolean(4, this.refreshEnabled);
        this.maxPullRatio = typedArray.getFloat(2, this.maxPullRatio);
        this.duration = typedArray.getInteger(0, this.duration);
        this.headerStyle = typedArray.getInteger(5, this.headerStyle);
        typedArray.recycle();

        // A ratio below 1 would put refreshTrigger under headerHeight, so a pull could never reach
        // the height finishPull needs to start a refresh.
        if (this.maxPullRatio < 1) {
            this.maxPullRatio = 1;
        }

        this.parentHelper = new NestedScrollingParentHelper(this);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Disabling snaps back to idle and makes onStartNestedScroll refuse new scrolls.
     */
    public void setRefreshEnabled(boolean enabled) {
        if (refreshEnabled != enabled) {
            refreshEnabled = enabled;
            if (!enabled) {
                reset();
            }
        }
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * Acts only while refreshing. The zero-duration animation's end callback moves state 5 to 6
     * and animates the offset back to 0.
     */
    public void finishRefresh() {
        if (state == 4) {
            setState(5);
            animateOffset(offset, offset, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops any pull or refresh straight to idle and cancels its animation.
        reset();
    }

    /**
     * Snaps to idle with no animation; setState also cancels any running animator.
     */
    private void reset() {
        setState(0);
        setOffset(0);
    }

    @Override
    protected void onFinishInflate() {
        // The first child implementing RefreshHeader becomes the header. Without one, the layout
        // stays idle and refuses nested scrolls.
        super.onFinishInflate();

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View image = getChildAt(i);
            if (image instanceof RefreshHeader) {
                header = image;
                return;
            }
        }

        header = null;
        reset();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Only margin params are accepted, because measuring and layout cast every child's params
        // to MarginLayoutParams.
        return layoutParams instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) layoutParams);
        } else {
            return new MarginLayoutParams(layoutParams);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        if (header != null) {
            measureChildWithMargins(header, widthSpec, 0, heightSpec, 0);

            final MarginLayoutParams params = (MarginLayoutParams) header.getLayoutParams();
            // Example: a 100px header with 10px top and bottom margins gives headerHeight 120, and
            // with maxPullRatio 2 a refreshTrigger of 240.
            headerHeight = header.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            refreshTrigger = (int) (headerHeight * maxPullRatio);
        }

        // Every other child is measured against the full specs with no space used, so the children
        // overlap rather than stack.
        final int count = super.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child != header && child != null) {
                measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChildren();
    }

    private void layoutChildren() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        if (header != null) {
            MarginLayoutParams lp = (MarginLayoutParams) header.getLayoutParams();
            ((RefreshHeader) header).prepareLayout();

            final int ml = lp.leftMargin + paddingLeft;
            // The header sits above the padded top and slides down with the offset. Example: with
            // a 100px header, 10px margins and headerHeight 120, its top is paddingTop - 110 at
            // offset 0 and paddingTop + 10 at offset 120, where it is fully shown.
            final int mt = paddingTop + lp.topMargin - headerHeight + offset;
            header.layout(ml, mt, ml + header.getMeasuredWidth(), mt + header.getMeasuredHeight());
        }
        final int count = super.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child != header && child != null) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                final int ml = lp.leftMargin + paddingLeft;
                // Content children move down by the same offset, so the header stays attached to
                // their top edge.
                final int mt = lp.topMargin + paddingTop + offset;
                child.layout(ml, mt, ml + child.getMeasuredWidth(), mt + child.getMeasuredHeight());
            }
        }
    }

    /**
     * A supplied ChildScrollChecker replaces the default check of whether the target can still
     * scroll toward its top. A true result blocks pulling the header.
     */
    public boolean canChildScrollUp(View target) {
        final ChildScrollChecker checker = this.scrollChecker;
        if (checker != null) {
            return checker.canScrollUp(this, target);
        }

        return target.canScrollVertically(-1);
    }

    private void setState(int newState) {
        // The animator is cancelled even when the state does not change, so any state request
        // interrupts a running offset animation.
        cancelAnimator();

        int oldState = this.state;
        if (oldState != newState) {
            this.state = newState;
            ((RefreshHeader) header).onStateChanged(this, newState, oldState);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return onStartNestedScroll(child, target, axes, 0);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Any vertical touch scroll is accepted. A release animation in state 2 or 3 is
        // interrupted, and control returns to dragging, or to idle when nothing shows. Non-touch
        // scrolls are accepted only while the header is visible, and they can only close it.
        boolean result = false;
        if (header != null && isRefreshEnabled() && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            if (type == 0) {
                if (state == 3 || state == 2) {
                    setState(offset > 0 ? 1 : 0);
                }
                result = true;
            } else {
                result = offset > 0;
            }
        }

        return result;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, 0);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        // Only touch scrolls are recorded in the helper, which matches onStopNestedScroll
        // releasing it only for touch.
        if (type == ViewCompat.TYPE_TOUCH) {
            parentHelper.onNestedScrollAccepted(child, target, axes);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, 0);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            // Upward scrolling while the header shows is taken first to close the header. Example:
            // with offset 50, a dy of 80 consumes 50 and sets the offset to 0, leaving 30 for the
            // child. A dy of 10 consumes all 10 and shrinks the offset by the damped amount.
            if (dy > 0 && offset > 0) {
                int nextOffset = 0;
                if (dy > offset) {
                    consumed[1] = offset;
                } else {
                    nextOffset = dragOffset(dy);
                    consumed[1] = dy;
                }
                // In states 2, 3 and 6 the distance is still consumed, but the offset does not
                // move.
                if (state == 0 || state == 1) {
                    setState(1);
                    setOffset(nextOffset);
                } else if (state == 4 || state == 5) {
                    setOffset(nextOffset);
                }
            }
        } else if (dy > 0) {
            if (offset > 0) {
                setOffset(Math.max(dragOffset(dy), 0));
            } else if (target instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) target;
                rv.stopScroll();

            }
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Downward distance the child could not use while at its top grows the offset: up to
        // refreshTrigger while dragging, and up to headerHeight while refreshing or finishing.
        if (type == 0 && dyUnconsumed < 0 && !canChildScrollUp(target)) {
            if (state == 0 || state == 1) {
                setState(1);
                setOffset(Math.min(dragOffset(dyUnconsumed), refreshTrigger));
            } else if (state == 4 || state == 5) {
                setOffset(Math.min(dragOffset(dyUnconsumed), headerHeight));
            }

        }
    }

    // Drag resistance grows as the offset approaches the trigger distance.
    private int dragOffset(int dy) {
        // The fraction of dy applied falls linearly from dragRate at offset 0 to dragDamping at
        // refreshTrigger. Example with the defaults 0.5 and 0.3, refreshTrigger 200, offset 100
        // and dy -10: the fraction is 0.5 - 0.2 * 100 / 200 = 0.4, and the result is 104.
        final float dragBase = dragRate - dragDamping;
        return Math.round(offset - dy * (dragRate - dragBase * offset / refreshTrigger));
    }

    @Override
    public void onStopNestedScroll(View child) {
        onStopNestedScroll(child, 0);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            parentHelper.onStopNestedScroll(target);
            // Without a window token no animation is started, and the layout snaps back to idle.
            if (getWindowToken() != null) {
                finishPull();
            } else {
                reset();
            }
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    private void setOffset(int newOffset) {
        // Offsets changed while detached are stored but reach neither the header nor the layout.
        if (newOffset != offset) {
            offset = newOffset;

            if (getWindowToken() != null) {
                ((RefreshHeader) header).onOffsetChanged(this, state, offset, headerHeight, refreshTrigger);

                layoutChildren();
                invalidate();
            }
        }
    }

    private void finishPull() {
        // Release is handled only from dragging or idle. During a refresh, the offset stays where
        // the drag left it.
        if (state == 0 || state == 1) {
            // A pull of at least one header height settles to headerHeight and starts a refresh
            // when that animation ends; a shorter pull animates closed.
            if (offset >= headerHeight) {
                setState(2);
                final int to = headerHeight;
                final int duration = computeDuration(offset, to);
                animateOffset(offset, to, duration);
            } else if (offset > 0) {
                setState(3);
                final int to = 0;
                final int duration = computeDuration(offset, to);
                animateOffset(offset, to, duration);
            } else {
                setState(0);
                setOffset(0);
            }
        }
    }

    private int computeDuration(int start, int end) {
        if (headerHeight <= 0) {
            return duration;
        } else {
            // Time scales with the distance measured in header heights, using integer math.
            // Example: duration 250, headerHeight 120, moving from 180 to 120 gives 60 * 250 / 120
            // = 125 ms.
            return (Math.abs(start - end) * duration) / headerHeight;
        }
    }

    private void animateOffset(int from, int to, int duration) {
        cancelAnimator();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        // Shrinking or zero-length animations use the curve as it is; growing ones use its
        // mirrored form.
        interpolator.setReverse(from >= to);
        animator.addUpdateListener(this::onOffsetAnimated);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also reports onAnimationEnd after onAnimationCancel has cleared the
                // field, so a cancelled animation exits here without advancing the state.
                if (animator == null) {
                    return;
                }
                animator = null;
                if (state == 2) {
                    setState(4);
                    // Fires after the header has settled at its own height; the refresh then lasts
                    // until finishRefresh or a reset.
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else if (state == 3) {
                    setState(0);
                    setOffset(0);
                } else if (state == 5) {
                    setState(6);
                    final int duration = computeDuration(offset, 0);
                    animateOffset(offset, 0, duration);
                } else if (state == 6) {
                    setState(0);
                    setOffset(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animator = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void onOffsetAnimated(ValueAnimator animator) {
        // Each animated int goes through setOffset, so the header and the layout follow the
        // animation frame by frame.
        setOffset((int) animator.getAnimatedValue());
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings are never consumed here: the child flings itself, and any resulting non-touch
        // scroll reaches onNestedPreScroll.
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * When set, it replaces the canScrollVertically(-1) check in canChildScrollUp.
     */
    public interface ChildScrollChecker {

        boolean canScrollUp(SmallRefreshLayout layout, View target);
    }

    /**
     * Called from the end of the settle animation, when state 2 becomes 4.
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
