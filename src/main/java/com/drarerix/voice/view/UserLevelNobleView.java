package com.drarerix.voice.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * A user's badges in a row: the wealth-level icon, then the noble-title icon. A badge with nothing
 * to show is gone, so the row shrinks to what the user has.
 */
public class UserLevelNobleView extends LinearLayout {
    private final ImageView levelView;
    private final ImageView nobleView;

    public UserLevelNobleView(Context context) {
        this(context, null);
    }

    public UserLevelNobleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int height = Math.round(16 * getResources().getDisplayMetrics().density);
        levelView = new ImageView(context);
        levelView.setAdjustViewBounds(true);
        addView(levelView, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        nobleView = new ImageView(context);
        nobleView.setAdjustViewBounds(true);
        LayoutParams nobleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        nobleParams.leftMargin = height / 4;
        addView(nobleView, nobleParams);
        levelView.setVisibility(GONE);
        nobleView.setVisibility(GONE);
    }

    /**
     * The level badge shows for a level above 0 with an icon; the noble badge shows when jwIcon is
     * given. Null or empty values hide the badge.
     */
    public void setLevelInfo(Integer lvId, String lvIcon, String jwIcon) {
        setLevel(lvId, lvIcon);
        show(nobleView, jwIcon);
    }

    public void setLevel(Integer lvId, String lvIcon, String jwIcon) {
        setLevelInfo(lvId, lvIcon, jwIcon);
    }

    public void setUserLevel(Integer lvId, String lvIcon, String jwIcon) {
        setLevelInfo(lvId, lvIcon, jwIcon);
    }

    public void setLevelNoble(Integer lvId, String lvIcon, String jwIcon) {
        setLevelInfo(lvId, lvIcon, jwIcon);
    }

    public void setLevelAndNoble(Integer lvId, String lvIcon, String jwIcon) {
        setLevelInfo(lvId, lvIcon, jwIcon);
    }

    public void setNobleLevel(Integer lvId, String lvIcon, String jwIcon) {
        setLevelInfo(lvId, lvIcon, jwIcon);
    }

    /** The level badge alone; the noble badge is left as it is. */
    public void setLevel(Integer lvId, String lvIcon) {
        show(levelView, lvId != null && lvId > 0 ? lvIcon : null);
    }

    private void show(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            Glide.with(view).load(url).into(view);
        }
    }
}
