/*
 * Opens the withdrawal agreement web page by writing a title and a built URL into its own intent
 * before the web page base class sets itself up.
 */
package com.drarerix.voice.ui.activity.agreement;

import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.activity.WebViewActivity;

import aldevel.appbase.layout.Layout2;

/**
 * 提现协议页（H5）
 */
@Layout2(layoutId = R.layout.activity_webveiw)
public class WithdrawalAgreementActivity extends WebViewActivity {

    @Override
    protected void initViews() {
        // Both extras must be in place before super.initViews runs, since the base class is given
        // the page title and address only through the intent.
        getIntent().putExtra("web_title", "提现协议");
        getIntent().putExtra("web_url", AgreementUrls.buildUrl("/h5/withdrawalAgreement"));
        super.initViews();
    }

    @Override
    protected String getPageName() {
        return "WithdrawalAgreementActivity";
    }
}
