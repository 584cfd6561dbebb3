/*
 * A NestedScrollView whose interception of move events is decided entirely by a flag set through
 * setAllowIntercept, which starts false. Every other action uses the normal NestedScrollView
 * logic.
 */
package com.drarerix.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    //设置是否允许拦截
    private boolean allowIntercept;

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowIntercept(boolean allowIntercept) {
        this.allowIntercept = allowIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return allowIntercept;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
