/*
 * Shows a web page inside a centered dialog of fixed height and lets that page talk back to the
 * app. onCreateDialog reads the URL and room id from the arguments, sizes the window and finds the
 * views, then setupWebView builds the WebView, sets up progress, navigation and script injection,
 * and loads the URL. When a page on the same host as the starting URL begins loading, the user
 * token, room id, user id and sign info are injected into it. A JavaScript bridge named
 * "sweetAndroid" holds this fragment as its callback, and the callback methods here dismiss the
 * dialog, open app screens or enter a chat room. The WebView is torn down in onDestroy.
 */
package com.drarerix.voice.ui.share.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class WebviewDialogFragment extends DialogFragment implements WebViewUtils.WebViewCallback {

    private ProgressBar progressBar;
    private ImageView closeIcon;
    private FrameLayout webViewParentLayout;

    /**
     * Both values are filled from the arguments in onCreateDialog; url is the first page loaded
     * and also the reference host for script injection and geolocation grants.
     */
    private String url;
    private String roomId;

    /**
     * Created in setupWebView and released, then set to null, in onDestroy.
     */
    private WebView webView = null;


    /**
     * Stores the values under "web_url" and "roomId", the keys onCreateDialog reads back, so they
     * live in the fragment arguments rather than in fields.
     */
    public static WebviewDialogFragment newInstance(String url, String roomId) {
        WebviewDialogFragment webviewDialog = new WebviewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("roomId", roomId);
        webviewDialog.setArguments(bundle);
        return webviewDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getContext(), R.style.share_dialog_style);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_webview_dialog, null, true);
        mDialog.setContentView(rootView);

        // Must run before setupWebView, because loadUrl and the host checks in the clients read
        // url and roomId.
        url = getArguments().getString("web_url");
        roomId = getArguments().getString("roomId");

        // Width wraps the content and height is fixed at 510dp, converted to pixels by
        // DensityUtil2.dp2px for the current screen density.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = DensityUtil2.dp2px(getContext(), 510.0F);
        lp.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // A tap outside does not close the dialog; the close icon and bridge message 0 call
        // dismiss.
        mDialog.setCanceledOnTouchOutside(false);

        // These lookups must happen before setupWebView, which places the WebView in
        // webViewParentLayout and attaches the click listener to closeIcon.
        progressBar = rootView.findViewById(R.id.progress_bar);
        closeIcon = rootView.findViewById(R.id.iv_close);
        webViewParentLayout = (FrameLayout) rootView.findViewById(R.id.web_view_parent_layout);

        setupWebView();


        return mDialog;
    }

    protected void setupWebView() {
        webView = WebViewUtils.createTransparentWebView(webViewParentLayout, -1);
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress < 95) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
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
                callback.invoke(origin, WebViewUtils.isSameHost(origin, url), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        };

        webView.setWebChromeClient(chromeClient);
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        if (isWebUrl(request.getUrl().toString().toLowerCase())) {
                            view.loadUrl(request.getUrl().toString());
                        } else {
                            openExternalIntent(request.getUrl().toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL returns false so the WebView handles it; a non-web scheme is handed
                // to openExternalIntent, and a web scheme is loaded by hand below API 26.
                if (EmptyUtils.isNotEmpty(url)) {
                    if (isWebUrl(url.toLowerCase())) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            view.loadUrl(url);
                            return true;
                        }
                    } else {
                        openExternalIntent(url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Pages on another host get no injected values; for a matching page each user
                // value is injected only when non-empty, while sign info is always injected.
                if (!WebViewUtils.isSameHost(url, WebviewDialogFragment.this.url)) {
                    return;
                }
                if (!TextUtils.isEmpty(UserManager.getUserToken())) {
                    WebViewUtils.injectUserToken(view, UserManager.getUserToken());
                }
                if (!TextUtils.isEmpty(roomId)) {
                    WebViewUtils.injectChatRoomId(view, roomId);
                }
                if (!TextUtils.isEmpty(UserManager.getUserId())) {
                    WebViewUtils.injectUserId(view, UserManager.getUserId());
                }
                WebViewUtils.injectSignInfo(view, DensityUtil2.getSignInfo());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the bar on finish as well, since onProgressChanged may never report 95 or
                // more.
                if (EmptyUtils.isNotEmpty(url)) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        webView.setWebViewClient(webViewClient);
        // Registered before loadUrl so the first page can already reach the bridge; it receives
        // this fragment as its WebViewCallback.
        webView.addJavascriptInterface(new WebViewUtils.JsBridge(this), "sweetAndroid");
        webView.loadUrl(url);

        closeIcon.setOnClickListener(v -> {
            onCloseClick(v);
        });


    }

    private void onCloseClick(View v) {
        // Quick repeat taps, as judged by ClickUtils.isViewFastClick, are ignored.
        if (ClickUtils.isViewFastClick(v)) return;
        dismiss();
    }

    private void openExternalIntent(String url) {
        // Parses intent-style URIs, marks the intent browsable and clears any explicit component
        // and selector, so it resolves only by action, data and category. Parse errors or a
        // missing target activity are swallowed with no message.
        try {
            Intent newIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            newIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            newIntent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                newIntent.setSelector(null);
            }
            startActivity(newIntent);
        } catch (Exception e) {
        }
    }

    private boolean isWebUrl(String s) {
        return (s.startsWith("http://") || s.startsWith("https://")
                || s.startsWith("ftp://") || s.startsWith("file://"));
    }

    @Override
    public void onJump(String paramsJson) {
        // Repeated calls in quick succession and empty JSON are ignored. The JSON is parsed into
        // WebJumpData and its type string is turned into an int, so a non-numeric type makes
        // Integer.parseInt throw.
        if (ClickUtils.isFastClick()) return;
        if (!TextUtils.isEmpty(paramsJson)) {
            WebJumpData data = AppServices.gson2.fromJson(paramsJson, WebJumpData.class);
            JumpUtils.jumpByType(getContext(), Integer.parseInt(data.type), data.url);
        }
    }

    @Override
    public void postMessage(int msgType) {
        // 0 closes the dialog, 1 opens the system chat and 2 opens the wallet, both tagged with
        // this class name as the source; any other value is ignored.
        if (msgType == 0) {
            dismiss();
        } else if (msgType == 1) {
            AppServices.activityRouter.openSystemChat("0", getClass().getSimpleName()).start(getContext());
        } else if (msgType == 2) {
            AppServices.activityRouter.openWallet(getClass().getSimpleName()).start(getContext());
        }
    }

    @Override
    public void openOuterUrl(String url) {
        // Opening is skipped when called again too quickly; otherwise the URL goes to
        // TencentHelper.openUri.
        if (ClickUtils.isFastClick()) return;
        TencentHelper.openUri(getContext(), url);
    }

    @Override
    public void enterChatRoom(String roomId) {
        if (ClickUtils.isFastClick()) return;
        // An empty id is ignored. The last argument is 0 when the id equals
        // VoiceChatRoomUserData.roomId, otherwise 1; e.g. current room 1234 with "1234" gives 0. A
        // non-numeric id makes Integer.parseInt throw.
        if (TextUtils.isEmpty(roomId)) return;
        AppServices.activityRouter.openVoiceChatRoom("WebViewDialogDragment", Integer.parseInt(roomId), VoiceChatRoomUserData.roomId == Integer.parseInt(roomId) ? 0 : 1).start(getContext());
    }

    @Override
    public void onDestroy() {
        // The WebView is released through WebViewUtils.destroyWebView after the fragment is
        // destroyed, and the reference is dropped.
        super.onDestroy();
        WebViewUtils.destroyWebView(webView);
        webView = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
