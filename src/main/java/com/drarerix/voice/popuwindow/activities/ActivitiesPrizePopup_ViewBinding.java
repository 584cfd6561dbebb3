/*
 * ButterKnife binding for ActivitiesPrizePopup. The constructor finds the close button, gift
 * image, name text, price text and OK button in the source view and assigns them to the popup's
 * fields. unbind() sets each back to null and forgets the target.
 */
package com.drarerix.voice.popuwindow.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ActivitiesPrizePopup_ViewBinding implements Unbinder {
    private ActivitiesPrizePopup target;

    public ActivitiesPrizePopup_ViewBinding(ActivitiesPrizePopup target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing
        // or the view has another type, so the layout must contain all five.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
        target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
        target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivitiesPrizePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivGift = null;
        target.tvGiftContent = null;
        target.tvGiftPrice = null;
        target.ivOk = null;
    }

}
