/*
 * Binds the fleet voice room activity's views. The constructor finds each required view in source
 * by resource id and stores most of them in fields on the activity. Eleven of them get a
 * debouncing click listener that forwards to the activity's single onClick, and those eleven are
 * also kept in this object's own fields so unbind can detach their listeners. unbind must run once
 * after the constructor: it nulls the activity's view fields and the listeners, and a second call
 * throws.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.view.chatroom.ChatRoomBoxGiftLayout;

public class VoiceFleetRoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is also how a
   * repeated unbind is detected.
   */
  private VoiceFleetRoomActivity target;

  /**
   * Each clickable view is held here as well as on the activity. Five of them (back, input chat,
   * upper wheat, mike state, message) have no activity field, and unbind needs every one of them
   * to remove its listener.
   */
  private View ivRoomMoreView;
  private View rlMenuView;
  private View newMessagePointView;
  private View queueView;
  private View giftView;
  private View musicView;
  private View backView;
  private View inputChatView;
  private View upperWheatView;
  private View mikeStateView;
  private View messageView;

  /**
   * Every lookup is required: if an id is missing from source, Utils throws, and the quoted field
   * or method text names the failed binding in the message. The layout must therefore contain all
   * of these ids. target is final so the anonymous listeners can capture it.
   */
  public VoiceFleetRoomActivity_ViewBinding(final VoiceFleetRoomActivity target, View source) {
    this.target = target;

    target.clLoadingView = Utils.findRequiredViewAsType(source, R.id.cl_loading, "field 'clLoadingView'", ConstraintLayout.class);
    target.mSvgAImageViewBg = Utils.findRequiredViewAsType(source, R.id.svg_a_iv, "field 'mSvgAImageViewBg'", SVGAImageView.class);
    target.mIvRoomBg = Utils.findRequiredViewAsType(source, R.id.iv_chat_room_bg, "field 'mIvRoomBg'", ImageView.class);
    target.mRvVoiceHead = Utils.findRequiredViewAsType(source, R.id.rv_voice_head, "field 'mRvVoiceHead'", RecyclerView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", ImageView.class);
    // A view that is both a field and a click target is found untyped first, then cast to its
    // field type, and the raw view is kept for unbind. Its description names both uses, so a
    // failure shows which binding broke.
    View ivRoomMore = Utils.findRequiredView(source, R.id.iv_room_more, "field 'ivRoomMore' and method 'onClick'");
    target.ivRoomMore = Utils.castView(ivRoomMore, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    ivRoomMoreView = ivRoomMore;
    // DebouncingOnClickListener drops taps that arrive while an earlier debounced click is still
    // being handled. doClick passes the clicked view on, so onClick has to tell the sources apart
    // by id.
    ivRoomMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View rlMenu = Utils.findRequiredView(source, R.id.rl_menu, "field 'mRlMenu' and method 'onClick'");
    target.mRlMenu = Utils.castView(rlMenu, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    rlMenuView = rlMenu;
    rlMenu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mTvMenuCount = Utils.findRequiredViewAsType(source, R.id.tv_menu_count, "field 'mTvMenuCount'", TextView.class);
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRvChat'", RecyclerView.class);
    View btnNewMessagePoint = Utils.findRequiredView(source, R.id.btn_new_message_point, "field 'mBtnNewPoint' and method 'onClick'");
    target.mBtnNewPoint = Utils.castView(btnNewMessagePoint, R.id.btn_new_message_point, "field 'mBtnNewPoint'", TextView.class);
    newMessagePointView = btnNewMessagePoint;
    btnNewMessagePoint.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clRank = Utils.findRequiredViewAsType(source, R.id.cl_right_top, "field 'clRank'", ConstraintLayout.class);
    target.mLLGiftParent = Utils.findRequiredViewAsType(source, R.id.ll_gift_parent, "field 'mLLGiftParent'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.flAllRoomLayout = Utils.findRequiredViewAsType(source, R.id.fl_all_room, "field 'flAllRoomLayout'", FrameLayout.class);
    View queue = Utils.findRequiredView(source, R.id.iv_queue, "field 'mTvQueue' and method 'onClick'");
    target.mTvQueue = Utils.castView(queue, R.id.iv_queue, "field 'mTvQueue'", ImageView.class);
    queueView = queue;
    queue.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View iv_gift = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onClick'");
    target.mIvGift = Utils.castView(iv_gift, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    giftView = iv_gift;
    iv_gift.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View iv_music = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onClick'");
    target.ivMusic = Utils.castView(iv_music, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    musicView = iv_music;
    iv_music.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cast is checked against the project's ChatRoomBoxGiftLayout. If the layout declares
    // another class under this id, binding fails here rather than at first use.
    target.boxGiftLayout = Utils.findRequiredViewAsType(source, R.id.boxgift_layout, "field 'boxGiftLayout'", ChatRoomBoxGiftLayout.class);
    // Back is bound only for its click. The activity has no field for it, so this local and
    // backView are the only references to it here.
    View back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The next four views are click-only like back. All eleven listeners call the same onClick,
    // which must handle each of these ids.
    View llInputChat = Utils.findRequiredView(source, R.id.ll_input_chat, "method 'onClick'");
    inputChatView = llInputChat;
    llInputChat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View tvUpperWheat = Utils.findRequiredView(source, R.id.tv_upper_wheat, "method 'onClick'");
    upperWheatView = tvUpperWheat;
    tvUpperWheat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View ivMikeState = Utils.findRequiredView(source, R.id.iv_mike_state, "method 'onClick'");
    mikeStateView = ivMikeState;
    ivMikeState.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View ivMessage = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    messageView = ivMessage;
    ivMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before clearing anything. A second call therefore
   * fails at once with IllegalStateException instead of repeating the work.
   */
  @Override
  public void unbind() {
    VoiceFleetRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Activity code that
    // reads them after this point sees null.
    target.clLoadingView = null;
    target.mSvgAImageViewBg = null;
    target.mIvRoomBg = null;
    target.mRvVoiceHead = null;
    target.mTvRoomName = null;
    target.mTvRoomId = null;
    target.mBtnFollow = null;
    target.ivRoomMore = null;
    target.mRlMenu = null;
    target.mIvMenu = null;
    target.mTvMenuCount = null;
    target.mRvChat = null;
    target.mBtnNewPoint = null;
    target.clRank = null;
    target.mLLGiftParent = null;
    target.mFrameLayout = null;
    target.flAllRoomLayout = null;
    target.mTvQueue = null;
    target.mIvGift = null;
    target.ivMusic = null;
    target.boxGiftLayout = null;

    // Each listener captured target, so clearing it from its view breaks the link from view to
    // activity. The view field is then nulled so this binding keeps no views either.
    ivRoomMoreView.setOnClickListener(null);
    ivRoomMoreView = null;
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    newMessagePointView.setOnClickListener(null);
    newMessagePointView = null;
    queueView.setOnClickListener(null);
    queueView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    backView.setOnClickListener(null);
    backView = null;
    inputChatView.setOnClickListener(null);
    inputChatView = null;
    upperWheatView.setOnClickListener(null);
    upperWheatView = null;
    mikeStateView.setOnClickListener(null);
    mikeStateView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
