/*
 * Second login step: reads the number from the "phone" Intent extra, requests an SMS code and
 * signs in once four characters are entered in the VerCodeLayout. A 60-second CountDownTimer keeps
 * the resend button disabled; it starts on entry and restarts after each successful send, and
 * countingDown mirrors its state for updateSubmitState. verifyCode posts the mobile login, with
 * submitting guarding against a second request. On success it stores the session and calls
 * fetchUserInfo, which opens either profile setup or the main screen. The back icon, the back key
 * and onDestroy all cancel the countdown.
 */
package com.drarerix.voice.ui.activity.login;

import com.drarerix.voice.api.AppServices;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.login.LoginData;
import com.drarerix.voice.data.mine.UserEditorData;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.event.LoginEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.KeyboardHeightAdjuster;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.drarerix.voice.view.vclayout.VerCodeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.util.UserPrefs;

@Layout2(layoutId = R.layout.activity_verification_code)
public class VerificationCodeActivity extends BaseActivity implements TextWatcher,View.OnClickListener {

    @BindView(R.id.rtv_get_code)
    RoundTextView mGetCode;
    @BindView(R.id.vc_layout)
    VerCodeLayout mVclayout;
    @BindView(R.id.iv_back)
    ImageView mBackView;

    @BindView(R.id.tv_sms_code_tips)
    TextView mCodeDesText;


    @BindView(R.id.edit1)
    EditText mEdit1;
    @BindView(R.id.edit2)
    EditText mEdit2;
    @BindView(R.id.edit3)
    EditText mEdit3;
    @BindView(R.id.edit4)
    EditText mEdit4;

    /**
     * The number as passed by the caller, without spaces; the masking in releaseResources assumes
     * at least seven characters.
     */
    private String phone;

    /**
     * Built in releaseResources. sendSmsCode, verifyCode, onClick and onBackPressed use it without
     * a null check, so it must exist before any of them run.
     */
    private CountDownTimer countDownTimer;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * submitting blocks a second verifyCode until the current response arrives. countingDown is
     * true from the first tick until the timer finishes or a login response cancels it.
     */
    private boolean submitting = false;
    private boolean countingDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KeyboardHeightAdjuster.attach(this);
    }


    @Override
    protected void initViews() {
        phone = getIntent().getStringExtra("phone");
        releaseResources();
        bindClickListeners();
        bindCodeInput();
    }

    private void releaseResources() {
        if (! TextUtils.isEmpty(phone)){
            // Masks the middle of the number, so "13812345678" shows as "138****5678". Only
            // emptiness is checked, so a non-empty value shorter than seven characters makes
            // substring throw.
            String s = phone.substring(0, 3) + "****" + phone.substring(7);
            mCodeDesText.setText(String.format(getResources().getString(R.string.login_phone_code_tips), s));
        }
        mEdit1.setFocusable(true);
        mEdit1.setFocusableInTouchMode(true);
        mEdit1.requestFocus();

        // Runs 60,000 ms with a 1,000 ms tick. onTick uses integer division on the remaining
        // milliseconds, so 59,980 ms shows 59; each tick also disables the button again.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countingDown = true;
                setGetCodeButtonState(false);
                mGetCode.setText(
                        String.format(getResources().getString(R.string.login_phone_timer), (millisUntilFinished / 1000) + "")
                );
            }

            @Override
            public void onFinish() {
                countingDown = false;
                mGetCode.setText(getResources().getString(R.string.login_get_phone_code));
                setGetCodeButtonState(true);
            }
        };
        countDownTimer.start();
    }

    private void bindClickListeners() {
        mBackView.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
    }

    private void bindCodeInput() {
        mVclayout.setOnInputListener(this::onCodeEdited);
    }

    /**
     * Called on each code edit; once the input text reaches exactly four characters it submits.
     * The submitting flag stops repeat calls while a request is pending.
     */
    private void onCodeEdited(Editable text, String code) {
        updateSubmitState();

        if (CollectionUtils.toText(mVclayout.getInput()).length() == 4) {
            verifyCode();
        }
    }

    private void updateSubmitState() {
        String stringValidCode = CollectionUtils.toText(mVclayout.getInput());
        // The button is enabled only while no countdown is running.
        if (!countingDown) {
            setGetCodeButtonState(true);
        } else {
            setGetCodeButtonState(false);
        }
    }

    /**
     * Requests the first SMS code when data loading starts; this relies on countDownTimer already
     * existing.
     */
    @Override
    protected void initData() {
        super.initData();
        sendSmsCode(phone,"1");
    }

    /**
     * Cancels and clears timer and timerTask when present; the null checks make repeated calls
     * harmless.
     */
    @Override
    protected void releaseData() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Back cancels the countdown before finishing, so no tick runs against a closing screen; the
     * get-code button requests a new SMS code.
     */
    @Override
    public void onClick(View v){
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        if (v == mBackView){
            countDownTimer.cancel();
            finish();
        }else if (v == mGetCode) {
            sendSmsCode(phone,"1");
        }
    }

    /**
     * Sends the mobile number and entered code to loginByMobile. Whatever the outcome, the
     * callback clears submitting, stops the countdown and resets the button text, so the next edit
     * re-enables the button through updateSubmitState.
     */
    private void verifyCode() {
        if (submitting) return;
        submitting = true;
        disposeRequests();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("validateCode",CollectionUtils.toText(mVclayout.getInput()));
        AppServices.httpApi.loginByMobile(AppServices.gson2.toJson(params), (DataResponseListener<LoginData>) data -> {
            submitting = false;
            countDownTimer.cancel();
            countingDown = false;
            mGetCode.setText(getResources().getString(R.string.login_get_phone_code));
            if (data.check()) {
                // The analytics event is recorded before the session is saved; this class's
                // fetchUserInfo does not record it again.
                reportLoginEvent();
                UserManager.saveLogin(data.data);
                UserPrefs.saveUserId(""+data.data.userId);
                EmUtils.login();
                if (data.data.getEncrypt() != null) {
                    // The public key is saved only when the response includes an encrypt block.
                    UserPrefs.savePublicKey(data.data.getEncrypt().getPublicKey(), data.data.getEncrypt().getSignVersion());
                }
                fetchUserInfo();
            } else {
                ToastUtils.showShort(data.msg);
            }
        });
    }


    /**
     * Requests an SMS code for the number. On success it focuses the first box, shows the keyboard
     * and restarts the countdown from 60 s (cancel then start resets it). On failure it only shows
     * the server message and leaves the running countdown as it is.
     */
    private void sendSmsCode(String phone,String from){
        disposeRequests();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        disposable = AppServices.httpApi.getValidateCode(AppServices.gson2.toJson(params), (DataResponseListener<Object>) data -> {
            if (data.success()) {
                showKeyboard(mEdit1);
                ToastUtils.showShort("验证码发送成功");
                countDownTimer.cancel();
                countDownTimer.start();
            } else {
                ToastUtils.showShort(data.msg);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Works like the login screen's button styling, but only the start and end colors are set,
     * both to the same value.
     */
    private void setGetCodeButtonState(boolean enable) {
        RoundHelper mRoundViewHelper = mGetCode.getHelper();

        if (enable) {
            mGetCode.setEnabled(true);
            mGetCode.setTextColor(ContextCompat.getColor(this,R.color.white));
            mRoundViewHelper.setStartColor(ContextCompat.getColor(this,R.color.color_A532FF));
            mRoundViewHelper.setEndColor(ContextCompat.getColor(this,R.color.color_A532FF));

        } else {
            mGetCode.setEnabled(false);
            mGetCode.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
            mRoundViewHelper.setStartColor(ContextCompat.getColor(this,R.color.color_E9E9E9));
            mRoundViewHelper.setEndColor(ContextCompat.getColor(this,R.color.color_E9E9E9));
        }

        // 设置渐变的方向
        mRoundViewHelper.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // 应用以上设置
        mRoundViewHelper.apply();
    }

    @Override
    protected void onDestroy() {
        // CountDownTimer keeps posting ticks until it is cancelled, so it is stopped before
        // teardown; the null check covers destruction before initViews has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public void showKeyboard(EditText et) {
        /*请求获得焦点*/
        et.requestFocus();
        /*调用系统输入法*/
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 1);
    }

    @Override
    public void onBackPressed() {
        // The back key behaves like the back icon: it stops the countdown, then finishes.
        countDownTimer.cancel();
        finish();
    }

    @Override
    protected String getPageName() {
        return "BindPhoneActivity";
    }

    @Override
    protected boolean isStatusBarColorSupported() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Loads the profile after login. sexState 0 with userSex other than 2 opens profile setup with
     * this class's name and keeps this screen open. Any other outcome, including a failed check(),
     * shows the success toast, opens main, asks GlobalApplication to finish LoginActivity, posts
     * LoginEvent and finishes this activity.
     */
    private void fetchUserInfo(){
        Map<String,Object> map = new HashMap<>();
        map.put("userId",UserManager.getUserId());
        AppServices.httpApi.showUserData(AppServices.gson2.toJson(map),data->{
            if(data.check()) {
                UserEditorData userEditorData = data.data;
                if (userEditorData.sexState == 0 && userEditorData.userSex != 2){
                    AppServices.activityRouter.openSetInfo(getClass().getSimpleName()).navigate(activityContext);
                }else {
                    ToastUtils.showShort("登录成功");
                    AppServices.activityRouter.openMain().navigate(activityContext);
                    GlobalApplication.finishActivity(LoginActivity.class);
                    eventBus.post(new LoginEvent());
                    finish();
                }
            }else{
                ToastUtils.showShort("登录成功");
                AppServices.activityRouter.openMain().navigate(activityContext);
                GlobalApplication.finishActivity(LoginActivity.class);
                eventBus.post(new LoginEvent());
                finish();
            }
        });
    }

    /**
     * Saves a "login" analytics entity tagged with this class's simple name,
     * "VerificationCodeActivity".
     */
    private void reportLoginEvent() {
        BuryingPointEntity pointEntity = BuryingPointUtils.createBaseEntity();
        pointEntity.setEventCode("login");
        pointEntity.setFromCurrentPage(getClass().getSimpleName());
        BuryingPointUtils.save(pointEntity);
    }

}
