// Stands in for XPopup's HorizontalAttachPopupView: a popup placed beside its anchor view, left of it when there is room.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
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
        float x = ax >= box.getWidth() ? ax - box.getWidth() : ax + anchor.getWidth();
        float y = ay + (anchor.getHeight() - box.getHeight()) / 2f + popupOptions.offsetY;
        box.setX(x);
        box.setY(Math.max(0, Math.min(y, getHeight() - box.getHeight())));
    }
}
