// Stand-in for EasyFloat: builds, finds, hides and dismisses floating views by tag (shortened member names).
package com.lzf.easyfloat;

import android.content.Context;
import android.view.View;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {

    /** with(context) */
    public static Builder a(Context context) {
        return new Builder(context);
    }

    /** hide(tag) */
    public static void a(String tag) {
        FloatWindow window = FloatWindow.get(tag);
        if (window != null) {
            window.setShown(false);
        }
    }

    /** isShow(tag) */
    public static boolean b(String tag) {
        FloatWindow window = FloatWindow.get(tag);
        return window != null && window.isShown();
    }

    /** getFloatView(tag): the view that the float was given or inflated */
    public static View c(String tag) {
        FloatWindow window = FloatWindow.get(tag);
        return window == null ? null : window.view;
    }

    /** dismiss(tag) */
    public static void d(String tag) {
        FloatWindow window = FloatWindow.get(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static View getAppFloatView(String tag) {
        return c(tag);
    }

    /** The float's settings; a() shows it. */
    public static class Builder {
        final Context context;
        ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        SidePattern sidePattern;
        int gravity = android.view.Gravity.TOP | android.view.Gravity.START;
        int offsetX;
        int offsetY;
        int layoutChangedGravity;
        int layoutId;
        View layoutView;
        OnInvokeView invokeView;
        boolean dragEnable = true;
        String tag;
        Class<?>[] filter = new Class<?>[0];
        OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        /** setShowPattern */
        public Builder a(ShowPattern pattern) {
            showPattern = pattern;
            return this;
        }

        /** setSidePattern */
        public Builder a(SidePattern pattern) {
            sidePattern = pattern;
            return this;
        }

        /** setGravity: the start position, offset by x and y pixels */
        public Builder a(int gravity, int x, int y) {
            this.gravity = gravity;
            offsetX = x;
            offsetY = y;
            return this;
        }

        /** setLayoutChangedGravity: kept for the float's size changes; the float here keeps its corner. */
        public Builder a(int gravity) {
            layoutChangedGravity = gravity;
            return this;
        }

        /** setLayout(layoutId, invokeView) */
        public Builder a(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        /** setLayout(view, invokeView) */
        public Builder a(View view, OnInvokeView invokeView) {
            layoutView = view;
            this.invokeView = invokeView;
            return this;
        }

        /** setDragEnable */
        public Builder a(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** setTag */
        public Builder a(String tag) {
            this.tag = tag;
            return this;
        }

        /** setFilter: activities on which an app-wide float is hidden */
        public Builder a(Class<?>... activities) {
            filter = activities;
            return this;
        }

        /** registerCallbacks */
        public Builder a(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** show */
        public void a() {
            FloatWindow.create(this);
        }
    }
}
