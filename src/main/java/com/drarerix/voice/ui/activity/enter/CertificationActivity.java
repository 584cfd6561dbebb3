/*
 * Collects a real name and ID-card number, starts an Alipay identity check for them, and confirms
 * the outcome with the server before opening skill selection. Text changes in either field decide
 * whether submit is enabled. A submit tap, with the agreement box checked, reads a biz code from
 * the verification SDK and calls startVerify, which posts the inputs to the server; the reply's
 * certify id and URL go to the SDK in onCertifyInfoReceived. The SDK callback, onResume and a new
 * intent whose data has queryResult=true all lead to queryCertifyResult. The certified flag then
 * lets a later submit skip straight to skill selection.
 */
package com.drarerix.voice.ui.activity.enter;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.drarerix.voice.R;
import com.drarerix.voice.data.AuthIdentityData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.share.AlipayHelper;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * 实名认证
 */
@Layout2(layoutId = R.layout.activity_certification)
public class CertificationActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.check_privacy)
    CheckBox checkPrivacy;
    @BindView(R.id.tv_certify_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_certify_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_submit)
    RoundTextView tvSubmit;

    /**
     * Set when the SDK callback reports code 9001; onResume clears it and then runs one result
     * query.
     */
    private boolean resultPending;
    /**
     * Filled from the server's verification reply; queryCertifyResult does nothing while it is
     * empty, so no query can run before a verification has started.
     */
    private String certifyId;
    /**
     * Read from the SDK on each submit tap and sent to both the server and the SDK; startVerify
     * stops if it is empty.
     */
    private String bizCode;
    /**
     * Sent to the server as the return address; its queryResult=true parameter is what
     * handleIntent looks for when this activity receives a new intent.
     */
    private String returnUrl = "sweety://voice?queryResult=true";

    /**
     * Becomes true after a successful result query, so later submits open skill selection without
     * another verification; a failed query resets it.
     */
    private boolean certified = false;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        releaseResources();
    }

    private void releaseResources() {
        //退出
        ivBack.setOnClickListener(v -> onBackClicked(v));
        //监听文本输入框状态
        etName.addTextChangedListener(this);
        // Both fields share this activity as watcher, so afterTextChanged re-checks both lengths
        // whichever field changed.
        etCard.addTextChangedListener(this);
        //协议勾选
        checkPrivacy.setOnCheckedChangeListener((buttonView, isChecked) -> onPrivacyCheckedChanged(buttonView, isChecked));
        //服务条款
        tvProtocol.setOnClickListener(v -> onRetryClicked(v));
        //隐私政策
        tvPrivacy.setOnClickListener(v -> initStateManager(v));
        //提交
        tvSubmit.setOnClickListener(v -> wrapWithStatusBar(v));
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Only shows a reminder when the box is unchecked; checking it does nothing, and the actual
     * gate is the isChecked test on submit.
     */
    private static void onPrivacyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            return;
        } else {
            ToastUtils.showShort("请阅读并同意协议");
        }
    }

    private void onRetryClicked(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        activityRouter.openAccountAgreement().start(activityContext);
    }

    private void initStateManager(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        activityRouter.openPrivacyAgreement().start(activityContext);
    }

    /**
     * The fast-click and agreement checks come first; bizCode is fetched just before startVerify
     * because startVerify rejects an empty one. Any exception from the SDK is only printed,
     * leaving the screen unchanged.
     */
    private void wrapWithStatusBar(View v) {
        try {
            if (ClickUtils.isViewFastClick(v)) return;
            if (checkPrivacy.isChecked()) {
                bizCode = ServiceFactory.build().getBizCode(this);
                startVerify();
            } else {
                ToastUtils.showShort("请阅读并同意协议");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables submit only for a non-empty name and an ID of exactly 15 or 18 characters; 17
        // characters keeps it disabled. Lengths here are untrimmed, while startVerify trims before
        // checking.
        if (etName.length() > 0 && (etCard.length() == 15 || etCard.length() == 18)) {
            updateSubmitButton(true);
        } else {
            updateSubmitButton(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // Initialises the verification SDK before any submit calls ServiceFactory.build(); a
            // failure is only printed.
            ServiceFactory.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can be reached again through the return address; handleIntent decides
        // whether that intent asks for a result query.
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before querying means one 9001 result causes at most one query from
        // onResume, however often the activity resumes.
        if (resultPending) {
            resultPending = false;
            queryCertifyResult();
        }
    }

    /**
     * 解析活动窗口的intent意图
     */
    protected void handleIntent(Intent data) {
        if (data == null) {
            return;
        }

        Uri uri = data.getData();
        if (uri == null) {
            return;
        }

        String queryResult = uri.getQueryParameter("queryResult");
        // Only the exact value true triggers a query; clearing resultPending here stops onResume
        // from issuing a second query for the same return.
        if ("true".equals(queryResult)) {
            resultPending = false;
            queryCertifyResult();
        }
    }

    /**
     * 发起实名认证
     */
    private void startVerify() {
        // After a successful result query the user goes straight to skill selection without
        // re-entering data.
        if (certified) {
            activityRouter.openChooseSkills().start(this);
        } else {
            String userName = etName.getText().toString().trim();
            String cardId = etCard.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showShort("真实姓名不可以为空");
                return;
            }
            if (TextUtils.isEmpty(cardId)) {
                ToastUtils.showShort("身份证号不可以为空");
                return;
            }
            // Checks run in order: empty name, empty ID, ID length 15 or 18, Alipay installed, biz
            // code present; the first failure shows its toast and stops.
            if (!(cardId.length() == 15 | cardId.length() == 18)) {
                ToastUtils.showShort("请输入正确的身份证号");
                return;
            }

            if (!AlipayHelper.isAlipayInstalled()) {
                ToastUtils.showShort("请先安装支付宝，再进行实名认证！");
                return;
            }
            if (TextUtils.isEmpty(bizCode)) {
                ToastUtils.showShort("支付宝实名认证环境异常");
                return;
            }
            String userId = UserManager.getUserId();
            // A lowercase x is sent as uppercase, so 12345x becomes 12345X.
            if (cardId.contains("x")) {
                cardId = cardId.replace('x', 'X');
            }
            // This loading dialog is dismissed in onVerifyResponse on both success and failure.
            LoadingHelper.show(this);
            Map<String, Object> params = new HashMap<>();
            params.put("bizCode", bizCode);
            params.put("certName", userName);
            params.put("certNo", cardId);
            params.put("userId", userId);
            params.put("returnUrl", returnUrl);
            httpApi.authenticateAnchorIdentity(gson2.toJson(params), (DataResponseListener<AuthIdentityData>) data -> onVerifyResponse(data));
        }
    }

    private void onVerifyResponse(ResponseData data) {
        // On failure the server's message is shown and nothing else changes, so the user can
        // submit again.
        if (data.check()) {
            AuthIdentityData certifyData = (AuthIdentityData) data.data;
            onCertifyInfoReceived(certifyData);
        } else {
            ToastUtils.showShort(data.msg);
        }
        LoadingHelper.dismiss();
    }

    private void onCertifyInfoReceived(AuthIdentityData info) {
        if (info == null) return;
        try {
            // The certify id is stored both in UserManager and in this activity;
            // queryCertifyResult reads the activity copy.
            UserManager.setCertifyId(info.certifyId);
            certifyId = info.certifyId;
            // The SDK receives the biz code, the verification URL and the certify id in one JSON
            // object, and its callback goes to onAlipayResult.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bizCode", bizCode);
            jsonObject.put("url", info.certifyUrl);
            jsonObject.put("certifyId", info.certifyId);
            //开始认证服务
            ServiceFactory.build().startService(this, jsonObject, resultMap -> onAlipayResult(resultMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAlipayResult(Map resultMap) {
        String resultCode = (String) resultMap.get("resultStatus");
        // Code 9001 defers the query to onResume; 9000, 6001, 6002 and 4000 query the server at
        // once; any other code, including a missing resultStatus, only shows an error toast.
        if (TextUtils.equals(resultCode, "9001")) {
            resultPending = true;
            return;
        }
        if (TextUtils.equals(resultCode, "9000") || TextUtils.equals(resultCode, "6001") || TextUtils.equals(resultCode, "6002") || TextUtils.equals(resultCode, "4000")) {
            queryCertifyResult();
            return;
        }
        ToastUtils.showShort("支付宝环境异常，请稍后重试");
    }

    private void queryCertifyResult() {
        // A return intent arriving before any verification started is ignored here because no
        // certify id exists yet.
        if (TextUtils.isEmpty(certifyId)) return;
        LoadingHelper.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("certifyId", certifyId);
        params.put("userId", UserManager.getUserId());

        httpApi.queryAnchorAuth(gson2.toJson(params), data -> onQueryResult(data));
    }

    private void onQueryResult(ResponseData data) {
        // Success records certified and opens skill selection; failure clears certified and
        // resultPending so a later submit starts a fresh verification.
        if (data.success()) {
            certified = true;
            ToastUtils.showShort("认证成功");
            activityRouter.openChooseSkills().start(this);
        } else {
            certified = false;
            resultPending = false;
            ToastUtils.showShort("认证失败");
        }
        LoadingHelper.dismiss();
    }

    /**
     * 改变提交按钮的状态
     */
    private void updateSubmitButton(boolean enable) {
        // Both gradient ends get the same colour, so the button is flat color_A532FF when enabled
        // and flat black_20 when disabled; apply() pushes the colours to the view.
        RoundHelper helper = tvSubmit.getHelper();
        //对默认状态下背景进行修改即可
        if (enable) {
            tvSubmit.setEnabled(true);
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_A532FF));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_A532FF));
        } else {
            tvSubmit.setEnabled(false);
            helper.setStartColor(ContextCompat.getColor(this, R.color.black_20));
            helper.setEndColor(ContextCompat.getColor(this, R.color.black_20));
        }
        helper.apply();
    }
}
