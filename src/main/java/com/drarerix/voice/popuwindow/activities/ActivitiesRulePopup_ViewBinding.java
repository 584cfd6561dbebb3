/*
 * ButterKnife binding for ActivitiesRulePopup. The constructor assigns the close button and the
 * rcv_rule RecyclerView from the source view, throwing if either is missing or of another type.
 * unbind() clears both fields and the target.
 */
package com.drarerix.voice.popuwindow.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ActivitiesRulePopup_ViewBinding implements Unbinder {
    private ActivitiesRulePopup target;

    public ActivitiesRulePopup_ViewBinding(ActivitiesRulePopup target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rcvRule = Utils.findRequiredViewAsType(source, R.id.rcv_rule, "field 'rcvRule'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivitiesRulePopup target = this.target;
        // target is nulled on the first unbind(), so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.rcvRule = null;
    }

}
