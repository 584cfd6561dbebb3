/*
 * Confirms an account cancellation request with a phone number and an SMS code. As the user types,
 * the phone field is reformatted into groups of 3, 4 and 4 digits, so a complete number is 13
 * characters. Watchers on both fields enable submit only when the number is complete and the code
 * has at least 4 characters. Requesting a code sends the number as digits only; on success a
 * per-second Timer countdown disables the code button until it reaches zero. Submitting sends the
 * number, the current user id and the code; success opens the waiting screen and finishes this
 * one.
 */
package com.drarerix.voice.ui.activity.account;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_cancel_phone)
public class CancelPhoneActivity extends BaseActivity
    implements TextWatcher, View.OnClickListener {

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

    /**
     * A new countdownTask is made for each countdown and cancelled when it ends. countdownTimer is
     * created once and reused across countdowns. releaseData cancels both.
     */
    private TimerTask countdownTask;
    private Timer countdownTimer;

    /**
     * Seconds left on the code button; reset to 60 each time a countdown starts.
     */
    private int countdownSeconds = 60;
    private int loginStatus;
    private int userId;
    /**
     * True while an applyCancelAccount request is in flight. Further submit taps are dropped until
     * the reply arrives.
     */
    private boolean submitting;
    /**
     * Tracks the code button's state, so the disable branch of setCodeButtonEnabled does its work
     * once per countdown rather than on every tick.
     */
    private boolean codeButtonEnabled = true;


    @Override
    protected String getPageName() {
        return "CancelPhoneActivity";
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        releaseResources();
        bindListeners();
        // Submit starts disabled because both fields are empty; the watchers turn it on later.
        rtvPhoneCode.setEnabled(false);
    }

    /**
     * Reads loginStatus and userId from the launching Intent, using 0 when an extra is absent.
     */
    private void releaseResources() {
        Intent intent = getIntent();
        loginStatus = intent.getIntExtra("loginStatus",0);
        userId = intent.getIntExtra("userId",0);
    }

    private void bindListeners(){
        mBackView.setOnClickListener(this);
        mClearImage.setOnClickListener(this);
        mGetCodeText.setOnClickListener(this);
        rtvPhoneCode.setOnClickListener(this);
        mPhoneEdit.addTextChangedListener(this);
        mCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same rule as the phone watcher, so typing in either field updates
                // the button. 13 means a full formatted number, and more than 3 means at least 4
                // code characters.
                if (mPhoneEdit.length() == 13 && mCodeEdit.length() > 3){
                    updateSubmitButton(true);
                }else {
                    updateSubmitButton(false);
                }
            }
            @Override public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void releaseData() {
        // Cancelling both timer and task stops any pending tick from posting text updates after
        // the screen is released.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        // One guard covers all four views: a fast repeat click on the same view does nothing.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        if (v == mBackView) {
            this.finish();
        }else if (v == mClearImage) {
            mPhoneEdit.setText("");
        }else if (v == mGetCodeText) {
            if (mPhoneEdit.length() == 13) {
                // Strips the spaces the formatter added, so "123 4567 8901" is sent as
                // "12345678901".
                String phone = mPhoneEdit.getText().toString().replaceAll(" ","");
                sendVerifyCode(phone);
            }else {
                ToastUtils.showShort("");
            }
        }else if (v == rtvPhoneCode){
            if (submitting){
                return;
            }
            submitPhoneChange();
        }
    }

    private void submitPhoneChange() {
        // Set before the request and cleared in onPhoneChangeResult on both outcomes.
        submitting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mPhoneEdit.getText().toString().replaceAll(" ","") );
        params.put("userId", UserManager.getUserInfo().userId);
        // The code is sent exactly as typed.
        params.put("validateCode", mCodeEdit.getText().toString());
        fileApi.applyCancelAccount(gson2.toJson(params), responseData -> onPhoneChangeResult(responseData));
    }
    /**
     * On success the waiting screen opens before this one finishes, so the cancellation screen
     * below stays in the stack. On failure the server message is shown and the user can submit
     * again.
     */
    private void onPhoneChangeResult(ResponseData response) {
        if (response.success()) {
            activityRouter.openCancelWait().start(activityContext);
            finish();
        }else {
            ToastUtils.showShort(response.msg);
        }
        submitting = false;
    }

    /**
     * The reply goes to onSendCodeResult, and the countdown starts only there, and only on
     * success.
     */
    private void sendVerifyCode(String mobile) {
        disposeRequests();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        fileApi.getValidateCode(gson2.toJson(params), (DataResponseListener<Object>) responseData -> onSendCodeResult(responseData));
    }

    private void onSendCodeResult(ResponseData response) {
        if (response.success()) {
            startCountdown();
            ToastUtils.showShort("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
        }else {
            ToastUtils.showShort(response.msg);
        }
    }

    private void startCountdown() {
        ToastUtils.showShort("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
        // The code field is made focusable and given focus, so the user can type the code straight
        // away.
        mCodeEdit.setFocusable(true);
        mCodeEdit.setFocusableInTouchMode(true);
        mCodeEdit.requestFocus();
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        // Worked trace: with a delay of 0, the first tick runs at once, takes 60 to 59 and
        // disables the button. After 59 more ticks, about a minute later, the count reaches 0 and
        // the button is re-enabled, which cancels this task.
        countdownSeconds = 60;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the Timer's own thread, so the count change and view updates
                // are posted to the UI thread. countdownSeconds is therefore only changed on the
                // UI thread.
                runOnUiThread(() -> {
                    countdownSeconds--;
                    mGetCodeText.setText(MessageFormat.format("", String.valueOf(countdownSeconds)));
                    // Called on every tick, but it only takes effect on the first, because
                    // codeButtonEnabled is false after that.
                    setCodeButtonEnabled(false);
                    if (countdownSeconds <= 0) {
                        setCodeButtonEnabled(true);
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private void setCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            // Cancelling the task ends the countdown, and purge drops it from the timer's queue.
            // The timer itself is kept for the next countdown.
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            if (countdownTimer != null) {
                countdownTimer.purge();
            }
            mGetCodeText.setText("");
            mGetCodeText.setAlpha(1.0f);
            mGetCodeText.setEnabled(true);
        } else {
            if (!codeButtonEnabled) {
                return;
            }
            mGetCodeText.setAlpha(0.5f);
            mGetCodeText.setEnabled(false);
        }
        codeButtonEnabled = enabled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is shown only while the phone field has text.
        if (mPhoneEdit.length() > 0) {
            mClearImage.setVisibility(View.VISIBLE);
        }else {
            mClearImage.setVisibility(View.GONE);
        }

        if (mPhoneEdit.length() == 13 && mCodeEdit.length() > 3){
            updateSubmitButton(true);
        }else {
            updateSubmitButton(false);
        }


        // Formats the phone number as "xxx xxxx xxxx" while typing
        if(s != null && s.length() != 0) {
            // Rebuilds the text. Spaces are kept only at input index 3 and 8, and all other spaces
            // are dropped. A space is inserted before a character whenever the result reaches
            // length 4 or 9, so typing 1381 yields "138 1".
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < s.length(); ++i) {
                if(i == 3 || i == 8 || s.charAt(i) != ' ') {
                    sb.append(s.charAt(i));
                    if((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // The result is written back only when it differs. setText calls this watcher again,
            // but on that pass the text is already formatted, so the equals check ends the
            // recursion.
            if(!sb.toString().equals(s.toString())) {
                // Places the cursor. Typing the fourth digit gives start 3 and before 0, so index
                // starts at 4; sb has a space at 3, so index becomes 5, just after the new digit
                // in "138 1". A deletion (before 1) moves the cursor back one, and Math.min keeps
                // it inside the text.
                int index = start + 1;
                if(start < sb.length() && sb.charAt(start) == ' ') {
                    if(before == 0) {
                        ++index;
                    } else {
                        --index;
                    }
                } else if(before == 1) {
                    --index;
                }
                mPhoneEdit.setText(sb.toString());
                mPhoneEdit.setSelection(Math.min(index, sb.length()));
            }
        }
    }

    /**
     * Switches enabled state, text colour and gradient together. applyBackground is called last so
     * the new gradient colours and orientation take effect.
     */
    private void updateSubmitButton(boolean enabled) {
        RoundHelper helper = rtvPhoneCode.getHelper();
        if (enabled) {
            rtvPhoneCode.setEnabled(true);
            rtvPhoneCode.setTextColor(ContextCompat.getColor(this, R.color.white));
            helper.setGradientStartColor(ContextCompat.getColor(this, R.color.color_A532FF));
            helper.setGradientEndColor(ContextCompat.getColor(this, R.color.color_A532FF));
        } else {
            rtvPhoneCode.setEnabled(false);
            rtvPhoneCode.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            helper.setGradientStartColor(ContextCompat.getColor(this, R.color.color_E9E9E9));
            helper.setGradientEndColor(ContextCompat.getColor(this, R.color.color_E9E9E9));
        }
        helper.setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        helper.applyBackground();
    }



    @Override
    public void afterTextChanged(Editable s) {
    }
}
