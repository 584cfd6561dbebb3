// Stands in for XPopup's AttachPopupView: a popup placed just below its anchor view (above it when there is no room below).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeBox(LayoutParams lp) {
        // With no anchor the box is centred here, whereas XPopup's AttachPopupView throws when
        // neither an anchor view nor a touch point is set.
        lp.gravity = popupOptions.atView == null ? Gravity.CENTER : Gravity.TOP | Gravity.START;
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    @Override
    protected void afterLayout(View box) {
        View anchor = popupOptions.atView;
        if (anchor == null) {
            return;
        }
        int[] at = new int[2];
        int[] self = new int[2];
        anchor.getLocationInWindow(at);
        getLocationInWindow(self);
        float ax = at[0] - self[0];
        float ay = at[1] - self[1];
        boolean above = popupOptions.popupPosition == PopupPosition.Top
                || (ay + anchor.getHeight() + box.getHeight() > getHeight() && ay >= box.getHeight());
        float x = popupOptions.isCenterHorizontal ? ax + (anchor.getWidth() - box.getWidth()) / 2f : ax;
        x = Math.max(0, Math.min(x, getWidth() - box.getWidth()));
        float y = (above ? ay - box.getHeight() : ay + anchor.getHeight()) + popupOptions.offsetY;
        box.setX(x);
        box.setY(y);
    }
}
