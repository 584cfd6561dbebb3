/*
 * Attaches the recycler and refresh layout found in the fragment's root view to its two fields,
 * and on unbind clears both so the fragment no longer holds the views.
 */
package com.drarerix.voice.ui.fragment.focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class FollowFansFragment_ViewBinding implements Unbinder {
    private FollowFansFragment target;

    public FollowFansFragment_ViewBinding(FollowFansFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the ID is missing or the
        // view has another type.
        target.rcvFollowFans =
                Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rcvFollowFans'", RecyclerView.class);
        target.refreshLayout =
                Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FollowFansFragment target = this.target;
        // Nulling target first makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvFollowFans = null;
        target.refreshLayout = null;
    }
}
