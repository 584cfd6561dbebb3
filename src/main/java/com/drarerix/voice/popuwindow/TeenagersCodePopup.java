/*
 * Centered dialog that unlocks youth mode with the safety code. u() finds the views, sets the
 * title and shows or hides the close image according to hideCloseButton. A completed entry goes to
 * submitCode, which sends it to the server. A successful reply leads through a(...) to
 * saveYoungPsd, while a failed one shows the server message. The appeal row opens the appeal
 * screen through the activity router, and the popup registers with the event bus in u() and
 * unregisters in onDestroy.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.event.YoungChangeEvent;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.vclayout.VerCodeEditText;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.net.ResponseData;

public class TeenagersCodePopup extends CenterPopupView implements View.OnClickListener{
    private ImageView closeImage;
    private Context context;
    private VerCodeEditText codeEdit;
    private LinearLayout youngAppealLayout;//申诉页面
    private TextView titleText;
    /**
     * u() reads this to choose INVISIBLE or VISIBLE for the close image, so it has to be set
     * before that method runs.
     */
    private boolean hideCloseButton = false;

    public TeenagersCodePopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void u() {
        super.u();
        AppConstants.eventBus.register(this);
        closeImage = findViewById(R.id.close_image);
        titleText = findViewById(R.id.title_text);
        codeEdit = findViewById(R.id.code_edit);
        youngAppealLayout = findViewById(R.id.ll_young_appeal);
        initListeners();
        titleText.setText("输入安全码进行解锁");

        // INVISIBLE hides the image but keeps its space in the layout.
        if (hideCloseButton) {
            closeImage.setVisibility(View.INVISIBLE);
        } else {
            closeImage.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        closeImage.setOnClickListener(this);
        codeEdit.setOnInputCompleteListener(this::onCodeInput);

        youngAppealLayout.setOnClickListener(this::onAppealClick);
    }

    private void onCodeInput(Editable editable, String code) {
        submitCode(code);
    }

    private void onAppealClick(View view) {
        // Taps that ClickUtils flags as fast repeats return before the router is called.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        //跳入申诉页面
        AppServices.activityRouter.openTeenagersAppeal().open(context);
    }

    private void submitCode(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("youngModeCode",code);

        // Unlike the setting flow, a single entry is sent, as a JSON object with userId and
        // youngModeCode.
        AppServices.fileApi.relieveYoungMode(AppConstants.gson.toJson(params), result -> this.onVerifyResult(code, result));
    }

    private void onVerifyResult(String code, ResponseData result) {
        // A failed check only shows result.msg, and no stored state changes.
        if (result.success()) {
            a(() -> this.onVerifySuccess(code));
        } else {
            ToastUtils.showShort(result.msg);
        }
    }

    private void onVerifySuccess(String code) {
        this.saveYoungPsd(code);
    }

    private void saveYoungPsd(String youngPsd) {
        // The flag is inverted, not set. When the new value is false, the stored password and
        // GlobalApplication.sYangPsd are both emptied, and a YoungChangeEvent is posted in either
        // case.
        AppConfig.setYoungModeSafetyMode(!AppConfig.isYoungModeSafetyMode());
        if (!AppConfig.isYoungModeSafetyMode()) {
            AppConfig.setYoungPassword("");
            GlobalApplication.sYangPsd = "";
        }
        AppConstants.eventBus.post(new YoungChangeEvent());
    }

    @Override
    protected int t() {
        return R.layout.teenagers_code_popup;
    }

    private static void onCloseAction() {

    }

    @Override
    public void onClick(View v) {
        if (v == closeImage) {
            this.a(TeenagersCodePopup::onCloseAction);
        }
    }

    @Override
    protected void O() {
        super.O();
        if (toggleSoftInput(getContext(), codeEdit)) {
            codeEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(codeEdit,InputMethodManager.SHOW_FORCED);

            imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard for view's window and, only if it was showing, requests it again and
     * returns true; otherwise it returns false without showing it.
     */
    public static boolean toggleSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isHide = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (isHide) {
            imm.showSoftInput(view, 0);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConstants.eventBus.unregister(this);
    }

}
