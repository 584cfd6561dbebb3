/*
 * Binds the result list and the refresh view of SearchResultChildFragment by id and nulls both
 * fields in unbind; no listeners are attached. A second unbind throws because target is already
 * null.
 */
package com.drarerix.voice.ui.fragment.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SearchResultChildFragment_ViewBinding implements Unbinder {
    private SearchResultChildFragment target;



    @UiThread
    public SearchResultChildFragment_ViewBinding(SearchResultChildFragment target, View source) {
        this.target = target;

        target.rcvSearchResult = Utils.findRequiredViewAsType(source, R.id.rcv_search_result, "field 'rcvSearchResult'", RecyclerView.class);
        // Bound as a plain View with no cast, so any view type can carry this id.
        target.mFlRefreshView = Utils.findRequiredView(source, R.id.fl_refresh, "field 'mFlRefreshView'");
    }

    @Override
    public void unbind() {
        SearchResultChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvSearchResult = null;
        target.mFlRefreshView = null;
    }
}
