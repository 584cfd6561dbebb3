/*
 * Wires a CreateRoomViewHolder's fields to the views of its inflated row. ButterKnife.bind in the
 * holder's constructor creates this binding, which looks up each view by id inside source and
 * stores it in the matching holder field. A later unbind call sets every one of those fields back
 * to null, so the holder no longer refers to the row's views.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.ColorfulTextview;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceChatRoomAdapter$CreateRoomViewHolder_ViewBinding implements Unbinder {
  private VoiceChatRoomAdapter.CreateRoomViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the layout lacks the id or holds a view
   * of another type. mRlJoinFleet is looked up as a plain View, so any view type is accepted for
   * that id.
   */
  public VoiceChatRoomAdapter$CreateRoomViewHolder_ViewBinding(VoiceChatRoomAdapter.CreateRoomViewHolder target,
      View source) {
    this.target = target;

    target.mRlJoinFleet = Utils.findRequiredView(source, R.id.rl_join_fleet, "field 'mRlJoinFleet'");
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvFleetName = Utils.findRequiredViewAsType(source, R.id.tv_fleet_name, "field 'mTvFleetName'", ColorfulTextview.class);
    target.mTvFleetDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvFleetDesc'", TextView.class);
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", RoundTextView.class);
    target.rllGameLabel = Utils.findRequiredViewAsType(source, R.id.rll_game_label, "field 'rllGameLabel'", RoundLinearLayout.class);
    target.ivGameLabel = Utils.findRequiredViewAsType(source, R.id.iv_game_label, "field 'ivGameLabel'", ImageView.class);
    target.tvGameLabel = Utils.findRequiredViewAsType(source, R.id.tv_game_label, "field 'tvGameLabel'", TextView.class);
    target.rllAgeSex = Utils.findRequiredViewAsType(source, R.id.rll_age_sex, "field 'rllAgeSex'", RoundLinearLayout.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceChatRoomAdapter.CreateRoomViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind finds null here and
    // throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlJoinFleet = null;
    target.mIvHead = null;
    target.mTvFleetName = null;
    target.mTvFleetDesc = null;
    target.mTvGameType = null;
    target.rllGameLabel = null;
    target.ivGameLabel = null;
    target.tvGameLabel = null;
    target.rllAgeSex = null;
    target.ivUserSex = null;
    target.tvUserAge = null;
  }
}
