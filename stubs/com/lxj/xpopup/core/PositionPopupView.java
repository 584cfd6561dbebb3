// Stands in for XPopup's PositionPopupView: a popup placed at a given offset from the top of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
        // As the library does, the layout is added here, so a subclass can bind its views in its constructor.
        super.buildContent(box);
    }

    @Override
    protected void buildContent(FrameLayout box) {
    }

    @Override
    protected void placeBox(LayoutParams lp) {
        lp.gravity = Gravity.TOP | (popupOptions.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        lp.topMargin = popupOptions.offsetY;
        fillWidthAsContent(lp);
    }
}
