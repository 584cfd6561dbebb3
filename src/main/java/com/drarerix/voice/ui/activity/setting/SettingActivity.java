/*
 * Shows the account settings screen: WeChat, QQ and bank-card binding states, a
 * personalized-recommendation switch, cache size, version, links to other pages, logout and
 * account deletion. On startup initViews fills the local labels, wires every row's click handler
 * and sends two server queries whose callbacks rewrite the binding labels. The status label texts
 * double as state, because the bind click handlers read them back to decide whether to start a
 * login or open a page. WeChat and QQ binding finish later, when a login event stores its
 * credentials in fields and bindAccount posts them to the server.
 */
package com.drarerix.voice.ui.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.BindingState;
import com.drarerix.voice.data.mine.BankCardDetailsData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.BankStateEvent;
import com.drarerix.voice.event.QQLoginEvent;
import com.drarerix.voice.event.WXLoginEvent;
import com.drarerix.voice.listener.QQLoginListener;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.CacheUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.PushSettingsUtils;
import com.drarerix.voice.util.share.TencentHelper;
import com.drarerix.voice.util.share.WeChatHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.cl_wx_bind)
    ConstraintLayout clWXBind;
    @BindView(R.id.cl_qq_bind)
    ConstraintLayout clQQBind;
    @BindView(R.id.cl_bank_bind)
    ConstraintLayout clBankBind;
    @BindView(R.id.cl_young)
    ConstraintLayout clYoung;
    @BindView(R.id.cl_notification)
    ConstraintLayout clNotification;
    @BindView(R.id.cl_blacklist)
    ConstraintLayout clBlackList;
    @BindView(R.id.cl_delete_account)
    ConstraintLayout clDeleteAccount;
    @BindView(R.id.cl_clear_cache)
    ConstraintLayout clClearCache;
    @BindView(R.id.cl_about)
    ConstraintLayout clAbout;
    @BindView(R.id.cl_feedback)
    ConstraintLayout clFeedback;
    @BindView(R.id.cl_logout)
    ConstraintLayout clLogout;

    @BindView(R.id.iv_recommend_switch)
    ImageView ivRecommendSwitch;
    @BindView(R.id.tv_wx_bind_status)
    TextView tvWxBindStatus;
    @BindView(R.id.tv_qq_bind_status)
    TextView tvQQBindStatus;
    @BindView(R.id.tv_bank_bind_status)
    TextView tvBankBindStatus;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_wx_arrow)
    ImageView ivWxArrow;
    @BindView(R.id.iv_qq_arrow)
    ImageView ivQqArrow;
    @BindView(R.id.cl_online_service)
    ConstraintLayout clOnlineService;
    /**
     * Credentials from the latest QQ and WeChat login events. bindAccount reads them, so qqLogin
     * or wxLogin must set them before it runs.
     */
    private String qqOpenId;
    private String qqToken;
    private String wxCode;

    @Override
    protected boolean isStatusBarColorSupported() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Local labels and click handlers come first. The binding-state and bank-card requests then
     * run and overwrite the status labels when their callbacks arrive.
     */
    @Override
    protected void initViews() {
        updateViews();
        bindClickListeners();
        loadBindingStatus();
        releaseResources();
    }

    /**
     * Requests the bank-card binding details for the current user whatever the role, even though
     * updateViews shows the bank row only to operators. Every BankStateEvent runs it again.
     */
    private void releaseResources() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserManager.getUserId());
        httpApi.getBankCardDetails(gson2.toJson(hashMap), bankCardDetailsDataResponseData -> handleBankStatus(bankCardDetailsDataResponseData));
    }

    /**
     * When check() passes, bindCardState 0 gives "审核中" (under review), 1 gives "已绑定" (bound) and
     * any other value gives "审核失败" (review failed). A failing check gives "未绑定" (not bound). The
     * "审核中" text later blocks onBankBindClick.
     */
    private void handleBankStatus(ResponseData<BankCardDetailsData> bankCardDetailsDataResponseData) {
        if (bankCardDetailsDataResponseData.check()) {
            BankCardDetailsData bankCardDetailsData = bankCardDetailsDataResponseData.data;
            if (bankCardDetailsData.bindCardState==0){
                tvBankBindStatus.setText("审核中");
            }else if (bankCardDetailsData.bindCardState==1){
                tvBankBindStatus.setText("已绑定");
            }else {
                tvBankBindStatus.setText("审核失败");
            }

        }else {
            tvBankBindStatus.setText("未绑定");

        }
    }

    /**
     * The bank row is visible only for the operator role. The switch's selected state mirrors the
     * stored recommendation setting, so onRecommendSwitchClick can toggle from it.
     */
    private void updateViews() {
        tvClearCache.setText(getCacheSize());
        tvVersion.setText(MessageFormat.format("version {0}", AppUtils.getVersionName()));
        if (UserManager.isOperatorRole()) {
            clBankBind.setVisibility(View.VISIBLE);
        } else {
            clBankBind.setVisibility(View.GONE);
        }

        if (UserManager.getRecommendSwitch()) {
            ivRecommendSwitch.setSelected(true);
        } else
            ivRecommendSwitch.setSelected(false);
    }

    /**
     * Every handler except onBackClick first drops repeated taps through
     * ClickUtils.isViewFastClick. The feedback row opens help and feedback through onRetryClicked,
     * the logout row asks for confirmation through initStateManager, and the online-service row
     * opens a chat through wrapWithStatusBar.
     */
    private void bindClickListeners() {
        mBackView.setOnClickListener(this::onBackClick);
        clWXBind.setOnClickListener(this::onWxBindClick);
        clQQBind.setOnClickListener(this::onQqBindClick);
        clBankBind.setOnClickListener(this::onBankBindClick);
        clYoung.setOnClickListener(this::onYoungClick);
        clNotification.setOnClickListener(this::onNotificationClick);
        clBlackList.setOnClickListener(this::onBlackListClick);
        ivRecommendSwitch.setOnClickListener(this::onRecommendSwitchClick);
        clDeleteAccount.setOnClickListener(this::onDeleteAccountClick);
        clClearCache.setOnClickListener(this::onClearCacheClick);
        clAbout.setOnClickListener(this::onAboutClick);
        clFeedback.setOnClickListener(this::onRetryClicked);
        clLogout.setOnClickListener(this::initStateManager);
        clOnlineService.setOnClickListener(this::wrapWithStatusBar);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Starts WeChat login only while the label is not "已绑定". No binding happens here; it happens
     * when a WXLoginEvent reaches wxLogin.
     */
    private void onWxBindClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        if (!"已绑定".equals(tvWxBindStatus.getText().toString())) {
            WeChatHelper.login();
        }
    }

    /**
     * Uses the same label test for QQ. onActivityResult passes request 11101 to the Tencent SDK,
     * and binding happens when a QQLoginEvent reaches qqLogin.
     */
    private void onQqBindClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        if (!"已绑定".equals(tvQQBindStatus.getText().toString())) {
            TencentHelper.login();
        }
    }

    /**
     * Opens the bank-card page unless the label reads "审核中". The bound, failed and unbound states
     * all open it.
     */
    private void onBankBindClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        if (TextUtils.equals(tvBankBindStatus.getText().toString(),"审核中")){
            return;
        }
        activityRouter.openBankCard().navigation(this);
   }

    private void onYoungClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        activityRouter.openTeenagers().navigation(activityContext);
    }

    private void onNotificationClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        PushSettingsUtils.openNotificationSettings(this);
    }

    private void onBlackListClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        activityRouter.openBlackList().navigation(this);
    }

    /**
     * Flips the selected state, saves it through UserManager and shows a toast saying personalized
     * recommendation was turned off or on.
     */
    private void onRecommendSwitchClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        if (ivRecommendSwitch.isSelected()) {
            ivRecommendSwitch.setSelected(false);
            UserManager.setRecommendSwitch(false);
            ToastUtils.showShort("您关闭了个性化推荐");
        } else {
            ivRecommendSwitch.setSelected(true);
            UserManager.setRecommendSwitch(true);
            ToastUtils.showShort("您开启了个性化推荐");
        }
    }

    private void onDeleteAccountClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        requestDeleteAccount();
    }

    /**
     * After confirmation, clears the cache and reads the size again so the label shows the new
     * total. Cancelling does nothing.
     */
    private void onClearCacheClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        DialogHelper.showTipsPopup("温馨提示", "确定清除吗?", "确定", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                CacheUtils.clearAll(activityContext);
                ToastUtils.showShort("清除成功");
                tvClearCache.setText(getCacheSize());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void onAboutClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        activityRouter.openAbout().navigation(activityContext);
    }

    private void onRetryClicked(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        activityRouter.openHelpAndFeedback().navigation(activityContext);
    }

    /**
     * On confirmation, runs exitAppAction and closes both this screen and MainActivity. A
     * successful handleLogout ends with the same three steps.
     */
    private void initStateManager(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        DialogHelper.showTipsPopup("温馨提示", "确定要退出吗?", "确定", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                exitAppAction();
                finish();
                GlobalApplication.finishActivity(MainActivity.class);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Opens the chat with id "1" and passes this class's simple name as the second argument.
     */
    private void wrapWithStatusBar(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        activityRouter.openChatById("1", this.getClass().getSimpleName()).navigation(this);
    }

    @Override
    protected String getPageName() {
        return SettingActivity.class.getSimpleName();
    }

    @Override
    protected void releaseData() {
    }

    /**
     * Asks the server for the WeChat and QQ binding states. handleBindingStatus handles the
     * answer.
     */
    private void loadBindingStatus() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserManager.getUserId());
        httpApi.getBindingState(gson2.toJson(hashMap), this::handleBindingStatus);
    }

    /**
     * On success, a state of 1 marks that account as bound and hides its arrow, and any other
     * value shows "未绑定". A failed response leaves the labels at their layout text. This class only
     * ever hides the arrows and never shows them again.
     */
    private void handleBindingStatus(ResponseData<BindingState> stateResponseData) {
        if (stateResponseData.success()) {
            if (stateResponseData.data.wxBindingState == 1) {
                tvWxBindStatus.setText("已绑定");
                ivWxArrow.setVisibility(View.GONE);
            } else
                tvWxBindStatus.setText("未绑定");
            if (stateResponseData.data.qqBindingState == 1) {
                tvQQBindStatus.setText("已绑定");
                ivQqArrow.setVisibility(View.GONE);
            } else
                tvQQBindStatus.setText("未绑定");
        }
    }

    /**
     * Queries the account cancellation state. handleDeleteAccount uses the answer to pick the next
     * page.
     */
    private void requestDeleteAccount() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserManager.getUserId());
        httpApi.queryCancelAccount(gson2.toJson(hashMap), this::handleDeleteAccount);
    }

    /**
     * Routes on the state string: "-1" or "2" opens the waiting page, "0" opens the cancellation
     * request page, and "1" asks for confirmation and then calls requestLogout. Other strings, or
     * data that is not a String, do nothing. A failed response also opens the waiting page.
     * Example: data "2" leads to openCancelWait.
     */
    private void handleDeleteAccount(ResponseData<Object> objectResponseData) {
        if (objectResponseData.success()) {
            if (objectResponseData.data instanceof String) {
                String deleteAccount = String.valueOf(objectResponseData.data);
                if ("-1".equals(deleteAccount) || "2".equals(deleteAccount)) {
                    activityRouter.openCancelWait().navigation(activityContext);
                } else if ("0".equals(deleteAccount)) {
                    activityRouter.openAccountCancellation().navigation(activityContext);
                } else if ("1".equals(deleteAccount)) {
                    DialogHelper.showTipsPopup("温馨提示", "您的注销账号申请已通过，点击确认后系统将注销您的账号并清除所有信息，账号注销后您将退回到登录页面！", "确定", "取消", new CommonTipsPopup.ActionListener() {
                        @Override
                        public void onOk() {
                            requestLogout();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        }else {
            activityRouter.openCancelWait().navigation(activityContext);
        }
    }

    /**
     * Returns an empty string if the size lookup throws, so the label goes blank instead of the
     * screen failing.
     */
    private String getCacheSize() {
        String totalCacheSize = "";
        try {
            totalCacheSize = CacheUtils.getTotalCacheSize(activityContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCacheSize;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Runs on the main thread. Stores the QQ openId and token, then binds with type 2. A null
     * event is ignored.
     */
    @Event(runOn = ThreadType.MAIN)
    void qqLogin(QQLoginEvent event) {
        if (event != null) {
            qqOpenId = event.openId;
            qqToken = event.token;
            bindAccount(2);
        }
    }

    /**
     * Stores the WeChat code, then binds with type 1. A null event is ignored.
     */
    @Event(runOn = ThreadType.MAIN)
    void wxLogin(WXLoginEvent event) {
        if (event != null) {
            wxCode = event.code;
            bindAccount(1);
        }
    }

    /**
     * Type 1 adds the WeChat code, type 2 adds the QQ openId and token, and userId is always
     * added. Example: wxLogin sends bindType 1, code and userId.
     */
    private void bindAccount(int type) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("bindType", type);
        if (type == 1) {
            hashMap.put("code", wxCode);
        }
        if (type == 2) {
            hashMap.put("openId", qqOpenId);
            hashMap.put("qqToken", qqToken);
        }
        hashMap.put("userId", UserManager.getUserId());

        httpApi.bindThirdParty(gson2.toJson(hashMap), responseData -> handleBindResult(type, responseData));
    }

    /**
     * Type 1 updates the WeChat row and any other type updates the QQ row. A failure only shows
     * the server message in a toast and leaves the labels unchanged.
     */
    private void handleBindResult(int type, ResponseData<Object> responseData) {
        if (responseData.success()) {
            if (type == 1) {
                tvWxBindStatus.setText("已绑定");
                ivWxArrow.setVisibility(View.GONE);
            } else {
                tvQQBindStatus.setText("已绑定");
                ivQqArrow.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showShort(responseData.msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: request code of the QQ login
        if (requestCode == 11101) {
            // Only a RESULT_OK result goes to the Tencent SDK with a new QQLoginListener. super is
            // called for request 11101 whatever the result.
            if (resultCode == RESULT_OK) {
                TencentHelper.getTencent().handleLoginData(data, new QQLoginListener());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Any BankStateEvent re-runs the bank-card query, whatever the event holds.
     */
    @Event(runOn = ThreadType.MAIN)
    void onBankStateEvent(BankStateEvent event) {
        releaseResources();
    }

    /**
     * Sent only after the user confirms an approved cancellation. handleLogout exits on success.
     */
    private void requestLogout() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserManager.getUserId());
        httpApi.cleanCancelData(gson2.toJson(hashMap), this::handleLogout);
    }

    /**
     * Success exits the same way as the logout row. Failure shows the server message in a toast
     * and stays on this screen.
     */
    private void handleLogout(ResponseData<Object> stringResponseData) {
        if (stringResponseData.success()) {
            exitAppAction();
            finish();
            GlobalApplication.finishActivity(MainActivity.class);
        } else {
            ToastUtils.showShort(stringResponseData.msg);
        }
    }
}
