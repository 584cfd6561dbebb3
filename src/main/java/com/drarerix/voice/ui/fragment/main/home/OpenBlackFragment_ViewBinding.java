/*
 * Fills the fragment's eight view fields from the inflated layout by id, and nulls them again on
 * unbind.
 */
package com.drarerix.voice.ui.fragment.main.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.drarerix.voice.R;

public class OpenBlackFragment_ViewBinding implements Unbinder {
    private OpenBlackFragment target;

    /**
     * Every lookup is required: Utils.findRequiredViewAsType throws with the quoted field name
     * when an id is missing or has another view type. The layout must therefore contain all eight
     * views.
     */
    public OpenBlackFragment_ViewBinding(OpenBlackFragment target, View source) {
        this.target = target;

        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.rcvTeam = Utils.findRequiredViewAsType(source, R.id.rcv_team, "field 'rcvTeam'", RecyclerView.class);
        target.llTeamRefresh = Utils.findRequiredViewAsType(source, R.id.ll_team_refresh, "field 'llTeamRefresh'", LinearLayout.class);
        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        target.rcvFilter = Utils.findRequiredViewAsType(source, R.id.rcv_filter, "field 'rcvFilter'", RecyclerView.class);
        target.llFilterLabel = Utils.findRequiredViewAsType(source, R.id.ll_filter_label, "field 'llFilterLabel'", LinearLayout.class);
        target.mRvLable = Utils.findRequiredViewAsType(source, R.id.rv_lable, "field 'mRvLable'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    }

    /**
     * Can succeed only once. target is cleared first, and a second call throws
     * IllegalStateException. Every bound field is then set to null, so the fragment keeps no
     * references to these views.
     */
    @Override
    public void unbind() {
        OpenBlackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchLayout = null;
        target.rcvTeam = null;
        target.llTeamRefresh = null;
        target.xbanner = null;
        target.rcvFilter = null;
        target.llFilterLabel = null;
        target.mRvLable = null;
        target.refreshLayout = null;

    }
}
