/*
 * Looks up each view a SearchAnchorAdapter.ViewHolder needs in the row view and stores it in the
 * holder's package-private fields, and can clear them again. The constructor does every lookup at
 * once and has to finish before the holder is filled with data. unbind reverses it and can run
 * only once per instance, because the held target is the only record of whether the bindings are
 * live.
 */
package com.drarerix.voice.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

public class SearchAnchorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private SearchAnchorAdapter.ViewHolder target;

  public SearchAnchorAdapter$ViewHolder_ViewBinding(SearchAnchorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view has a different type, so the layout and this list have to change together.
    target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    target.ivUserNoble = Utils.findRequiredViewAsType(source, R.id.iv_user_noble, "field 'ivUserNoble'", ImageView.class);
    target.levelNobleView = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'levelNobleView'", UserLevelNobleView.class);
    target.conLayout = Utils.findRequiredViewAsType(source, R.id.con_layout, "field 'conLayout'", ConstraintLayout.class);
    target.rllAgeSex = Utils.findRequiredViewAsType(source, R.id.rll_age_sex, "field 'rllAgeSex'", RoundLinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchAnchorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivUserAvatar = null;
    target.tvUserName = null;
    target.ivUserSex = null;
    target.tvUserAge = null;
    target.ivUserLevel = null;
    target.ivUserNoble = null;
    target.levelNobleView = null;
    target.conLayout = null;
    target.rllAgeSex = null;
  }
}
