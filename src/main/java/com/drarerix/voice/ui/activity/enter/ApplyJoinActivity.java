/*
 * Adds only a page name to the web page base class, so the title and address are whatever the
 * starting intent carries.
 */
package com.drarerix.voice.ui.activity.enter;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.activity.WebViewActivity;

import aldevel.appbase.layout.Layout2;

/**
 * 主播入驻申请页（H5），地址由 web_url 传入；实名认证、选择技能、技能认证完成后由后续页面关闭
 */
@Layout2(layoutId = R.layout.activity_webveiw)
public class ApplyJoinActivity extends WebViewActivity {

    @Override
    protected String getPageName() {
        return "ApplyJoinActivity";
    }
}
