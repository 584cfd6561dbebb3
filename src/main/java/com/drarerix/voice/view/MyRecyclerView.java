/*
 * A RecyclerView that can cap its height and that forwards a move to its own scrolling only when
 * the move runs mainly along an axis the layout manager can scroll. Intercept and touch callbacks
 * both go through handleTouch, which keeps the active pointer and the last accepted point in
 * fields and calls the matching super method via dispatchToSuper.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

  private DrawListener drawListener;
  private int maxHeight;
  private int activePointerId;
  private int lastTouchX;
  private int lastTouchY;

  protected MyRecyclerView() {
    super(null);
  }

  public MyRecyclerView(Context context) {
    super(context);
  }

  public MyRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    int measuredHeightSpec = heightSpec;
    // A positive maxHeight replaces the parent's height spec with AT_MOST maxHeight, so 400 px
    // caps the list at 400 even when the parent offers 800.
    if (maxHeight > 0) {
      measuredHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthSpec, measuredHeightSpec);
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    if (drawListener != null) {
      drawListener.onDraw();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return handleTouch(ev, true);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return handleTouch(ev, false);
  }

  private boolean handleTouch(MotionEvent ev, boolean intercept) {
    // A frozen layout or a missing layout manager returns false without reaching super, so the
    // view neither intercepts nor consumes the event.
    if (isLayoutFrozen()) {
      return false;
    }
    if (getLayoutManager() == null) {
      return false;
    }

    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
    boolean canScrollVertically = getLayoutManager().canScrollVertically();

    final int action = ev.getActionMasked();
    final int actionIndex = ev.getActionIndex();

    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        activePointerId = ev.getPointerId(0);
        lastTouchX = (int) (ev.getX() + 0.5f);
        lastTouchY = (int) (ev.getY() + 0.5f);
        return dispatchToSuper(ev, intercept);
      }
      case MotionEvent.ACTION_POINTER_DOWN: {
        activePointerId = ev.getPointerId(actionIndex);
        lastTouchX = (int) (ev.getX(actionIndex) + 0.5f);
        lastTouchY = (int) (ev.getY(actionIndex) + 0.5f);
        return dispatchToSuper(ev, intercept);
      }
      case MotionEvent.ACTION_MOVE: {
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0) {
          //invalid pointer id
          return dispatchToSuper(ev, intercept);
        }
        int x = (int) (ev.getX(index) + 0.5f);
        int y = (int) (ev.getY(index) + 0.5f);
        // Once RecyclerView is already dragging, every move goes to super unfiltered.
        if (getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
          return dispatchToSuper(ev, intercept);
        } else {
          int dx = lastTouchX - x;
          int dy = lastTouchY - y;
          // Only a move whose larger component lies on a scrollable axis reaches super. A vertical
          // list with dx 30 and dy 10 returns false so a parent can take the swipe, and equal
          // components never qualify.
          if (canScrollHorizontally && Math.abs(dx) > Math.abs(dy)
              || (canScrollVertically && Math.abs(dy) > Math.abs(dx))) {
            if (dispatchToSuper(ev, intercept)) {
              // The last point advances only when super accepts, so small moves add up from the
              // last accepted point.
              lastTouchX = x;
              lastTouchY = y;
              return true;
            } else {
              return false;
            }
          }
          return false;
        }
      }
      case MotionEvent.ACTION_POINTER_UP: {
        //当有手指抬起的时候，原本的总体数量就减少了，所以这个时候需要重新赋值
        if (ev.getPointerId(actionIndex) == activePointerId) {
          // Another pointer takes over: index 1 if the lifted one was index 0, otherwise index 0.
          final int newIndex = actionIndex == 0 ? 1 : 0;
          activePointerId = ev.getPointerId(newIndex);
          lastTouchX = (int) (ev.getX(newIndex) + 0.5f);
          lastTouchY = (int) (ev.getY(newIndex) + 0.5f);
        }
        break;
      }
    }

    return dispatchToSuper(ev, intercept);
  }

  private boolean dispatchToSuper(MotionEvent ev, boolean intercept) {
    return intercept ? super.onInterceptTouchEvent(ev) : super.onTouchEvent(ev);
  }

  public interface DrawListener {

    void onDraw();
  }
}
