// Stands in for XPopup's per-popup settings: what the Builder's flags set on the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupOptions {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public boolean autoFocusEditText;
    public boolean enableDrag = true;
    public boolean hasStatusBar = true;
    public boolean isLightStatusBar;
    public boolean isCenterHorizontal;
    public boolean isDestroyOnDismiss;
    public boolean isRequestFocus = true;
    public int maxWidth;
    public int offsetY;
    public int animationDuration = 250;
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public com.lxj.xpopup.b.e dismissListener;

    public void copyFrom(PopupOptions o) {
        dismissOnBackPressed = o.dismissOnBackPressed;
        dismissOnTouchOutside = o.dismissOnTouchOutside;
        hasShadowBg = o.hasShadowBg;
        moveUpToKeyboard = o.moveUpToKeyboard;
        autoOpenSoftInput = o.autoOpenSoftInput;
        autoFocusEditText = o.autoFocusEditText;
        enableDrag = o.enableDrag;
        hasStatusBar = o.hasStatusBar;
        isLightStatusBar = o.isLightStatusBar;
        isCenterHorizontal = o.isCenterHorizontal;
        isDestroyOnDismiss = o.isDestroyOnDismiss;
        isRequestFocus = o.isRequestFocus;
        maxWidth = o.maxWidth;
        offsetY = o.offsetY;
        animationDuration = o.animationDuration;
        atView = o.atView;
        if (o.popupAnimation != null) {
            popupAnimation = o.popupAnimation;
        }
        popupPosition = o.popupPosition;
        if (o.dismissListener != null) {
            dismissListener = o.dismissListener;
        }
    }
}
