/*
 * Connects VoiceMessageFragment's conversation list, refresh layout and empty-state layout, and
 * the dispatch-order row with its avatar, time and count views, to views found by id under a given
 * root. unbind clears all of them again.
 */
package com.drarerix.voice.ui.activity.im.conversation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class VoiceMessageFragment_ViewBinding implements Unbinder {
    private VoiceMessageFragment target;

    public VoiceMessageFragment_ViewBinding(VoiceMessageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the root or the view has another type, so
        // the layout has to contain all seven ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.conversation_list, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.clOrderConversation = Utils.findRequiredViewAsType(source, R.id.cl_order_conversation, "field 'clOrderConversation'", ConstraintLayout.class);
        target.sivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'sivAvatar'", ShapeableImageView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceMessageFragment target = this.target;
        // Unbinding twice throws. After the first call the fragment's view fields are null, so
        // code that runs after the view is destroyed must not touch them.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.noDataLayout = null;
        target.clOrderConversation = null;
        target.sivAvatar = null;
        target.tvOrderTime = null;
        target.tvOrderCount = null;
    }
}
