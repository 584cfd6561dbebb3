/*
 * Shows the account cancellation agreement in a WebView and lets the user either leave or go on to
 * phone confirmation. The back icon finishes the screen. The cancel button is guarded against
 * rapid repeat taps and opens the phone confirmation screen, with this screen left underneath.
 * When the waiting screen is left it posts an AccountBackEvent, and that event finishes this
 * screen too, so the whole cancellation flow closes together.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.R;
import com.drarerix.voice.event.AccountBackEvent;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.WebViewUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;

@Layout2(layoutId = R.layout.activity_account_cancel)
public class AccountCancellationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.tv_cancel)
    RoundTextView mTvCancel;
    @BindView(R.id.wb_agreement)
    FrameLayout mWbAgreement;
    /**
     * Null until initViews creates it inside the mWbAgreement container.
     */
    private WebView webView = null;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected boolean isStatusBarColorSupported() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initViews() {
        mBackView.setOnClickListener(v->{
            initStateManager(v);
        });

        mTvCancel.setOnClickListener(v->{
            wrapWithStatusBar(v);
        });

        // The WebView is built at runtime and placed in the FrameLayout from the layout. loadUrl
        // must come after this line, because webView is null before it.
        webView = WebViewUtils.createWebView(mWbAgreement, -1);
        webView.loadUrl(AgreementUrls.cancellationAgreementUrl());
    }

    private void initStateManager(View view) {
        finish();
    }

    /**
     * Returns early when ClickUtils reports a fast repeat click on this view, so a double tap does
     * not open two phone screens.
     */
    private void wrapWithStatusBar(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        activityRouter.openCancelPhone().start(activityContext);
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Runs on the main thread, as the annotation requests. It closes this screen when the waiting
     * screen posts the event on back.
     */
    @Event(runOn = ThreadType.MAIN)
    void onAccountBackEvent(AccountBackEvent event) {
        finish();
    }
}
