/*
 * Binds and releases the three views of an EditInfoAdapter row holder: the constructor looks each
 * one up by id in the source view and stores it on the target holder, and unbind clears those
 * fields and its own target reference.
 */
package com.drarerix.voice.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class EditInfoAdapter$RCViewHolder_ViewBinding implements Unbinder {
  private EditInfoAdapter.RCViewHolder target;

  public EditInfoAdapter$RCViewHolder_ViewBinding(EditInfoAdapter.RCViewHolder target, View source) {
    this.target = target;

    target.NameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'NameText'", TextView.class);
    target.ValueText = Utils.findRequiredViewAsType(source, R.id.value_text, "field 'ValueText'", TextView.class);
    target.RootView = Utils.findRequiredView(source, R.id.root_view, "field 'RootView'");
  }

  @Override
  public void unbind() {
    EditInfoAdapter.RCViewHolder target = this.target;
    // The target is read once and nulled before its fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.NameText = null;
    target.ValueText = null;
    target.RootView = null;
  }
}
