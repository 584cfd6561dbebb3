/*
 * Fills the four view fields of SearchHotAnchorAdapter.ViewHolder from its row view, and clears
 * them on unbind. The constructor has to run before any data is shown. unbind works once and then
 * throws.
 */
package com.drarerix.voice.adapter.search;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

public class SearchHotAnchorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchHotAnchorAdapter.ViewHolder target;

  public SearchHotAnchorAdapter$ViewHolder_ViewBinding(SearchHotAnchorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here with the quoted field name, so these
    // lines must match the layout's ids.
    target.cardViewHot = Utils.findRequiredViewAsType(source, R.id.card_view_hot, "field 'cardViewHot'", CardView.class);
    target.sivUserAvatar = Utils.findRequiredViewAsType(source, R.id.siv_user_avatar, "field 'sivUserAvatar'", ShapeableImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_anchor_nickname, "field 'tvNickname'", TextView.class);
    target.tvRoomEnter = Utils.findRequiredViewAsType(source, R.id.tv_room_enter, "field 'tvRoomEnter'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    SearchHotAnchorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.cardViewHot = null;
    target.sivUserAvatar = null;
    target.tvNickname = null;
    target.tvRoomEnter = null;
  }
}
