/*
 * Fills the two avatar fields of a VoiceMatchPopup from a source view and nulls them on unbind; no
 * listeners are attached.
 */
package com.drarerix.voice.popuwindow.match;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;

public class VoiceMatchPopup_ViewBinding implements Unbinder {
    private VoiceMatchPopup target;

    public VoiceMatchPopup_ViewBinding(VoiceMatchPopup target, View source) {
        this.target = target;

        // Throws if either id is missing or is not a ShapeableImageView.
        target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
        target.sivMatchAvatar = Utils.findRequiredViewAsType(source, R.id.siv_match_avatar, "field 'sivMatchAvatar'", ShapeableImageView.class);
    }

    @Override
    public void unbind() {
        VoiceMatchPopup target = this.target;
        // A second unbind throws here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sivUserAvatar = null;
        target.sivMatchAvatar = null;
    }
}
