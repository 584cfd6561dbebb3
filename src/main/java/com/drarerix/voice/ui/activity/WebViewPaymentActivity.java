/*
 * Shows a web page inside the app, loading a URL taken from intent extras with optional appended
 * parameters, and hands non-web links to other apps. Extras are read in initViews, but the WebView
 * is only built in onResume when none exists, so it appears after the first resume and is built
 * again on a later resume if releaseData has cleared it. Callbacks on the WebView drive the title,
 * the progress bar and a fullscreen container for page video. Each page start on the same host as
 * the starting URL gets the user's token, id and sign info injected. Successfully handing a link
 * to another app closes the screen.
 */
package com.drarerix.voice.ui.activity;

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
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.WebViewUtils;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.EmptyUtils;

@Layout2(layoutId = R.layout.activity_webveiw)
public class WebViewPaymentActivity extends BaseActivity implements WebViewUtils.WebViewCallback {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view_parent_layout)
    ViewGroup mWebViewParentLayout;
    @BindView(R.id.flVideoContainer)
    ViewGroup mFlVideoContainer;
    @BindView(R.id.common_title_bar_title_text)
    TextView mTitleText;
    /**
     * Title from the web_title extra; when set, it wins over any title the page reports.
     */
    private String title;
    private String params;
    private String channel;
    /**
     * Null until onResume builds it and again after releaseData; the back handlers and onResume
     * test this.
     */
    private WebView webView = null;
    /**
     * The page's fullscreen video view while it is shown, otherwise null; onHideCustomView acts
     * only when it is set.
     */
    private View customView;

    @Override
    protected void initViews() {
        // Reads the extras, including params, which buildUrl later appends when the WebView is
        // built in onResume.
        releaseResources();
    }

    private void releaseResources() {
        title = getIntent().getStringExtra("web_title");
        params = getIntent().getStringExtra("web_params");
        channel = getIntent().getStringExtra("web_channel");
        mTitleText.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds the WebView only once; releaseData nulls the field so a later resume creates a
        // fresh one.
        if (webView == null) {
            initWebView();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void releaseData() {
        // Nulling the field after destroying it keeps the back handlers from acting on a destroyed
        // view.
        WebViewUtils.destroyWebView(webView);
        webView = null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @OnClick(R.id.common_title_bar_back_image)
    void onBackClick(View view) {
        // Closes the screen directly instead of stepping back through page history, and does
        // nothing before the WebView exists.
        if (webView != null) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            finish();
        }
    }

    private void enterFullscreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitFullscreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears FLAG_FULLSCREEN through the window attributes, then also clears
        // FLAG_LAYOUT_NO_LIMITS.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    protected void initWebView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // WebViewUtils creates the WebView inside the parent layout at full size; every listener
        // below is attached before the first load at the end.
        webView = WebViewUtils.createWebView(mWebViewParentLayout, ViewGroup.LayoutParams.MATCH_PARENT);
        // The listener returns false, so the WebView still receives every touch.
        webView.setOnTouchListener((v, event) -> onWebViewTouch(v, event));
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Uses the page title only when no web_title extra was given.
                if (TextUtils.isEmpty(WebViewPaymentActivity.this.title)) {
                    mTitleText.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Shows progress until it reaches 95, so 40 shows the bar at 40 while 95 or more
                // hides it before the page reports it is finished.
                if (newProgress < 95) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Moves the page's video view into the separate container and switches the window
                // to fullscreen until onHideCustomView undoes both.
                mFlVideoContainer.addView(view);
                mFlVideoContainer.setVisibility(View.VISIBLE);
                customView = view;
                enterFullscreen();
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView != null) {
                    mFlVideoContainer.removeAllViews();
                    mFlVideoContainer.setVisibility(View.GONE);
                    customView = null;
                    exitFullscreen();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Answers every location prompt with a denial that is not remembered, before the
                // base handler runs.
                callback.invoke(origin, false, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL returns false, so the WebView handles it itself.
                if (EmptyUtils.isNotEmpty(url)) {
                    // The URL is lowercased only for the scheme check; the original string is what
                    // gets loaded or launched.
                    if (isWebUrl(url.toLowerCase())) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        // A non-web link is always consumed; the screen closes only if another app
                        // was actually started.
                        if (openIntentUrl(url)) {
                            finish();
                        }
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returns false for a null request or below Lollipop, leaving the load to the
                // WebView.
                if (request != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        if (isWebUrl(request.getUrl().toString().toLowerCase())) {
                            view.loadUrl(request.getUrl().toString());
                            return true;
                        } else {
                            if (openIntentUrl(request.getUrl().toString())) {
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        // Any failure is logged and the URL is still consumed by the return below.
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only pages on the same host as the starting URL get the user data, so following
                // a link to another host injects nothing.
                if (!WebViewUtils.isSameHost(url, buildUrl())) {
                    return;
                }
                if (!TextUtils.isEmpty(UserManager.getUserToken())) {
                    // Token and user id are injected only when present; sign info is always
                    // injected.
                    WebViewUtils.injectUserToken(view, UserManager.getUserToken());
                }
                if (!TextUtils.isEmpty(UserManager.getUserId())) {
                    WebViewUtils.injectUserId(view, UserManager.getUserId());
                }
                WebViewUtils.injectSignInfo(view, DensityUtil2.getSignInfo());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the bar here as well, in case progress never reached 95.
                if (EmptyUtils.isNotEmpty(url)) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength));
        // Exposes a JsBridge built on this activity to page scripts under the name sweetAndroid.
        webView.addJavascriptInterface(new WebViewUtils.JsBridge(this), "sweetAndroid");
        String url = buildUrl();
        webView.loadUrl(url);
    }

    private boolean onWebViewTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
            }
        }
        return false;
    }

    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                 long contentLength) {
        // Every download is handed to an external browser instead of being fetched in the WebView.
        openInExternalBrowser(url);
    }

    private void openInExternalBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // If no app can handle the URL, the ActivityNotFoundException is only logged.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private String buildUrl() {
        String urlStr = getIntent().getStringExtra("web_url");
        // Appends params to web_url as is, so web_url "X" with params "?a=1" yields "X?a=1"; an
        // empty result falls back to about:blank.
        String url = urlStr + (params != null ? params : "");
        return TextUtils.isEmpty(url) ? "about:blank" : url;
    }

    private boolean isWebUrl(String url) {
        // Expects an already lowercased URL; any other scheme is treated as an app link.
        return url.startsWith("http://")
                || url.startsWith("https://")
                || url.startsWith("ftp://");
    }

    private boolean openIntentUrl(String url) {
        try {
            // Parses intent: style URIs; clearing component and selector leaves resolution to
            // intent filters of browsable activities. A parse error or an app that cannot be
            // started returns false.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    protected String getPageName() {
        return "WebViewPaymentActivity";
    }
}
