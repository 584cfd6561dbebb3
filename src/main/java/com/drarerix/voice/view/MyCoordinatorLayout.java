/*
 * Reports one vertical scrollbar for a CoordinatorLayout that spans an AppBarLayout and a
 * RecyclerView among its direct children. onFinishInflate finds those children, and both scrollbar
 * callbacks run updateScrollInfo, which rewrites the shared scrollRange, scrollOffset and
 * offsetRatio fields. While the bar is collapsing, its pixels count directly. Once it is fully
 * collapsed, the list counts in average item heights plus the bar, saved as a fraction of items.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

//用于修复AppBarLayout下包裹RecyclerView等View的时候滚动条高度不正确的问题
@SuppressWarnings("unused")
public class MyCoordinatorLayout extends CoordinatorLayout {

  private DrawListener drawListener;
  private AppBarLayout appBarLayout;
  private RecyclerView recyclerView;
  //正在触屏操作中
  private boolean touching;

  //固定的scrollRange
  private int scrollRange;
  private int scrollOffset;
  /**
   * The bar's scroll range measured in average item heights. It is refreshed only while the bar is
   * not fully collapsed and reused afterwards, and it stays 0 if no such pass has happened.
   */
  private float offsetRatio;


  protected MyCoordinatorLayout() {
    super(null);
  }

  public MyCoordinatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    int count = getChildCount();
    View child;
    // If several children share a type, the last one wins; only children present after inflation
    // are seen.
    for (int i = 0; i < count; i++) {
      child = getChildAt(i);
      if (child instanceof AppBarLayout) {
        appBarLayout = (AppBarLayout) child;
      } else if (child instanceof RecyclerView) {
        recyclerView = (RecyclerView) child;
      }
    }
  }

  @Override
  protected int computeVerticalScrollRange() {
    updateScrollInfo();
    return scrollRange;
  }

  @Override
  protected int computeVerticalScrollOffset() {
    updateScrollInfo();
    return scrollOffset;
  }

  private void updateScrollInfo() {
    int appbarRange;
    int appbarOffset;
    if (appBarLayout != null && appBarLayout.getVisibility() != GONE) {
      appbarRange = appBarLayout.getTotalScrollRange();
      CoordinatorLayout.Behavior behavior1 =
          ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
              .getBehavior();
      if (behavior1 instanceof AppBarLayout.Behavior) {
        // The behavior's offset goes negative as the bar collapses, so negating it gives the
        // collapsed distance in pixels.
        appbarOffset = -((AppBarLayout.Behavior) behavior1).getTopAndBottomOffset();
      } else {
        appbarOffset = 0;
      }
    } else {
      appbarRange = 0;
      appbarOffset = 0;
    }

    float itemHeight;
    int itemCount;
    int listRange;
    int listOffset;
    if (recyclerView != null && recyclerView.getVisibility() != GONE) {
      listRange = recyclerView.computeVerticalScrollRange();
      listOffset = recyclerView.computeVerticalScrollOffset();
      //计算真实的itemCount和itemHeight
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      if (adapter != null && adapter.getItemCount() > 0) {
        itemCount = adapter.getItemCount();
        // Average item height: a list range of 2000 over 20 items gives 100. An empty adapter
        // leaves it 0, so offsetRatio never divides by zero.
        itemHeight = 1.0f * listRange / adapter.getItemCount();
      } else {
        itemCount = 0;
        itemHeight = 0;
      }
    } else {
      itemCount = 0;
      listRange = 0;
      listOffset = 0;
      itemHeight = 0;
    }

    if (appbarOffset < appbarRange) {
      scrollRange = appbarRange + listRange;
      scrollOffset = appbarOffset;
      offsetRatio = itemHeight > 0 ? 1.0f * appbarRange / itemHeight : 0.0f;
    } else {
      // A 300 px bar over that list gives offsetRatio 3, so the range stays (20 + 3) * 100 = 2300,
      // equal to the 300 + 2000 of the collapsing branch. The offset then continues at listOffset
      // + 300.
      scrollRange = Math.round((1.0f * itemCount + offsetRatio) * itemHeight);
      scrollOffset = listOffset + Math.round(offsetRatio * itemHeight);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    if (drawListener != null) {
      drawListener.onDraw();
    }
  }

  @Override
  public boolean awakenScrollBars() {
    return super.awakenScrollBars();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = ev.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) {
      touching = true;
    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      touching = false;
    }
    return super.dispatchTouchEvent(ev);
  }

  public interface DrawListener {

    void onDraw();
  }

}
