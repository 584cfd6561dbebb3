/*
 * Creates, configures and tears down WebViews and links them to page scripts. Both creators attach
 * an AutoWebView to the parent at full width and the given height and then apply configureWebView;
 * destroyWebView undoes that attachment. The inject methods define global JavaScript functions or
 * values that hand app data to the page. JsBridge forwards page calls to a WebViewCallback whose
 * methods all default to doing nothing.
 */
package com.drarerix.voice.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.view.AutoWebView;

/**
 * WebView配置调用
 */

public class WebViewUtils {

    /**
     * Default user agent of the last configured WebView, captured before the client marker is
     * appended; each configureWebView call overwrites it.
     */
    private static String userAgent;

    public static WebView createWebView(ViewGroup parent, int height) {
        WebView webView = new AutoWebView(parent.getContext());
        parent.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        configureWebView(webView);
        webView.setBackground(null);
        return webView;
    }

    public static WebView createTransparentWebView(ViewGroup parent, int height) {
        AutoWebView transparentWebView = new AutoWebView(parent.getContext());

        parent.addView(transparentWebView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        configureWebView(transparentWebView);
        // The white resource is replaced at once by a transparent color with zero alpha, and the
        // software layer type makes the view draw without hardware acceleration.
        transparentWebView.setBackgroundResource(R.color.white);
        transparentWebView.setBackgroundColor(Color.TRANSPARENT);
        transparentWebView.getBackground().setAlpha(0);
        transparentWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return transparentWebView;
    }


    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Mixed content mode exists only from API 21; compatibility mode lets some insecure
        // subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        userAgent = webView.getSettings().getUserAgentString();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDisplayZoomControls(false);
        // Content is fetched from the network, not served from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File access and access from file URLs are off, while JavaScript, DOM storage and
        // geolocation are on.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setGeolocationEnabled(true);
        // Called for its side effect: getDir creates the private database directory if it does not
        // exist, and the returned path is not used.
        webView.getContext().getApplicationContext().getDir("database", Context
                .MODE_PRIVATE).getPath();
        settings.setUserAgentString(settings.getUserAgentString() + "DemoShell_10000Client");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Loading stops and clients are detached so no callbacks arrive, and the view leaves its
     * parent before destroy, as WebView requires.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
        }
    }

    public static void injectUserToken(WebView webView, String userToken) {
        if (webView != null) {
            // Defines initUserToken in the page, returning the escaped token in single quotes; a
            // token a'b becomes 'a\'b'. A null token is inserted as the text null.
            webView.evaluateJavascript("javascript: function initUserToken(){ return '" + escapeJsString(userToken) + "'}", WebViewUtils::onUserTokenResult);
        }
    }

    public static void injectHeightJson(WebView webView, String json) {
        if (webView != null) {
            // The json text is inserted unescaped as a JavaScript expression and assigned to
            // window.heightJson, so it must be a valid literal such as {"h":120}.
            webView.evaluateJavascript("javascript: window.heightJson = (function (a){ return a;}(" + json + "))", WebViewUtils::onHeightResult);
        }
    }

    /**
     * Same pattern as injectUserToken, defining getSignInfoSync; injectChatRoomId and injectUserId
     * define getCurrentChatRoomIdSync and getUserIdSync the same way.
     */
    public static void injectSignInfo(WebView webView, String signInfo) {
        if (webView != null) {
            webView.evaluateJavascript("javascript: function getSignInfoSync(){ return '" + escapeJsString(signInfo) + "'}", WebViewUtils::onSignInfoResult);
        }
    }

    public static void injectChatRoomId(WebView webView, String chatRoomId) {
        if (webView != null) {
            webView.evaluateJavascript("javascript: function getCurrentChatRoomIdSync(){ return '" + escapeJsString(chatRoomId) + "'}", WebViewUtils::onChatRoomIdResult);
        }
    }

    public static void injectUserId(WebView webView, String userId) {
        if (webView != null) {
            webView.evaluateJavascript("javascript: function getUserIdSync(){ return '" + escapeJsString(userId) + "'}", WebViewUtils::onUserIdResult);
        }
    }

    /** True when url has the same host as startUrl, the page a web view was opened on. */
    public static boolean isSameHost(String url, String startUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(startUrl)) return false;
        // Only hosts are compared, ignoring scheme, port, path and letter case, so hosts A.b and
        // a.B match; a startUrl without a host gives false.
        String host = Uri.parse(startUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; a\b' becomes a\\b\'.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Result callbacks for evaluateJavascript; this one and the four below ignore the returned
     * value.
     */
    private static void onUserTokenResult(String token) {

    }

    private static void onHeightResult(String token) {

    }

    private static void onSignInfoResult(String token) {

    }

    private static void onChatRoomIdResult(String token) {

    }

    private static void onUserIdResult(String token) {

    }

    public static class JsBridge {
        private WebViewCallback listener = null;

        public JsBridge(WebViewCallback listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void share(final String title, final String content, final String url) {
            if (listener != null) {
                listener.onShareContent(title, content, url);
            }
        }

        @JavascriptInterface
        public void share() {
            if (listener != null) {
                listener.onShareRequested();
            }
        }

        @JavascriptInterface
        public void onJump(final String data) {
            if (listener != null) {
                listener.onJump(data);
            }
        }

        @JavascriptInterface
        public void postMessage(int height) {
            if (listener != null) {
                listener.postMessage(height);
            }
        }

        @JavascriptInterface
        public void openOuterUrl(String url) {
            if (listener != null) {
                listener.openOuterUrl(url);
            }
        }

        @JavascriptInterface
        public void enterChatRoom(String roomId) {
            if (listener != null) {
                listener.enterChatRoom(roomId);
            }
        }
    }

    /**
     * Every method has an empty default, so an implementer overrides only the page calls it
     * handles.
     */
    public interface WebViewCallback {

        default void onShareRequested() {
        }

        default void onShareContent(final String title, final String content, final String url) {
        }

        default void openOuterUrl(String url) {
        }

        default void onJump(final String data) {
        }

        default void enterChatRoom(String chatRoomId) {
        }

        default void postMessage(int height) {
        }
    }

}
