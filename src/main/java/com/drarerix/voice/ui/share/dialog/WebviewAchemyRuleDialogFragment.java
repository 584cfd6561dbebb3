/*
 * Shows a centred, 510dp-tall dialog with a transparent WebView that loads the URL from the
 * "web_url" argument. onCreateDialog reads that argument, sizes the window and calls setupWebView.
 * setupWebView wires up progress, navigation and geolocation handling, registers a JsBridge under
 * the name "sweetAndroid", and starts the load. isSameOriginAsWebUrl compares each page or
 * geolocation origin with webUrl, so user token, user id, sign info and location permission go
 * only to pages on the same scheme, host and port. The bridge receives this fragment as its
 * WebViewCallback, whose methods open other screens or dismiss the dialog. onDestroy releases the
 * WebView.
 */
package com.drarerix.voice.ui.share.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.WebJumpData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.WebViewUtils;
import com.drarerix.voice.util.share.TencentHelper;

import aldevel.appbase.util.EmptyUtils;

public class WebviewAchemyRuleDialogFragment extends DialogFragment implements WebViewUtils.WebViewCallback {

    /**
     * Created in setupWebView; destroyed and set to null in onDestroy.
     */
    private WebView webView = null;

    /**
     * The base page URL; it is also the origin reference for injection and geolocation.
     */
    private String webUrl;
    private ProgressBar progressBar;
    private FrameLayout webViewParent;
    private ImageView closeButton;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.share_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_webview_achemy_dialog, null, true);
        dialog.setContentView(contentView);
        // Requires arguments, because getArguments() returning null throws here. A missing key
        // leaves webUrl null, and isSameOriginAsWebUrl then matches nothing.
        webUrl = getArguments().getString("web_url");

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The height is fixed at 510dp, converted to pixels; the width follows the content.
        params.height = DensityUtil2.dp2px(getContext(), 510f);
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);      // 设置窗体透明
        dialog.setCanceledOnTouchOutside(false);                    // 设置点击窗口外部不会消散

        progressBar = contentView.findViewById(R.id.progress_bar);  // web加载的进度
        closeButton = contentView.findViewById(R.id.iv_close);      // 关闭
        webViewParent = contentView.findViewById(R.id.web_view_parent_layout);

        // Must run after the views above are found, since setupWebView uses webViewParent,
        // progressBar and closeButton.
        setupWebView();

        return dialog;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void setupWebView() {
        webView = WebViewUtils.createTransparentWebView(webViewParent, -1);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // For example, progress 60 shows the bar at 60. From 95 onward the bar is hidden,
                // before the page reports that it has finished.
                if (newProgress < 95) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only when the requesting origin matches webUrl. The final false
                // means the grant is not remembered.
                callback.invoke(origin, isSameOriginAsWebUrl(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!EmptyUtils.isNotEmpty(url)) {
                    return false;
                }
                String url1 = url.toLowerCase();
                if (isWebUrl(url1)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                        return true;
                    }
                } else {
                    WebviewAchemyRuleDialogFragment.this.openIntentUrl(url);
                    return true;
                }
                return true;
            }

            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || request == null) {
                    return false;
                }

                try {

                    String url = request.getUrl().toString().toLowerCase();

                    if (isWebUrl(url)) {
                        view.loadUrl(request.getUrl().toString());
                    } else {
                        WebviewAchemyRuleDialogFragment.this.openIntentUrl(request.getUrl().toString());
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                boolean sameOrigin = isSameOriginAsWebUrl(url);
                if (sameOrigin && !TextUtils.isEmpty(UserManager.getUserToken())) {
                    WebViewUtils.injectUserToken(view, UserManager.getUserToken());
                }
                if (sameOrigin && !TextUtils.isEmpty(UserManager.getUserId())) {
                    WebViewUtils.injectUserId(view, UserManager.getUserId());
                }
                if (sameOrigin) {
                    WebViewUtils.injectSignInfo(view, DensityUtil2.getSignInfo());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the bar for any non-empty URL, as a second path alongside the progress
                // handler.
                if (EmptyUtils.isNotEmpty(url)) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Page script reaches the bridge as window.sweetAndroid.
        webView.addJavascriptInterface(new WebViewUtils.JsBridge(this), "sweetAndroid");

        webView.loadUrl(webUrl);

        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        dismiss();
    }

    /**
     * Parses the URI into an Intent, then clears its component and selector. The system therefore
     * resolves the Intent by its action, data and categories rather than by a target named inside
     * the URI. Parse errors and a missing handler are swallowed, so nothing happens in those
     * cases.
     */
    private void openIntentUrl(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // 只允许网页打开可浏览的外部页面
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private boolean isSameOriginAsWebUrl(String url) {
        // Scheme and host are compared case-insensitively, and a missing scheme or host on both
        // sides counts as equal.
        if (TextUtils.isEmpty(webUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri base = Uri.parse(webUrl);
        Uri page = Uri.parse(url);
        String baseScheme = base.getScheme() == null ? null : base.getScheme().toLowerCase();
        String pageScheme = page.getScheme() == null ? null : page.getScheme().toLowerCase();
        String baseHost = base.getHost() == null ? null : base.getHost().toLowerCase();
        String pageHost = page.getHost() == null ? null : page.getHost().toLowerCase();
        return TextUtils.equals(baseScheme, pageScheme)
                && TextUtils.equals(baseHost, pageHost)
                && base.getPort() == page.getPort();
    }

    /**
     * Expects an already lowercased URL; both callers lowercase before calling.
     */
    private boolean isWebUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("ftp://") || url.startsWith("file://");
    }

    @Override
    public void onJump(String json) {
        // Drops rapid repeat calls and empty JSON. jumpData.type must be a numeric string, or
        // Integer.parseInt throws.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        WebJumpData jumpData = AppServices.gson2.fromJson(json, WebJumpData.class);
        JumpUtils.jumpByType(getContext(), Integer.parseInt(jumpData.type), jumpData.url);
    }

    @Override
    public void postMessage(int type) {
        // 0 dismisses, 1 opens the main screen, and 2 opens the wallet with this class's simple
        // name as the source; other values do nothing.
        if (type == 0) {
            dismiss();
        } else if (type == 1) {
            AppServices.activityRouter.openMain()
                    .start(getContext());
        } else if (type == 2) {
            AppServices.activityRouter.openWallet(this.getClass().getSimpleName())
                    .start(getContext());
        }
    }

    @Override
    public void openOuterUrl(String url) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        TencentHelper.openUri(getContext(), url);
    }

    @Override
    public void enterChatRoom(String jsonData) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        // 设置是否是自己的房间 如果是自己的房间就填0  别人的就填1
        int isIS = VoiceChatRoomUserData.roomId == Integer.parseInt(jsonData) ? 0 : 1;
        // jsonData is a bare numeric room id, not JSON, and it is parsed once for the comparison
        // and again here.
        AppServices.activityRouter.openVoiceChatRoom("WebViewDialogDragment", Integer.parseInt(jsonData), isIS)
                .start(getContext());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy() and then set to null.
        WebViewUtils.destroyWebView(webView);
        webView = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
