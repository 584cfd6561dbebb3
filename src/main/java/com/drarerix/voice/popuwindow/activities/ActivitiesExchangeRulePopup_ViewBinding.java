/*
 * ButterKnife binding for ActivitiesExchangeRulePopup. The constructor assigns the close button
 * and the rule RecyclerView from the source view to the popup. unbind() clears both fields and the
 * target.
 */
package com.drarerix.voice.popuwindow.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ActivitiesExchangeRulePopup_ViewBinding implements Unbinder {
    private ActivitiesExchangeRulePopup target;

    public ActivitiesExchangeRulePopup_ViewBinding(ActivitiesExchangeRulePopup target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout lacks the id or holds a view of another type.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rcvAlchemyRule = Utils.findRequiredViewAsType(source, R.id.rcv_alchemy_rule, "field 'rcvAlchemyRule'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivitiesExchangeRulePopup target = this.target;
        // Throws on a repeat unbind(), since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.rcvAlchemyRule = null;
    }

}
