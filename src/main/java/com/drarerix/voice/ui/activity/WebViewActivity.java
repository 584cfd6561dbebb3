/*
 * Shows a web page named by intent extras in a WebView that is created in onResume, with a title
 * bar, a progress bar and a container for full-screen video. The start URL is web_url followed by
 * web_params. Links with http, https, ftp or file schemes are loaded by the WebView; other schemes
 * are handed to the system as intents, and downloads go to an external browser. On pages whose
 * host matches the start URL, the user token, user id and sign info are injected when each page
 * starts. A JavaScript bridge registered as sweetAndroid receives this activity as its
 * WebViewCallback, whose methods jump, navigate, open outer links or enter a voice chat room.
 */
package com.drarerix.voice.ui.activity;

import com.drarerix.voice.api.AppServices;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarerix.voice.R;
import com.drarerix.voice.data.WebJumpData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.WebViewUtils;
import com.drarerix.voice.util.share.TencentHelper;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.EmptyUtils;

@Layout2(layoutId = R.layout.activity_webveiw)
public class WebViewActivity extends BaseActivity implements WebViewUtils.WebViewCallback {

    @BindView(R.id.common_title_bar_title_text)
    TextView mTitleText;

    @BindView(R.id.web_view_parent_layout)
    ViewGroup mWebViewParentLayout;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.flVideoContainer)
    ViewGroup mFlVideoContainer;


    /**
     * Holds the page's custom view while it sits in mFlVideoContainer: set in onShowCustomView,
     * cleared in onHideCustomView, and tested there to decide whether to leave full screen.
     */
    private View fullscreenView;
    private boolean userTouched = false;

    /**
     * pageTitle, urlParams and channel are read from the web_title, web_params and web_channel
     * extras in releaseResources.
     */
    private String pageTitle;
    private String urlParams;
    private String channel;

    private int historyOffset = 0;


    /**
     * Null before onResume first creates it and again after releaseData; both back handlers test
     * it.
     */
    private WebView webView = null;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // Only reads extras here, because the WebView is built later in onResume.
        releaseResources();
    }

    @Override
    protected void releaseData() {
        // Destroys and then nulls the view, so a later onResume would build a fresh one.
        WebViewUtils.destroyWebView(webView);
        webView = null;
    }

    @Override
    protected String getPageName() {
        return "WebViewActivity";
    }

    /**
     * A normal click steps back through history or closes the page. A click that ClickUtils does
     * not treat as a normal click closes the page directly. Before the WebView exists, a normal
     * click does nothing.
     */
    @OnClick(R.id.common_title_bar_back_image)
    void onBackClick(View view) {
        if (ClickUtils.isNotFastClick(view)) {
            if(webView!=null){
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * super is not called: history is stepped back first and the page closes only at its start.
     * With no WebView yet, Back is ignored.
     */
    @Override
    public void onBackPressed() {
        if(webView!=null){
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * A missing web_title gives an empty title, which onReceivedTitle later fills from the page.
     */
    private void releaseResources() {
        pageTitle = getIntent().getStringExtra("web_title");
        urlParams = getIntent().getStringExtra("web_params");
        channel = getIntent().getStringExtra("web_channel");
        mTitleText.setText(pageTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Building the view only when none exists keeps the loaded page when the activity resumes
        // again.
        if (webView == null) {
            initWebView();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void enterFullscreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Removes the full-screen flag through the window attributes and also clears
     * FLAG_LAYOUT_NO_LIMITS.
     */
    private void exitFullscreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Touch, chrome and web clients, the download listener and the JS bridge are attached before
     * loadUrl. As a result the first page already goes through them.
     */
    protected void initWebView() {
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView = WebViewUtils.createWebView(mWebViewParentLayout, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setOnTouchListener(this::onWebViewTouch);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                //未传入标题时使用网页标题
                if(TextUtils.isEmpty(pageTitle)){
                    // Ignored whenever a title came in through the extras.
                    mTitleText.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar shows while progress is below 95 and hides from 95 up: 60 shows 60, and
                // 97 hides it.
                if (newProgress < 95) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The page's full-screen view is placed in the overlay container, and the window
                // goes full screen.
                mFlVideoContainer.addView(view);
                mFlVideoContainer.setVisibility(View.VISIBLE);
                fullscreenView = view;
                enterFullscreen();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // The guard makes repeated hide calls do nothing once the view has been cleared.
                if (fullscreenView != null) {
                    mFlVideoContainer.removeAllViews();
                    mFlVideoContainer.setVisibility(View.GONE);
                    fullscreenView = null;
                    exitFullscreen();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
                //询问用户是否允许地理位置权限
                new android.app.AlertDialog.Builder(WebViewActivity.this)
                        .setMessage(s)
                        .setPositiveButton(android.R.string.ok, (d, w) -> callback.invoke(s, true, false))
                        .setNegativeButton(android.R.string.cancel, (d, w) -> callback.invoke(s, false, false))
                        .setOnCancelListener(d -> callback.invoke(s, false, false))
                        .show();
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(EmptyUtils.isNotEmpty(url)){
                    if(isHttpUrl(url.toLowerCase())){
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            if(channel != null && channel.equals("chediandian")){
                                Map<String, String> extraHeaders = new HashMap<String, String>();
                                extraHeaders.put("Referer","https://open.chediandian.com");
                                view.loadUrl(url, extraHeaders);
                                return true;
                            }
                            view.loadUrl(url);
                            return true;
                        }
                    }else{
                        openIntentUrl(url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        if(isHttpUrl(request.getUrl().toString().toLowerCase())){
                            if(channel != null && channel.equals("chediandian")){
                                Map<String, String> extraHeaders = new HashMap<String, String>();
                                extraHeaders.put("Referer","https://open.chediandian.com");
                                view.loadUrl(request.getUrl().toString(), extraHeaders);
                            }else{
                                view.loadUrl(request.getUrl().toString());
                            }
                        }else{
                            openIntentUrl(request.getUrl().toString());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // The host comparison uses buildStartUrl, so pages on other hosts reached by
                // navigation get nothing injected.
                if (!WebViewUtils.isSameHost(url, buildStartUrl())) {
                    return;
                }
                //检测用户登录token是否存在且不为空
                if(!TextUtils.isEmpty(UserManager.getUserToken())){
                    //注入用户登录token
                    WebViewUtils.injectUserToken(webView,UserManager.getUserToken());
                }
                if(!TextUtils.isEmpty("2")){
                    WebViewUtils.injectChatRoomId(webView,"2");
                }
                if(!TextUtils.isEmpty(UserManager.getUserId())){
                    //注入用户id
                    WebViewUtils.injectUserId(webView,UserManager.getUserId());
                }
                //注入签名信息
                WebViewUtils.injectSignInfo(webView,DensityUtil2.getSignInfo());
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Hides the bar again whenever a non-empty URL finishes loading.
                if(EmptyUtils.isNotEmpty(url)){
                    mProgressBar.setVisibility(View.INVISIBLE);
                }

            }
        });
        webView.setDownloadListener(this::onDownloadStart);
        // JsBridge is given this activity, the WebViewCallback implementation.
        webView.addJavascriptInterface(new WebViewUtils.JsBridge(this), "sweetAndroid");
        String url = buildStartUrl();
        webView.loadUrl(url);
    }

    /**
     * Returning false leaves the touch to the WebView. On touch down it sets userTouched, and it
     * sets historyOffset to -1 when there is back history.
     */
    private boolean onWebViewTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.userTouched = true;
            if (webView != null && webView.canGoBack()) {
                historyOffset = -1;
            }
        }
        return false;
    }

    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Any download link is passed to an external browser instead of being fetched in the app.
        openInExternalBrowser(url);
    }

    /**
     * 从URL中获取参数
     */
    public static Map<String, String> getParams(String url) {
        // 分割字符串，获得问号之后的参数
        String param = url.split("\\?")[1];
        // 分割参数，获得每个参数。
        String[] params = param.split("&");

        // The query is the text after the first "?", split on "&" and then "=". For example
        // "a?x=1&y=2" gives {x=1, y=2}, and a repeated key keeps its last value.
        Map<String, String> map = new HashMap<>();
        for (String s : params) {
            // 分割参数，获得键值对。
            String[] p = s.split("=");
            map.put(p[0], p[1]);
        }
        return map;
    }

    /**
     * The intent targets only BROWSABLE activities; when no app can handle it, the exception is
     * printed and nothing else happens.
     */
    private void openInExternalBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing web_url or web_params each count as empty, and the params are appended as raw text:
     * "page" plus "?a=1" gives "page?a=1". If both are empty the result is about:blank.
     * onPageStarted also calls this method for its host check.
     */
    private String buildStartUrl() {
        String url = getIntent().getStringExtra("web_url");
        if (url == null) {
            url = "";
        }
        url += urlParams == null ? "" : urlParams;
        if (TextUtils.isEmpty(url)) {
            url = "about:blank";
        }
        return url;
    }

    /**
     * Callers lower-case the URL first, so the prefix check ignores case.
     */
    private boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("ftp://") || url.startsWith("file://");
    }

    /**
     * The URL is parsed as an intent and limited to BROWSABLE activities. Its component and
     * selector are cleared, so the URL cannot name an explicit target. Parse and start failures
     * are dropped silently.
     */
    private void openIntentUrl(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            WebViewActivity.this.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onJump(String data) {//JSBridge call
        // Rapid repeat calls from the page are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if(!TextUtils.isEmpty(data)){
            WebJumpData webJumpData = AppServices.gson2.fromJson(data,WebJumpData.class);
            // The type field must be an integer string, or parseInt throws NumberFormatException.
            JumpUtils.jumpByType(activityContext,Integer.parseInt(webJumpData.type),webJumpData.url);
        }
    }

    @Override
    public void postMessage(int type) {
        // 0 closes the page, 1 opens main and 2 opens the wallet with this class name as source.
        // Other values do nothing, and only 0 finishes this page.
        if(type == 0){
            finish();
        }else if(type == 1){
            AppServices.activityRouter.openMain().start(activityContext);
        }else if(type == 2){
            AppServices.activityRouter.openWallet(getClass().getSimpleName()).start(activityContext);
        }
    }

    @Override
    public void openOuterUrl(String url) {
        // Debounced like onJump; the URL goes to TencentHelper.openUri.
        if (ClickUtils.isFastClick()) {
            return;
        }
        TencentHelper.openUri(this, url);
    }

    @Override
    public void enterChatRoom(String roomId) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The id must also parse as an int.
        if(TextUtils.isEmpty(roomId)){
            return;
        }
        // The last argument is 0 when the room matches VoiceChatRoomUserData.roomId and 1
        // otherwise: a current room of 15 with "15" passes 0.
        AppServices.activityRouter.openVoiceChatRoom("WebViewActivity"
                , Integer.parseInt(roomId)
                ,VoiceChatRoomUserData.roomId==Integer.parseInt(roomId)?0:1).start(activityContext);
    }

}
