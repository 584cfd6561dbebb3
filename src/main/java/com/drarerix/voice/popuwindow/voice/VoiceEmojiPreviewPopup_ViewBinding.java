/*
 * Binds VoiceEmojiPreviewPopup's preview image and its two text views from an inflated view, then
 * nulls them in unbind, which throws if called a second time.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceEmojiPreviewPopup_ViewBinding implements Unbinder {
    private VoiceEmojiPreviewPopup target;

    public VoiceEmojiPreviewPopup_ViewBinding(VoiceEmojiPreviewPopup target, View view) {
        this.target = target;

        // Each lookup fails at bind time if its id is missing from view or belongs to a different
        // view type.
        target.ivEmojiPreview = Utils.findRequiredViewAsType(view, R.id.iv_emoji_preview, "field 'ivEmojiPreview'", ImageView.class);
        target.tvMove = Utils.findRequiredViewAsType(view, R.id.tv_move, "field 'tvMove'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceEmojiPreviewPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields so that the second-call check above works.
        this.target = null;

        target.ivEmojiPreview = null;
        target.tvMove = null;
        target.tvDelete = null;
    }
}
