/*
 * Centered popup that fetches and shows a chat room's gift-progress status for one activity: a
 * number, a progress bar with a current/total label, a remark, and optional server-supplied colors
 * and head image. Views are bound by ButterKnife in u. The request is sent from R with chatRoomId
 * and activityId as a JSON string, and onBoomInfoResponse fills the views. A failed response only
 * shows its message as a toast. The close button calls I.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.GiftBoomExtraData;
import com.drarerix.voice.data.voiceroom.GiftBoomInfo;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.RoundCornerProgressBar;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

public class GiftBoomPopup extends CenterPopupView {

    @BindView(R.id.iv_boom_close)
    ImageView ivBoomClose;
    @BindView(R.id.tv_gift_boom_number)
    TextView tvBoomNumber;
    @BindView(R.id.progress_gift_boom)
    RoundCornerProgressBar progressBarBoom;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_gift_boom_content)
    RoundTextView tvBoomContent;
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    @BindView(R.id.within_layout)
    RoundLinearLayout mWithinLayout;
    @BindView(R.id.rll_progress)
    RoundLinearLayout mRllProgress;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    private String activityId;
    private int chatRoomId;
    /**
     * Kept from the last successful response and read only while styling the views.
     */
    private GiftBoomExtraData extraData;

    public GiftBoomPopup(Context context, int chatRoomId, String activityId) {
        super(context);
        this.chatRoomId = chatRoomId;
        this.activityId = activityId;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        ivBoomClose.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    private void onCloseClick(View v) {
        I();
    }

    @Override
    protected int t() {
        return R.layout.popup_halloween_gift_boom;
    }

    @Override
    protected void R() {
        super.R();
        requestBoomInfo();
    }

    private void requestBoomInfo() {
        // Both ids go into one map, which is serialized with AppServices.gson2 and sent as a
        // single JSON string.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("chatRoomId", chatRoomId);
        params.put("activityId", activityId);
        AppServices.fileApi.getNationalDayGiftProgress(AppServices.gson2.toJson(params), response -> {
            onBoomInfoResponse(response);
        });
    }

    private void onBoomInfoResponse(ResponseData response) {
        if (response.check()) {
            // response.data is cast straight to GiftBoomInfo, so the API call must deliver that
            // type.
            GiftBoomInfo giftBoomInfo = (GiftBoomInfo) response.data;
            tvBoomNumber.setText(String.format(getContext().getString(R.string.voice_gift_boom_number), giftBoomInfo.getAnimationProgress()));
            progressBarBoom.setMax(giftBoomInfo.getProgressTotal().intValue());
            // Any progress of 1 or more is drawn as at least 30, so a small value still shows a
            // visible bar. For example, progress 5 is drawn as 30, 45 stays 45, and 0 stays 0. The
            // text label still shows the real value.
            progressBarBoom.setProgress(giftBoomInfo.getProgress().intValue() >= 1 ? Math.max(giftBoomInfo.getProgress().intValue(), 30) : 0);
            tvProgress.setText(giftBoomInfo.getProgress() + "/" + giftBoomInfo.getProgressTotal());
            tvBoomContent.setText(giftBoomInfo.getRemark());

            // Without extra data, the layout keeps its default colors and head image.
            if (giftBoomInfo.getExtra() == null)
                return;

            // Color.parseColor throws on a missing or malformed color string, and the
            // GradientDrawable cast fails for any other background type. The catch stops such
            // errors here, keeping whatever styling was applied before the failure.
            try {
                extraData = giftBoomInfo.getExtra();
                if (extraData == null) {
                    return;
                }

                ImageLoadUtils.loadImageWithPlaceholder(mIvHead, extraData.getHeadImg(), R.mipmap.gift_boom_icon);

                // The outer layout uses backColor for its 3-pixel stroke and borderColor for its
                // fill.
                GradientDrawable drawable = (GradientDrawable) mLayout.getBackground();
                drawable.setStroke(3, Color.parseColor(extraData.getBackColor()));
                drawable.setColor(Color.parseColor(extraData.getBorderColor()));

                // Each round view is restyled through its helper, and apply is called after that
                // helper's setters.
                RoundHelper helper = mWithinLayout.getHelper();
                helper.setSolidColor(Color.parseColor(extraData.getBackColor()));
                helper.apply();

                RoundHelper rllProgressHelper = mRllProgress.getHelper();
                rllProgressHelper.setSolidColor(Color.parseColor(extraData.getTextBackColor()));
                // The progress row and the remark box share the textBackColor fill and a fixed
                // resource stroke of width 1.
                rllProgressHelper.setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_fff1e3));
                rllProgressHelper.setStrokeWidth(1);
                rllProgressHelper.apply();

                RoundHelper helper1 = tvBoomContent.getHelper();
                helper1.setSolidColor(Color.parseColor(extraData.getTextBackColor()));
                helper1.setStrokeColor(ContextCompat.getColor(getContext(), R.color.color_fff1e3));
                helper1.setStrokeWidth(1);
                helper1.apply();


                // All three text views use the same textColor.
                tvBoomContent.setTextColor(Color.parseColor(extraData.getTextColor()));
                tvProgress.setTextColor(Color.parseColor(extraData.getTextColor()));
                tvBoomNumber.setTextColor(Color.parseColor(extraData.getTextColor()));
                tvProgress.setTextColor(Color.parseColor(extraData.getTextColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShort(response.msg);
        }
    }
}
