/*
 * Shows the about page: the version name, fixed support phone and QQ numbers, and a rating row
 * shown only for five store channels. initViews fills these views, then gives each row its own
 * click listener. The rating, phone, QQ and version-check handlers skip clicks that ClickUtils
 * flags. Six taps on the logo open a list of API hosts; picking one stores it in AppConfig, then
 * calls exitAppAction and finish.
 */
package com.drarerix.voice.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UpgradeManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.AppMarketUtils;
import com.drarerix.voice.util.ClickUtils;

import java.text.MessageFormat;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.AppUtils;

@Layout2(layoutId = R.layout.activity_about)
public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_app_logo)
    ImageView ivAppLogo;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.cl_score)
    ConstraintLayout clScore;
    @BindView(R.id.cl_version_check)
    ConstraintLayout clVersionCheck;
    @BindView(R.id.cl_customer_phone)
    ConstraintLayout clCustomerPhone;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.cl_customer_qq)
    ConstraintLayout clCustomerQq;
    @BindView(R.id.tv_customer_qq)
    TextView tvCustomerQq;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private boolean scoreVisible;
    /**
     * Logo taps since the picker last opened; it belongs to this activity instance, so a new
     * screen starts again at zero.
     */
    private int domainTapCount;
    private static int maxDomainTapCount = 6;
    /**
     * Entries of the host picker in display order; the chosen string goes unchanged to
     * AppConfig.setApiSwitchHost.
     */
    private String[] domainUrls = new String[]{
            "http://api-smo.example"
            , "http://api-test.example"
            , "http://api-uat.example"
            , "https://api-prod.example"
    };

    @Override
    protected void initViews() {
        releaseResources();
        setListeners();
    }

    /**
     * Fills views only: the version label reads "version " plus AppUtils.getVersionName(), and the
     * QQ and phone labels show the same numbers that onRetryClicked and onPhoneClick use, so
     * change both places together.
     */
    private void releaseResources() {
        tvAppVersion.setText(MessageFormat.format("version {0}", AppUtils.getVersionName()));
        tvCustomerQq.setText("100000000");
        tvCustomerPhone.setText("13000000000");
        // TextUtils.equals is null-safe, so a null CHANNEL_NAME or any unlisted name such as "web"
        // hides the rating row, while "oppo" shows it.
        if (TextUtils.equals(GlobalApplication.CHANNEL_NAME, "xiaomi")
                || TextUtils.equals(GlobalApplication.CHANNEL_NAME, "huawei")
                || TextUtils.equals(GlobalApplication.CHANNEL_NAME, "oppo")
                || TextUtils.equals(GlobalApplication.CHANNEL_NAME, "vivo")
                || TextUtils.equals(GlobalApplication.CHANNEL_NAME, "yingyongbao")) {
            clScore.setVisibility(View.VISIBLE);
            scoreVisible = true;
        } else {
            clScore.setVisibility(View.GONE);
            scoreVisible = false;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setListeners() {
        ivBack.setOnClickListener(view -> onBackClick(view));
        clScore.setOnClickListener(view -> onScoreClick(view));
        clCustomerPhone.setOnClickListener(view -> onPhoneClick(view));
        clCustomerQq.setOnClickListener(view -> onRetryClicked(view));
        clVersionCheck.setOnClickListener(view -> initStateManager(view));
        ivAppLogo.setOnClickListener(view -> wrapWithStatusBar(view));
    }

    /**
     * Each static handler returns at once when ClickUtils.isViewFastClick is true for the view, so
     * that click does not launch its action.
     */
    private static void onScoreClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        AppMarketUtils.launchAppMarket(AppUtils.getAppPackageName(), GlobalApplication.CHANNEL_NAME);
    }

    private static void onPhoneClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        AppMarketUtils.dialPhone("13000000000");
    }

    private static void onRetryClicked(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        AppMarketUtils.openQqChat("100000000");
    }

    private static void initStateManager(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        // 版本检查，是否版本更新
        UpgradeManager.checkUpdate(true);
    }

    /**
     * Counts logo taps; on the sixth (maxDomainTapCount) the count resets to 0 and the picker
     * opens, so six more taps are needed to open it again.
     */
    private void wrapWithStatusBar(View view) {
        if (TextUtils.equals("test", "prod")) {
            // 线上服上不能切换域名
            return;
        }
        domainTapCount++;
        if (domainTapCount >= maxDomainTapCount) {
            domainTapCount = 0;
            showDomainDialog();
        }
    }

    private void showDomainDialog() {
        new XPopup.Builder(this)
                .e(true)
                .a("请选择需要切换的域名", domainUrls, (index, url) -> onDomainSelected(index, url))
                .i();
    }

    /**
     * Stores the chosen entry as the API host first, then calls exitAppAction and finish in that
     * order.
     */
    private void onDomainSelected(int index, String url) {
        AppConfig.setApiSwitchHost(url);
        exitAppAction();
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected String getPageName() {
        return "AboutActivity";
    }

    @Override
    protected boolean isStatusBarColorSupported() {
        return true;
    }
}
