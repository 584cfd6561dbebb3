/*
 * Links the four view fields of PeopleDressFragment to views in an inflated layout and clears them
 * again. The constructor looks up each id in source and assigns the match to the target's field.
 * unbind nulls those fields and the stored target.
 */
package com.drarerix.voice.ui.fragment.dress;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;

public class PeopleDressFragment_ViewBinding implements Unbinder {
  private PeopleDressFragment target;

  public PeopleDressFragment_ViewBinding(PeopleDressFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception if the id is absent or has the wrong view
    // type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mPlaceHolderView = Utils.findRequiredView(source, R.id.placeholder_view, "field 'mPlaceHolderView'");
    target.mNoDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'mNoDataText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PeopleDressFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mPlaceHolderView = null;
    target.mNoDataText = null;
    target.refreshLayout = null;
  }
}
