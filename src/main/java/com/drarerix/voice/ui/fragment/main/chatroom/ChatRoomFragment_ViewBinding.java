/*
 * Connects the seven view fields of ChatRoomFragment to views in the inflated layout and releases
 * them on unbind.
 */
package com.drarerix.voice.ui.fragment.main.chatroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;

public class ChatRoomFragment_ViewBinding implements Unbinder {
  private ChatRoomFragment target;

  /**
   * Every lookup is required: a missing id or a view of another type throws, so the layout must
   * contain all seven ids.
   */
  public ChatRoomFragment_ViewBinding(ChatRoomFragment target, View source) {
    this.target = target;

    target.rcvHotRecommend = Utils.findRequiredViewAsType(source,
        R.id.rcv_hot_recommend, "field 'rcvHotRecommend'", RecyclerView.class);
    target.mGameLayout = Utils.findRequiredViewAsType(source,
        R.id.ll_game_layout, "field 'mGameLayout'", RelativeLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source,
        R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.gameOne = Utils.findRequiredViewAsType(source,
        R.id.game_one, "field 'gameOne'", ShapeableImageView.class);
    target.gameTwo = Utils.findRequiredViewAsType(source,
        R.id.game_two, "field 'gameTwo'", ShapeableImageView.class);
    target.gameThree = Utils.findRequiredViewAsType(source,
        R.id.game_three, "field 'gameThree'", ShapeableImageView.class);
    target.gameFour = Utils.findRequiredViewAsType(source,
        R.id.game_four, "field 'gameFour'", ShapeableImageView.class);
  }

  /**
   * Clearing target first makes a second unbind throw, and nulling each field stops the fragment
   * from holding on to its views afterwards.
   */
  @Override
  public void unbind() {
    ChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvHotRecommend = null;
    target.mGameLayout = null;
    target.noDataView = null;
    target.gameOne = null;
    target.gameTwo = null;
    target.gameThree = null;
    target.gameFour = null;
  }
}
