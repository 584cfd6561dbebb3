/*
 * Binds the recharge and cancel text views and the recycler of a VoiceMatchRechargePopup. Clicks
 * on the two text views go to the popup's onClick through debouncing listeners. On unbind, the
 * fields are cleared and those listeners detached.
 */
package com.drarerix.voice.popuwindow.match;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceMatchRechargePopup_ViewBinding implements Unbinder {
    private VoiceMatchRechargePopup target;

    private View rechargeView;
    private View cancelView;

    public VoiceMatchRechargePopup_ViewBinding(final VoiceMatchRechargePopup target, View source) {
        this.target = target;

        View view;
        // One view serves as both the field and the click source, so it is found once and then
        // cast to TextView; the lookup throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_match_recharge, "field 'tvMatchRecharge' and method 'onClick'");
        target.tvMatchRecharge = Utils.castView(view, R.id.tv_match_recharge, "field 'tvMatchRecharge'", TextView.class);
        // Kept so unbind can remove the listener after target is gone.
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_match_cancel, "field 'tvMatchCancel' and method 'onClick'");
        target.tvMatchCancel = Utils.castView(view, R.id.tv_match_cancel, "field 'tvMatchCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // The recycler gets no listener here; the adapter handles row clicks.
        target.rcvMatchRecharge = Utils.findRequiredViewAsType(source, R.id.rcv_match_recharge, "field 'rcvMatchRecharge'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VoiceMatchRechargePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMatchRecharge = null;
        target.tvMatchCancel = null;
        target.rcvMatchRecharge = null;

        // Listeners are removed after the target fields are cleared, using the saved views rather
        // than the popup.
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
