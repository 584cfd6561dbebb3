/*
 * Wires the ten views of a TextChatViewHolder from an inflated text or image chat row when
 * ButterKnife.bind runs in the holder's constructor. The row holds the name, text content, image,
 * level and noble view, head frame, pendant, crown group and the bubble. unbind nulls every one of
 * them and drops the target, so the holder stops referencing the row's views.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.BarrageBubbleView;
import com.drarerix.voice.view.ColorfulTextview;
import com.drarerix.voice.view.UserLevelNobleView;

public class VoiceChatRoomAdapter$TextChatViewHolder_ViewBinding implements Unbinder {
  private VoiceChatRoomAdapter.TextChatViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has
   * another type, so a layout lacking any of these ten ids fails while the holder is being
   * created.
   */
  public VoiceChatRoomAdapter$TextChatViewHolder_ViewBinding(VoiceChatRoomAdapter.TextChatViewHolder target,
      View source) {
    this.target = target;

    target.mTvTextName = Utils.findRequiredViewAsType(source, R.id.tv_text_name, "field 'mTvTextName'", ColorfulTextview.class);
    target.mTvChatContent = Utils.findRequiredViewAsType(source, R.id.tv_chat_content, "field 'mTvChatContent'", TextView.class);
    target.mIvChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'mIvChat'", ImageView.class);
    target.levelNobleView = Utils.findRequiredViewAsType(source, R.id.level_noble_view, "field 'levelNobleView'", UserLevelNobleView.class);
    target.ivHeadLabel = Utils.findRequiredViewAsType(source, R.id.iv_head_label, "field 'ivHeadLabel'", ImageView.class);
    target.ivHeadPendant = Utils.findRequiredViewAsType(source, R.id.iv_pendant, "field 'ivHeadPendant'", ImageView.class);
    target.mLlMoonCrown = Utils.findRequiredViewAsType(source, R.id.ll_moon_crown, "field 'mLlMoonCrown'", LinearLayout.class);
    target.mTvMoonCrownName = Utils.findRequiredViewAsType(source, R.id.tv_moon_crown_name, "field 'mTvMoonCrownName'", ColorfulTextview.class);
    target.mIvMoonCrown = Utils.findRequiredViewAsType(source, R.id.iv_moon_crown, "field 'mIvMoonCrown'", ImageView.class);
    target.mBubbleContent = Utils.findRequiredViewAsType(source, R.id.bubble_content, "field 'mBubbleContent'", BarrageBubbleView.class);
  }

  @Override
  public void unbind() {
    VoiceChatRoomAdapter.TextChatViewHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTextName = null;
    target.mTvChatContent = null;
    target.mIvChat = null;
    target.levelNobleView = null;
    target.ivHeadLabel = null;
    target.ivHeadPendant = null;
    target.mLlMoonCrown = null;
    target.mTvMoonCrownName = null;
    target.mIvMoonCrown = null;
    target.mBubbleContent = null;
  }
}
