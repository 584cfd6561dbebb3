/*
 * Binder that looks up the dialog's close icon, OK and cancel buttons and avatar view by id and
 * assigns them to its fields. It throws when a required view is missing or has another type. It
 * registers no click listeners, since the dialog wires its own in initViews. unbind clears the
 * four fields.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceUserUpMicPopup_ViewBinding implements Unbinder {
    private VoiceUserUpMicPopup target;

    public VoiceUserUpMicPopup_ViewBinding(VoiceUserUpMicPopup target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_invite_close, "field 'ivClose'", ImageView.class);
        target.tvOK = Utils.findRequiredViewAsType(source, R.id.tv_invite_ok, "field 'tvOK'", RoundTextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_invite_cancel, "field 'tvCancel'", RoundTextView.class);
        target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
    }

    @Override
    public void unbind() {
        VoiceUserUpMicPopup target = this.target;
        // target doubles as the bound flag: null means the fields were already cleared, so a
        // second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvOK = null;
        target.tvCancel = null;
        target.sivUserAvatar = null;
    }
}
