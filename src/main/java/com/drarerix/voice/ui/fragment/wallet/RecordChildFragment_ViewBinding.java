/*
 * Attaches the record fragment's list, placeholder and refresh layout fields to views found by id
 * under a given root, and clears them on unbind. The list and the refresh layout are checked
 * against their expected types, while the placeholder is kept as a plain View. Calling unbind a
 * second time throws, because the target is already null.
 */
package com.drarerix.voice.ui.fragment.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class RecordChildFragment_ViewBinding implements Unbinder {
    private RecordChildFragment target;

    public RecordChildFragment_ViewBinding(RecordChildFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mPlaceHolderView = Utils.findRequiredView(source, R.id.placeholder_view, "field 'mPlaceHolderView'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RecordChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mPlaceHolderView = null;
        target.refreshLayout = null;
    }
}
