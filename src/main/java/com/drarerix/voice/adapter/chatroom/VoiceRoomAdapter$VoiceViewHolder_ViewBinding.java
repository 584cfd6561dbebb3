/*
 * Fills the base mic-seat holder's nine view fields from a seat row by resource id, and clears
 * them on unbind. The order-seat binding calls this constructor first and this unbind last. Each
 * class keeps its own target reference, so the holder's fields are set and cleared in matching
 * order.
 */
package com.drarerix.voice.adapter.chatroom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;

public class VoiceRoomAdapter$VoiceViewHolder_ViewBinding implements Unbinder {
  private VoiceRoomAdapter.VoiceViewHolder target;

  @UiThread
  public VoiceRoomAdapter$VoiceViewHolder_ViewBinding(VoiceRoomAdapter.VoiceViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the view is absent or has another type, and the quoted field
    // name goes into that error message.
    target.mIvHeadTop = Utils.findRequiredViewAsType(source, R.id.iv_head_top, "field 'mIvHeadTop'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'mTvName'", TextView.class);
    // rl_top_view is kept as a plain View, so only its presence is checked.
    target.mRlTopView = Utils.findRequiredView(source, R.id.rl_top_view, "field 'mRlTopView'");
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga, "field 'svgaImageView'", SVGAImageView.class);
    target.svgaAvatarFrame = Utils.findRequiredViewAsType(source, R.id.avatar_frame_svga, "field 'svgaAvatarFrame'", SVGAImageView.class);
    target.rlUserCharm = Utils.findRequiredViewAsType(source, R.id.rl_user_charm, "field 'rlUserCharm'", FrameLayout.class);
    target.tvUserCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvUserCharm'", TextView.class);
    target.ivMicClose = Utils.findRequiredViewAsType(source, R.id.iv_mic_close, "field 'ivMicClose'", ImageView.class);
    target.animationImg = Utils.findRequiredViewAsType(source, R.id.animation_img, "field 'animationImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRoomAdapter.VoiceViewHolder target = this.target;
    // Nulling target first makes a second unbind fail at once instead of clearing fields twice;
    // overriding bindings must call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadTop = null;
    target.mTvName = null;
    target.mRlTopView = null;
    target.svgaImageView = null;
    target.svgaAvatarFrame = null;
    target.rlUserCharm = null;
    target.tvUserCharm = null;
    target.ivMicClose = null;
    target.animationImg = null;
  }
}
