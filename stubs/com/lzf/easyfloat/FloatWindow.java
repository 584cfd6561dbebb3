// Stand-in for EasyFloat: one floating view, added to an activity's window or as an app overlay, draggable.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import java.util.HashMap;
import java.util.Map;

final class FloatWindow implements Application.ActivityLifecycleCallbacks {

    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatWindow> WINDOWS = new HashMap<>();

    private final EasyFloat.Builder config;
    private final String tag;
    final View view;
    private final Container container;
    private Application application;
    private Activity host;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;

    static FloatWindow get(String tag) {
        return WINDOWS.get(tag == null ? DEFAULT_TAG : tag);
    }

    static void create(EasyFloat.Builder config) {
        String tag = config.tag == null ? DEFAULT_TAG : config.tag;
        if (WINDOWS.containsKey(tag)) {
            fail(config, "Tag exists: " + tag);
            return;
        }
        boolean overlay = config.showPattern == ShowPattern.ALL_TIME;
        Activity activity = findActivity(config.context);
        // A missing overlay permission only fails here, through the created callback; EasyFloat
        // itself asks for the permission and creates the float once it is granted.
        if (overlay && !Settings.canDrawOverlays(config.context)) {
            fail(config, "No permission to draw over other apps");
            return;
        }
        if (!overlay && activity == null) {
            fail(config, "A float for the current activity needs an activity context");
            return;
        }
        View view = config.layoutView;
        if (view == null && config.layoutId != 0) {
            view = LayoutInflater.from(config.context).inflate(config.layoutId, null, false);
        }
        if (view == null) {
            fail(config, "No layout for the float");
            return;
        }
        FloatWindow window = new FloatWindow(config, tag, view, overlay ? null : activity);
        WINDOWS.put(tag, window);
        if (config.invokeView != null) {
            config.invokeView.invoke(view);
        }
        if (config.callbacks != null) {
            config.callbacks.a(true, null, view);
            config.callbacks.a(view);
        }
    }

    private static void fail(EasyFloat.Builder config, String reason) {
        if (config.callbacks != null) {
            config.callbacks.a(false, reason, null);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private FloatWindow(EasyFloat.Builder config, String tag, View view, Activity host) {
        this.config = config;
        this.tag = tag;
        this.view = view;
        this.host = host;
        Context context = host != null ? host : config.context;
        container = new Container(context);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        application = (Application) context.getApplicationContext();
        if (host != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, config.gravity);
            container.setTranslationX(config.offsetX);
            container.setTranslationY(config.offsetY);
            ((ViewGroup) host.getWindow().getDecorView()).addView(container, params);
        } else {
            windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            windowParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            windowParams.gravity = config.gravity;
            windowParams.x = config.offsetX;
            windowParams.y = config.offsetY;
            windowManager.addView(container, windowParams);
        }
        application.registerActivityLifecycleCallbacks(this);
    }

    boolean isShown() {
        return container.getVisibility() == View.VISIBLE;
    }

    void setShown(boolean shown) {
        if (shown == isShown()) {
            return;
        }
        container.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (config.callbacks != null) {
            if (shown) {
                config.callbacks.a(view);
            } else {
                config.callbacks.b(view);
            }
        }
    }

    void dismiss() {
        if (WINDOWS.get(tag) != this) {
            return;
        }
        WINDOWS.remove(tag);
        application.unregisterActivityLifecycleCallbacks(this);
        if (windowManager != null) {
            windowManager.removeViewImmediate(container);
        } else if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        host = null;
        if (config.callbacks != null) {
            config.callbacks.a();
        }
    }

    // ---- an app-wide float follows the activity in front: hidden on the filtered ones ----

    @Override
    public void onActivityResumed(Activity activity) {
        if (host != null) {
            return;
        }
        boolean filtered = false;
        for (Class<?> type : config.filter) {
            if (type.isInstance(activity)) {
                filtered = true;
                break;
            }
        }
        setShown(!filtered);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == host) {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    // ---- dragging ----

    private void moveBy(float dx, float dy) {
        if (windowManager == null) {
            container.setTranslationX(container.getTranslationX() + dx);
            container.setTranslationY(container.getTranslationY() + dy);
            return;
        }
        if (windowParams.gravity != (Gravity.TOP | Gravity.START)) {
            // From here on the float is placed by its top-left corner on the screen.
            int[] location = new int[2];
            container.getLocationOnScreen(location);
            windowParams.gravity = Gravity.TOP | Gravity.START;
            windowParams.x = location[0];
            windowParams.y = location[1];
        }
        windowParams.x += (int) dx;
        windowParams.y += (int) dy;
        windowManager.updateViewLayout(container, windowParams);
    }

    private void moveToSide() {
        if (config.sidePattern == null) {
            return;
        }
        int width = container.getWidth();
        float left;
        int parentWidth;
        if (windowManager == null) {
            left = container.getLeft() + container.getTranslationX();
            parentWidth = ((View) container.getParent()).getWidth();
        } else {
            left = windowParams.x;
            parentWidth = container.getResources().getDisplayMetrics().widthPixels;
        }
        float right = parentWidth - width;
        float target = config.sidePattern == SidePattern.RESULT_RIGHT || left + width / 2f > parentWidth / 2f ? right : 0;
        // The float jumps to the edge at once; EasyFloat animates this move to the side.
        moveBy(target - left, 0);
    }

    /** Holds the float's view; takes over a touch once it moves, and drags the float. */
    private final class Container extends FrameLayout {
        private final int touchSlop;
        private float lastX;
        private float lastY;
        private float downX;
        private float downY;
        private boolean dragging;

        Container(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (config.callbacks != null) {
                config.callbacks.a(view, event);
            }
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (config.dragEnable && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && config.dragEnable
                            && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        if (config.callbacks != null) {
                            config.callbacks.b(view, event);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        moveToSide();
                        if (config.callbacks != null) {
                            config.callbacks.c(view);
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
