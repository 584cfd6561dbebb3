// Stands in for XPopup's BasePopupView: a full-screen layer added over the activity's content, holding the popup's own layout.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW = 0x7F000000;

    /** Settings handed over by the Builder that shows this popup. */
    public final PopupOptions popupOptions = new PopupOptions();
    /** Holds the popup's own layout; it is the part that is placed, sized and animated. */
    protected final FrameLayout box;
    private boolean created;
    private boolean showing;
    /** Takes the back key while the popup shows, whichever view has the focus. */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (popupOptions.dismissOnBackPressed) {
                I();
            }
        }
    };

    public BasePopupView(Context context) {
        super(context);
        box = new Box(context);
        box.setClickable(true);
        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setFocusableInTouchMode(true);
        // A tap that reaches this layer missed the content: it is outside.
        setOnClickListener(v -> {
            if (popupOptions.dismissOnTouchOutside) {
                I();
            }
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !showing || activityOf(getContext()) instanceof ComponentActivity) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && popupOptions.dismissOnBackPressed) {
                I();
            }
            return true;
        });
    }

    /** The popup's layout resource; 0 when it builds its views itself. */
    protected int t() {
        return getImplLayoutId();
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout has been inflated into the popup. */
    protected void u() {
        onCreate();
    }

    protected void onCreate() {
    }

    /** Largest height of the content in pixels; 0 leaves it unbounded. */
    protected int F() {
        return getMaxHeight();
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupOptions.maxWidth;
    }

    /** Runs each time just before the popup appears. */
    protected void S() {
    }

    /** Runs each time the popup has appeared. */
    protected void R() {
    }

    /** Runs each time the popup has been dismissed. */
    protected void O() {
    }

    /** Runs after dismissal when the popup was shown with destroy-on-dismiss. */
    protected void onDestroy() {
    }

    /** Builds the content into the box on the first show. */
    protected void buildContent(FrameLayout box) {
        int layoutId = t();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, box, true);
        }
    }

    /** Sets where the box sits in the full-screen layer. */
    protected void placeBox(LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        fillWidthAsContent(lp);
    }

    /** Content that fills its parent's width fills the layer's width (within the largest width). */
    protected void fillWidthAsContent(LayoutParams lp) {
        View content = box.getChildAt(0);
        if (content != null && content.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /** Called once the box has its size; popups that follow an anchor move it there. */
    protected void afterLayout(View box) {
    }

    /** Colour of the layer around the content. */
    protected int shadowColor() {
        return popupOptions.hasShadowBg ? SHADOW : Color.TRANSPARENT;
    }

    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /** Shows the popup over the activity that its context belongs to. */
    public BasePopupView i() {
        if (showing) {
            return this;
        }
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing()) {
            Log.w("BasePopupView", "no running activity to show the popup in");
            return this;
        }
        if (!created) {
            created = true;
            buildContent(box);
            u();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        LayoutParams lp = (LayoutParams) box.getLayoutParams();
        placeBox(lp);
        box.setLayoutParams(lp);
        setBackgroundColor(shadowColor());
        S();
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (popupOptions.isRequestFocus) {
            requestFocus();
        }
        post(() -> {
            if (!showing) {
                return;
            }
            afterLayout(box);
            animateIn();
            if (popupOptions.autoFocusEditText || popupOptions.autoOpenSoftInput) {
                focusFirstEditText(popupOptions.autoOpenSoftInput);
            }
            R();
        });
        return this;
    }

    /** Dismisses the popup. */
    public void I() {
        a(null);
    }

    public void dismiss() {
        a(null);
    }

    public boolean K() {
        return showing;
    }

    public void dismissWith(Runnable after) {
        a(after);
    }

    /** Dismisses the popup, then runs {@code after} (may be null). */
    public void a(Runnable after) {
        if (!showing) {
            return;
        }
        showing = false;
        backCallback.remove();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        box.animate().cancel();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        O();
        if (popupOptions.dismissListener != null) {
            popupOptions.dismissListener.a();
        }
        if (popupOptions.isDestroyOnDismiss) {
            onDestroy();
        }
        if (after != null) {
            after.run();
        }
    }

    private void animateIn() {
        PopupAnimation animation = popupOptions.popupAnimation != null ? popupOptions.popupAnimation : defaultAnimation();
        long duration = popupOptions.animationDuration;
        if (animation == PopupAnimation.TranslateFromTop) {
            float endY = box.getTranslationY();
            box.setTranslationY(endY - box.getBottom());
            box.animate().translationY(endY).setDuration(duration).start();
        } else if (animation == PopupAnimation.ScaleAlphaFromCenter) {
            box.setAlpha(0f);
            box.setScaleX(0.85f);
            box.setScaleY(0.85f);
            box.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).start();
        } else {
            float endY = box.getTranslationY();
            box.setTranslationY(endY + getHeight() - box.getTop());
            box.animate().translationY(endY).setDuration(duration).start();
        }
    }

    private void focusFirstEditText(boolean openKeyboard) {
        EditText edit = findEditText(box);
        if (edit == null) {
            return;
        }
        edit.requestFocus();
        if (openKeyboard) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                EditText found = findEditText(group.getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The content box: keeps the content within the popup's largest width and height. */
    private final class Box extends FrameLayout {
        Box(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(cap(widthMeasureSpec, BasePopupView.this.getMaxWidth()),
                    cap(heightMeasureSpec, BasePopupView.this.F()));
        }

        private int cap(int spec, int max) {
            if (max <= 0) {
                return spec;
            }
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
    }
}
