/*
 * Connects VoiceMatchActivity's bound view fields to the views in its layout and later disconnects
 * them. The constructor stores the activity, then looks up nine views in source by id, each
 * checked and cast to its field's type. unbind takes the stored activity, clears its own reference
 * and nulls the same nine fields, so it can only run once per construction.
 */
package com.drarerix.voice.ui.activity.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.match.RandomLayout;
import com.drarerix.voice.view.match.WaveView;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceMatchActivity_ViewBinding implements Unbinder {
    private VoiceMatchActivity target;

    /**
     * Every lookup is required: findRequiredViewAsType fails, naming the quoted field, when an id
     * is absent from source or its view isn't of the given class, so the layout must contain all
     * nine views with matching types.
     */
    public VoiceMatchActivity_ViewBinding(VoiceMatchActivity target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_match_close, "field 'ivClose'", ImageView.class);
        target.tvMatchRecord = Utils.findRequiredViewAsType(source, R.id.tv_match_record, "field 'tvMatchRecord'", TextView.class);
        target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
        target.ivMatchSearch = Utils.findRequiredViewAsType(source, R.id.iv_match_search, "field 'ivMatchSearch'", ImageView.class);
        target.tvMatchSubmit = Utils.findRequiredViewAsType(source, R.id.tv_match_submit, "field 'tvMatchSubmit'", RoundTextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
        target.randomLayoutMatch = Utils.findRequiredViewAsType(source, R.id.random_layout_match, "field 'randomLayoutMatch'", RandomLayout.class);
    }

    @Override
    public void unbind() {
        VoiceMatchActivity target = this.target;
        // The stored target serves as the bound state: it is nulled before the fields are, so a
        // second unbind reaches this exception instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvMatchRecord = null;
        target.sivUserAvatar = null;
        target.waveView = null;
        target.ivMatchSearch = null;
        target.tvMatchSubmit = null;
        target.tvTips = null;
        target.tvRemainingTime = null;
        target.randomLayoutMatch = null;
    }
}
