/*
 * Butter Knife binder for EditInfoActivity. The constructor finds iv_back and recycler in source
 * and assigns them to mBackView and mRecycler. unbind clears both fields once.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
    private EditInfoActivity target;

    public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
        this.target = target;

        target.mBackView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackView'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditInfoActivity target = this.target;
        // A second unbind call throws, because target was set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBackView = null;
        target.mRecycler = null;
    }
}
