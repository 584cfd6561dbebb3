/*
 * Frame around web content that caps its measured height and reports its size to an optional
 * SizeListener.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WebViewContainer extends FrameLayout {

    public interface SizeListener {
        void onOverflow();

        void onHeightChanged(int newHeight);
    }

    private int maxHeight;
    private int heightSlack;
    private SizeListener listener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A maxHeight of 0 or less turns the cap off. Otherwise heightSlack acts as a tolerance:
        // with a max of 500 and slack of 20, a height of 515 is kept, but 530 is cut to 500 and
        // onOverflow fires on each measure pass that overflows.
        if (maxHeight > 0 && getMeasuredHeight() > maxHeight + heightSlack) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
            if (listener != null) {
                listener.onOverflow();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reports the height after each layout, skipping a zero height.
        if (listener != null && getHeight() > 0) {

            listener.onHeightChanged(getHeight());
        }
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
