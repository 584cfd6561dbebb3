/*
 * Binds GiftBoomPopup's view fields by looking up each id in the source view and casting the
 * result to the field's type, then clears them again on unbind. The constructor assigns all nine
 * fields, and unbind nulls the same nine plus the stored target.
 */
package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.RoundCornerProgressBar;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

public class GiftBoomPopup_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared on the first unbind; a null value marks the binding as
     * released.
     */
    private GiftBoomPopup target;

    public GiftBoomPopup_ViewBinding(GiftBoomPopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or resolves to another type, and the
        // quoted text names the field in that error.
        target.ivBoomClose = Utils.findRequiredViewAsType(source, R.id.iv_boom_close, "field 'ivBoomClose'", ImageView.class);
        target.tvBoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_boom_number, "field 'tvBoomNumber'", TextView.class);
        target.progressBarBoom = Utils.findRequiredViewAsType(source, R.id.progress_gift_boom, "field 'progressBarBoom'", RoundCornerProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvBoomContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_boom_content, "field 'tvBoomContent'", RoundTextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
        target.mWithinLayout = Utils.findRequiredViewAsType(source, R.id.within_layout, "field 'mWithinLayout'", RoundLinearLayout.class);
        target.mRllProgress = Utils.findRequiredViewAsType(source, R.id.rll_progress, "field 'mRllProgress'", RoundLinearLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    }

    @Override
    public void unbind() {
        GiftBoomPopup target = this.target;
        // A second unbind throws rather than passing silently, because the first one already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBoomClose = null;
        target.tvBoomNumber = null;
        target.progressBarBoom = null;
        target.tvProgress = null;
        target.tvBoomContent = null;
        target.mLayout = null;
        target.mWithinLayout = null;
        target.mRllProgress = null;
        target.mIvHead = null;
    }
}
