/*
 * Connects the six text fields of the bill record row holder to their views in the row layout, and
 * clears them on unbind. The constructor fails if an id is missing or its view has another type.
 */
package com.drarerix.voice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class RecordChildAdapter$RCViewHolder_ViewBinding implements Unbinder {
  private RecordChildAdapter.RCViewHolder target;

  public RecordChildAdapter$RCViewHolder_ViewBinding(RecordChildAdapter.RCViewHolder target,
      View source) {
    this.target = target;

    target.NameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'NameText'", TextView.class);
    target.TypeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'TypeText'", TextView.class);
    target.MoneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'MoneyText'", TextView.class);
    target.DateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'DateText'", TextView.class);
    target.TotalMoneyText = Utils.findRequiredViewAsType(source, R.id.total_money_text, "field 'TotalMoneyText'", TextView.class);
    target.afterTypeName = Utils.findRequiredViewAsType(source, R.id.after_type_name, "field 'afterTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordChildAdapter.RCViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.NameText = null;
    target.TypeText = null;
    target.MoneyText = null;
    target.DateText = null;
    target.TotalMoneyText = null;
    target.afterTypeName = null;
  }
}
