/*
 * Connects SystemActivity's list and back-button fields to views found by id under a given root,
 * and clears them again on unbind.
 */
package com.drarerix.voice.ui.activity.im.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SystemActivity_ViewBinding implements Unbinder {
    private SystemActivity target;

    public SystemActivity_ViewBinding(SystemActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sys_list, "field 'recyclerView'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        SystemActivity target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.ivBack = null;
    }
}
