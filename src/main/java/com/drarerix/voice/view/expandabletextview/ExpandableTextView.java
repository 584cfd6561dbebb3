/*
 * Text view whose touch handling returns whether a link was hit, instead of the normal result,
 * while selectableMode is on; otherwise it turns off text selection when a touch ends.
 */
package com.drarerix.voice.view.expandabletextview;

import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    public static String expandLabel = "展开";
    public static String collapseLabel = "收起";
    public static String linkLabel = "网页链接";

    /**
     * Built once at class load from linkLabel, so later changes to linkLabel do not reach it.
     */
    public static final String imageLinkLabel = "图" + linkLabel;
    boolean linkTouched;
    boolean selectableMode;
    private static int counter = 0;

    protected ExpandableTextView() {
        super(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // Cleared before delegating, so its value afterwards reflects only this event.
        linkTouched = false;

        boolean ret = super.onTouchEvent(event);

        if (selectableMode) {
            return linkTouched;
        }

        if (action == MotionEvent.ACTION_UP) {
            setTextIsSelectable(false);
        }

        return ret;
    }
}
