/*
 * Binds the four views of a ChooseSkillsActivity layout into that activity's fields and clears
 * them again; the constructor runs first, and unbind may run only once.
 */
package com.drarerix.voice.ui.activity.enter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class ChooseSkillsActivity_ViewBinding implements Unbinder {
  private ChooseSkillsActivity activity;

  /**
   * Each lookup searches the given root view by id and, for the typed ones, checks the found
   * view's class, failing with a message that names the field.
   */
  public ChooseSkillsActivity_ViewBinding(ChooseSkillsActivity activity, View view) {
    this.activity = activity;
    activity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    activity.mPlaceHolderView = Utils.findRequiredView(view, R.id.placeholder_view, "field 'mPlaceHolderView'");
    activity.mNextText = Utils.findRequiredViewAsType(view, R.id.tv_submit_next, "field 'mNextText'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    ChooseSkillsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored activity before the fields makes any second unbind call throw.
    this.activity = null;

    activity.ivBack = null;
    activity.mRecycler = null;
    activity.mPlaceHolderView = null;
    activity.mNextText = null;
  }
}
