/*
 * Connects ActivitiesFragment's five view fields to views found by id in a source view, and nulls
 * them again on unbind. Unbind may run once per binding.
 */
package com.drarerix.voice.ui.fragment.main.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class ActivitiesFragment_ViewBinding implements Unbinder {
  private ActivitiesFragment target;

  /**
   * Each lookup is required: a missing id or a view of another type fails here, and the quoted
   * field name appears in that error.
   */
  public ActivitiesFragment_ViewBinding(ActivitiesFragment target, View source) {
    this.target = target;

    target.rcvActivities = Utils.findRequiredViewAsType(source, R.id.rcv_activities, "field 'rcvActivities'", RecyclerView.class);
    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mNoDataView'", ImageView.class);
    target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitiesFragment target = this.target;
    // A second unbind throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvActivities = null;
    target.flRefresh = null;
    target.refreshLayout = null;
    target.mNoDataView = null;
    target.mNoDataText = null;
  }
}
