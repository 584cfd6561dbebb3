/*
 * Phone-number entry screen that gates every sign-in route behind the agreement checkbox. As the
 * number is typed it is reformatted into 3-4-4 groups, and the get-code button is enabled only at
 * 13 characters. Tapping that button opens the code-verification screen with the number's spaces
 * removed. The WeChat and QQ buttons start third-party login; the results arrive as WXLoginEvent
 * or QQLoginEvent and are exchanged with the server, which leads either to phone binding or to
 * storing the session and calling fetchUserInfo. fetchUserInfo then opens either the profile-setup
 * screen or the main screen; the main-screen path asks GlobalApplication to finish LoginActivity
 * and posts LoginEvent.
 */
package com.drarerix.voice.ui.activity.login;

import com.drarerix.voice.api.AppServices;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.login.LoginData;
import com.drarerix.voice.data.mine.UserEditorData;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.event.LoginEvent;
import com.drarerix.voice.event.QQLoginEvent;
import com.drarerix.voice.event.WXLoginEvent;
import com.drarerix.voice.listener.QQLoginListener;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.CheckBoxAnimUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.VibratorUtils;
import com.drarerix.voice.util.share.TencentHelper;
import com.drarerix.voice.util.share.WeChatHelper;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.util.UserPrefs;

@Layout2(layoutId = R.layout.activity_login)

public class LoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_login_wx)
    ImageView mWechatView;
    @BindView(R.id.iv_login_qq)
    ImageView mQQView;

    @BindView(R.id.tv_user_agreement)
    TextView mAccountAgreement;

    @BindView(R.id.tv_privacy_content)
    TextView mPrivateAgreement;

    /**
     * Read by the phone, WeChat and QQ handlers; none of them goes on while this box is unchecked.
     */
    @BindView(R.id.check_privacy)
    CheckBox checkPrivacy;
    /**
     * Holds the number in display form with spaces, e.g. "138 1234 5678"; callers strip the spaces
     * before using it.
     */
    @BindView(R.id.et_phone)  EditText mPhoneEdit;
    @BindView(R.id.rtv_phone_code)  RoundTextView rtvPhoneCode;
    @BindView(R.id.clear_image)  ImageView mClearView;

    /**
     * This row is animated to draw the eye when a login is attempted without ticking the checkbox.
     */
    @BindView(R.id.ll_user_privacy)  LinearLayout llUserPrivacy;

    @Override
    protected void releaseData() {

    }

    /**
     * All listener wiring happens in releaseResources, so the bound view fields must already be
     * assigned here, or every setOnClickListener call there would throw a NullPointerException.
     */
    @Override
    protected void initViews() {
        releaseResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Attaches the click handlers and the checkbox listener, and registers this activity as the
     * phone field's TextWatcher. onTextChanged therefore runs on every edit, including the edits
     * made by its own setText calls.
     */
    private void releaseResources() {
        rtvPhoneCode.setOnClickListener(this::requestPhoneCode);
        mWechatView.setOnClickListener(this::onWechatLoginClick);

        mAccountAgreement.setOnClickListener(this::onAccountAgreementClick);

        mPrivateAgreement.setOnClickListener(this::onRetryClicked);
        checkPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Only unchecking shows the reminder toast; checking the box does nothing.
                if (! isChecked){
                    ToastUtils.showShort("请勾选《用户协议》和《隐私政策》");
                }
            }
        });

        mClearView.setOnClickListener(this::initStateManager);

        // The QQ icon is routed to wrapWithStatusBar, which runs the QQ login checks.
        mQQView.setOnClickListener(this::wrapWithStatusBar);
        mPhoneEdit.addTextChangedListener(this);
    }

    /**
     * The checks run in this order: fast-tap filter, empty number (after removing spaces), then
     * unchecked agreement. Each check stops with feedback before any navigation happens.
     */
    private void requestPhoneCode(View view){
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        if (TextUtils.isEmpty(mPhoneEdit.getText().toString().replaceAll(" ","").trim())){
            ToastUtils.showShort("请输入手机号");
            return;
        }

        if (! checkPrivacy.isChecked()){
            // An unchecked agreement vibrates, animates the privacy row and shows the reminder;
            // the WeChat and QQ handlers use the same gate.
            VibratorUtils.vibrate(100);
            CheckBoxAnimUtils.startCheckboxAnim(llUserPrivacy);
            ToastUtils.showShort("请勾选《用户协议》和《隐私政策》");
            return;
        }
        // The number is passed without its display spaces, so "138 1234 5678" arrives as
        // "13812345678"; the first argument is an empty string.
        AppServices.activityRouter.openVerificationCode("",mPhoneEdit.getText().toString().replaceAll(" ",""))
                .navigate(activityContext);
    }

    /**
     * Starts WeChat login only after the agreement gate passes; the outcome arrives later through
     * wxLogin, not as a return value.
     */
    private void onWechatLoginClick(View view) {

        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        if (! checkPrivacy.isChecked()){
            VibratorUtils.vibrate(100);
            CheckBoxAnimUtils.startCheckboxAnim(llUserPrivacy);
            ToastUtils.showShort("请勾选《用户协议》和《隐私政策》");
            return;
        }
        WeChatHelper.login();
    }

    private void onAccountAgreementClick(View view){
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        AppServices.activityRouter.openAccountAgreement().navigate(activityContext);
    }

    /**
     * Opens the privacy agreement page when mPrivateAgreement is tapped.
     */
    private void onRetryClicked(View v) {
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        AppServices.activityRouter.openPrivacyAgreement().navigate(activityContext);
    }


    private void initStateManager(View view){

        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // Clearing the field triggers onTextChanged with length 0, which hides the clear icon and
        // disables the code button before it returns early.
        mPhoneEdit.setText("");
    }

    /**
     * Before starting QQ login, this checks for fast taps, the agreement and whether the QQ client
     * is installed. The outcome is not returned here; qqLogin receives it as a QQLoginEvent.
     */
    private void wrapWithStatusBar(View view){
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        if (! checkPrivacy.isChecked()){
            VibratorUtils.vibrate(100);
            CheckBoxAnimUtils.startCheckboxAnim(llUserPrivacy);
            ToastUtils.showShort("请勾选《用户协议》和《隐私政策》");
            return;
        }
        if(!TencentHelper.isQqInstalled()){
            ToastUtils.showShort("您还未安装QQ客户端");
            return;
        }

        TencentHelper.login();
    }

    /**
     * Event-bus handler that runs on the main thread; it passes the WeChat code to loginWithWechat
     * and ignores null events.
     */
    @Event(runOn = ThreadType.MAIN)
    void wxLogin(WXLoginEvent event) {
        if (event != null){
            loginWithWechat(event.code);
        }
    }

    /**
     * Main-thread event handler that passes the QQ openId and token to loginWithQq; null events
     * are ignored.
     */
    @Event(runOn = ThreadType.MAIN)
    void qqLogin(QQLoginEvent event) {
        if (event != null){
            loginWithQq(event.openId,event.token);
        }
    }

    /**
     * Exchanges the QQ openId and token for a session. With bindingState 0, only the token is kept
     * and the bind-phone screen opens with type 2. Any other state stores the login data, the user
     * id and an optional public key, then calls fetchUserInfo. When success() is false, the
     * callback does nothing.
     */
    private void loginWithQq(String openId,String token) {
        Map<String,Object> map = new HashMap<>();
        map.put("openId",openId);
        map.put("qqToken",token);
        AppServices.httpApi.loginByQq(AppServices.gson2.toJson(map), (DataResponseListener<LoginData>) data -> {
            if (data.success()) {
                if (data.data.bindingState == 0){
                    UserManager.setUserToken(data.data.Cmtoken);
                    // Integer.parseInt throws NumberFormatException unless userId is a plain
                    // decimal int; "12345" parses, but "" does not.
                    AppServices.activityRouter.openLoginBindPhone(2,Integer.parseInt(data.data.userId)).navigate(activityContext);
                }else {
                    UserPrefs.saveUserId(""+data.data.userId);
                    UserManager.saveLogin(data.data);
                    EmUtils.login();
                    if (data.data != null && data.data.getEncrypt() != null) {
                        // The public key and sign version are stored only when the response
                        // carries an encrypt block.
                        UserPrefs.savePublicKey(data.data.getEncrypt().getPublicKey(), data.data.getEncrypt().getSignVersion());
                    }

                    fetchUserInfo();
                }
            }
        });
    }

    /**
     * Follows the same flow as loginWithQq, but for a WeChat authorization code and with
     * bind-phone type 1 instead of 2.
     */
    private void loginWithWechat(String code) {
        Map<String,Object> map = new HashMap<>();
        map.put("code",code);
        AppServices.httpApi.loginByWechat(AppServices.gson2.toJson(map), (DataResponseListener<LoginData>) data -> {
            if (data.success()) {
                if (data.data.bindingState == 0){
                    UserManager.setUserToken(data.data.Cmtoken);
                    AppServices.activityRouter.openLoginBindPhone(1,Integer.parseInt(data.data.userId)).navigate(activityContext);
                }else {
                    UserManager.saveLogin(data.data);
                    UserPrefs.saveUserId(""+data.data.userId);
                    EmUtils.login();
                    if (data.data != null && data.data.getEncrypt() != null) {
                        UserPrefs.savePublicKey(data.data.getEncrypt().getPublicKey(), data.data.getEncrypt().getSignVersion());
                    }
                    fetchUserInfo();
                }
            }

        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Runs on every change to mPhoneEdit. It toggles the clear icon, enables the code button only
     * at length 13 (11 digits plus two spaces), then rebuilds the text in 3-4-4 form and rewrites
     * the field if the result differs.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mPhoneEdit.length() > 0){
            mClearView.setVisibility(View.VISIBLE);
        }else {
            mClearView.setVisibility(View.GONE);
        }

        if (mPhoneEdit.length() == 13){
            setPhoneCodeButtonState(true);
        }else {
            setPhoneCodeButtonState(false);
        }

        // Empty text stops here, after the icon and the button have already been updated.
        if (s == null || s.length() == 0)  return;
        // 按 3-4-4 的格式在手机号中插入空格
        StringBuilder sb = new StringBuilder();
        // A space in s is kept only at index 3 or 8; any other space is dropped. A space is
        // inserted before the 4th and 9th characters of sb. Example: typing "1" after "138" gives
        // s="1381"; sb grows to "1381" and then becomes "138 1".
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4|| sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // This equality check ends the recursion: setText below fires onTextChanged again, and on
        // that second pass sb equals s, so nothing is rewritten.
        if (! sb.toString().equals(s.toString())) {
            // The cursor goes one past the edit point, adjusted for a space now sitting at start.
            // Insertion: s="1381", start=3, before=0 gives sb="138 1"; charAt(3) is a space, so
            // index goes 4 to 5 and the cursor lands after the "1". Deleting the space from "138
            // 1": s="1381", start=3, before=1, so index goes 4 to 3; the space is put back and the
            // cursor lands before it.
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
            // Math.min keeps the selection inside the rewritten text.
            mPhoneEdit.setSelection(Math.min(index, sb.length()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    /**
     * Sets the button's enabled flag, text color and gradient together. Start, center and end all
     * get one color, so the background renders as a flat fill.
     */
    private void setPhoneCodeButtonState(boolean enable) {
        RoundHelper mRoundViewHelper;
        mRoundViewHelper = rtvPhoneCode.getHelper();

        if (enable) {
            rtvPhoneCode.setEnabled(true);
            rtvPhoneCode.setTextColor(ContextCompat.getColor(this,R.color.white));
            mRoundViewHelper.setStartColor(ContextCompat.getColor(this,R.color.color_A532FF));
            mRoundViewHelper.setCenterColor(ContextCompat.getColor(this,R.color.color_A532FF));
            mRoundViewHelper.setEndColor(ContextCompat.getColor(this,R.color.color_A532FF));

        } else {
            rtvPhoneCode.setEnabled(false);
            rtvPhoneCode.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
            mRoundViewHelper.setStartColor(ContextCompat.getColor(this,R.color.color_f9f9f9));
            mRoundViewHelper.setCenterColor(ContextCompat.getColor(this,R.color.color_f9f9f9));
            mRoundViewHelper.setEndColor(ContextCompat.getColor(this,R.color.color_f9f9f9));
        }

        // 设置渐变的方向
        mRoundViewHelper.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // 应用以上设置
        mRoundViewHelper.apply();
    }


    @Override
    public void onBackPressed() {
        // 登录页屏蔽返回键
    }

    @Override
    protected String getPageName() {
        return "LoginActivity";
    }

    @Override
    protected boolean isStatusBarColorSupported() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 11101 with RESULT_OK, the returned Intent is passed to the Tencent
        // handler with a new QQLoginListener.
        if(requestCode == 11101) {
            if (resultCode == RESULT_OK) {
                TencentHelper.getTencent().handleLoginData(data, new QQLoginListener());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Records the login event first, then loads the profile. sexState 0 with userSex other than 2
     * opens profile setup and leaves this activity open. Any other result, including a failed
     * check(), shows the success toast, opens main, asks GlobalApplication to finish
     * LoginActivity, posts LoginEvent and finishes itself.
     */
    private void fetchUserInfo(){
        reportLoginEvent();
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
     * Saves a "login" analytics entity tagged with this class's simple name, "LoginActivity".
     */
    private void reportLoginEvent() {
        BuryingPointEntity pointEntity = BuryingPointUtils.createBaseEntity();
        pointEntity.setEventCode("login");
        pointEntity.setFromCurrentPage(getClass().getSimpleName());
        BuryingPointUtils.save(pointEntity);
    }

}
