/*
 * Connects the chat-room activity's layout to the activity. The constructor looks up each required
 * view in source by id and assigns it to a field of target, cast to the declared type where one is
 * given. For clickable views it also installs a debouncing listener that passes the clicked view
 * to target.onClick. Each of the 18 views that gets a listener is also held in a private field so
 * unbind can detach it. unbind is meant to run once after construction: it nulls all 30 view
 * fields it set on target, removes every listener, and throws on a second call.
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
import com.youth.banner.Banner;

public class VoiceChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared in unbind, where null marks
   * that the bindings are already gone.
   */
  private VoiceChatRoomActivity target;

  /**
   * Each view* field holds a view that received a click listener here, including views with no
   * matching field on target, so unbind can reset that listener to null.
   */
  private View viewBannerClose;

  private View viewFollow;

  private View viewRoomMore;

  private View viewMusic;

  private View viewNewPoint;

  private View viewMaiXu;

  private View viewQueue;

  private View viewPlaceOrder;

  private View viewDispatchOrder;

  private View viewGift;

  private View viewMenu;

  private View viewStars;

  private View viewBack;

  private View viewInputChat;

  private View viewRightTop;

  private View viewUpperWheat;

  private View viewMikeState;

  private View viewMessage;

  /**
   * source must be the inflated root that contains every id used below. A missing id makes the
   * Butter Knife lookup throw, and the description string names the field or method, so the
   * failure happens at bind time rather than later as a null field.
   */
  public VoiceChatRoomActivity_ViewBinding(final VoiceChatRoomActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up into it once, then cast, stored
    // and given its listener before the next lookup overwrites it.
    View view;
    // Plain field bindings like this one only look up and cast the view; this class gives them no
    // listener.
    target.clLoadingView = Utils.findRequiredViewAsType(source, R.id.cl_loading, "field 'clLoadingView'", ConstraintLayout.class);
    target.mSvgAImageViewBg = Utils.findRequiredViewAsType(source, R.id.svg_a_iv, "field 'mSvgAImageViewBg'", SVGAImageView.class);
    target.mIvRoomBg = Utils.findRequiredViewAsType(source, R.id.iv_chat_room_bg, "field 'mIvRoomBg'", ImageView.class);
    target.clBannerActivities = Utils.findRequiredViewAsType(source, R.id.cl_banner_activities, "field 'clBannerActivities'", ConstraintLayout.class);
    // The description names both the field and onClick because the view is used for both. It only
    // appears in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'ivBannerClose' and method 'onClick'");
    // castView checks the view against ImageView and throws if the layout declares a different
    // type, using the same id and description in the message.
    target.ivBannerClose = Utils.castView(view, R.id.iv_banner_close, "field 'ivBannerClose'", ImageView.class);
    // Kept apart from target.ivBannerClose because unbind nulls the target field first and still
    // needs this reference to remove the listener.
    viewBannerClose = view;
    // All DebouncingOnClickListener instances share one debounce state. Quick taps on two different
    // bound views can therefore deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards to the same target.onClick, so that method has to
        // tell the views apart, for example by v.getId().
        target.onClick(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRvVoiceHead = Utils.findRequiredViewAsType(source, R.id.rv_voice_head, "field 'mRvVoiceHead'", RecyclerView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onClick'");
    target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", ImageView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_more, "field 'ivRoomMore' and method 'onClick'");
    target.ivRoomMore = Utils.castView(view, R.id.iv_room_more, "field 'ivRoomMore'", ImageView.class);
    viewRoomMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onClick'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRvChat'", RecyclerView.class);
    // Bound as a TextView, unlike the ImageView buttons around it. The cast fails if
    // btn_new_message_point in the layout is not a TextView or a subclass of one.
    view = Utils.findRequiredView(source, R.id.btn_new_message_point, "field 'mBtnNewPoint' and method 'onClick'");
    target.mBtnNewPoint = Utils.castView(view, R.id.btn_new_message_point, "field 'mBtnNewPoint'", TextView.class);
    viewNewPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLLGiftParent = Utils.findRequiredViewAsType(source, R.id.ll_gift_parent, "field 'mLLGiftParent'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.flAllRoomLayout = Utils.findRequiredViewAsType(source, R.id.fl_all_room, "field 'flAllRoomLayout'", FrameLayout.class);
    target.rlMaiXu = Utils.findRequiredViewAsType(source, R.id.rl_mai_xu, "field 'rlMaiXu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mai_xu, "field 'mTvMaiXu' and method 'onClick'");
    target.mTvMaiXu = Utils.castView(view, R.id.tv_mai_xu, "field 'mTvMaiXu'", TextView.class);
    viewMaiXu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMaiXuCount = Utils.findRequiredViewAsType(source, R.id.tv_mai_xu_count, "field 'mTvMaiXuCount'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    // Field mTvQueue is bound to iv_queue and cast to ImageView. The cast follows the type passed
    // here, not the field's name.
    view = Utils.findRequiredView(source, R.id.iv_queue, "field 'mTvQueue' and method 'onClick'");
    target.mTvQueue = Utils.castView(view, R.id.iv_queue, "field 'mTvQueue'", ImageView.class);
    viewQueue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_place_order, "field 'mTvPlaceOrder' and method 'onClick'");
    target.mTvPlaceOrder = Utils.castView(view, R.id.tv_place_order, "field 'mTvPlaceOrder'", TextView.class);
    viewPlaceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispatch_order, "field 'mTvDispatchOrder' and method 'onClick'");
    target.mTvDispatchOrder = Utils.castView(view, R.id.tv_dispatch_order, "field 'mTvDispatchOrder'", TextView.class);
    viewDispatchOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onClick'");
    target.mIvGift = Utils.castView(view, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The menu container itself is the click target, while iv_menu and tv_menu_count inside it are
    // bound below as plain fields without listeners. onClick therefore receives the container
    // view, not the inner views.
    view = Utils.findRequiredView(source, R.id.rl_menu, "field 'mRlMenu' and method 'onClick'");
    target.mRlMenu = Utils.castView(view, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'mIvMenu'", ImageView.class);
    target.mTvMenuCount = Utils.findRequiredViewAsType(source, R.id.tv_menu_count, "field 'mTvMenuCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stars_layout, "field 'mStarsLayout' and method 'onClick'");
    // Stored with no cast, so mStarsLayout keeps whatever View subclass the layout inflated, and
    // any type is accepted.
    target.mStarsLayout = view;
    viewStars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.boxGiftLayout = Utils.findRequiredViewAsType(source, R.id.boxgift_layout, "field 'boxGiftLayout'", ChatRoomBoxGiftLayout.class);
    // From here on, views get a listener but no field on target. Only viewBack and its siblings
    // keep a reference, and unbind does not touch target for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input_chat, "method 'onClick'");
    viewInputChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_right_top, "method 'onClick'");
    viewRightTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upper_wheat, "method 'onClick'");
    viewUpperWheat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mike_state, "method 'onClick'");
    viewMikeState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor in two passes: first it nulls the target's fields, then it removes
   * the listeners.
   */
  @Override
  public void unbind() {
    VoiceChatRoomActivity target = this.target;
    // Guards against a second call. The first call cleared this.target, so calling unbind twice
    // fails fast instead of dereferencing the null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a failure later in this method still leaves the binding marked
    // as cleared.
    this.target = null;

    // Nulling these fields drops the activity's references to views of its layout. Any activity
    // code that runs after unbind sees null here.
    target.clLoadingView = null;
    target.mSvgAImageViewBg = null;
    target.mIvRoomBg = null;
    target.clBannerActivities = null;
    target.ivBannerClose = null;
    target.banner = null;
    target.mRvVoiceHead = null;
    target.mTvRoomName = null;
    target.mTvRoomId = null;
    target.mBtnFollow = null;
    target.ivRoomMore = null;
    target.ivMusic = null;
    target.mRvChat = null;
    target.mBtnNewPoint = null;
    target.mLLGiftParent = null;
    target.mFrameLayout = null;
    target.flAllRoomLayout = null;
    target.rlMaiXu = null;
    target.mTvMaiXu = null;
    target.mTvMaiXuCount = null;
    target.llOrder = null;
    target.mTvQueue = null;
    target.mTvPlaceOrder = null;
    target.mTvDispatchOrder = null;
    target.mIvGift = null;
    target.mRlMenu = null;
    target.mIvMenu = null;
    target.mTvMenuCount = null;
    target.mStarsLayout = null;
    target.boxGiftLayout = null;

    // Removing each listener detaches the anonymous listener, which captures target, from the
    // view. The private reference is then cleared.
    viewBannerClose.setOnClickListener(null);
    viewBannerClose = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewRoomMore.setOnClickListener(null);
    viewRoomMore = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewNewPoint.setOnClickListener(null);
    viewNewPoint = null;
    viewMaiXu.setOnClickListener(null);
    viewMaiXu = null;
    viewQueue.setOnClickListener(null);
    viewQueue = null;
    viewPlaceOrder.setOnClickListener(null);
    viewPlaceOrder = null;
    viewDispatchOrder.setOnClickListener(null);
    viewDispatchOrder = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewStars.setOnClickListener(null);
    viewStars = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInputChat.setOnClickListener(null);
    viewInputChat = null;
    viewRightTop.setOnClickListener(null);
    viewRightTop = null;
    viewUpperWheat.setOnClickListener(null);
    viewUpperWheat = null;
    viewMikeState.setOnClickListener(null);
    viewMikeState = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
