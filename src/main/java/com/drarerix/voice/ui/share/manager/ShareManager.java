/*
 * Sends share content to WeChat or QQ/Qzone, picking the send path from the runtime type of the
 * content. WeChat requests are built as SendMessageToWX.Req objects; text and image go out on the
 * caller's thread, while webpage and video go through sendAsync, which can add a 100x100 thumbnail
 * on an IO thread. QQ paths need a live Activity from the weak reference and pass the static
 * callback to the SDK. That callback is static and is replaced by each new instance, so the most
 * recently built manager decides which listener getShareListener returns.
 */
package com.drarerix.voice.ui.share.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.share.ShareCallback;
import com.drarerix.voice.ui.share.media.BitmapLoader;
import com.drarerix.voice.ui.share.media.ShareUtils;
import com.drarerix.voice.util.AsyncRunUtils;
import com.drarerix.voice.util.share.TencentHelper;
import com.drarerix.voice.util.share.WeChatHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ToastUtils;

public class ShareManager implements ShareDispatcher {

    /*分享回调*/
    private static volatile ShareCallback shareListener;

    /**
     * Read only by sendAsync, so it affects webpage and video shares alone; default true.
     */
    private boolean thumbEnabled = true;

    /**
     * Weak so the manager does not keep the Activity alive; it is read through getActivity.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Overwrites the static listener shared by all instances, so the last manager constructed
     * decides which callback QQ shares and getShareListener use.
     */
    public ShareManager(WeakReference<Activity> activityRef, ShareCallback shareListener) {
        this.activityRef = activityRef;
        ShareManager.shareListener = shareListener;
    }


    /**
     * Returns this so it can be chained before share.
     */
    public ShareManager setThumbEnabled(boolean thumbEnabled) {
        this.thumbEnabled = thumbEnabled;
        return this;
    }

    public static ShareCallback getShareListener() {
        return shareListener;
    }

    /**
     * 分享接口实现
     *
     * @param shareContent ShareContent
     * @param scene
     */
    @Override
    public void share(ShareContent shareContent, int scene) {
        // The first matching instanceof wins; null or a type not listed here is dropped with no
        // callback.
        if (shareContent instanceof TextShareContent) {//设置文本
            sendText(scene, shareContent);
        } else if (shareContent instanceof ImageShareContent) {
            sendImage(scene, shareContent);
        } else if (shareContent instanceof WebpageShareContent) {
            sendWebpage(scene, shareContent);
        } else if (shareContent instanceof VideoShareContent) {
            sendVideo(scene, shareContent);
        } else if (shareContent instanceof LinkShareContent) {
            skipLink(scene, shareContent);
        } else if (shareContent instanceof QqShareContent) {
            sendQq(scene, shareContent);
        } else if (shareContent instanceof LocalImageShareContent) {
            sendQqImage(scene, shareContent);
        } else if (shareContent instanceof QzoneShareContent) {
            sendQzone(scene, shareContent);
        }
    }

    /**
     * 发送文本
     *
     * @param shareContent ShareContent
     * @param scene
     */
    private void sendText(int scene, ShareContent shareContent) {
        // The summary is used both as the text body and as the message description; the request is
        // sent on the calling thread.
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareContent.getSummary(); //消息内容
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = shareContent.getSummary();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtils.uniqueName("text");
        req.message = msg;
        req.scene = scene;
        getWxApi().sendReq(req);
    }


    /**
     * 发送image
     *
     * @param shareContent ShareContent
     * @param scene
     */
    private void sendImage(int scene, ShareContent shareContent) {
        try {
            WXImageObject imageObject = new WXImageObject();
            // The image URL is passed as a file path to WXImageObject.setImagePath; any exception
            // is only printed, with no user message.
            imageObject.setImagePath(shareContent.getImageUrl());
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ShareUtils.uniqueName("img");
            req.message = msg;
            req.scene = scene;
            getWxApi().sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送webpage
     *
     * @param shareContent ShareContent
     * @param scene
     */
    private void sendWebpage(final int scene, final ShareContent shareContent) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareContent.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareContent.getTitle();
            msg.description = shareContent.getSummary();
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ShareUtils.uniqueName("webpage");
            req.message = msg;
            req.scene = scene;
            // The request is built here but sent by sendAsync, which may first attach a thumbnail
            // on an IO thread.
            sendAsync(shareContent, req);//启动线程发送
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送video
     *
     * @param shareContent ShareContent
     * @param scene
     */
    private void sendVideo(int scene, ShareContent shareContent) {
        WXVideoObject video = new WXVideoObject();
        // The content URL becomes the video URL, and sending goes through sendAsync like webpages.
        video.videoUrl = shareContent.getUrl();
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getSummary();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtils.uniqueName("video");
        req.message = msg;
        req.scene = scene;
        this.sendAsync(shareContent, req);
    }

    /**
     * 发送Qzone
     *
     * @param shareContent ShareContent
     * @param scene
     */
    private void sendQzone(int scene, ShareContent shareContent) {
        try {
            // With no live Activity (cleared, finishing or destroyed) the share is skipped
            // silently.
            Activity content = getActivity();
            if (content == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareContent.getTitle());
            bundle.putString("summary", shareContent.getSummary());
            bundle.putString("targetUrl", shareContent.getUrl());
            ArrayList<String> imageUrl = new ArrayList<>();
            // The single image URL is wrapped in a one-item list stored under "imageUrl".
            imageUrl.add(shareContent.getImageUrl());
            bundle.putStringArrayList("imageUrl", imageUrl);
            getTencent().shareToQzone(content, bundle, shareListener);
        } catch (Exception e) {
            // Any exception, whatever its cause, shows the same not-installed toast.
            ToastUtils.showShort("您还没有安装QQ不能分享");
        }
    }

    /**
     * 发送Qq
     *
     * @param shareContent ShareContent
     * @param scene
     */
    private void sendQqImage(int scene, ShareContent shareContent) {
        try {
            Activity content = getActivity();
            if (content == null) {
                return;
            }
            Bundle params = new Bundle();
            // getImageUrl is read as a local image path here and sent with the app name and
            // request type 5.
            params.putString("imageLocalUrl", shareContent.getImageUrl());
            params.putString("appName", AppUtils.getAppName());
            params.putInt("req_type", 5);
            getTencent().shareToQQ(content, params, shareListener);
        } catch (Exception e) {
            ToastUtils.showShort("您还没有安装QQ不能分享");
        }
    }

    /**
     * 发送Qq
     *
     * @param shareContent ShareContent
     * @param scene
     */
    private void sendQq(int scene, ShareContent shareContent) {
        try {
            Activity content = getActivity();
            if (content == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareContent.getTitle());
            bundle.putString("summary", shareContent.getSummary());
            bundle.putString("targetUrl", shareContent.getUrl());
            // Unlike sendQzone, the image URL is passed as a plain string rather than a list.
            bundle.putString("imageUrl", shareContent.getImageUrl());
            bundle.putString("appName", AppUtils.getAppName());
            getTencent().shareToQQ(content, bundle, shareListener);
        } catch (Exception e) {
            ToastUtils.showShort("您还没有安装QQ不能分享");
        }
    }


    private void skipLink(int scene, ShareContent shareContent) {

    }


    /**
     * With thumbnails off the request is sent at once on the calling thread without thumbData;
     * otherwise the image load and send happen on an IO thread.
     */
    private void sendAsync(final ShareContent shareContent, final SendMessageToWX.Req req) {
        if (!thumbEnabled) {
            getWxApi().sendReq(req);
            return;
        }
        AsyncRunUtils.runOnIoThread(() -> sendWithThumbnail(shareContent, req));
    }


    /**
     * Loads the content image and scales it to exactly 100x100, ignoring aspect ratio, so e.g.
     * 400x200 is stretched to a square; if no bitmap loads, the app logo is scaled the same way.
     * The compressed bytes become thumbData, then the request is sent and the loaded and scaled
     * bitmaps are recycled. Because sendReq sits inside the try, an exception before it means no
     * request is sent.
     */
    private static void sendWithThumbnail(ShareContent shareContent, SendMessageToWX.Req req) {
        Bitmap thumb = null;
        try {
            SoftReference<Bitmap> softReference = new SoftReference<>(BitmapLoader.loadBitmap(shareContent.getImageUrl(), 100));
            Bitmap bitmap = softReference.get();
            if (bitmap != null) {
                softReference = new SoftReference(Bitmap.createScaledBitmap(bitmap, 100, 100, true));
                thumb = softReference.get();
                if (thumb != null) {
                    byte[] bytes = ShareUtils.bitmapToBytes(thumb);
                    if (bytes != null) {
                        req.message.thumbData = bytes;
                    }
                }
            } else {
                // The logo is decoded with the resources of GlobalApplication.getLatestActivity().
                Bitmap bitmapLogo = BitmapFactory.decodeResource(GlobalApplication.getLatestActivity().getResources(), R.mipmap.app_logo);
                byte[] bytes = ShareUtils.bitmapToBytes(new SoftReference<>(Bitmap.createScaledBitmap(bitmapLogo, 100, 100, true)).get());
                if (bytes != null) {
                    req.message.thumbData = bytes;
                }
            }
            getWxApi().sendReq(req);
            // Recycling happens only after sendReq, since thumbData already holds the compressed
            // bytes.
            recycleBitmap(bitmap);
            recycleBitmap(thumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void recycleBitmap(Bitmap bitmap) {
        // Skips null and already-recycled bitmaps, so it can be called twice on the same bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    private static IWXAPI getWxApi() {
        return WeChatHelper.getShareApi();
    }

    public static Tencent getTencent() {
        return TencentHelper.getTencent();
    }

    /**
     * Returns null when the reference is cleared, the Activity is finishing, or on API 17+ it is
     * destroyed; QQ senders treat null as a reason to skip.
     */
    private Activity getActivity() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return null;
        }
        return activity;
    }


}
