/*
 * ButterKnife binding for ActivitiesAlchemyWheelPopup. The constructor looks up four ids in the
 * source view and stores each view in the matching popup field. unbind() sets those fields back to
 * null and drops the target.
 */
package com.drarerix.voice.popuwindow.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ActivitiesAlchemyWheelPopup_ViewBinding implements Unbinder {
    private ActivitiesAlchemyWheelPopup target;

    public ActivitiesAlchemyWheelPopup_ViewBinding(ActivitiesAlchemyWheelPopup target, View source) {
        this.target = target;

        // Throws IllegalStateException when the id is missing from source or the view has another
        // type; the quoted text names the field in that message.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
        target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivitiesAlchemyWheelPopup target = this.target;
        // A second unbind() call ends here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivGift = null;
        target.tvGiftContent = null;
        target.ivOk = null;
    }

}
