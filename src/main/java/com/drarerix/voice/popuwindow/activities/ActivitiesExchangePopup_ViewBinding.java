/*
 * ButterKnife binding for ActivitiesExchangePopup. The constructor finds the close button, the
 * spin-count text and the gift RecyclerView in the source view and assigns them to the popup's
 * fields. unbind() nulls them and the stored target, and throws if called again.
 */
package com.drarerix.voice.popuwindow.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class ActivitiesExchangePopup_ViewBinding implements Unbinder {
    private ActivitiesExchangePopup target;

    public ActivitiesExchangePopup_ViewBinding(ActivitiesExchangePopup target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent
        // or the view's type differs.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvWheelCount = Utils.findRequiredViewAsType(source, R.id.tv_wheel_count, "field 'tvWheelCount'", TextView.class);
        target.rcvGiftExchange = Utils.findRequiredViewAsType(source, R.id.rcv_gift_exchange, "field 'rcvGiftExchange'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActivitiesExchangePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvWheelCount = null;
        target.rcvGiftExchange = null;
    }

}
