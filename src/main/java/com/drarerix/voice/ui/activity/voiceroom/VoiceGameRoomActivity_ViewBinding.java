/*
 * Binds the game voice room activity's views. The constructor finds each required view in source
 * by id, assigns the typed ones to the activity's fields (the game counter text and game container
 * among them), and attaches a debouncing click listener to eleven views, all forwarding to the
 * activity's onClick. Those eleven views are also kept here so unbind, which must be called once,
 * can detach their listeners after nulling the activity's fields.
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

import com.drarerix.voice.R;

public class VoiceGameRoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled by unbind, which uses that null to reject a second call.
   */
  private VoiceGameRoomActivity target;

  /**
   * Clickable views kept so their listeners can be removed later. Input chat, upper wheat, mike
   * state and message exist only here, because the activity has no field for them.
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
   * Each lookup throws from Utils if the id is absent from source, and the quoted text in the
   * message identifies the field or method. target must be final because the listeners below
   * capture it.
   */
  public VoiceGameRoomActivity_ViewBinding(final VoiceGameRoomActivity target, View source) {
    this.target = target;

    target.clLoadingView = Utils.findRequiredViewAsType(source, R.id.cl_loading, "field 'clLoadingView'", ConstraintLayout.class);
    target.mRvVoiceHead = Utils.findRequiredViewAsType(source, R.id.rv_voice_head, "field 'mRvVoiceHead'", RecyclerView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    // For views that are both a field and a click target, the untyped view is looked up once, cast
    // into the activity field, and also saved locally so unbind can reach it.
    View ivRoomMore = Utils.findRequiredView(source, R.id.iv_room_more, "field 'ivRoomMore' and method 'onClick'");
    target.ivRoomMore = Utils.castView(ivRoomMore, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    ivRoomMoreView = ivRoomMore;
    // Clicks are debounced across the listener class, so a burst of taps produces one onClick
    // call. The view is forwarded so onClick can branch on its id.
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
    // tvGameNumber has no listener, so it is only assigned and needs no cleanup beyond being
    // nulled in unbind.
    target.tvGameNumber = Utils.findRequiredViewAsType(source, R.id.game_number, "field 'tvGameNumber'", TextView.class);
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
    // Unlike the fleet room binding, back here is also stored in the activity's mIvBack field. It
    // is still saved in backView for listener removal.
    View iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(iv_back, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = iv_back;
    iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // gameContainer is a plain FrameLayout field with no click handling.
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.game_container, "field 'gameContainer'", FrameLayout.class);
    // The last four views have no activity field and are bound only to route their clicks into the
    // shared onClick.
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
   * The target is captured and cleared before anything else, so calling unbind twice throws
   * IllegalStateException rather than clearing twice.
   */
  @Override
  public void unbind() {
    VoiceGameRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the activity is nulled here, including tvGameNumber,
    // mIvBack and gameContainer. The activity must not touch them after unbinding.
    target.clLoadingView = null;
    target.mRvVoiceHead = null;
    target.mTvRoomName = null;
    target.mTvRoomId = null;
    target.ivRoomMore = null;
    target.mRlMenu = null;
    target.mIvMenu = null;
    target.mTvMenuCount = null;
    target.mRvChat = null;
    target.mBtnNewPoint = null;
    target.tvGameNumber = null;
    target.mLLGiftParent = null;
    target.mFrameLayout = null;
    target.flAllRoomLayout = null;
    target.mTvQueue = null;
    target.mIvGift = null;
    target.ivMusic = null;
    target.mIvBack = null;
    target.gameContainer = null;

    // The listeners hold the captured target, so each is removed from its view, and then the view
    // reference itself is dropped.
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
