package com.drarerix.voice.popuwindow.chatroom;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.util.ImageLoadUtils;

/**
 * The gift that came out of an opened box: its picture rises from the spot that was tapped (a
 * screen position; none given, it appears in the middle), grows, and the popup closes.
 */
public class OpenBoxPopup extends CenterPopupView {

    private static final long SHOW_MILLIS = 1500;

    private final String giftImg;
    private final int[] location;

    public OpenBoxPopup(Activity activity, String giftImg, int[] location) {
        super(activity);
        this.giftImg = giftImg;
        this.location = location;
    }

    @Override
    protected int t() {
        return R.layout.popup_open_box;
    }

    @Override
    protected void u() {
        super.u();
        ImageView ivGift = findViewById(R.id.iv_gift);
        ImageLoadUtils.loadImageSimple(getContext(), ivGift, giftImg);
        if (location != null && location.length >= 2 && (location[0] != 0 || location[1] != 0)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivGift.getLayoutParams();
            params.leftMargin = location[0];
            params.topMargin = location[1];
            ivGift.setLayoutParams(params);
        }
    }

    @Override
    protected void R() {
        super.R();
        ImageView ivGift = findViewById(R.id.iv_gift);
        ivGift.setScaleX(0.5f);
        ivGift.setScaleY(0.5f);
        ivGift.animate().scaleX(1.5f).scaleY(1.5f).translationY(-ivGift.getHeight())
                .setDuration(SHOW_MILLIS).withEndAction(this::I).start();
    }
}
