/*
 * Wraps the WeChat OpenSDK. init() creates and registers two IWXAPI instances, one for login,
 * payment and mini programs and one exposed for sharing, plus a response handler. bindActivity()
 * records the activity that receives WeChat callbacks and finishes any earlier one.
 * WXResponseHandler.onResp() turns responses into share callbacks or login and share events, then
 * finishes the bound activity. init() must run first, because launchMiniProgram() uses wxApi
 * without a null check.
 */
package com.drarerix.voice.util.share;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.event.WXLoginEvent;
import com.drarerix.voice.event.WXShareEvent;
import com.drarerix.voice.ui.share.ShareCallback;
import com.drarerix.voice.ui.share.manager.ShareManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import aldevel.appbase.AppConstants;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ToastUtils;

public class WeChatHelper {
    private static int authTimeout = 120;

    /**
     * Used by login(), pay() and launchMiniProgram(), and returned from bindActivity().
     */
    private static volatile IWXAPI wxApi;
    /**
     * A separate registered instance, only handed out through getShareApi().
     */
    private static volatile IWXAPI shareApi;
    private static volatile IWXAPIEventHandler eventHandler;

    public static void init(Context applicationContext) {
        wxApi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        shareApi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID", true);
        shareApi.registerApp("YOUR_WECHAT_APP_ID");

        eventHandler = new WXResponseHandler();
    }

    public static IWXAPI getShareApi() {
        return shareApi;
    }

    public static IWXAPIEventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Held weakly so that a bound activity can still be garbage-collected.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Finishes the previously bound activity first, so at most one is bound at a time. Passing
     * null just clears the binding.
     */
    public static IWXAPI bindActivity(Activity activity) {
        finishCurrentActivity();
        if (activity != null) {
            currentActivity = new WeakReference<>(activity);
        } else {
            currentActivity = null;
        }
        return wxApi;
    }

    /**
     * Finishes the activity only when it is still alive. isDestroyed() exists only from API 17,
     * which is why the version check is there. The reference is cleared in every case.
     */
    private static void finishCurrentActivity() {
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null && !activity.isFinishing()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!activity.isDestroyed()) {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            }
            currentActivity = null;
        }
    }

    public static void login() {
        // Needs an initialised wxApi and the WeChat package installed; otherwise shows the "未安装微信"
        // toast. pay() uses the same check.
        if (wxApi != null && AppUtils.isPackageInstalled(GlobalApplication.getLatestActivity(), "com.tencent.mm")) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // A fixed state value that WeChat returns unchanged in the authorisation response.
            req.state = "wx_oauth_authorization_state";
            wxApi.sendReq(req);
        } else {
            ToastUtils.showShort("未安装微信");
        }
    }

    public static class WXResponseHandler implements IWXAPIEventHandler {
        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
            ShareCallback shareListener = ShareManager.getShareListener();
            int type = resp.getType();
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    if (shareListener != null) {
                        shareListener.onShareError();
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (shareListener != null) {
                        shareListener.onCancel();
                    }
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        String code = authResp.code;
                        AppConstants.eventBus.post(new WXLoginEvent(code));
                    }
                    if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        if (shareListener != null) {
                            shareListener.onShareSuccess("");
                        } else {
                            ToastUtils.showShort("分享成功");
                        }

                        AppConstants.eventBus.post(new WXShareEvent());
                    }
                    break;
            }
            finishCurrentActivity();
        }
    }

    public static void pay(String prepayId, String noncestr, String timestamp,
                           String sign, String packageValue, String mch) {
        if (wxApi != null && AppUtils.isPackageInstalled(GlobalApplication.getLatestActivity(), "com.tencent.mm")) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = mch;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = noncestr;
            request.timeStamp = timestamp;
            request.sign = sign;
            wxApi.sendReq(request);
        } else {
            ToastUtils.showShort("未安装微信");
        }
    }

    public static void launchMiniProgram(String userName, String path) {
        // Opens the given mini program path. The build type comes from
        // AgreementUrls.getMiniProgramType().
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = AgreementUrls.getMiniProgramType();// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }
}
