/*
 * LinearLayout that inflates a bubble layout with a text view and four corner image views, and
 * setBubbleData styles them from a Spannable and a VoiceGiftExtraData. It picks a scale from the
 * screen density and derives an icon size in dp from it. It pads the text by that size on the left
 * and right, then applies the shadow and text colours (adding a leading '#' when missing) and a
 * nine-patch background. Finally it loads up to four corner icons in the order top-left,
 * bottom-left, top-right, bottom-right. Everything runs inside one try that prints and swallows
 * any exception, so a failure partway leaves the earlier styling in place.
 */
package com.drarerix.voice.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.NinePatchUtils;

public class BarrageBubbleView extends LinearLayout {

    private int screenWidth;
    private int screenHeight;
    private Context context;
    private float iconSize;

    private TextView contentText;
    private ImageView topLeftIcon;
    private ImageView topRightIcon;
    private ImageView bottomLeftIcon;
    private ImageView bottomRightIcon;

    private int densityDpi;
    /**
     * Keeps 1.0 when densityDpi is 160 or less; otherwise setBubbleData overwrites it, and the
     * value carries over to later calls.
     */
    double scale = 1.0;

    public BarrageBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With a null context nothing is inflated, so the view fields stay null and a later
        // setBubbleData fails inside its catch.
        if (context == null) {
            return;
        }

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.barrage_bubble_view, this, true);
        contentText = view.findViewById(R.id.tv_content);
        topLeftIcon = view.findViewById(R.id.iv_top_left);
        topRightIcon = view.findViewById(R.id.iv_top_right);
        bottomRightIcon = view.findViewById(R.id.iv_bottom_right);
        bottomLeftIcon = view.findViewById(R.id.iv_bottom_left);
    }

    public void setBubbleData(Spannable content, VoiceGiftExtraData extraData) {
        try {
            // A context that is not an Activity throws ClassCastException here, which is caught,
            // and nothing is styled.
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            densityDpi = dm.densityDpi;
            // Thresholds are strict: 480 dpi gives scale 3, while 481 gives 4. For 440 dpi, scale
            // 3 gives iconSize 40 / 3 - 0.3 ≈ 13.03 dp; at scale 1.0 it is 39.7 dp.
            if (densityDpi > 480) {
                scale = 4;
            } else if (densityDpi > 320) {
                scale = 3;
            } else if (densityDpi > 240) {
                scale = 2;
            } else if (densityDpi > 160) {
                scale = 1.5;
            }
            iconSize = (float) (40 / scale - 0.3);
            // Left and right padding equal to the icon size leave room for the corner icons; top
            // and bottom get 10 dp.
            contentText.setPadding(DensityUtil2.dp2px(context, iconSize), DensityUtil2.dp2px(context, 10), DensityUtil2.dp2px(context, iconSize), DensityUtil2.dp2px(context, 10));
            contentText.setText(content);
            if (!TextUtils.isEmpty(extraData.getShadowColor())) {
                String paintColor = extraData.getShadowColor();
                if(!paintColor.startsWith("#")){
                    paintColor = "#" + paintColor;
                }
                // A 5 px shadow with no offset, drawn only when a shadow colour is given; an
                // unparsable colour throws and is caught.
                contentText.setShadowLayer(5f, 0f, 0f, Color.parseColor(paintColor));
            }
            // Unlike the shadow colour, the text colour must be non-null; a null value throws
            // after the text has already been set.
            String textColor = extraData.getTextColor();
            if (!textColor.startsWith("#")) textColor = "#" + textColor;
            contentText.setTextColor(Color.parseColor(textColor));
            NinePatchUtils.setNinePatchBackground(contentText.getContext(), contentText, extraData.getBgImg());

            // A null or empty icon list ends styling after the background is set; entries past the
            // fourth are ignored.
            if (CollectionUtils.isEmpty(extraData.getBgIcons())) return;
            for (int i = 0; i < extraData.getBgIcons().size(); i++) {
                // Index to corner mapping: 0 top-left, 1 bottom-left, 2 top-right, 3 bottom-right.
                // Each icon is sized to iconSize before its image is loaded.
                if (i == 0) {
                    ViewGroup.LayoutParams vl = topLeftIcon.getLayoutParams();
                    vl.width = DensityUtil2.dp2px(context, iconSize);
                    vl.height = DensityUtil2.dp2px(context, iconSize);
                    topLeftIcon.setLayoutParams(vl);
                    ImageLoadUtils.loadImageCenterCropCachedAlt(topLeftIcon, extraData.getBgIcons().get(0));
                } else if (i == 1) {
                    ViewGroup.LayoutParams vl = bottomLeftIcon.getLayoutParams();
                    vl.width = DensityUtil2.dp2px(context, iconSize);
                    vl.height = DensityUtil2.dp2px(context, iconSize);
                    bottomLeftIcon.setLayoutParams(vl);
                    ImageLoadUtils.loadImageCenterCropCachedAlt(bottomLeftIcon, extraData.getBgIcons().get(1));
                } else if (i == 2) {
                    ViewGroup.LayoutParams vl = topRightIcon.getLayoutParams();
                    vl.width = DensityUtil2.dp2px(context, iconSize);
                    vl.height = DensityUtil2.dp2px(context, iconSize);
                    topRightIcon.setLayoutParams(vl);
                    ImageLoadUtils.loadImageCenterCropCachedAlt(topRightIcon, extraData.getBgIcons().get(2));
                } else if (i == 3) {
                    ViewGroup.LayoutParams vl = bottomRightIcon.getLayoutParams();
                    vl.width = DensityUtil2.dp2px(context, iconSize);
                    vl.height = DensityUtil2.dp2px(context, iconSize);
                    bottomRightIcon.setLayoutParams(vl);
                    ImageLoadUtils.loadImageCenterCropCachedAlt(bottomRightIcon, extraData.getBgIcons().get(3));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
