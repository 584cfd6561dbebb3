package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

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
  }

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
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

  /**
   * Jumps of more than one page run with a zero duration so intermediate pages are not animated
   * through.
   */
  @Override
  public void setCurrentItem(int item, boolean smoothScroll) {
    int currentItem = getCurrentItem();
    if (scroller != null) {
      if (Math.abs(currentItem - item) > 1) {
        scroller.setInstant(true);
        super.setCurrentItem(item, smoothScroll);
        // Reset at once so later swipes and single-page moves animate.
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

    /**
     * Used for every non-instant scroll in place of the caller's duration.
     */
    private int duration;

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
        super.startScroll(startX, startY, dx, dy, this.duration);
      }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
      if (instant) {
        super.startScroll(startX, startY, dx, dy, 0);
      } else {
        super.startScroll(startX, startY, dx, dy, duration);
      }
    }
  }
}
