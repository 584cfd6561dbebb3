/*
 * A ViewPager whose internal scroller is replaced by PageScroller, so that jumps of more than one
 * page land without animation. It also tells an optional listener when it is attached to or
 * detached from a window. setCurrentItem sets the scroller's instant flag around the super call,
 * and startScroll reads that flag to pick a zero duration.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {

  private AttachListener attachListener;

  public interface AttachListener {

    void onAttached();

    void onDetached();
  }

  private PageScroller scroller;

  protected MyViewPager() {
    super(null);
  }

  public MyViewPager(Context context) {
    super(context);
    installScroller();
  }

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    installScroller();
  }

  /**
   * ViewPager scrolls with its private mScroller, so the page scroller takes that field's place.
   */
  private void installScroller() {
    // If the field cannot be found or set, the trace is printed and scroller stays null, so
    // setCurrentItem falls back to the plain super call.
    try {
      Field field = ViewPager.class.getDeclaredField("mScroller");
      field.setAccessible(true);
      scroller = new PageScroller();
      field.set(this, scroller);
    } catch (ReflectiveOperationException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    requestLayout();

    if (attachListener != null) {
      attachListener.onAttached();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (attachListener != null) {
      attachListener.onDetached();
    }
  }

  @Override
  public void setCurrentItem(int item, boolean smoothScroll) {
    int currentItem = getCurrentItem();
    if (scroller != null) {
      // Moving from page 0 to 3 differs by 3, so the scroll runs instantly, while 0 to 1 keeps the
      // normal duration. The flag is cleared afterwards so later swipes animate.
      if (Math.abs(currentItem - item) > 1) {
        scroller.setInstant(true);
        super.setCurrentItem(item, smoothScroll);
        scroller.setInstant(false);
      } else {
        scroller.setInstant(false);
        super.setCurrentItem(item, smoothScroll);
      }
    } else {
      super.setCurrentItem(item, smoothScroll);
    }
  }

  public class PageScroller extends Scroller {

    public boolean instant;

    protected PageScroller() {
      super(MyViewPager.this.getContext());
    }

    public void setInstant(boolean instant) {
      this.instant = instant;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      if (instant) {
        super.startScroll(startX, startY, dx, dy, 0);
      } else {
        super.startScroll(startX, startY, dx, dy, duration);
      }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
      if (instant) {
        super.startScroll(startX, startY, dx, dy, 0);
      } else {
        // Without instant, the four-argument form keeps Scroller's default duration.
        super.startScroll(startX, startY, dx, dy);
      }
    }
  }
}
