/*
 * A RecyclerView that, on every touch event it receives, asks its parent to stop intercepting
 * before normal dispatch, so a scrolling parent does not take over gestures that begin inside the
 * list.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoDisRecyclerView extends RecyclerView {

  protected NoDisRecyclerView() {
    super(null);
  }

  public NoDisRecyclerView(Context context) {
    super(context);
  }

  public NoDisRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoDisRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    //不让父布局拦截触摸事件
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.dispatchTouchEvent(ev);
  }
}
