/*
 * Collects a phone number and SMS code and binds the number to an account, completing the login.
 * The phone field reformats itself into 3-4-4 groups. Both text watchers enable submit only for a
 * 13-character phone (11 digits plus two spaces) and a code of at least four characters.
 * Requesting a code starts a 60-second countdown on a java.util.Timer; its ticks are posted to the
 * UI thread, and it shares the timer, task and codeButtonEnabled state with updateCodeButton and
 * releaseData. A successful bind saves the login, then fetchUserInfo chooses between the main
 * screen and SetInfoActivity, and leaving by the back arrow or back key logs the user out.
 */
package com.drarerix.voice.ui.activity.account;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.drarerix.voice.ui.activity.login.LoginActivity;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.util.UserPrefs;

@Layout2(layoutId = R.layout.activity_login_bind_phone)
public class LoginBindPhoneActivity  extends BaseActivity implements TextWatcher, View.OnClickListener {
    @BindView(R.id.iv_back)
    View mBackView;
    @BindView(R.id.et_phone)
    EditText mPhoneEdit;
    @BindView(R.id.clear_image)
    View mClearImage;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;
    @BindView(R.id.get_code_text)
    TextView mGetCodeText;
    @BindView(R.id.rtv_phone_code)
    RoundTextView rtvPhoneCode;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left; startCountdown resets it to 60 and each tick decrements it before display, so
     * the first tick shows (59s).
     */
    private int countdownSeconds = 60;
    /**
     * Last state applied by updateCodeButton, used to skip restyling the button on every tick
     * while it stays disabled.
     */
    private boolean codeButtonEnabled = true;
    /**
     * Both default to 0 when the launching intent lacks the extra; loginStatus goes out as
     * bindType and userId as userId in requestBindPhone.
     */
    private int loginStatus;//绑定登录状态
    private int userId;//登录id

    @Override
    protected boolean isFullScreen() {
        return false;
    }
    @Override
    protected String getPageName() {
        return "LoginBindPhoneActivity";
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    protected void initViews() {
        loginStatus = getIntent().getIntExtra("loginStatus", 0);
        userId = getIntent().getIntExtra("userId", 0);
        mBackView.setOnClickListener(this);
        mClearImage.setOnClickListener(this);
        mGetCodeText.setOnClickListener(this);
        rtvPhoneCode.setOnClickListener(this);
        mPhoneEdit.addTextChangedListener(this);
        // The code field gets its own watcher applying the same submit rule, because the activity
        // itself is registered as a watcher only on the phone field.
        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length 13 means 11 digits with the two grouping spaces; the code needs at least
                // four characters.
                if(mPhoneEdit.length() == 13 && mCodeEdit.length() > 3){
                    updateSubmitButton(true);
                }else{
                    updateSubmitButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void releaseData() {
        // A cancelled Timer can never schedule again, so the field is nulled and startCountdown
        // builds a fresh one next time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as a fast repeat on the same view are dropped.
        if(ClickUtils.isViewFastClick(v))
            return;
        if(v == mBackView){//返回
            // Leaving without binding logs the user out before the screen closes.
            UserManager.logout();
            finish();
        }else if(v == mClearImage){//清空手机号
            mPhoneEdit.setText("");
        }else if(v == mGetCodeText){//获取验证码
            // Only a fully formatted number is accepted; spaces are stripped so the request
            // carries 11 digits, e.g. "138 1234 5678" becomes "13812345678".
            if(mPhoneEdit.length() == 13) {
                String phone = mPhoneEdit.getText().toString().replaceAll(" ","");
                requestSmsCode(phone);
            }else{
                ToastUtils.showShort("获取手机号失败，请重试！");
            }
        }else if(v == rtvPhoneCode){//登录 绑定手机
            requestBindPhone();
        }
    }

    /**
     * 绑定手机号 及登录
     */
    private void requestBindPhone() {
        Map<String,Object> jsonMap = new HashMap<>();
        // The spaces added by the formatter are removed; the code is sent exactly as typed.
        String phone = mPhoneEdit.getText().toString().replaceAll(" ","");
        jsonMap.put("mobile", phone);
        jsonMap.put("userId", userId);
        jsonMap.put("bindType",loginStatus);
        jsonMap.put("validateCode", mCodeEdit.getText().toString());
        disposable = httpApi.bindMobile(gson2.toJson(jsonMap), (DataResponseListener<LoginData>) data -> {
            // On success the login record and user id are stored, EmUtils logs in, and the public
            // key and sign version are saved when the response carries encrypt data; then profile
            // completeness is checked and the login tracked.
            if(data.success()) {
                UserManager.saveLogin(data.data);//保存登录用户信息
                UserPrefs.saveUserId("" + data.data.userId);
                EmUtils.login();
                if (data.data != null && data.data.getEncrypt() != null) {
                    UserPrefs.savePublicKey(data.data.getEncrypt().getPublicKey(), data.data.getEncrypt().getSignVersion());
                }
                fetchUserInfo();
                trackLoginEvent();
            }else{
                ToastUtils.showShort(data.msg);
            }
        });
    }

    /***
     * 验证码
     */
    private void requestSmsCode(String phone) {
        hideKeyboard();
        Map<String,Object> jsonMap = new HashMap<>();
        jsonMap.put("mobile", phone);
        disposable = httpApi.getValidateCode(gson2.toJson(jsonMap), data -> {
            // The countdown starts only after the server accepts the request; on failure its
            // message is shown and the button stays usable.
            if (data.success()) {
                startCountdown();// 启动倒计时
                // 如果发送成功，显示提示信息
                ToastUtils.showShort("验证码发送成功");
            } else {
                ToastUtils.showShort(data.msg);
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        ToastUtils.showShort("验证码已发送");
        // Focus moves to the code field so the code can be typed right away.
        mCodeEdit.setFocusable(true);
        mCodeEdit.setFocusableInTouchMode(true);
        mCodeEdit.requestFocus();
        // The timer is reused across sends and only created when absent, e.g. after releaseData
        // nulled it.
        if (timer == null) {
            timer = new Timer();
        }

        countdownSeconds = 60;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the view update is
                // posted to the UI thread.
                runOnUiThread(this::updateCountdown);
            }

            private void updateCountdown() {
                // Trace: from 60 the first tick shows (59s); the 60th tick reaches 0, shows (0s),
                // and updateCodeButton(true) then cancels the task and replaces the text.
                countdownSeconds--;
                mGetCodeText.setText(MessageFormat.format("({0}s)", String.valueOf(countdownSeconds)));
                // Called on every tick; after the first one it returns early because
                // codeButtonEnabled is already false.
                updateCodeButton(false);
                if (countdownSeconds <= 0) {
                    updateCodeButton(true);
                }
            }
        };
        // Delay 0 and period 1000 ms: the first tick runs at once, then one per second.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Enabling stops the countdown and restores full opacity with the retry text; disabling dims
     * to half opacity only on the change from enabled, and the early return leaves
     * codeButtonEnabled untouched.
     */
    private void updateCodeButton(boolean isEnabled) {
        if (isEnabled) {
            // 取消定时任务
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            // 清理已取消的任务
            if (timer != null) {
                // purge removes the cancelled task from the timer's queue while the timer itself
                // stays alive for the next send.
                timer.purge();
            }
            mGetCodeText.setText("重新获取");
            mGetCodeText.setAlpha(1f);
            mGetCodeText.setEnabled(true);
        } else {
            // 根据之前保存的状态来决定是否执行后续代码
            if (codeButtonEnabled) {
                // 按钮之前是可用的，现在要设置为不可用，所以继续执行后续代码
                mGetCodeText.setAlpha(0.5f);
                mGetCodeText.setEnabled(false);
            } else {
                // 按钮之前已经不可用，现在还要设置为不可用，直接返回
                return;
            }
        }
        // 更新保存的状态
        codeButtonEnabled = isEnabled;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows whenever the phone field has any text.
        if (mPhoneEdit.length() > 0) {
            mClearImage.setVisibility(View.VISIBLE);
        }
        else {
            mClearImage.setVisibility(View.GONE);
        }
        if(mPhoneEdit.length() == 13 && mCodeEdit.length() > 3){
            updateSubmitButton(true);
        }else{
            updateSubmitButton(false);
        }
        // 手机号间隔为3-4-4的插入空格
        if (s == null || s.length() == 0)
            return;
        // Rebuilds the text: spaces are dropped except at indexes 3 and 8, and when the built text
        // reaches 4 or 9 characters without a trailing space, one is inserted before the last
        // character. Typing "1381" gives "138 1"; eleven digits give "138 1234 5678".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9)) {
                    if (sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }
        // Only a differing result is written back; setText fires this watcher again, and that
        // second pass finds the text already formatted, which ends the recursion.
        if (!sb.toString().equals(s.toString())) {
            // The cursor goes after the changed character, shifted past an inserted space. Typing
            // the fourth digit: s is "1381", start 3, before 0, and sb has a space at 3, so index
            // is 5, right after "138 1". A one-character deletion moves it back by one.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            mPhoneEdit.setText(sb.toString());
            // Clamped to the text length so setSelection never gets an out-of-range index.
            mPhoneEdit.setSelection(Math.max(0, Math.min(index, mPhoneEdit.length())));
        }
    }
    /**
     * Equal start and end colours give a flat fill; apply pushes the new colours and orientation
     * to the view.
     */
    private void updateSubmitButton(boolean enabled) {
        RoundHelper helper = rtvPhoneCode.getHelper();
        if (enabled) {
            rtvPhoneCode.setEnabled(true);
            rtvPhoneCode.setTextColor(ContextCompat.getColor(this, R.color.white));
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_A532FF));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_A532FF));
        } else {
            rtvPhoneCode.setEnabled(false);
            rtvPhoneCode.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_E9E9E9));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_E9E9E9));
        }
        helper.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        helper.apply();
    }
    @Override
    public void onBackPressed() {
        // The hardware back key logs out just like the back arrow.
        super.onBackPressed();
        UserManager.logout();
    }

    /***
     * 检测用户是否需要完善信息
     */
    private void fetchUserInfo() {
        Map<String,Object> jsonMap = new HashMap<>();
        jsonMap.put("userId", UserManager.getUserId());
        httpApi.showUserData(gson2.toJson(jsonMap), data -> {
            // sexState 0 with userSex other than 2 sends the user to SetInfoActivity, passing this
            // class's simple name, and keeps this screen open; e.g. sexState 0 and userSex 1 opens
            // it, while userSex 2 or a non-zero sexState goes to the main screen. A failed check
            // shows nothing and changes nothing.
            if (data.check()) {
                UserEditorData userEditorData = data.data;
                // 判断是否需要完善性别信息
                boolean showEditorDialog = 0 == userEditorData.sexState && userEditorData.userSex != 2;
                if (!showEditorDialog) {
                    ToastUtils.showShort("绑定成功");
                    activityRouter.openMain().open(activityContext);
                    eventBus.post(new LoginEvent());
                    GlobalApplication.finishActivity(LoginActivity.class);
                    finish();
                } else {
                    // 去设置性别&头像&昵称
                   activityRouter.openSetInfo(getClass().getSimpleName()).open(activityContext);
                }
            }
        });
    }

    /**
     * 登录埋点
     */
    private void trackLoginEvent() {
        // Tracking failures are caught and printed so they never interrupt the login flow.
        try {
            BuryingPointEntity buryingPointEntity = BuryingPointUtils.createBaseEntity();
            buryingPointEntity.setEventCode("login");
            buryingPointEntity.setFromCurrentPage(this.getClass().getSimpleName());
            BuryingPointUtils.save(buryingPointEntity);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
