/*
 * Shows a paged list of past voice-match records and lets the user request a new match with a
 * record's anchor. Refresh and load-more change pageNum, and onRecordsLoaded replaces or appends
 * the adapter's list. Tapping a record's matching button stores selectedRecord and calls
 * requestMatch. A successful request opens a connecting popup and starts a countdown, and an
 * out-of-time error opens a recharge popup. The result arrives through onMatchMessageAction:
 * action 3 leaves any floating voice room and joins the matched room, and action 2 or the
 * countdown ending shows a timeout toast, both guarded by waitingMatch.
 */
package com.drarerix.voice.ui.activity.match;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.lzf.easyfloat.EasyFloat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.match.VoiceMatchRecordAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chat.VoiceMatchMsgData;
import com.drarerix.voice.data.match.VoiceMatchCmdMessageData;
import com.drarerix.voice.data.match.VoiceMatchData;
import com.drarerix.voice.data.match.VoiceMatchRecordData;
import com.drarerix.voice.data.match.VoiceMatchRecordListData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.music.AudioController;
import com.drarerix.voice.popuwindow.StopServiceEvent;
import com.drarerix.voice.popuwindow.match.VoiceMatchConnectingPopup;
import com.drarerix.voice.popuwindow.match.VoiceMatchRechargePopup;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_voice_match_record)
public class VoiceMatchRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcv_match_record)
    RecyclerView rcvMatchRecord;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The page number starts at 1; refresh resets it to 1, and load-more raises it before the
     * request, so onRecordsLoaded must step it back when a later page fails or carries no record
     * list.
     */
    private int pageNum = 1;//页码
    private int pageSize = 15;//分页
    private VoiceMatchRecordAdapter recordAdapter;
    private VoiceMatchConnectingPopup connectingPopup;
    private VoiceMatchRecordData selectedRecord;

    /**
     * Set true before each request and cleared by onMatchTimeout, a cancel or a match. The timer and the server's
     * action-2 message both check it, so the timeout toast shows at most once per request,
     * whichever arrives first.
     */
    private boolean waitingMatch = true;// 等待匹配
    /**
     * Timeout in seconds, used when the match response gives no positive value; each positive
     * value from a response replaces it and is kept for later requests.
     */
    private int matchTimeout = 60;
    private CountDownTimer countDownTimer;

    @Override
    protected void initViews() {
        releaseResources();
        initListeners();

        // Refresh always reloads from page 1, so onRecordsLoaded takes the branch that replaces
        // the whole list.
        refreshLayout.setOnRefreshListener(layout -> {
            pageNum = 1;
            loadRecords();
        });
        // Example: after a refresh, two load-more gestures request page 2 and then page 3.
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageNum++;
            loadRecords();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page loads once here; every later load comes from refresh or load-more.
        loadRecords();
    }

    private void releaseResources() {
        // The adapter starts with no data; onRecordsLoaded fills it.
        recordAdapter = new VoiceMatchRecordAdapter(null);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvMatchRecord.setLayoutManager(linearLayoutManager);
        rcvMatchRecord.setAdapter(recordAdapter);
        // Only tv_matching is registered, so the switch below only needs to handle that id.
        recordAdapter.addChildClickViewIds(R.id.tv_matching);

        recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Fast repeated taps are dropped, so one tap cannot send two match requests.
            if (ClickUtils.isViewFastClick(view)) {
                return;
            }
            List<VoiceMatchRecordData> recordList = recordAdapter.getData();
            if (recordList == null) {
                return;
            }
            // The position indexes the adapter's current list; requestMatch, the connecting popup
            // and a retry after recharge all read this record.
            selectedRecord = recordList.get(position);
            switch (view.getId()) {
                case R.id.tv_matching://去连麦
                    // The flag is set again for each tapped request, because an earlier timeout,
                    // cancel or match has cleared it.
                    waitingMatch = true;
                    requestMatch();
                    break;
            }
        });
    }

    private void loadRecords() {
        Map<String, Object> map = new HashMap<>();
        // Example: the second load-more after a refresh sends {"pageNum":3,"pageSize":15}.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        httpApi.getVoiceMatchRecordList(AppServices.gson2.toJson(map),
                this::onRecordsLoaded);
    }

    private void onRecordsLoaded(ResponseData<VoiceMatchRecordListData> data) {
        if (data.success()) {
            // A successful response with no data or no record list ends paging for now, and
            // pageNum is stepped back when it is above 1.
            if (data.data == null || data.data.getRecords() == null) {
                refreshLayout.c();
                refreshLayout.d();
                if (pageNum > 1) pageNum--;
                refreshLayout.e(false);
                return;
            }
            // Page 1 replaces the list; an empty first page hides the list and shows the no-data
            // view instead.
            if (pageNum == 1) {
                refreshLayout.c();
                if (data.data.getRecords().size() > 0) {
                    noDataView.setVisibility(View.GONE);
                    rcvMatchRecord.setVisibility(View.VISIBLE);
                    recordAdapter.setList((Collection<? extends VoiceMatchRecordData>) data.data.getRecords());
                    refreshLayout.e(true);
                } else {
                    refreshLayout.e(false);
                    noDataView.setVisibility(View.VISIBLE);
                    rcvMatchRecord.setVisibility(View.GONE);
                }
            } else {
                refreshLayout.d();
                // Later pages are appended; a page with zero records leaves pageNum unchanged.
                if (data.data.getRecords().size() >= 1) {
                    refreshLayout.m(true);
                    recordAdapter.addData((Collection<? extends VoiceMatchRecordData>) data.data.getRecords());
                } else {
                    refreshLayout.e(false);
                }
            }
        } else {
            // On failure pageNum is stepped back so the next load-more asks for the same page: if
            // page 3 fails, pageNum returns to 2 and the next load-more requests 3 again.
            refreshLayout.c();
            refreshLayout.d();
            if (pageNum > 1) pageNum--;
            ToastUtils.showShort(data.msg);
        }
    }

    private void initListeners() {
        ivBack.setOnClickListener(this::wrapWithStatusBar);
    }

    /**
     * The back button only finishes the activity.
     */
    private void wrapWithStatusBar(View v) {
        finish();
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 向所选记录的主播发起匹配
     */
    private void requestMatch() {
        Map<String, Object> map = new HashMap<>();
        // Only the anchor's user id is sent, so selectedRecord must already be set by an item tap.
        map.put("anchorUserId", selectedRecord.getAnchorInfo().getUserId());
        httpApi.startVoiceMatch(gson2.toJson(map), this::onMatchRequested);
    }

    private void onMatchRequested(ResponseData<VoiceMatchData> response) {
        if (response.success()) {
            // A missing or non-positive timeout keeps the previous value, which is 60 seconds at
            // first.
            if (response.data != null && response.data.getMatchingTimeOut() > 0) {
                matchTimeout = response.data.getMatchingTimeOut();
            }
            // The popup calls onConnectingCancel when the user cancels, which stops the timer and
            // tells the server.
            connectingPopup = new VoiceMatchConnectingPopup(this, selectedRecord, this::onConnectingCancel);
            XPopup.Builder builders = new XPopup.Builder(this).e(true).b(false).c(false);
            builders.a(connectingPopup).i();
            // Example: a matchingTimeOut of 30 starts a 30,000 ms timer that ticks once per
            // second.
            startCountDown(matchTimeout);
        } else if (response.voiceMatchTimeOverError()) {
            // An out-of-time error offers a recharge instead of showing the server message.
            showRechargePopup();
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    private void onConnectingCancel() {
        if (countDownTimer != null) countDownTimer.cancel();
        // With the flag cleared before the cancel request, a later action-2 message or timer
        // finish shows no timeout toast.
        waitingMatch = false;
        requestCancelMatch();
    }

    private void showRechargePopup() {
        VoiceMatchRechargePopup popupView = new VoiceMatchRechargePopup(this, new VoiceMatchRechargePopup.RechargeListener() {
            @Override
            public void onRechargeRequested() {
                activityRouter.openWallet(className).start(VoiceMatchRecordActivity.this);
            }

            @Override
            public void onCancelRecharge() {
            }

            @Override
            public void onRechargeSuccess() {
                ToastUtils.showShort("购买成功");
                // After a successful purchase the match is requested again for the same
                // selectedRecord.
                requestMatch();//继续匹配
            }
        });
        XPopup.Builder builders = new XPopup.Builder(this).e(true).b(false);
        builders.a(popupView).i();
    }

    private void requestCancelMatch() {
        // 取消匹配
        HashMap<String, String> map = new HashMap<>();
        // The request body is an empty JSON object, and onCancelResponse reads the result without
        // acting on it.
        httpApi.cancelVoiceMatch(gson2.toJson(map), VoiceMatchRecordActivity::onCancelResponse);
    }

    private static void onCancelResponse(ResponseData response) {
        response.success();
    }

    @Override
    public void onMatchMessageAction(String message) {
        try {
            // Any exception here is caught below and printed, including one from a message that
            // has no data.
            VoiceMatchMsgData msgData = AppServices.gson2.fromJson(message, VoiceMatchMsgData.class);
            if (msgData == null) return;
            // This step runs for every parsed message before its action is checked.
            if (connectingPopup != null && connectingPopup.K()) {
                connectingPopup.I();// 关闭匹配的弹窗
            }
            if (msgData.getData().getAction() == 3) { //匹配成功 跳转
                // The timer is stopped and the flag cleared first, so the countdown's onFinish
                // cannot show a timeout toast after a match is found.
                if (countDownTimer != null) countDownTimer.cancel();
                waitingMatch = false;
                onMatchFound(msgData.getData());
            } else if (msgData.getData().getAction() == 2 && waitingMatch) {
                onMatchTimeout();// 匹配结束 提示
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMatchFound(VoiceMatchCmdMessageData data) {
        // 悬浮窗存在时先退出当前语音房并清理状态
        if (EasyFloat.b("voice_float")) {
            // roomId is read here before it is reset to 0 below, so this call must stay ahead of
            // the resets. Its response is ignored.
            AppServices.httpApi.quitRoom(UserManager.getUserId(), String.valueOf(VoiceChatRoomUserData.roomId), 0, VoiceMatchRecordActivity::ignoreResponse);
            AudioController.getInstance().stop();
            RtcManager.leaveChannel();
            RtmManager.leaveChannel();
            RtmManager.logout();
            VoiceChatRoomUserData.breakTeamRoom();
            VoiceChatRoomUserData.reSet();
            VoiceChatRoomUserData.isService = false;
            VoiceChatRoomUserData.roomId = 0;
            VoiceChatRoomUserData.fleetId = 0;
            VoiceChatRoomUserData.fleetRoomId = 0;
            VoiceChatRoomUserData.isFromFleet = false;
            VoiceChatRoomUserData.fromFloatView = false;
            VoiceChatRoomUserData.showMusicFloat = false;
            EasyFloat.a("voice_float");
            EasyFloat.d("voice_float");
            AppServices.eventBus.post(new StopServiceEvent());
            ChatRoomUtils.release();
        }

        // The callback captures data, so the room screen receives both the match message data and
        // the returned token.
        httpApi.fastJoin(UserManager.getUserId(),
                String.valueOf(data.getChildRoomId()), response -> onTokenReceived(data, response));
    }

    private static void ignoreResponse(ResponseData response) {

    }

    private void onTokenReceived(VoiceMatchCmdMessageData data, ResponseData<VoiceTokenData> response) {
        // If the check passes, the matched room opens; otherwise the server's message is shown.
        if (response.check()) {
            activityRouter.openVoiceMatchRoom(data, response.data)
                    .start(this);
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    private void onMatchTimeout() {
        waitingMatch = false;
        ToastUtils.showShort("连麦超时，请稍后重试");
    }

    private void startCountDown(int timeout) {
        // Any earlier timer is cancelled, so repeated requests leave only one countdown running.
        if (countDownTimer != null) countDownTimer.cancel();
        // The timeout is converted from seconds to milliseconds: 60 becomes 60,000.
        countDownTimer = new CountDownTimer(timeout * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (waitingMatch) {
                    onMatchTimeout();// 匹配结束 提示
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup runs only when the activity is finishing, not on an ordinary pause. The cancel
        // request is sent only when connectingPopup exists and its K() check holds.
        if (isFinishing()) {
            if (countDownTimer != null) countDownTimer.cancel();
            if (connectingPopup != null && connectingPopup.K()) {
                requestCancelMatch();
            }
        }
    }

}
