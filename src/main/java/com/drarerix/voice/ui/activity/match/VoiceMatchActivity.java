/*
 * Runs the voice-match screen: it loads a list of recommended anchors, starts a match request when
 * the submit button is tapped, and while matching shows a wave, a rotating search icon, a random
 * layout of anchor avatars and a countdown. The server's outcome arrives as a JSON message in
 * onMatchMessageAction. Action 3 leads to a popup that joins a child room. Action 2, or the
 * countdown's end, leads to a retry popup: its accept path opens a chat room and its reject path
 * resets the screen. The matching and timeoutPopupEnabled flags gate repeated requests and popups,
 * wallet time is refreshed on every resume, and a finishing activity cancels the match
 * server-side.
 */
package com.drarerix.voice.ui.activity.match;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chat.VoiceMatchMsgData;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.data.match.VoiceMatchData;
import com.drarerix.voice.data.match.VoiceMatchInfo;
import com.drarerix.voice.data.match.VoiceMatchUserData;
import com.drarerix.voice.data.match.WalletInfoData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.match.VoiceMatchPopup;
import com.drarerix.voice.popuwindow.match.VoiceMatchRechargePopup;
import com.drarerix.voice.popuwindow.match.VoiceMatchTipsPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.match.MatchUserView;
import com.drarerix.voice.view.match.RandomLayout;
import com.drarerix.voice.view.match.WaveView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_voice_match)
public class VoiceMatchActivity extends BaseActivity {


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @BindView(R.id.iv_match_close)
    ImageView ivClose;
    @BindView(R.id.tv_match_record)
    TextView tvMatchRecord;
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.iv_match_search)
    ImageView ivMatchSearch;
    @BindView(R.id.tv_match_submit)
    RoundTextView tvMatchSubmit;

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;


    private boolean searching = false;  //是否正在搜索
    /**
     * matching becomes true only after a successful match response and false only in
     * resetMatchState; while it is true, the submit button just shows the wait toast.
     */
    private boolean matching = false; //是否正在匹配
    @BindView(R.id.random_layout_match)
    RandomLayout randomLayoutMatch;
    /**
     * Rebuilt on each successful match response, one view per anchor, and handed to
     * randomLayoutMatch.
     */
    private List<MatchUserView> matchUserViews = new ArrayList<>();

    /**
     * Replaced by the server list in onAnchorsLoaded; until that arrives it is empty, and the
     * submit button refuses to start a match.
     */
    private List<VoiceMatchUserData> anchors = new ArrayList<>();

    //匹配超时时间
    private int matchTimeoutSeconds = 60;
    /**
     * chatRoomId and matchTimeoutSeconds keep their defaults, 1 and 60, unless a match response
     * carries a positive value; a later response with 0 leaves the last accepted value in place.
     */
    private int chatRoomId = 1;

    @Override
    protected void releaseData() {

    }

    @Override
    protected void initViews() {
        loadUserAvatar();
        bindClickListeners();
    }

    @Override
    protected void initData() {
        // The anchor list is requested once here; later resumes don't reload it.
        super.initData();
        requestAnchors();
    }


    private void releaseResources() {
        // Posts an empty JSON object to the wallet-info endpoint; called on every resume and after
        // a recharge succeeds, so the remaining time shown follows the latest balance.
        Map<String, Integer> map = new HashMap<>();
        AppServices.httpApi.getVoiceMatchWalletInfo(AppServices.gson2.toJson(map), this::showRemainingTime);
    }


    private void showRemainingTime(ResponseData data) {
        if (data.success()) {
            WalletInfoData mData = (WalletInfoData) data.data;
            // The duration is divided by 60 and shown in minutes with one decimal, with a trailing
            // .0 dropped: 150 gives 2.5, and 180 gives 3.0, shown as 3.
            tvRemainingTime.setText("账户剩余时长" + String.format("%.1f",mData.getWalletDuration().doubleValue() / 60).replace(".0","") +"分钟");
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Cleared while a retry popup is open and set again when the user picks either option, so the
     * countdown end and an action 2 message can't stack two popups.
     */
    private boolean timeoutPopupEnabled = true;
    private void bindClickListeners() {
        ivClose.setOnClickListener(this::onRetryClicked);  //退出匹配按钮
        tvMatchRecord.setOnClickListener(this::initStateManager);
        tvMatchSubmit.setOnClickListener(this::wrapWithStatusBar); //开始匹配按钮
    }

    private void onRetryClicked(View view) {
        finish();
    }

    private void initStateManager(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        AppServices.activityRouter.openVoiceMatchRecord().navigate(this);
    }


    private void wrapWithStatusBar(View view) {
        // Three guards run in order: a fast repeated tap is ignored, an empty anchor list shows a
        // toast, and an ongoing match shows the wait toast instead of sending a second request.
        if (ClickUtils.isViewFastClick(view)) return;
        if (CollectionUtils.isEmpty(anchors)) {
            ToastUtils.showShort("暂无主播推荐");
            return;
        }
        if (!matching) {
            requestMatch();
        } else {
            ToastUtils.showShort("正在匹配请耐心等待");
        }
    }


    private void requestAnchors() {
        Map<String, Integer> map = new HashMap<>();
        AppServices.httpApi.getVoiceMatchPage(AppServices.gson2.toJson(map), this::onAnchorsLoaded);
    }

    private void onAnchorsLoaded(ResponseData data) {
        // A failed load leaves the earlier list untouched and only shows the server message.
        if (data.check()) {
            //请求成功
            anchors.clear();
            VoiceMatchInfo mData = (VoiceMatchInfo) data.data;
            anchors = mData.getAnchors();
        } else {
            ToastUtils.showShort(data.msg);
        }
    }



    private void requestMatch() {
        Map<String, Integer> map = new HashMap<>();
        AppServices.httpApi.startVoiceMatch(AppServices.gson2.toJson(map), this::onMatchResponse);
    }

    private void onMatchResponse(ResponseData data) {
        if (data.success()) {
            // Both flags are set before the UI work, so from here on a tap on submit only shows
            // the wait toast.
            matching = true;
            searching = true;

            // A missing body or a non-positive value keeps the current timeout: 30 starts a
            // 30-second countdown, while 0 on a first match keeps 60.
            if (data.data != null && ((VoiceMatchData) data.data).getMatchingTimeOut() > 0) {
                matchTimeoutSeconds = ((VoiceMatchData) data.data).getMatchingTimeOut();
            }
            if (data.data != null && ((VoiceMatchData) data.data).getChatRoomId() > 0) {
                chatRoomId = ((VoiceMatchData) data.data).getChatRoomId();
            }

            //请求成功
            if (searching) {
                startWaveAnimation();
                startSearchRotation();
            }

            //随机圆形头像
            matchUserViews.clear();
            // The avatars come from the anchor list loaded at start, not from the match response.
            for (VoiceMatchUserData data1 : anchors) {
                MatchUserView m = new MatchUserView(this);
                m.setUserData(data1);
                matchUserViews.add(m);
            }
            randomLayoutMatch.setViews(matchUserViews);

            setMatchButtonState(true);

            //开启匹配倒计时
            startCountDown(matchTimeoutSeconds);

        } else {

            //余额不足
            if (data.voiceMatchTimeOverError()) {
                // Lack of match time opens the recharge popup, whose success callback refreshes
                // the wallet and retries requestMatch; every other failure toasts the server
                // message and leaves matching false, so the button can be tapped again.
                showRechargePopup();
                return;
            }

            if (data.voiceNoTimeOverError()) {
                ToastUtils.showShort(data.msg);
                return;
            }

            //请求失败
            ToastUtils.showShort(data.msg);
        }
    }


    //匹配状态
    private void setMatchButtonState(boolean match) {
        // Both branches change colours on the same helper and share the final updateBackground
        // call; true is passed once a match starts, false by resetMatchState.
        RoundHelper helper = tvMatchSubmit.getHelper();
        if (match) {
            helper.setBackgroundColor(ContextCompat.getColor(this, R.color.color_3A259E));
            helper.setStrokeColor(ContextCompat.getColor(this, R.color.color_8080A5));
            tvMatchSubmit.setText("正在匹配");
        } else {
            helper.setBackgroundColor(ContextCompat.getColor(this, R.color.color_7348F0));
            helper.setStrokeColor(ContextCompat.getColor(this, R.color.white));
            tvMatchSubmit.setText("开始匹配");
        }
        helper.updateBackground();
    }


    private CountDownTimer countDownTimer;

    private void startCountDown(int second) {
        // The length is in milliseconds, so 60 seconds gives 60000 with one-second ticks that do
        // nothing. The timer is stored so resetMatchState, an action 3 message and detaching can
        // cancel it.
        countDownTimer = new CountDownTimer(second * 1000, 1000) {

            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                //匹配超时
                //弹出重试
                if (timeoutPopupEnabled) {
                    showTimeoutTipsPopup();
                }

            }
        }.start();
    }

    //页面资源恢复
    private void resetMatchState() {

        // Called only from the retry popup's reject path; it returns the screen to its idle look
        // so that a new match can start.
        matching = false;
        searching = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //移除层叠图标
        randomLayoutMatch.clearLayout();
        stopSearchRotation();
        stopWaveAnimation();
        setMatchButtonState(false);
    }

    private void showTimeoutTipsPopup() {
        // Cleared before the popup is built, so a second trigger arriving while it is open is
        // ignored.
        timeoutPopupEnabled = false;
        new XPopup.Builder(this)
                .e(true)
                .b(false)
                .a(new VoiceMatchTipsPopup(this, new VoiceMatchTipsPopup.TipsListener() {
                    @Override
                    public void onReject() {
                        timeoutPopupEnabled = true;
                        resetMatchState();
                    }

                    @Override
                    public void onAccept() {
                        timeoutPopupEnabled = true;
                        // Opens the chat room with the last positive chatRoomId from a match
                        // response, or 1 if none came, then finishes; finishing makes onPause send
                        // the cancel-match request.
                        AppServices.activityRouter.openVoiceChatRoom("VoiceMatchActivity", chatRoomId, 1).navigate(VoiceMatchActivity.this);
                        VoiceMatchActivity.this.finish();
                    }
                }))
                .i();

    }


    private void showRechargePopup(){
        new XPopup.Builder(this)
                .e(true)
                .b(false)
                .a(new VoiceMatchRechargePopup(this, new VoiceMatchRechargePopup.RechargeListener() {
                    @Override
                    public void onRechargeRequested() {
                        // The wallet opens on top of this screen. onPause cancels nothing because
                        // this activity isn't finishing, and onResume refreshes the remaining time
                        // on return.
                        AppServices.activityRouter.openWallet("VoiceMatchActivity").navigate(VoiceMatchActivity.this);
                    }

                    @Override
                    public void onCancelRecharge() {

                    }

                    @Override
                    public void onRechargeSuccess() {
                        ToastUtils.showShort("购买成功");
                        // Refresh the shown balance, then retry the match that failed for lack of
                        // time.
                        releaseResources();
                        requestMatch();
                    }
                })
                )
                .i();
    }


    private void showMatchPopup(VoiceMatchCmdMessageData data) {
        new XPopup.Builder(this)
                .e(true)
                .a(new VoiceMatchPopup(this,
                        data,
                        () -> {
                            // Confirming the match popup joins the child room named in the
                            // message.
                            joinChildRoom(data);
                        }))
                .i();
    }


    //加入房间
    private void joinChildRoom(VoiceMatchCmdMessageData data) {
        // The child room id is sent as a string with the current user id, and the same message
        // data is passed on so the match room can open with both it and the returned token.
        AppServices.httpApi.fastJoin(UserManager.getUserId(),
                String.valueOf(data.getChildRoomId()),  //房间号ID
                result -> this.onJoinRoomResult(data, result));
    }


    private void onJoinRoomResult(VoiceMatchCmdMessageData data, ResponseData result) {
        if (result.check()) {
            //打开房间
            AppServices.activityRouter
                    .openVoiceMatchRoom(data, (VoiceTokenData) result.data)
                    .navigate(this);
            // Finishing here also sends the cancel-match request from onPause.
            finish();
        } else {
            ToastUtils.showShort(result.msg);
        }
    }


    @Override
    protected String getPageName() {
        return null;
    }

// ------------------- 动画相关 -------------------

    private void startWaveAnimation() {
        // The wave settings are applied each time a match starts, just before it starts.
        waveView.setDuration(3000);
        waveView.setStartRadius(80);
        waveView.setPaintStyle(Paint.Style.FILL);
        waveView.setPaintColor(Color.parseColor("#38FFFFFF"));
        waveView.start();
    }

    private void stopWaveAnimation() {
        if (waveView != null) {
            waveView.stop();
        }
    }

    private void startSearchRotation() {
        // Pivots at half the icon's own width and height, so it spins about its centre: one turn
        // per 3 seconds at constant speed, repeating until clearAnimation.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(3000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(false);
        ivMatchSearch.startAnimation(rotateAnimation);
    }

    private void stopSearchRotation() {
        if (ivMatchSearch != null) {
            ivMatchSearch.clearAnimation();
        }
    }

    private void loadUserAvatar() {
        if (!TextUtils.isEmpty(UserManager.getUserIcon())) {
            ImageLoadUtils.loadImageCenterCropCachedAlt(sivUserAvatar, UserManager.getUserIcon());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the wave, the rotation and the countdown so none outlives the window; the timer is
        // still null if no match was started.
        if (waveView != null){
            waveView.clear();
        }

        if (ivMatchSearch != null) {
            ivMatchSearch.clearAnimation();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //页面可见性管理
    private boolean activityVisible = true;

    @Override
    public void onMatchMessageAction(String message) {
        try {

            //页面可见时才处理消息
            if (!activityVisible) return;

            // A parse failure, or a message with no data part, ends in the catch below and is only
            // logged.
            VoiceMatchMsgData mData = AppServices.gson2.fromJson(message, VoiceMatchMsgData.class);
            if (mData != null){
                if (mData.getData().getAction() == 3){
                    //匹配成功
                    if (countDownTimer != null) {
                        // Cancel first so the countdown can't also raise the retry popup on top of
                        // the match popup.
                        countDownTimer.cancel();
                    }
                    showMatchPopup(mData.getData());

                }else if (mData.getData().getAction() == 2){
                    //匹配失败，需要进行重试提示
                    if (timeoutPopupEnabled) {
                        showTimeoutTipsPopup();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        activityVisible = false;

        //退出界面时调用退出匹配接口
        if (isFinishing()) {
            // Only a finishing activity cancels the match; pausing because another screen opened
            // keeps it running.
            requestLeaveRoom();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //页面可见性
        activityVisible = true;
        //刷新账户剩余时长
        releaseResources();
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityVisible = false;
    }

    //离开房间
    private void requestLeaveRoom() {
        Map<String, Integer> map = new HashMap<>();
        AppServices.httpApi.cancelVoiceMatch(AppServices.gson2.toJson(map), VoiceMatchActivity::onLeaveResult);
    }

    private static void onLeaveResult(ResponseData data) {
        data.success();
    }

}
