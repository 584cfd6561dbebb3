/*
 * Hosts the app's bottom-tab shell and reacts to app-wide events. initViews registers five tab
 * views with TabFragmentController in a fixed order, so tab indexes, selectTab and TAB_ROOM all
 * refer to that order. initData fills the unread badge from UserManager and starts the startup
 * requests, whose callbacks write flags into AppConfig or start the SVGA download service. Methods
 * marked @Event run on the main thread and update the badge, switch tabs, show the invite popup,
 * bind or unbind the floating voice-window service, or end the session. releaseData unbinds the
 * same connection instance that onBindRoomEvent binds.
 */
package com.drarerix.voice.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.AppConfigData;
import com.drarerix.voice.data.HomeAanchors;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.BindRoomEvent;
import com.drarerix.voice.event.ConversationUpdateEvent;
import com.drarerix.voice.event.CurrentItemEvent;
import com.drarerix.voice.event.InviteMessageEvent;
import com.drarerix.voice.event.KickedOutEvent;
import com.drarerix.voice.event.UpdateMessageEvent;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UpgradeManager;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.InviteVoiceRoomPopup;
import com.drarerix.voice.popuwindow.StopServiceEvent;
import com.drarerix.voice.service.FloatVoiceWindowService;
import com.drarerix.voice.service.SvgaDownloadService;
import com.drarerix.voice.ui.activity.im.chat.ChatActivity;
import com.drarerix.voice.ui.activity.im.chat.SystemActivity;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.TabFragmentController;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.main.FragmentHome;
import com.drarerix.voice.ui.fragment.main.FragmentMine;
import com.drarerix.voice.ui.fragment.main.FragmentNewMessage;
import com.drarerix.voice.ui.fragment.main.FragmentPiazzaRoom;
import com.drarerix.voice.ui.fragment.main.dynamic.DynamicFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.EmUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.eventbus.TokenErrorEvent;
import aldevel.appbase.eventbus.TokenIMErrorEvent;
import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

/**
 * 首页：底部五个标签（首页、动态、广场、消息、我的），消息角标，启动时的更新检查、审核状态与青少年模式提示，
 * 以及房间邀请、悬浮窗绑定、登录失效等全局事件。
 */
@Layout2(layoutId = R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /** 广场标签的位置，CurrentItemEvent 以此切换到房间列表 */
    public static final int TAB_ROOM = 2;

    @BindView(R.id.tab_home)
    View mTabHome;
    @BindView(R.id.tab_dynamic)
    View mTabDynamic;
    @BindView(R.id.tab_room)
    View mTabRoom;
    @BindView(R.id.tab_message)
    View mTabMessage;
    @BindView(R.id.tab_mine)
    View mTabMine;
    @BindView(R.id.tv_message_badge)
    TextView mTvMessageBadge;

    /**
     * Tab views in the order addTab was called, which selectTab(int) uses to turn an index into a
     * view.
     */
    private final List<View> tabViews = new ArrayList<>();
    private TabFragmentController tabController;
    /**
     * Kept as a field so the tab-click check and CurrentItemEvent reach the same instance that was
     * registered as the third tab.
     */
    private FragmentPiazzaRoom piazzaRoomFragment;

    /**
     * Both callbacks are empty; the object matters only as the shared key that bind and unbind
     * must both receive.
     */
    private final ServiceConnection floatConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void initViews() {
        piazzaRoomFragment = FragmentPiazzaRoom.newInstance();
        // The listener toggles each tab view's selected state, so the layout's selected-state
        // styling follows the active tab.
        tabController = new TabFragmentController(getSupportFragmentManager(), R.id.container,
                new TabFragmentController.OnTabSelectListener() {
                    @Override
                    public void onTabSelected(View layout) {
                        layout.setSelected(true);
                        Fragment fragment = tabController.getCurrentFragment();
                        // Each time a tab is selected, a fragment that implements LazyLoadable
                        // gets onSelected.
                        if (fragment instanceof LazyLoadable) {
                            ((LazyLoadable) fragment).onSelected();
                        }
                    }

                    @Override
                    public void onTabUnselected(View layout) {
                        layout.setSelected(false);
                    }
                });
        // The order of these calls fixes the indexes: home 0, dynamic 1, room 2, message 3, mine
        // 4; TAB_ROOM relies on the room tab being third.
        addTab(mTabHome, new FragmentHome());
        addTab(mTabDynamic, new DynamicFragment());
        addTab(mTabRoom, piazzaRoomFragment);
        addTab(mTabMessage, FragmentNewMessage.newInstance());
        addTab(mTabMine, FragmentMine.newInstance());
        // Home is shown first; this must come after all addTab calls, because selectTab ignores
        // indexes outside tabViews.
        selectTab(0);
    }

    private void addTab(View tab, Fragment fragment) {
        tabViews.add(tab);
        tabController.addTab(tab, fragment);
        tab.setOnClickListener(this::onTabClick);
    }

    private void onTabClick(View tab) {
        // Fast repeated taps on the same tab are dropped before any switch or refresh.
        if (ClickUtils.isViewFastClick(tab)) {
            return;
        }
        // 再次点击广场标签时刷新当前页
        if (tab == mTabRoom && tabController.getCurrentFragment() == piazzaRoomFragment) {
            piazzaRoomFragment.refreshCurrentPage();
            return;
        }
        tabController.selectTab(tab);
    }

    public void selectTab(int index) {
        // Out-of-range indexes from events are ignored, for example 5 or -1 with five tabs.
        if (index >= 0 && index < tabViews.size()) {
            tabController.selectTab(tabViews.get(index));
        }
    }

    @Override
    protected void initData() {
        // The badge starts from the current unread total; later changes arrive through
        // UpdateMessageEvent and ConversationUpdateEvent.
        updateMessageBadge(UserManager.getUnreadTotalMessageCount());
        UpgradeManager.checkUpdate(false);
        fileApi.getMobileAuditStatus(this::onAuditStatusLoaded);
        fileApi.preloadGifts(this::onGiftsPreloaded);
        showYoungModeTip();
    }

    /** 礼物动画预下载 */
    private void onGiftsPreloaded(ResponseList<String> response) {
        // The download service is started only for a successful, non-empty list, which is passed
        // to it as one JSON string.
        if (response.success() && response.data != null && !response.data.isEmpty()) {
            Intent intent = new Intent(this, SvgaDownloadService.class);
            intent.putExtra("", gson2.toJson(response.data));
            startService(intent);
        }
    }

    /** 审核状态、私信送礼与炼金开关 */
    private void onAuditStatusLoaded(ResponseData<AppConfigData> response) {
        if (response.check()) {
            // All three flags are written only when response.check() passes; otherwise AppConfig
            // keeps its earlier values.
            AppConfig.setAuditStatus(response.data.getAuditStatus());
            AppConfig.setPrivateMsgGiftFlg(response.data.getPrivateMsgGiftFlg());
            AppConfig.setAlchemyFlg(response.data.getAlchemyFlg());
        }
    }

    /** 青少年模式提示，每天一次 */
    private void showYoungModeTip() {
        if (AppConfig.isTimeReached()) {
            return;
        }
        // The time is recorded before the dialog opens, so later calls skip the tip while
        // AppConfig.isTimeReached() returns true.
        AppConfig.setTime(System.currentTimeMillis());
        DialogHelper.showYoungModeDialog(() -> {
        }, () -> activityRouter.openTeenagers().start(activityContext));
    }

    /**
     * 消息标签的未读角标，0 及以下隐藏，超过 99 显示 99+
     */
    public void updateMessageBadge(int count) {
        if (count <= 0) {
            mTvMessageBadge.setVisibility(View.GONE);
            return;
        }
        // For example, 7 shows "7", 99 shows "99", and 100 or more shows "99+".
        mTvMessageBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        mTvMessageBadge.setVisibility(View.VISIBLE);
    }

    @Event(runOn = ThreadType.MAIN)
    void onCurrentItemEvent(CurrentItemEvent event) {
        selectTab(event.index);
        if (event.index == TAB_ROOM) {
            // event.count is used only for the room tab, where it chooses a label inside the
            // square page after the tab switch.
            piazzaRoomFragment.selectLabel(event.count);
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onUpdateMessageEvent(UpdateMessageEvent event) {
        updateMessageBadge(UserManager.getUnreadTotalMessageCount());
    }

    @Event(runOn = ThreadType.MAIN)
    void onConversationUpdateEvent(ConversationUpdateEvent event) {
        updateMessageBadge(UserManager.getUnreadTotalMessageCount());
    }

    /**
     * 房间邀请：取邀请人的资料后弹出邀请框，同意则进入邀请人所在的房间
     */
    @Event(runOn = ThreadType.MAIN)
    void onInviteMessageEvent(InviteMessageEvent event) {
        if (event.getMessage() == null || event.getMessage().getUserId() == null) {
            return;
        }
        // The request body is a JSON object holding the current user as userId and the inviter as
        // targetUserId.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("targetUserId", event.getMessage().getUserId());
        fileApi.showInvitationPopOut(gson2.toJson(params), this::onInvitationLoaded);
    }

    private void onInvitationLoaded(ResponseData<Object> response) {
        if (!response.check() || response.data == null) {
            return;
        }
        // The untyped response data is written back to JSON and read into HomeAanchors to get
        // typed fields; the same JSON string is later stored in UserManager.
        String json = gson2.toJson(response.data);
        HomeAanchors inviter = gson2.fromJson(json, HomeAanchors.class);
        // The popup attaches to the front activity rather than this one, and is skipped if there
        // is none or it is finishing.
        Activity host = GlobalApplication.getLatestActivity();
        if (inviter == null || host == null || host.isFinishing()) {
            return;
        }
        // The inviter JSON stays stored while the popup is open; enterInviterRoom clears it once
        // the invite is accepted.
        UserManager.setInviteJson(json);
        new XPopup.Builder(host)
                .asCustom(new InviteVoiceRoomPopup(host, inviter.getUserIcon(), inviter.getNickName(),
                        inviter.getUserSex(), inviter.getAge(), inviter.getUserLabelName(),
                        () -> enterInviterRoom(host, inviter.getChatRoomId())))
                .i();
    }

    private void enterInviterRoom(Activity host, Integer roomId) {
        UserManager.setInviteJson("");
        // A null or zero room id clears the stored invite but opens nothing.
        if (roomId == null || roomId == 0) {
            return;
        }
        activityRouter.openVoiceChatRoom(getPageName(), roomId,
                VoiceChatRoomUserData.roomId == roomId ? 0 : 1).start(host);
    }

    /** 离开房间但未退出时，绑定悬浮窗服务 */
    @Event(runOn = ThreadType.MAIN)
    void onBindRoomEvent(BindRoomEvent event) {
        // The application context is used for binding, and unbinding uses the same context and
        // connection.
        FloatVoiceWindowService.bindFloatService(getApplicationContext(), floatConnection);
    }

    @Event(runOn = ThreadType.MAIN)
    void onStopServiceEvent(StopServiceEvent event) {
        FloatVoiceWindowService.unbindFloatService(getApplicationContext(), floatConnection);
    }

    /** 登录已过期：退出登录回到登录页 */
    @Event(runOn = ThreadType.MAIN)
    void onTokenErrorEvent(TokenErrorEvent event) {
        ToastUtils.showShort("登录已过期");
        // Finishing this activity after exitAppAction closes the tab shell, so the user cannot go
        // back to it.
        exitAppAction();
        finish();
    }

    /** IM 的 token 失效：重新获取 token 后再登录 */
    @Event(runOn = ThreadType.MAIN)
    void onTokenIMErrorEvent(TokenIMErrorEvent event) {
        EmUtils.initZimToken();
    }

    /** 账号在其他设备登录：在前台的页面上提示，聊天页与系统消息页自己提示 */
    @Event(runOn = ThreadType.MAIN)
    void onKickedOutEvent(KickedOutEvent event) {
        Activity front = GlobalApplication.getLatestActivity();
        // Chat and system-message pages are skipped so a second dialog is not shown over them.
        if (front instanceof ChatActivity || front instanceof SystemActivity) {
            return;
        }
        DialogHelper.showCommonDialog("提示", "该账号已在其他设备登录,是否重新登录", "确定", "退出",
                EmUtils::login, () -> {
                    exitAppAction();
                    front.finish();
                    finish();
                });
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {
        // Unbinds when the page is released, so a binding made by BindRoomEvent does not outlive
        // the activity.
        FloatVoiceWindowService.unbindFloatService(getApplicationContext(), floatConnection);
    }

    @Override
    protected String getPageName() {
        return "MainActivity";
    }
}
