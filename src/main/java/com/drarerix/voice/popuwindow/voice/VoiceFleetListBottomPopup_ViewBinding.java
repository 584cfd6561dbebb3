/*
 * Binds the five views of VoiceFleetListBottomPopup from an inflated view and nulls them again in
 * unbind, which can run only once.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceFleetListBottomPopup_ViewBinding implements Unbinder {
    private VoiceFleetListBottomPopup target;

    public VoiceFleetListBottomPopup_ViewBinding(VoiceFleetListBottomPopup target, View view) {
        this.target = target;

        // Each lookup fails at bind time if its id is missing or belongs to a different view type,
        // so the popup's layout must contain all five ids.
        target.mRvFleetList = Utils.findRequiredViewAsType(view, R.id.rv_fleet_list, "field 'mRvFleetList'", RecyclerView.class);
        target.clFleetEmpty = Utils.findRequiredViewAsType(view, R.id.cl_fleet_empty, "field 'clFleetEmpty'", ConstraintLayout.class);
        target.tvCreateRoom = Utils.findRequiredViewAsType(view, R.id.tv_create_room, "field 'tvCreateRoom'", RoundTextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        VoiceFleetListBottomPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        this.target = null;

        target.mRvFleetList = null;
        target.clFleetEmpty = null;
        target.tvCreateRoom = null;
        target.btnSubmit = null;
        target.ivClose = null;
    }
}
