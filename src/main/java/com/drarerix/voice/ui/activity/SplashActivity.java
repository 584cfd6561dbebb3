/*
 * Decides where the app goes on launch while a 700 ms fade-in of the root layout plays. Without an
 * accepted agreement it opens the privacy agreement. On a launch whose logs flag is empty or
 * "false" it first runs one-time steps: it loads the security library, may show a phone-permission
 * prompt and records an install event. Otherwise it goes straight to the session check. A
 * logged-in user passes through a chain of callbacks (heartbeat, optional token refresh, user
 * info), each choosing the next request from the previous reply. The chain ends on the set-info
 * page, the main page or a login-expired exit, and every exit closes this activity.
 */
package com.drarerix.voice.ui.activity;

import com.drarerix.voice.api.AppServices;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.b.a.c;
import com.b.a.r;
import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.R;
import com.drarerix.voice.data.HeartbeatData;
import com.drarerix.voice.data.RefreshTokenData;
import com.drarerix.voice.data.mine.UserEditorData;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.PermissionTipsPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.OaidUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.SystemUtils;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.util.UserPrefs;

/**
 * 启动页
 */
@Layout2(layoutId = R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    /**
     * Bound by SplashActivity_ViewBinding before initViews runs; it is the view the fade animates.
     */
    @BindView(R.id.root_view)
    LinearLayout mSplashView;

    /**
     * Kept as a field so onStop and onDestroy can cancel the fade started in initViews.
     */
    private ObjectAnimator fadeAnimator;
    /**
     * Compared with the heartbeat's remaining time: 1200 is below it and forces refreshToken,
     * while 5000 goes straight to fetchUserInfo.
     */
    private int minRemainingTime = 1800;
    @Override
    protected boolean isStatusBarColorSupported() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // Routing is decided before the animator exists, so branches that finish here still start
        // the fade, which onStop then cancels.
        releaseResources();

        // Alpha goes from 0 to 1 on the root layout over 700 ms.
        fadeAnimator=ObjectAnimator.ofFloat(mSplashView,"alpha", 0f,1f);
        fadeAnimator.setDuration(700);
        fadeAnimator.start();

    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return "SplashActivity";
    }

    @Override
    protected int getBackgroundColorRes() {
        return 0;
    }


    /**
     * super is not called, so Back does nothing while the checks and requests are in flight.
     */
    @Override
    public void onBackPressed() {
        //启动页不允许回退
    }

    /**
     * The agreement check comes first and returns early, so nothing else runs for a user who has
     * not agreed. Any getLogs value other than empty or "false" skips the one-time steps and goes
     * to verifySession. Each branch that completes them calls recordInstallEvent, then
     * AppConfig.log("true"), then verifySession, in that order.
     */
    private void releaseResources() {
        if(!AppConfig.isAgreed()){
            AppServices.activityRouter.openPrivacyAgreement().start(activityContext);
            // overridePendingTransition follows finish so the splash fade pair replaces the
            // default exit animation. Every exit path in this class repeats this pair of calls.
            finish();
            overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
            return;
        }
        if(TextUtils.isEmpty(AppConfig.getLogs()) || "false".equals(AppConfig.getLogs())){
            //用户同意协议后，进行sdk安全库的初始化
            initSecurityLibrary();
            //判断是否需要检查READ_PHONE_STATE权限
            if (AgreementUrls.needsPhonePermission()) {
                //判断电话权限是否以授权
                boolean permissionResult = r.a(this, Manifest.permission.READ_PHONE_STATE);
                if(permissionResult){
                    recordInstallEvent();
                    AppConfig.log("true");
                    verifySession();
                }else{
                    // Without the permission the launch pauses here and resumes only from a popup
                    // or permission-request callback.
                    showPermissionTips();
                }
            }else{
                recordInstallEvent();
                AppConfig.log("true");
                verifySession();
            }
        }else{
            verifySession();
        }
    }

    /**
     * 发送心跳
     */
    private void sendHeartbeat(){
        // The body is only the user id serialized with gson2; the reply is handled in
        // handleHeartbeat.
        Map<String,Object> heartbeat = new HashMap<>();
        heartbeat.put("userId", UserManager.getUserId());
        AppServices.httpApi.checkHealth(AppServices.gson2.toJson(heartbeat), responseData -> handleHeartbeat(responseData));
    }

    /**
     * Only a successful reply whose remaining time is at least minRemainingTime goes straight to
     * fetchUserInfo. A short remaining time, a token error and any other failure all lead to
     * refreshToken.
     */
    private void handleHeartbeat(ResponseData responseData) {
        if (responseData.check()) {
            HeartbeatData heartbeatData = (HeartbeatData)responseData.data;
            if(heartbeatData.getRemainingTime() < minRemainingTime){
                refreshToken();
            }else{
                fetchUserInfo();
            }
        }else if(responseData.tokenError()) {
            refreshToken();
        } else {
            refreshToken();
        }
    }

    /**
     * 刷新token
     */
    private void refreshToken(){
        // tokenType 0 and encryptType "1" are sent as fixed values alongside the user id.
        Map<String,Object> refreshToken = new HashMap<>();
        refreshToken.put("userId", UserManager.getUserId());
        refreshToken.put("tokenType", 0);
        refreshToken.put("encryptType", "1");
        AppServices.httpApi.refreshToken(AppServices.gson2.toJson(refreshToken), responseData -> handleRefreshToken(responseData));
    }

    /**
     * On success it stores the new token, and the public key with its sign version when present,
     * before fetchUserInfo. Code -9 also continues to fetchUserInfo, but without storing anything.
     */
    private void handleRefreshToken(ResponseData responseData) {
        if (responseData.check()) {
            RefreshTokenData refreshTokenData = (RefreshTokenData)responseData.data;
            UserManager.setUserToken(refreshTokenData.getToken());
            // Skipped when the reply has no encrypt block, so getPublicKey is never called on
            // null.
            if (refreshTokenData.getEncrypt() != null) {
                UserPrefs.savePublicKey(refreshTokenData.getEncrypt().getPublicKey(), refreshTokenData.getEncrypt().getSignVersion());
            }
            fetchUserInfo();
        }else if(responseData.code == -9){
            fetchUserInfo();
        }else{
            // 不满足情况的都算是登录过期了。
            handleLoginExpired();
        }
    }

    /**
     * Last request of the chain; its reply only picks the destination page.
     */
    private void fetchUserInfo() {
        Map<String,Object> userInfo = new HashMap<>();
        userInfo.put("userId", UserManager.getUserId());
        AppServices.httpApi.showUserData(AppServices.gson2.toJson(userInfo), responseData -> handleUserInfo(responseData));
    }

    /**
     * For example, sexState 0 with userSex 1 opens set-info, while sexState 0 with userSex 2 and
     * sexState 1 both open main. A failed request also falls back to the main page.
     */
    private void handleUserInfo(ResponseData response) {
        if (response.check()) {
            UserEditorData userData = (UserEditorData) response.data;
            if (userData.sexState == 0 && userData.userSex != 2) {
                goToNextPage();
            } else {
                goToMainPage();
            }
        } else {
            goToMainPage();
        }
    }

    /**
     * Reached only from handleRefreshToken on an unrecognized failure. It checks the "voice_float"
     * tag with EasyFloat.b, calls EasyFloat.d when that returns true, then runs exitAppAction
     * before closing.
     */
    private void handleLoginExpired() {
        ToastUtils.showShort("登录已过期，请重新登录");
        // 登录过期：注销登录，销毁应用。（启动页直接销毁应用）
        if(com.lzf.easyfloat.EasyFloat.b("voice_float")){
            com.lzf.easyfloat.EasyFloat.d("voice_float");
        }
        exitAppAction();
        finish();
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
    }

    /**
     * EmUtils.login runs before the main page opens; goToNextPage does not call it.
     */
    private void goToMainPage() {
        EmUtils.login();
        AppServices.activityRouter.openMain().start(activityContext);
        finish();
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
    }

    /**
     * Passes the simple class name as the source page to the set-info route.
     */
    private void goToNextPage() {
        AppServices.activityRouter.openSetInfo(getClass().getSimpleName()).start(activityContext);
        finish();
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // cancel stops the fade and listeners are dropped. Nulling the field makes the null checks
        // here and in onStop skip on later calls.
        super.onDestroy();
        // 清理动画资源
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only cancels; the animator stays so onDestroy can still release it.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();  // 停止动画
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The last check before the network chain: a logged-out user is sent to login and the splash
     * closes.
     */
    private void verifySession(){
        if(UserManager.isLoggedIn()){
            sendHeartbeat();
        }else{
            AppServices.activityRouter.openLogin().start(activityContext);
            finish();
            overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
        }
    }

    /**
     * 记录安装事件
     */
    private void recordInstallEvent(){
        // Builds a base event with BuryingPointUtils, tags it "install_application" with this
        // page's simple name and saves it.
        BuryingPointEntity buryingPointEntity = BuryingPointUtils.createBaseEntity();
        buryingPointEntity.setEventCode("install_application");
        buryingPointEntity.setFromCurrentPage(getClass().getSimpleName());
        BuryingPointUtils.save(buryingPointEntity);
    }

    /**
     * 显示权限提示弹框
     */
    private void showPermissionTips() {
        // Confirm continues the launch without requesting the permission. Cancel goes on to
        // requestPhonePermission, which decides when to continue.
        new com.lxj.xpopup.XPopup.Builder(this)
                .e(true)
                .a(new PermissionTipsPopup(this, new PermissionTipsPopup.PermissionTipsListener() {
                    @Override
                    public void onConfirm() {
                        recordInstallEvent();
                        AppConfig.log("true");
                        verifySession();
                    }

                    @Override
                    public void onCancel() {
                        //请求电话号码权限
                        requestPhonePermission();
                    }
                }))
                .i();
    }

    /**
     * 请求电话号码权限
     */
    private void requestPhonePermission(){
        // Callback a continues only when its all flag is true. Callback b continues whatever its
        // never flag says, running the same three steps as the other paths.
        r.a(this)
                .a(Manifest.permission.READ_PHONE_STATE)
                .a(new c() {
                    @Override
                    public void a(List<String> permissions, boolean all) {
                        if(all){
                            recordInstallEvent();
                            AppConfig.log("true");
                            verifySession();
                        }
                    }

                    @Override
                    public void b(List<String> permissions, boolean never) {
                        recordInstallEvent();
                        AppConfig.log("true");
                        verifySession();
                    }
                });
    }

    /**
     * 初始化安全库
     */
    private void initSecurityLibrary(){
        // The native library must load before OaidUtils.init, and both are skipped when
        // SystemUtils.isBlockedSystem returns true. Catching Throwable also covers link errors
        // from loadLibrary, so launch continues either way.
        try {
            boolean blockedSystem = SystemUtils.isBlockedSystem();
            if(!blockedSystem){
                System.loadLibrary("msaoaidsec");
                OaidUtils.init(this);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

}
