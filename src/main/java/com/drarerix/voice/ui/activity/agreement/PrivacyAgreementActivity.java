/*
 * Shows the privacy policy web page and, while the user has not yet agreed, puts a consent dialog
 * over it. Agreeing stores the agreement flag, starts the splash screen and closes this page;
 * refusing only closes this page.
 */
package com.drarerix.voice.ui.activity.agreement;

import android.content.Intent;

import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.R;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.activity.SplashActivity;
import com.drarerix.voice.ui.activity.WebViewActivity;
import com.lxj.xpopup.XPopup;

import aldevel.appbase.layout.Layout2;

/**
 * 隐私政策页（H5）。首次启动尚未同意协议时由启动页打开：同意后记下并回到启动页，不同意则退出
 */
@Layout2(layoutId = R.layout.activity_webveiw)
public class PrivacyAgreementActivity extends WebViewActivity {

    @Override
    protected void initViews() {
        getIntent().putExtra("web_title", "隐私政策");
        getIntent().putExtra("web_url", AgreementUrls.buildUrl("/h5/privacyAgreement"));
        super.initViews();
        // The dialog appears only while AppConfig reports no agreement, so once the flag is stored
        // later visits show just the page.
        if (!AppConfig.isAgreed()) {
            showConsentPopup();
        }
    }

    private void showConsentPopup() {
        new XPopup.Builder(this)
                .e(Boolean.valueOf(false))
                .b(Boolean.valueOf(false))
                .a(Boolean.valueOf(false))
                .asCustom(new CommonTipsPopup(this, "用户协议与隐私政策",
                        "请阅读并同意《用户协议》与《隐私政策》后继续使用", false, "同意", "不同意",
                        new CommonTipsPopup.ActionListener() {
                            @Override
                            public void onOk() {
                                // The flag is stored before SplashActivity starts, and finish
                                // removes this page from the back stack so Back does not return to
                                // the consent dialog.
                                AppConfig.setAgreement("1");
                                startActivity(new Intent(PrivacyAgreementActivity.this, SplashActivity.class));
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                // Refusing stores nothing, so the dialog comes back the next time
                                // this page opens.
                                finish();
                            }
                        }))
                .i();
    }

    @Override
    protected String getPageName() {
        return "PrivacyAgreementActivity";
    }
}
