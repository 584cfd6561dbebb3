/*
 * A binder that finds the number and name TextViews of a SelectNumberViewHolder by id, failing at
 * once if either is missing or not a TextView. On unbind it sets both fields back to null, and a
 * second unbind throws because the first one clears the target.
 */
package com.drarerix.voice.adapter.chatroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SelectNumberAdapter$SelectNumberViewHolder_ViewBinding implements Unbinder {
  private SelectNumberAdapter.SelectNumberViewHolder target;

  public SelectNumberAdapter$SelectNumberViewHolder_ViewBinding(
      SelectNumberAdapter.SelectNumberViewHolder target, View source) {
    this.target = target;

    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvSelectName = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'mTvSelectName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectNumberAdapter.SelectNumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNumber = null;
    target.mTvSelectName = null;
  }
}
