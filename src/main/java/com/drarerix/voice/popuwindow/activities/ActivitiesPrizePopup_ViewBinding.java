package com.drarerix.voice.popuwindow.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b;

import com.drarerix.voice.R;

/**
 * Binder for the prize popup's five views; unbind nulls each one.
 */
public class ActivitiesPrizePopup_ViewBinding implements Unbinder {
    private ActivitiesPrizePopup target;

    public ActivitiesPrizePopup_ViewBinding(ActivitiesPrizePopup target, View source) {
        this.target = target;

        target.ivClose = b.b(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivGift = b.b(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvGiftContent = b.b(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
        target.tvGiftPrice = b.b(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
        target.ivOk = b.b(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivitiesPrizePopup target = this.target;
        // Unbind works once; a second call throws since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivGift = null;
        target.tvGiftContent = null;
        target.tvGiftPrice = null;
        target.ivOk = null;
    }

}
