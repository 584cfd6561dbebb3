package com.drarerix.voice.view;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoDisRecyclerView extends RecyclerView {

  protected NoDisRecyclerView() {
    super(null);
  }

  /**
   * The request is repeated on every event because a parent clears it when a new gesture begins.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    //不让父布局拦截触摸事件
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.dispatchTouchEvent(ev);
  }
}
