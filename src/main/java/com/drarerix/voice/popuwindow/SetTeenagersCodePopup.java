/*
 * Centered dialog that sets the youth-mode safety code by asking for it twice. After u() finds the
 * views, each completed entry reaches handleCodeEntry. The first entry is kept in firstCode and
 * the field is cleared; the second is compared with it and, on a match, sent to the server. A
 * successful reply leads through a(...) to saveYoungPsd, which updates AppConfig and
 * GlobalApplication and posts the events; a failed reply calls VibratorUtils.vibrate and shows the
 * server message. The popup registers with the event bus in u() and unregisters in onDestroy.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.event.DialogDismissEvent;
import com.drarerix.voice.event.YoungChangeEvent;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.VibratorUtils;
import com.drarerix.voice.view.vclayout.VerCodeEditText;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.net.ResponseData;

public class SetTeenagersCodePopup extends CenterPopupView implements View.OnClickListener{
    private ImageView closeImage;
    private Context context;
    private VerCodeEditText codeEdit;
    private TextView titleText;

    /**
     * Two-step state: true until the first code is taken, then false for the rest of this popup's
     * life.
     */
    private boolean firstInput = true;
    private String firstCode;

    public SetTeenagersCodePopup(Context context) {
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

        initListeners();
        titleText.setText("设置安全码");
    }

    private void initListeners() {
        closeImage.setOnClickListener(this);
        codeEdit.setOnInputCompleteListener(this::onCodeInput);
    }

    private void onCodeInput(Editable editable, String code) {
        handleCodeEntry(code);
    }

    private void handleCodeEntry(String code) {
        if (firstInput) {
            firstCode = code;
            firstInput = false;
            // Clearing the field lets the same input take the confirmation entry.
            codeEdit.clearCode();
            titleText.setText("确认安全码");
        } else {
            // On a mismatch firstInput stays false and firstCode is kept, so the next entry is
            // again compared with the first one. For example, 1234 then 1243 shows the toast, and
            // a later 1234 goes on to the server.
            if (!firstCode.equals(code)) {
                ToastUtils.showShort("两次密码不一致");
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("userId", UserManager.getUserId());
                params.put("youngModeCode",firstCode);
                params.put("confirmCode",code);

                // The map becomes a JSON object with the keys userId, youngModeCode and
                // confirmCode, and the callback receives the entered code so it can be stored
                // after a success.
                AppServices.fileApi.saveYoungModeCode(AppConstants.gson.toJson(params), result -> this.onVerifyResult(code, result));
            }
        }
    }

    private void onVerifyResult(String code, ResponseData result) {
        if (result.success()) {
            a(() -> this.finishSetting(code));
        } else {
            VibratorUtils.vibrate(100);
            ToastUtils.showShort(result.msg);
        }
    }

    private void finishSetting(String code) {
        saveYoungPsd(code);
    }

    private void saveYoungPsd(String sYangPsd) {
        // Inverts the current flag rather than setting a fixed value, so the outcome depends on
        // the state that was already stored.
        AppConfig.setYoungModeSafetyMode(!AppConfig.isYoungModeSafetyMode());
        AppConfig.setYoungPassword(sYangPsd);
        GlobalApplication.sYangPsd = sYangPsd;
        //dismiss all dialogs, then notify the young mode change
        AppConstants.eventBus.post(new DialogDismissEvent());
        AppConstants.eventBus.post(new YoungChangeEvent());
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
     * Hides the keyboard for view's window and, only if it was showing, asks for it again and
     * returns true; otherwise it returns false. In O(), a true result focuses the field, forces
     * the keyboard to show and then hides it again.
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
    protected int t() {
        return R.layout.set_teenagers_code_popup;
    }


    @Override
    public void onClick(View v) {
        if (v == closeImage) {
            this.a(SetTeenagersCodePopup::onCloseAction);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConstants.eventBus.unregister(this);
    }

    private static void onCloseAction() {

    }
}
