/*
 * Connects the four view fields of VoiceMatchRecordActivity to views found in the given view tree,
 * and clears them again on unbind.
 */
package com.drarerix.voice.ui.activity.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class VoiceMatchRecordActivity_ViewBinding implements Unbinder {
    private VoiceMatchRecordActivity activity;

    /**
     * Each lookup throws if the id is absent or has another type; the quoted field name goes into
     * that error message.
     */
    public VoiceMatchRecordActivity_ViewBinding(VoiceMatchRecordActivity activity, View sources) {
        this.activity = activity;
        activity.ivBack = Utils.findRequiredViewAsType(sources, R.id.iv_back, "field 'ivBack'", ImageView.class);
        activity.rcvMatchRecord = Utils.findRequiredViewAsType(sources, R.id.rcv_match_record, "field 'rcvMatchRecord'", RecyclerView.class);
        activity.noDataView = Utils.findRequiredViewAsType(sources, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(sources, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VoiceMatchRecordActivity target = activity;
        // The first unbind nulls the stored activity, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.ivBack = null;
        target.rcvMatchRecord = null;
        target.noDataView = null;
        target.refreshLayout = null;
    }
}
