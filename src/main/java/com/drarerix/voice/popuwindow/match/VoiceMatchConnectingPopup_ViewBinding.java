/*
 * Fills the three view fields of a VoiceMatchConnectingPopup from a source view and clears them on
 * unbind; it attaches no listeners, because the popup sets its own cancel listener.
 */
package com.drarerix.voice.popuwindow.match;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceMatchConnectingPopup_ViewBinding implements Unbinder {
    private VoiceMatchConnectingPopup target;

    public VoiceMatchConnectingPopup_ViewBinding(VoiceMatchConnectingPopup target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type.
        target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
        target.sivMatchAvatar = Utils.findRequiredViewAsType(source, R.id.siv_match_avatar, "field 'sivMatchAvatar'", ShapeableImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        VoiceMatchConnectingPopup target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sivUserAvatar = null;
        target.sivMatchAvatar = null;
        target.tvCancel = null;
    }
}
