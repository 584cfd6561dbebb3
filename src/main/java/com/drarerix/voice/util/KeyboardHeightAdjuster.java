/*
 * Resizes an activity's content view to the visible window area when the soft keyboard appears,
 * and restores its first measured height when the keyboard goes. attach creates an instance whose
 * global layout listener keeps it alive. The listener records the full height on the first layout,
 * then compares the visible display frame on every layout pass.
 */
package com.drarerix.voice.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightAdjuster {
    private View contentView;
    private boolean firstLayout = true;
    private int lastVisibleHeight;
    private int fullHeight;
    private int paddingOffset;

    private FrameLayout.LayoutParams contentParams;


    public   static  void attach(Activity activity){
        new KeyboardHeightAdjuster(activity);
    }

    private KeyboardHeightAdjuster(Activity activity){
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(firstLayout){
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }


    private void adjustContentHeight(){
        int visibleHeight = computeVisibleHeight();
        // Skipping unchanged heights avoids calling requestLayout from inside every layout
        // callback, which would otherwise repeat without end.
        if(visibleHeight != lastVisibleHeight){
            int rootViewHeight = contentView.getRootView().getHeight();
            int hiddenHeight = rootViewHeight - visibleHeight;
            // More than a quarter of the root hidden counts as the keyboard showing. For example,
            // a root of 2000 with 1200 visible hides 800, which is above 500, so the height
            // becomes 1200. A smaller gap, such as a status bar, restores fullHeight.
            if(hiddenHeight > rootViewHeight/4){
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                    contentParams.height = rootViewHeight - hiddenHeight + paddingOffset;
                }else{
                    contentParams.height = rootViewHeight - hiddenHeight;
                }
            }else {
                contentParams.height = fullHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight(){
        Rect drawableRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(drawableRect);
        return drawableRect.bottom - drawableRect.top;
    }
}
