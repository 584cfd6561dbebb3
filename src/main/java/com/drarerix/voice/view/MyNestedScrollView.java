/*
 * A NestedScrollView that calls an optional DrawListener once each frame has finished drawing; the
 * call follows super.draw, so the listener runs after the view and its children are painted.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

  private DrawListener drawListener;

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    if (drawListener != null) {
      drawListener.onDraw();
    }
  }

  public interface DrawListener {

    void onDraw();
  }

  protected MyNestedScrollView() {
    super(null);
  }

  public MyNestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
