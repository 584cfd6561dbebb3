/*
 * Binds the search start page's four views to the fragment's fields by id and nulls them in
 * unbind. It attaches no listeners; the fragment sets its own on the clear icon. A second unbind
 * throws because target is already null.
 */
package com.drarerix.voice.ui.fragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchNormalFragment_ViewBinding implements Unbinder {
    private SearchNormalFragment target;


    @UiThread
    public SearchNormalFragment_ViewBinding(SearchNormalFragment target, View source) {
        this.target = target;

        // Each lookup throws when the inflated layout lacks the id, so all four ids must be
        // present.
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search_records, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.rcvHotRoomAnchor = Utils.findRequiredViewAsType(source, R.id.rcv_hot_room_anchor, "field 'rcvHotRoomAnchor'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchNormalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSearchHistory = null;
        target.ivClearHistory = null;
        target.mTagFlowLayout = null;
        target.rcvHotRoomAnchor = null;
    }
}
