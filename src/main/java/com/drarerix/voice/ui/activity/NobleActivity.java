/*
 * Reuses WebViewActivity as is, changing only the page name.
 */
package com.drarerix.voice.ui.activity;

import com.drarerix.voice.R;

import aldevel.appbase.layout.Layout2;

/**
 * 贵族页（H5），地址由 web_url 传入
 */
@Layout2(layoutId = R.layout.activity_webveiw)
public class NobleActivity extends WebViewActivity {

    @Override
    protected String getPageName() {
        return "NobleActivity";
    }
}
