/*
 * Base for the app's screens: it inflates the layout through LayoutInjector, optionally wraps it
 * with a status-bar placeholder, binds views with ButterKnife and hands the inner layout to
 * ViewStateManager, which switches among normal, loading, failed, no-data and no-network views.
 * The destroyed flag drives the lifecycle: onCreate clears it, and releaseResources sets it once,
 * from whichever of a finishing onPause or onDestroy comes first. The state switches, finish() and
 * WeakHandler all check that flag through isAlive. Each instance also listens for event-bus
 * events, connectivity broadcasts and ZIM peer messages, and routes command messages by their JSON
 * "event" field to overridable hooks or to the dispatch-order popup.
 */
package com.drarerix.voice.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chat.InvitationMsgData;
import com.drarerix.voice.data.message.DispatchOrderCmdMessageData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceDispatchOrderData;
import com.drarerix.voice.db.DaoManager;
import com.drarerix.voice.event.InviteMessageEvent;
import com.drarerix.voice.manage.UpgradeManager;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.popuwindow.voice.VoiceDispatchOrderPopup;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.WindowUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import im.zego.zim.ZIM;
import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.enums.ZIMMessageType;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import aldevel.appbase.layout.LayoutInjector;
import aldevel.appbase.net.AliveCheck;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ScreenUtils;

public abstract class BaseActivity extends FragmentActivity implements AppServices, ZimSdkManager.PeerMessageListener, AliveCheck {
    private ViewStateManager stateManager;

    protected Context activityContext;
    /**
     * Holds one RxJava subscription; disposeRequests disposes it on release, so a subclass that
     * stores a new one replaces the previous reference.
     */
    protected io.reactivex.disposables.Disposable disposable = null;
    /**
     * Starts true so isAlive reports false before onCreate runs; onCreate and onNewIntent clear it
     * and releaseResources sets it back.
     */
    private boolean destroyed = true;
    /**
     * Tracks the onResume/onPause window and is read through hasResumed.
     */
    private boolean resumed = false;
    /**
     * Compared with the latest activity's class name to decide whether this instance shows the
     * dispatch-order popup, and passed to the voice room route.
     */
    protected String className = getClass().getCanonicalName();

    /**
     * Created in onCreate; it holds this activity weakly and drops messages once the activity is
     * no longer alive.
     */
    private WeakHandler weakHandler;

    /**
     * Set only when a status-bar placeholder is added; setStatusBarColor does nothing while it is
     * null.
     */
    private View statusBarView;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Marks the activity alive again when an existing instance is reused for a new intent.
        destroyed = false;

    }

    /**
     * Registered in onCreate for connectivity changes and unregistered in onDestroy.
     */
    private BroadcastReceiver netReceiver = new NetBroadcastReceiver();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // Window preparation runs before super.onCreate, with an extra fix applied only on API 26
        // exactly.
        WindowUtils.beforeCreate(this);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            WindowUtils.applyOreoFix(this);
        }
        // Must be cleared before initStateManager, because its showNormal call is ignored while
        // the activity is not alive.
        destroyed = false;
        activityContext = this;
        weakHandler = new WeakHandler(this);

        AppServices.eventBus.register(this);

        /**注册广播*/
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter);

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // ViewStateManager searches mainView, not the status-bar wrapper, for its state views;
        // ButterKnife binds against the wrapper, which contains mainView.
        View mainView = LayoutInjector.inflate(this, getLayoutInflater(), null);
        View contentView = wrapWithStatusBar(mainView);

        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        GlobalApplication application = GlobalApplication.getGlobalContext();
        // Added to the application's activity list here and removed in releaseResources.
        GlobalApplication.addActivity(this);

        initStateManager(mainView);

        // These hooks run after views are bound and the state manager has shown its normal state,
        // so subclasses can use bound fields and the show methods.
        initViews();
        initData();
        // Every live instance listens for ZIM peer messages; the listener is removed in onDestroy.
        ZimSdkManager.getInstance().addPeerMessageListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the login check so hasResumed is accurate for logged-out users too; analytics
        // only run when logged in.
        resumed = true;
        if (!UserManager.isLoggedIn()) return;
        // Page tracking is skipped when a subclass returns null from getPageName.
        if (getPageName() != null) {
            MobclickAgent.onPageStart(getPageName());
            TCAgent.onPageStart(this, getPageName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (UserManager.isLoggedIn()) {
            MobclickAgent.onPause(this);
            if (getPageName() != null) {
                MobclickAgent.onPageEnd(getPageName());
                TCAgent.onPageEnd(this, getPageName());
            }
        }

        // A finishing activity releases here instead of waiting for onDestroy; the destroyed guard
        // keeps onDestroy from releasing a second time.
        if (isFinishing()) releaseResources();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // GlobalApplication.onMyCreateView may supply a view for this tag; a null result falls
        // back to the framework's inflation.
        View view = GlobalApplication.onMyCreateView(name, context, attrs);
        if (view == null) {
            return super.onCreateView(name, context, attrs);
        }

        return view;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity.startActivity also routes through this overload, so every launch hides the
        // keyboard and plays the slide transition.
        hideKeyboard();
        super.startActivityForResult(intent, requestCode, options);

        applyTransitionAnim(true);
    }

    @Override
    public void finish() {
        // Once resources are released isAlive is false, and later finish calls are ignored.
        if (isAlive()) {
            hideKeyboard();
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases before super.onDestroy; if a finishing onPause already released, this call does
        // nothing.
        releaseResources();
        super.onDestroy();

        // The receiver and the ZIM listener are removed on every destroy, whatever the destroyed
        // flag says.
        unregisterReceiver(netReceiver);
        ZimSdkManager.getInstance().removePeerMessageListener(this);
    }

    private void releaseResources() {
        // Runs at most once per alive period: the flag turns true at the end, so a call from
        // onDestroy after a finishing onPause does nothing.
        if (!destroyed) {
            AppServices.eventBus.unregister(this);

            GlobalApplication application = GlobalApplication.getGlobalContext();
            GlobalApplication.removeActivity(this);
            // Frees Glide's memory cache on each release.
            Glide.get(this).clearMemory();

            disposeRequests();
            releaseData();

            // Hides a visible loading view so its LoadingItem animation stops; this must run
            // before destroyed is set, since showNormal is ignored afterwards.
            if (isShowingLoading()) showNormal();

            // Removes pending messages and posted runnables, including state changes that
            // ViewStateManager queued from background threads.
            getHandler().removeCallbacksAndMessages(null);

            destroyed = true;
        }
    }

    public boolean hasResumed() {
        return resumed;
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    public boolean isActivityAlive() {
        return !isActivityDestroyed();
    }

    @Override
    public boolean isAlive() {
        return isActivityAlive();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with this request code are forwarded to UpgradeManager.
        if (requestCode == 11111) {
            UpgradeManager.onActivityResult(requestCode, resultCode, data);

        }
    }

    protected void applyTransitionAnim(boolean isStack) {
        if (isStack) {
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
        } else {
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_right_out);
        }
    }

    /**
     * Disposes the held subscription if it is still active and clears the field, so a second call
     * finds null and does nothing.
     */
    protected void disposeRequests() {
        if (disposable != null) {
            if (!disposable.isDisposed())
                disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Called once from releaseResources for subclass cleanup.
     */
    protected abstract void releaseData();

    protected abstract void initViews();

    protected void initData() {
    }

    /**
     * Read twice in onCreate: to add FLAG_FULLSCREEN, and in wrapWithStatusBar to return the
     * layout unwrapped.
     */
    protected abstract boolean isFullScreen();

    /**
     * Name used for page analytics; null turns page tracking off.
     */
    protected abstract String getPageName();

    /**
     * 设置状态栏颜色
     */
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.default_status_bar_color);
    }

    /**
     * 系统是否支持设置状态栏颜色
     */
    protected boolean isStatusBarColorSupported() {
        // Passed to ScreenUtils.setStatusBarDarkMode in wrapWithStatusBar.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 动态设置状态栏颜色
     */
    public void setStatusBarColor(int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 是否需要状态栏占位
     */
    protected boolean needsStatusBarPlaceholder() {
        // With the default false, on API 21+ the layout draws under the transparent status bar
        // with no spacer view.
        return false;
    }

    /**
     * 获取窗口背景颜色资源
     */
    protected int getBackgroundColorRes() {
        // Zero skips setting the window background.
        return R.color.default_background_color;
    }

    /**
     * Returns the view for setContentView. Example: on API 21+, a non-fullscreen screen whose
     * needsStatusBarPlaceholder returns true gets a FrameLayout holding the content at full size,
     * with a colored view of exactly status-bar height drawn over it at the top; otherwise the
     * content comes back unchanged.
     */
    private View wrapWithStatusBar(View contentView) {
        statusBarView = null;

        // 设置窗口背景
        int bgColorRes = getBackgroundColorRes();
        if (bgColorRes != 0) {
            getWindow().setBackgroundDrawableResource(bgColorRes);
        }

        if (isFullScreen()) {
            return contentView;
        }

        // Below KitKat nothing about the status bar is changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return contentView;
        }


        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets content extend under a transparent status bar while the window draws the bar
            // background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            if (needsStatusBarPlaceholder()) {
                statusBarView = new View(this);
                statusBarView.setBackgroundColor(getStatusBarColor());
                FrameLayout frameLayout = new FrameLayout(this);
                frameLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                frameLayout.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
                // This path returns before the dark-mode call below.
                return frameLayout;
            }
        }

        ScreenUtils.setStatusBarDarkMode(this, isStatusBarColorSupported());
        return contentView;
    }

    private void initStateManager(View contentView) {
        // Retry clicks from the failed and no-network views reach onRetry through this listener.
        stateManager = new ViewStateManager(getHandler(), contentView, (View v) -> onRetryClicked(v));
        showNormal();
    }

    private void onRetryClicked(View v) {
        onRetry();
    }

    /**
     * Empty hook for subclasses to reload; ViewStateManager only calls it when the network is
     * available.
     */
    protected void onRetry() {
    }

    /**
     * Each show method is ignored unless the activity is alive, and makes exactly one state view
     * visible.
     */
    public void showNormal() {
        if (isAlive()) {
            stateManager.showState(ViewStateManager.STATE_NORMAL);
        }
    }

    public void showLoading() {
        if (isAlive()) {
            stateManager.showState(ViewStateManager.STATE_LOADING);
        }
    }

    public void showFailed() {
        if (isAlive()) {
            stateManager.showState(ViewStateManager.STATE_FAILED);
        }
    }

    public void showNoData() {
        if (isAlive()) {
            stateManager.showState(ViewStateManager.STATE_NO_DATA);
        }
    }

    public void showNoNet() {
        if (isAlive()) {
            stateManager.showState(ViewStateManager.STATE_NO_NET);
        }
    }

    /**
     * These read the views' current visibility, so a change posted from a background thread is not
     * reflected until it runs.
     */
    public boolean isShowingNormal() {
        return stateManager.isNormalShowing();
    }

    public boolean isShowingLoading() {
        return stateManager.isLoadingShowing();
    }

    public boolean isShowingFailed() {
        return stateManager.isFailedShowing();
    }

    public boolean isShowingNoData() {
        return stateManager.isNoDataShowing();
    }

    public boolean isShowingNoNet() {
        return stateManager.isNoNetShowing();
    }

    /**
     * Declared as Handler but backed by WeakHandler, so messages and posts stop running after
     * release.
     */
    protected Handler getHandler() {
        return weakHandler;
    }

    /**
     * Receives messages sent to getHandler() while the activity is alive.
     */
    protected void onHandleMessage(Message msg) {
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the soft keyboard for this activity's window; nothing happens if the service
            // is unavailable.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //网络状态监听广播
    public class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the mobile and Wi-Fi network types are checked, and every broadcast calls
            // onNetworkChanged, even when the state did not change.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Reports disconnected when neither network info is connected. A missing info counts
            // as not connected.
            if ((mobNetworkInfo == null || !mobNetworkInfo.isConnected()) && (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected())) {
                onNetworkChanged(false);
            } else {
                onNetworkChanged(true);
            }
        }
    }

    /**
     * Empty hook, called on the main thread for every connectivity broadcast.
     */
    protected void onNetworkChanged(boolean isConnected) {

    }

    /**
     * Shuts down reporting, the IM, RTC and RTM sessions, the user session and the local database,
     * then opens login; the first step that throws stops all later ones, navigation included, and
     * the exception is only printed.
     */
    public void exitAppAction() {
        try {
            BuryingPointUtils.reportEvents();
            RtmManager.refreshRoomInfo();
            EmUtils.loginOut();
            RtcManager.leaveChannel();
            RtmManager.logout();
            UserManager.logout();
            DaoManager.deleteAllDataBase(); //清空用户数据库
            activityRouter.openLogin().start(activityContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivePeerMessage(ZIM zim, ArrayList<ZIMMessage> messageList, String fromUserID) {
        // Each message has its own try block, so one malformed payload does not stop the rest of
        // the batch.
        for (ZIMMessage zimMessage : messageList) {
            try {
                // Only command messages are handled; their bytes are decoded as UTF-8 and must
                // parse as a JSON object.
                if (zimMessage.getType() == ZIMMessageType.COMMAND) {
                    String messageStr = new String(((ZIMCommandMessage) zimMessage).message, StandardCharsets.UTF_8);
                    if (AppUtils.isJsonString(messageStr)) {
                        JsonObject jsonObject = JsonParser.parseString(messageStr).getAsJsonObject();
                        // A message without "event" or with an empty event is skipped.
                        if (!jsonObject.has("event")) {
                            continue;
                        }
                        String event = jsonObject.getAsJsonPrimitive("event").getAsString();
                        if (TextUtils.isEmpty(event)) continue;
                        // A dispatchOrder message needs data with a non-null condition; then the
                        // popup, the order conversation setup and the addDispatchOrder hook run in
                        // that order.
                        if (TextUtils.equals(event, "dispatchOrder")) {
                            DispatchOrderCmdMessageData data = gson2.fromJson(messageStr,
                                    DispatchOrderCmdMessageData.class);
                            if (data != null && data.getData() != null && data.getData().getCondition() != null) {
                                showDispatchOrderPopup(data.getData());
                                EmUtils.initZimOrderConversation(1,
                                        data.getData().getDispatchTime());
                                addDispatchOrder(data.getData());
                            }

                        } else if (TextUtils.equals(event, "invite")) {
                            // The raw invite goes to the hook first; the event-bus post is skipped
                            // when the invite data's user id equals the current user's id.
                            onInviteMessageAction(messageStr);
                            InvitationMsgData invitationMsgData=gson2.fromJson(messageStr,InvitationMsgData.class);
                            if(invitationMsgData!=null&&!TextUtils.equals(UserManager.getUserId(),
                                    String.valueOf(invitationMsgData.getData().getUserId()))){
                                AppServices.eventBus.post(new InviteMessageEvent(invitationMsgData.getData()));
                            }
                        } else if (TextUtils.equals(event, "matching")) {
                            // A matching message goes straight to its hook; events "1" through "4"
                            // below share onSystemMessageAction, which also receives the original
                            // message object.
                            onMatchMessageAction(messageStr);

                        } else if (TextUtils.equals(event, "1") || TextUtils.equals(event, "2") ||
                                TextUtils.equals(event, "3") || TextUtils.equals(event, "4")) {
//                                系统提示
                            onSystemMessageAction(messageStr, zimMessage);
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void onInviteMessageAction(String messageStr) {

    }

    public void onMatchMessageAction(String messageStr) {

    }

    private void showDispatchOrderPopup(VoiceDispatchOrderData orderData) {
        LogUtil.d("ORDER", "showDispatchOrderPopup....." + GlobalApplication.getLatestActivity().getLocalClassName() + "----" + className);
        // Every registered activity receives the same message, so only the instance whose class
        // matches the most recently tracked activity shows the popup.
        if (!TextUtils.equals(GlobalApplication.getLatestActivity().getClass().getCanonicalName(), className)) return;
        //是否在线上房间接单中
        if (VoiceChatRoomUserData.roomId == orderData.getTargetId()
                && VoiceChatRoomUserData.isService && VoiceChatRoomUserData.isOnOrderRoomWheat()) {
            return;
        }
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .a(Boolean.TRUE)
                .c(800)
                .b(true)
                .e(true)
                .b(Boolean.FALSE)
                .b(DensityUtil2.dp2px(this, 50.0F))
                .asCustom(new VoiceDispatchOrderPopup(this, orderData, order -> {
                    // On tap the hook runs first, then the voice room for the order's target
                    // opens.
                    onShowDispatchOrderAction(orderData);
                    // Mode 0 when the user is already in the target room as a service user,
                    // otherwise 1; for example, roomId equal to targetId with isService true gives
                    // 0.
                    boolean isToOrder = VoiceChatRoomUserData.roomId == orderData.getTargetId() && VoiceChatRoomUserData.isService;
                    activityRouter.openVoiceChatRoom(className, orderData.getTargetId(), isToOrder ? 0 : 1)
                            .start(this);
                }))
                .i();
    }

    /**
     * Empty hook, run when the user taps the dispatch-order popup and before navigation.
     */
    public void onShowDispatchOrderAction(VoiceDispatchOrderData orderData) {

    }

    public void onSystemMessageAction(String messageStr, ZIMMessage zimMessage) {

    }

    /**
     * Empty hook that receives each accepted dispatch order, even when this instance showed no
     * popup.
     */
    public void addDispatchOrder(VoiceDispatchOrderData orderData) {
    }

    /**
     * Holds its activity weakly so queued messages do not keep a finished activity reachable; the
     * no-argument Handler constructor binds it to the creating thread, the main thread in
     * onCreate.
     */
    protected static class WeakHandler extends Handler {
        private WeakReference<BaseActivity> activityRef;

        WeakHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            // Posted runnables also pass through dispatchMessage, so both they and messages are
            // dropped once the activity is released or collected.
            if (activity != null && activity.isActivityAlive()) {
                super.dispatchMessage(msg);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity != null && activity.isActivityAlive()) {
                // Forwards plain messages to the activity's onHandleMessage hook.
                activity.onHandleMessage(msg);
            }
        }
    }
}
