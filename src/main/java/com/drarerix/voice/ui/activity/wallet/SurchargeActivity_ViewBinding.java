/*
 * Binds the recharge screen's views to SurchargeActivity fields through ButterKnife and clears
 * them again in unbind. Every lookup is optional, so a layout lacking one of these ids leaves that
 * field null rather than failing, and code using these fields has to allow for null.
 */
package com.drarerix.voice.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public final class SurchargeActivity_ViewBinding implements Unbinder {
    private SurchargeActivity target;

    /**
     * source is the root view searched for each id; the activity holds the found views until
     * unbind.
     */
    public SurchargeActivity_ViewBinding(SurchargeActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView,
              "field 'mRecyclerView'", RecyclerView.class);
        target.mInputEdittext = Utils.findOptionalViewAsType(source, R.id.input_edittext,
              "field 'mInputEdittext'", EditText.class);
        target.mTvRecharge = Utils.findOptionalViewAsType(source, R.id.tv_recharge,
              "field 'mTvRecharge'", RoundTextView.class);
        target.mTvBalace = Utils.findOptionalViewAsType(source, R.id.tv_balance,
              "field 'mTvBalace'", TextView.class);
        target.mTvSurchargeBalace = Utils.findOptionalViewAsType(source, R.id.tv_surcharge_balance,
              "field 'mTvSurchargeBalace'", TextView.class);
        target.mIvBack = Utils.findOptionalViewAsType(source, R.id.iv_back,
              "field 'mIvBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        SurchargeActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws; nulling the fields stops
        // the activity from keeping the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mInputEdittext = null;
        target.mTvRecharge = null;
        target.mTvBalace = null;
        target.mTvSurchargeBalace = null;
        target.mIvBack = null;
    }
}
