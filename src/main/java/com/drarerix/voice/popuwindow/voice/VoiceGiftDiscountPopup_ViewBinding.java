/*
 * Binds the eleven views of VoiceGiftDiscountPopup from an inflated view into its fields: three
 * rotating cards, three reverse images, three light images, a close icon and the OK text. unbind
 * nulls them again and throws if called a second time.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.rotate3d.VoiceRotateView;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceGiftDiscountPopup_ViewBinding implements Unbinder {
    private VoiceGiftDiscountPopup target;

    public VoiceGiftDiscountPopup_ViewBinding(VoiceGiftDiscountPopup target, View view) {
        this.target = target;

        // Each lookup fails at bind time if its id is missing or holds a different view type, so
        // the layout must contain all eleven ids, including the three VoiceRotateView cards.
        target.rotateLeftView = Utils.findRequiredViewAsType(view, R.id.rotate_left, "field 'rotateLeftView'", VoiceRotateView.class);
        target.rotateCenterView = Utils.findRequiredViewAsType(view, R.id.rotate_center, "field 'rotateCenterView'", VoiceRotateView.class);
        target.rotateRightView = Utils.findRequiredViewAsType(view, R.id.rotate_right, "field 'rotateRightView'", VoiceRotateView.class);

        // VoiceGiftDiscountPopup loads gift pictures into these reverse images, and toggles the
        // light images below around the tapped card.
        target.ivLeftReverse = Utils.findRequiredViewAsType(view, R.id.iv_left_reverse, "field 'ivLeftReverse'", ImageView.class);
        target.ivCenterReverse = Utils.findRequiredViewAsType(view, R.id.iv_center_reverse, "field 'ivCenterReverse'", ImageView.class);
        target.ivRightReverse = Utils.findRequiredViewAsType(view, R.id.iv_right_reverse, "field 'ivRightReverse'", ImageView.class);

        target.ivCenterLight = Utils.findRequiredViewAsType(view, R.id.iv_center_light, "field 'ivCenterLight'", ImageView.class);
        target.ivLeftLight = Utils.findRequiredViewAsType(view, R.id.iv_left_light, "field 'ivLeftLight'", ImageView.class);
        target.ivRightLight = Utils.findRequiredViewAsType(view, R.id.iv_right_light, "field 'ivRightLight'", ImageView.class);

        target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // tvDiscountOk is looked up as a RoundTextView, so the layout must declare that class at
        // this id.
        target.tvDiscountOk = Utils.findRequiredViewAsType(view, R.id.tv_discount_ok, "field 'tvDiscountOk'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        VoiceGiftDiscountPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw rather than null the fields again.
        this.target = null;

        target.rotateLeftView = null;
        target.rotateCenterView = null;
        target.rotateRightView = null;

        target.ivLeftReverse = null;
        target.ivCenterReverse = null;
        target.ivRightReverse = null;

        target.ivCenterLight = null;
        target.ivLeftLight = null;
        target.ivRightLight = null;

        target.ivClose = null;
        target.tvDiscountOk = null;
    }
}
