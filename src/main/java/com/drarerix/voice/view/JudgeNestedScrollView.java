package com.drarerix.voice.view;

import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    //设置是否允许拦截
    private boolean allowIntercept;

    protected JudgeNestedScrollView() {
        super(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return allowIntercept;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
