// Stand-in for PanelSwitchHelper: switches between the soft keyboard and the layout's PanelView (shortened names).
package com.effective.android.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.b.a.c;
import com.effective.android.panel.b.b;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Touching the trigger view opens the panel (or, when it is open, the keyboard); touching a text
 * field opens the keyboard. The listener hears each change of state.
 */
public class b_2 {

    private static final String TAG = "PanelSwitchHelper";
    private static final int NONE = 0;
    private static final int KEYBOARD = 1;
    private static final int PANEL = 2;

    private final Window window;
    private final View root;
    private final b measurer;
    private final c listener;
    private final boolean logTrack;
    private final List<PanelView> panels = new ArrayList<>();
    private final List<EditText> inputs = new ArrayList<>();
    private int state = NONE;
    private int panelWidth;
    private int panelHeight;

    private b_2(a builder) {
        window = builder.window;
        root = builder.root;
        measurer = builder.measurer;
        listener = builder.listener;
        logTrack = builder.logTrack;
        collect(root);
        // Nothing is open at the start.
        hidePanels();
        View trigger = measurer == null ? null : root.findViewById(measurer.c());
        if (trigger != null) {
            // A touch listener leaves the trigger's own click listener in place.
            trigger.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (state == PANEL) {
                        toKeyboard();
                    } else {
                        toPanel();
                    }
                }
                return false;
            });
        }
        for (EditText input : inputs) {
            input.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && state != KEYBOARD) {
                    toKeyboard();
                }
                return false;
            });
        }
    }

    private void collect(View view) {
        if (view instanceof PanelView) {
            panels.add((PanelView) view);
        } else if (view instanceof EditText) {
            inputs.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    /** hookSystemBackByPanelSwitcher: closes an open keyboard or panel and says whether one was open. */
    public boolean a() {
        if (state == NONE) {
            return false;
        }
        b();
        return true;
    }

    /** resetState: closes the keyboard and the panel; the listener hears it only when one was open. */
    public void b() {
        boolean wasOpen = state != NONE;
        hidePanels();
        hideKeyboard();
        setState(NONE);
        if (wasOpen && listener != null) {
            listener.b();
        }
    }

    private void toPanel() {
        if (panels.isEmpty()) {
            return;
        }
        hideKeyboard();
        PanelView panel = panels.get(0);
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        if (measurer != null && params != null) {
            params.height = measurer.b();
            panel.setLayoutParams(params);
        }
        panel.setVisibility(View.VISIBLE);
        setState(PANEL);
        if (listener != null) {
            listener.a(panel);
        }
        panel.post(() -> {
            if (listener == null || state != PANEL) {
                return;
            }
            int oldWidth = panelWidth;
            int oldHeight = panelHeight;
            panelWidth = panel.getWidth();
            panelHeight = panel.getHeight();
            boolean portrait = panel.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
            listener.a(panel, portrait, oldWidth, oldHeight, panelWidth, panelHeight);
        });
    }

    private void toKeyboard() {
        hidePanels();
        EditText input = inputs.isEmpty() ? null : inputs.get(0);
        if (input != null) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
        setState(KEYBOARD);
        if (listener != null) {
            listener.a();
        }
    }

    private void hidePanels() {
        for (PanelView panel : panels) {
            panel.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = window.getCurrentFocus();
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : root.getWindowToken(), 0);
    }

    private void setState(int newState) {
        if (logTrack) {
            Log.d(TAG, "state " + state + " -> " + newState);
        }
        state = newState;
    }

    /** Builder */
    public static class a {
        private final Window window;
        private final View root;
        private b measurer;
        private c listener;
        private boolean logTrack;

        public a(Window window, View root) {
            this.window = window;
            this.root = root;
        }

        /** addPanelHeightMeasurer */
        public a a(b measurer) {
            this.measurer = measurer;
            return this;
        }

        /** addPanelChangeListener */
        public a a(c listener) {
            this.listener = listener;
            return this;
        }

        /** logTrack: logs each change of state */
        public a a(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        /** build(showKeyboard) */
        public b_2 b(boolean showKeyboard) {
            b_2 helper = new b_2(this);
            if (showKeyboard) {
                helper.toKeyboard();
            }
            return helper;
        }
    }
}
