/*
 * Binds the activity's eight annotated view fields by looking up each id in the source view,
 * casting it to the field's type, and assigning it straight to the field. unbind clears the same
 * fields and the stored target. A second unbind call throws instead of clearing twice.
 */
package com.drarerix.voice.ui.activity.match;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;

public class VoiceMatchRoomActivity_ViewBinding implements Unbinder {
    private VoiceMatchRoomActivity target;

    /**
     * Each lookup fails when the id is missing or has another type. The string names the field in
     * that error.
     */
    public VoiceMatchRoomActivity_ViewBinding(VoiceMatchRoomActivity target, View source) {
        this.target = target;

        target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
        target.tvMatchFollow = Utils.findRequiredViewAsType(source, R.id.tv_match_follow, "field 'tvMatchFollow'", TextView.class);
        target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
        target.ivMatchMic = Utils.findRequiredViewAsType(source, R.id.iv_match_mic, "field 'ivMatchMic'", ImageView.class);
        target.ivMatchMute = Utils.findRequiredViewAsType(source, R.id.iv_match_mute, "field 'ivMatchMute'", ImageView.class);
        target.ivMatchHangup = Utils.findRequiredViewAsType(source, R.id.iv_match_hangup, "field 'ivMatchHangup'", ImageView.class);
        target.chronometerTime = Utils.findRequiredViewAsType(source, R.id.chronometer_match_time, "field 'chronometerTime'", Chronometer.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VoiceMatchRoomActivity target = this.target;
        // target is nulled on the first call, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views after unbinding.
        target.sivUserAvatar = null;
        target.tvMatchFollow = null;
        target.tvMatchName = null;
        target.ivMatchMic = null;
        target.ivMatchMute = null;
        target.ivMatchHangup = null;
        target.chronometerTime = null;
        target.mRecyclerView = null;
    }
}
