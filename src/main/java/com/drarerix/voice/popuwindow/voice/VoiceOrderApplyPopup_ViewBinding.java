/*
 * Connects a VoiceOrderApplyPopup to its layout by finding the application list, the empty-state
 * container and the close icon by id and writing them into the popup's fields. unbind() nulls
 * those three fields and the stored target, so any later call throws IllegalStateException. A
 * missing id or a view of the wrong type fails while the binding is being constructed.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceOrderApplyPopup_ViewBinding implements Unbinder {
    private VoiceOrderApplyPopup target;

    public VoiceOrderApplyPopup_ViewBinding(VoiceOrderApplyPopup target, View source) {
        this.target = target;

        target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        VoiceOrderApplyPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvApply = null;
        target.mLlEmpty = null;
        target.ivClose = null;
    }
}
