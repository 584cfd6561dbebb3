/*
 * Fills the seven view fields of SearchLiveRoomAdapter.ViewHolder from a live-room row view and
 * clears them on unbind. All lookups happen once in the constructor, before any data is bound. The
 * stored target records whether the bindings are live, so unbind succeeds only once per instance.
 */
package com.drarerix.voice.adapter.search;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.PileLayout;

public class SearchLiveRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchLiveRoomAdapter.ViewHolder target;

  public SearchLiveRoomAdapter$ViewHolder_ViewBinding(SearchLiveRoomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout with the declared view type, or the lookup throws and
    // names the quoted field.
    target.tvSearchName = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'tvSearchName'", TextView.class);
    target.tvSearchTag = Utils.findRequiredViewAsType(source, R.id.tv_search_tag, "field 'tvSearchTag'", TextView.class);
    target.sivHostAvatar = Utils.findRequiredViewAsType(source, R.id.siv_host_avatar, "field 'sivHostAvatar'", ShapeableImageView.class);
    target.pileSearch = Utils.findRequiredViewAsType(source, R.id.pile_search, "field 'pileSearch'", PileLayout.class);
    target.tvSearchNumber = Utils.findRequiredViewAsType(source, R.id.tv_search_number, "field 'tvSearchNumber'", TextView.class);
    target.sivSearchRoom = Utils.findRequiredViewAsType(source, R.id.siv_search_room, "field 'sivSearchRoom'", ShapeableImageView.class);
    target.layoutRoom = Utils.findRequiredViewAsType(source, R.id.layout_room, "field 'layoutRoom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchLiveRoomAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeat call fails here rather than clearing an
    // already-cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchName = null;
    target.tvSearchTag = null;
    target.sivHostAvatar = null;
    target.pileSearch = null;
    target.tvSearchNumber = null;
    target.sivSearchRoom = null;
    target.layoutRoom = null;
  }
}
