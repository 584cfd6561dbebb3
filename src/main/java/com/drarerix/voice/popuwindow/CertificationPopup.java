/*
 * A centred popup collects a name and an ID card number and checks them locally. If they pass, it
 * sends them as JSON to AppServices.fileApi.authenticateVoiceMatch and handles the reply in
 * onCertifyResult. u() looks up the views, wires both clicks to this popup, and registers it on
 * AppConstants.eventBus. onDestroy removes that registration, so the two must stay paired.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.util.IdCardUtils;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * Des :用户实名认证弹窗
 **/

public class CertificationPopup extends CenterPopupView implements View.OnClickListener {
    /**
     * These view references are filled in u() and are null before it runs.
     */
    private EditText nameInput;
    private EditText numberInput;
    private Button submitButton;
    private ImageView closeImage;


    @Override
    protected int t() {
        return R.layout.certification_popup;
    }

    public CertificationPopup(Context context) {
        super(context);
    }

    @Override
    protected void u() {
        super.u();
        AppConstants.eventBus.register(this);
        nameInput = findViewById(R.id.et_name);
        numberInput= findViewById(R.id.et_number);
        submitButton = findViewById(R.id.submit);
        closeImage= findViewById(R.id.iv_close);
        bindClickListeners();
    }

    private void bindClickListeners() {
        submitButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The checks run in order: name, then number, then number format. The first failure shows
        // a toast and returns, so one click shows at most one message and makes no request.
        if (v==submitButton){
            if (TextUtils.isEmpty(nameInput.getText().toString())){
                ToastUtils.showShort("姓名不能为空！");
                return;
            }
            if (TextUtils.isEmpty(numberInput.getText().toString())){
                ToastUtils.showShort("身份证号不能为空！");
                return;
            }
            // IdCardUtils.validate returns a string. The code treats a result equal to the typed
            // number as a pass and shows any other result as the toast text.
            if (!IdCardUtils.validate(numberInput.getText().toString()).equals(numberInput.getText().toString())){
                ToastUtils.showShort((IdCardUtils.validate(numberInput.getText().toString())));
                return;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("certName", nameInput.getText().toString());
            // Only the number is trimmed before sending; the name goes out exactly as typed.
            param.put("certNo", numberInput.getText().toString().trim());
            AppServices.fileApi.authenticateVoiceMatch(AppServices.gson2.toJson(param),data -> onCertifyResult(data));
        }
        if (v == closeImage){
            I();
        }
    }

    private void onCertifyResult(ResponseData data){
        // On success I() runs before the voice match page opens. On failure only the
        // server's msg is toasted.
        if (data.success()) {
            I();
            AppServices.activityRouter.openVoiceMatch().open(getContext());
        } else {
            ToastUtils.showShort(data.msg);
        }


    }
    @Override
    protected void O() {
        super.O();
        //关闭弹窗时隐藏软键盘
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConstants.eventBus.unregister(this);
    }
}
