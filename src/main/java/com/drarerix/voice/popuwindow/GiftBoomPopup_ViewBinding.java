package com.drarerix.voice.popuwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b;

import com.drarerix.voice.R;
import com.drarerix.voice.view.RoundCornerProgressBar;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

public class GiftBoomPopup_ViewBinding implements Unbinder {
    private GiftBoomPopup target;

    public GiftBoomPopup_ViewBinding(GiftBoomPopup target, View source) {
        this.target = target;

        target.ivBoomClose = b.b(source, R.id.iv_boom_close, "field 'ivBoomClose'", ImageView.class);
        target.tvBoomNumber = b.b(source, R.id.tv_gift_boom_number, "field 'tvBoomNumber'", TextView.class);
        target.progressBarBoom = b.b(source, R.id.progress_gift_boom, "field 'progressBarBoom'", RoundCornerProgressBar.class);
        target.tvProgress = b.b(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvBoomContent = b.b(source, R.id.tv_gift_boom_content, "field 'tvBoomContent'", RoundTextView.class);
        target.mLayout = b.b(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
        target.mWithinLayout = b.b(source, R.id.within_layout, "field 'mWithinLayout'", RoundLinearLayout.class);
        target.mRllProgress = b.b(source, R.id.rll_progress, "field 'mRllProgress'", RoundLinearLayout.class);
        target.mIvHead = b.b(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    }

    @Override
    public void unbind() {
        GiftBoomPopup target = this.target;
        // A second unbind throws IllegalStateException, because target is cleared before the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The popup's view fields are null from here on.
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
