/*
 * A binder that fills the five view fields of VoiceGameRoomAdapter.RankingViewHolder from its item
 * view: avatar, captain marker, game-state label, MarqueTextView name and SVGA view. A lookup
 * throws if the id is absent or if a typed view has the wrong class. unbind nulls the fields and
 * refuses a second call.
 */
package com.drarerix.voice.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.MarqueTextView;

public class VoiceGameRoomAdapter$RankingViewHolder_ViewBinding implements Unbinder {
  private VoiceGameRoomAdapter.RankingViewHolder target;

  public VoiceGameRoomAdapter$RankingViewHolder_ViewBinding(
      VoiceGameRoomAdapter.RankingViewHolder target, View source) {
    this.target = target;

    target.mRivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mRivAvatar'", ImageView.class);
    // The captain marker is bound as a plain View, so its layout element can be any view type.
    target.mViewCaptain = Utils.findRequiredView(source, R.id.view_captain, "field 'mViewCaptain'");
    target.mTvGameState = Utils.findRequiredViewAsType(source, R.id.tv_game_state, "field 'mTvGameState'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", MarqueTextView.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga, "field 'svgaImageView'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    VoiceGameRoomAdapter.RankingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRivAvatar = null;
    target.mViewCaptain = null;
    target.mTvGameState = null;
    target.mTvName = null;
    target.svgaImageView = null;
  }
}
