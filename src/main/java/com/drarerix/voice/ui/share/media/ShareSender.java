/*
 * Sends a web page or an image to a WeChat chat, WeChat Moments or QQ. Constructing it registers
 * the WeChat app, creates the QQ instance and replaces the shared static WeChat response handler.
 * share then picks a path from the platform label and the type. WeChat paths build a
 * SendMessageToWX request, while QQ gets a Bundle passed to shareToQQ. WeChat results return
 * through WxRespHandler to the ShareCallback from ShareManager; QQ results go to qqListener, which
 * only toasts errors.
 */
package com.drarerix.voice.ui.share.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.share.ShareCallback;
import com.drarerix.voice.ui.share.ShareData;
import com.drarerix.voice.ui.share.manager.ShareManager;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

import aldevel.appbase.util.ToastUtils;

/**
 * 分享网页/图片到微信、QQ
 *
 */
public class ShareSender {
    /**
     * Used for SDK setup and cast to Activity in shareToQQ, so it must be an Activity when sharing
     * to QQ.
     */
    private Context context;
    private Tencent tencent;
    private IWXAPI wxApi;
    private IUiListener qqListener = new IUiListener() {
        @Override public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort(e.errorMessage);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };
    private final static String qqAppId = "YOUR_QQ_APP_ID";
    private final static String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Static and replaced by every new ShareSender, so it holds only the latest instance's
     * handler.
     */
    private volatile static IWXAPIEventHandler wxHandler;
    /**
     * Edge length in pixels of the square thumbnail requested from Glide for web page shares.
     */
    private static int thumbSize = 120;

    private void initSdk() {
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
        wxApi.registerApp(wxAppId);
        tencent = Tencent.createInstance(qqAppId, context,
                "com.loyo.voice.fileProvider");
        wxHandler = new WxRespHandler();
    }

    public ShareSender(Context context) {
        this.context = context;
        initSdk();
    }

    // type: 0 网页, 1 图片
    public void share(ShareData shareData, int type, String platform) {
        if ("微信".equals(platform)) {
            switch (type) {
                case 0:
                    if (isWeChatInstalled()) {
                        shareWebpageToWeChat(platform, shareData);
                    }
                    break;
                case 1:
                    if (isWeChatInstalled()) {
                        shareImageToWeChat(platform, shareData);
                    }
                    break;
            }
        } else if ("朋友圈".equals(platform)) {
            switch (type) {
                case 0:
                    if (isWeChatInstalled()) {
                        shareWebpageToWeChat(platform, shareData);
                    }
                    break;
                case 1:
                    if (isWeChatInstalled()) {
                        shareImageToWeChat(platform, shareData);
                    }
                    break;
            }
        } else if ("QQ".equals(platform)) {
            shareToQQ(type, shareData);
        }

    }

    private void shareImageToWeChat(String platform, ShareData shareData) {
        try {
            String path = shareData.getShareImage();
            WXImageObject imgObj = new WXImageObject();
            // The image reaches WeChat only as the path from getShareImage; no bitmap data is
            // attached.
            imgObj.setImagePath(path);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is "img" followed by the current time in milliseconds.
            req.transaction = ShareUtils.uniqueName("img");
            req.message = msg;
            req.scene = platform.equals("朋友圈") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void shareWebpageToWeChat(String platform, ShareData shareData) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = shareData.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = shareData.getShareTitle();
        msg.description = shareData.getShareText();
        Bitmap bmp = null;
        Log.i("分享getShareUrl",shareData.getShareImage());
        // A thumbnail is fetched only when a share image is set, but the request loads a fixed
        // address rather than getShareImage. It is centre-cropped to thumbSize square, and
        // futureTarget.get blocks the calling thread until Glide finishes.
        if(!TextUtils.isEmpty(shareData.getShareImage())){
            try {
                FutureTarget<Bitmap> futureTarget = Glide.with(GlobalApplication.getGlobalContext()).asBitmap()
                        .load("https://img.example/20220429230348.png")
                        .centerCrop()
                        .into(thumbSize, thumbSize);
                bmp = futureTarget.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any load failure leaves bmp null and the app logo is used instead, so a thumbnail is
        // always attached.
        if(bmp==null){
            Bitmap bitmap = BitmapFactory.decodeResource(GlobalApplication.getGlobalContext().getResources(), R.mipmap.app_logo);
            msg.thumbData = compressThumb(bitmap);
        }else{
            msg.thumbData = compressThumb(bmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = platform.equals("朋友圈") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }


    /**
     * Type 1 shares a local image path. Other types share a page whose title, summary and image
     * URL are each added only when non-empty, plus a fixed target address whenever the share URL
     * is non-empty.
     */
    private void shareToQQ(int type, ShareData data) {
        Bundle params = new Bundle();
        if (type == 1) {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            if (!TextUtils.isEmpty(data.getShareImage())) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, data.getShareImage());
            }
        } else {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            if (!TextUtils.isEmpty(data.getShareTitle())) {
                params.putString(QQShare.SHARE_TO_QQ_TITLE, data.getShareTitle());
            }
            if (!TextUtils.isEmpty(data.getShareText())) {
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, data.getShareText());
            }
            if (!TextUtils.isEmpty(data.getShareUrl())) {
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://api.example/share");
            }
            if (!TextUtils.isEmpty(data.getShareImage())) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, data.getShareImage());
            }
        }
        tencent.shareToQQ((Activity) context, params, qqListener);
    }


    /**
     * Tries PNG first; while the result is over 32 KB it recompresses as JPEG at quality 100, 90
     * and so on down to 20. Example: a thumbnail still 40 KB at quality 20 is returned at that
     * size, because quality has dropped to 10 and the loop ends.
     */
    private static byte[] compressThumb(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        int quality = 100;
        while (out.toByteArray().length > 32 * 1024 && quality > 10) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        }

        return out.toByteArray();
    }

    /**
     * Shows a toast when WeChat is missing, so callers just skip the share.
     */
    private boolean isWeChatInstalled() {
        if (wxApi.isWXAppInstalled())
            return true;
        ToastUtils.showShort("未安装微信");
        return false;
    }

    /**
     * Maps a WeChat response code to the ShareCallback from ShareManager.getShareListener. Success
     * calls onShareSuccess, a user cancel toasts and calls onCancel, and a send failure calls
     * onShareError; other codes and a null callback are ignored. A cancel shows two toasts, this
     * one and the callback's.
     */
    public static class WxRespHandler implements IWXAPIEventHandler {

        @Override
        public void onResp(BaseResp resp) {
            ShareCallback shareListener = ShareManager.getShareListener();
            resp.getType();
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (shareListener != null) {
                        shareListener.onShareSuccess("");
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showShort("取消分享");
                    if (shareListener != null) {
                        shareListener.onCancel();
                    }
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    if (shareListener != null) {
                        shareListener.onShareError();
                    }
                    break;
            }
        }

        @Override
        public void onReq(BaseReq baseReq) {

        }
    }
}
