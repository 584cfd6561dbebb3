/*
 * Opens the blind box gift explanation web page by writing a title and a built URL into its own
 * intent before the web page base class sets itself up.
 */
package com.drarerix.voice.ui.activity.agreement;

import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.activity.WebViewActivity;

import aldevel.appbase.layout.Layout2;

/**
 * 盲盒礼物说明页（H5）
 */
@Layout2(layoutId = R.layout.activity_webveiw)
public class BlindBoxAgreementActivity extends WebViewActivity {

    @Override
    protected void initViews() {
        // Both extras must be in place before super.initViews runs, since the base class is given
        // the page title and address only through the intent.
        getIntent().putExtra("web_title", "盲盒说明");
        getIntent().putExtra("web_url", AgreementUrls.buildUrl("/h5/blindBoxAgreement"));
        super.initViews();
    }

    @Override
    protected String getPageName() {
        return "BlindBoxAgreementActivity";
    }
}
