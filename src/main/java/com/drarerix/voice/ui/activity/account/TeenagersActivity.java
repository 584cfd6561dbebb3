/*
 * Shows whether teenager mode is on and lets the user switch it. When the screen opens, it keeps
 * the layout's original first content text. If the mode flag in AppConfig is set, it tears down
 * any voice-room session and then shows the on or off texts. The button either shows a set-code
 * popup (mode off) or asks the server how to turn the mode off (mode on). In that case it either
 * shows a code popup or flips the flag at once and redraws. A YoungChangeEvent redraws from the
 * flag, and back navigation is blocked while the mode is on.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.lzf.easyfloat.EasyFloat;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.YoungStateData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.event.YoungChangeEvent;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.SetTeenagersCodePopup;
import com.drarerix.voice.popuwindow.TeenagersCodePopup;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;

@Layout2(layoutId = R.layout.activity_teenagers)
public class TeenagersActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView mBackView;
  @BindView(R.id.tv_teenagers_tips)
  TextView mTvTeenagersTips;
  @BindView(R.id.tv_teenagers_content_1)
  TextView mTvTeenagersContent1;
  @BindView(R.id.ll_teenagers_content_2)
  LinearLayout llTeenagersContent2;
  @BindView(R.id.tv_teenagers_content_2)
  TextView mTvTeenagersContent2;
  @BindView(R.id.tv_open_teenagers)
  TextView mTvTeenagersOpen;
  /**
   * The text the layout gives the first content line, kept so the off state can restore it after
   * the on state has replaced it.
   */
  private CharSequence mOffContent1;

  @Override
  protected void initViews() {
    // Must be read before releaseResources, which overwrites this text when the mode is already on
    // at launch.
    mOffContent1 = mTvTeenagersContent1.getText();
    releaseResources();
    bindClickListeners();
  }

  /**
   * Each redraw runs clearRoomState first. So every refresh while the mode is on repeats the room
   * teardown, not just the first one.
   */
  private void releaseResources() {
    clearRoomState();
    if (AppConfig.isYoungModeSafetyMode()) {
      // Hiding the back icon here, together with onBackPressed, leaves the user no way out of the
      // screen while the mode is on.
      mBackView.setVisibility(View.GONE);
      mTvTeenagersTips.setText("青少年模式已开启");
      mTvTeenagersContent1.setText("在青少年模式中，您将无法使用示例应用核心功能");
      // INVISIBLE rather than GONE keeps this block's space in the layout, so the rest of the
      // screen keeps its position in both states.
      llTeenagersContent2.setVisibility(View.INVISIBLE);
      mTvTeenagersOpen.setText("关闭青少年模式");
    } else {
      mBackView.setVisibility(View.VISIBLE);
      mTvTeenagersTips.setText("青少年模式未开启");
      mTvTeenagersContent1.setText(mOffContent1);
      llTeenagersContent2.setVisibility(View.VISIBLE);
      mTvTeenagersOpen.setText("开启青少年模式");
    }
  }

  /**
   * Does nothing unless the mode is on. The quit request is sent without waiting, and its callback
   * ignores the reply, so local teardown goes ahead whatever the server answers.
   */
  private void clearRoomState() {
    if (AppConfig.isYoungModeSafetyMode()) {
      AppServices.httpApi.quitRoom(UserManager.getUserId(),
          VoiceChatRoomUserData.roomId + "", 0,
          TeenagersActivity::onRoomClearResponse);

      // RTC and RTM channels are left before the RTM logout.
      RtcManager.leaveChannel();
      RtmManager.leaveChannel();
      RtmManager.logout();

      // breakTeamRoom and reSet run before the individual static fields are cleared to their zero
      // and false values.
      VoiceChatRoomUserData.breakTeamRoom();
      VoiceChatRoomUserData.reSet();
      VoiceChatRoomUserData.isService = false;
      VoiceChatRoomUserData.roomId = 0;
      VoiceChatRoomUserData.fleetId = 0;
      VoiceChatRoomUserData.fleetRoomId = 0;
      VoiceChatRoomUserData.isFromFleet = false;
      EasyFloat.a("voice_float");
      EasyFloat.d("voice_float");
      ChatRoomUtils.release();
    }
  }

  /**
   * Empty on purpose in effect: the quit result is not checked and nothing depends on it.
   */
  private static void onRoomClearResponse(ResponseData responseData) {
  }

  private void bindClickListeners() {
    mBackView.setOnClickListener(this::initStateManager);
    mTvTeenagersOpen.setOnClickListener(this::wrapWithStatusBar);
  }

  /**
   * Closes the screen unless ClickUtils reports a repeated fast tap on the same view.
   */
  private void initStateManager(View view) {
    if (ClickUtils.isViewFastClick(view)) return;
    finish();
  }

  private void wrapWithStatusBar(View view) {
    if (ClickUtils.isViewFastClick(view)) return;
    // The mode is on, so the server is asked which kind of turn-off applies.
    if (AppConfig.isYoungModeSafetyMode()) {
      //判断是否需要输入密码
      requestModeSwitch();
    } else {
      new XPopup.Builder(activityContext)
          .e(Boolean.TRUE)
          .e(true)
          .asCustom(new SetTeenagersCodePopup(activityContext))
          .i();
    }
  }

  /**
   * Sends {"userId": <id>} as JSON through gson2. The answer arrives in onModeResponse.
   */
  private void requestModeSwitch() {
    Map<String, String> params = new HashMap<>();
    params.put("userId", UserManager.getUserId());
    httpApi.getYoungState(gson2.toJson(params), this::onModeResponse);
  }

  private void onModeResponse(final ResponseData responseData) {
    // When check fails, the code popup is still shown, so a failed lookup never switches the mode
    // off by itself.
    if (responseData.check()) {
      // modeType 1 means a code is stored and must be entered. Any other value takes the direct
      // path below.
      if (((YoungStateData) responseData.data).modeType == 1) {
        //记录了密码，只需要输入密码
        new XPopup.Builder(activityContext)
            .e(Boolean.TRUE)
            .e(true)
            .asCustom(new TeenagersCodePopup(activityContext))
            .i();
      } else {
        //直接关闭
        AppConfig.setYoungModeSafetyMode(!AppConfig.isYoungModeSafetyMode());
        // With the flag now off, clearRoomState skips its work and only the off texts are applied.
        releaseResources();
      }
    } else {
      new XPopup.Builder(activityContext)
          .e(Boolean.TRUE)
          .e(true)
          .asCustom(new TeenagersCodePopup(activityContext))
          .i();
    }
  }

  @Override
  protected boolean isFullScreen() {
    return false;
  }

  @Override
  protected void releaseData() {
  }

  /**
   * Delivered on the main thread, so the view updates in releaseResources are made there.
   */
  @Event(runOn = ThreadType.MAIN)
  void onYoungChangeEvent(YoungChangeEvent youngChangeEvent) {
    releaseResources();
  }

  @Override
  protected String getPageName() {
    return "TeenagersActivity";
  }

  @Override
  public void onBackPressed() {
    // While the mode is on, back is swallowed. Otherwise the screen simply finishes.
    if (AppConfig.isYoungModeSafetyMode()) {
      return;
    }
    finish();
  }
}
