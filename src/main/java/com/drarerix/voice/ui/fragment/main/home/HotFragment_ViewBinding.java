/*
 * Finds the three views of the fragment's layout by id and stores them in its fields when
 * constructed, and unbind sets those fields back to null.
 */
package com.drarerix.voice.ui.fragment.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the error message names
    // the field.
    target.mRefreshTipsText = Utils.findRequiredViewAsType(source, R.id.refresh_tips_text, "field 'mRefreshTipsText'", TextView.class);
    target.rcvHotRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_hot_recommend, "field 'rcvHotRecommend'", RecyclerView.class);
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshTipsText = null;
    target.rcvHotRecommend = null;
    target.flRefresh = null;
  }
}
