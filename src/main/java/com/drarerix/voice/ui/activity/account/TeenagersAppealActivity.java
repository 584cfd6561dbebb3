/*
 * Collects a name and a card number and submits them as a teenager-mode appeal. Two text watchers
 * copy each field into certName and certNo after every edit and recompute whether the submit
 * button is enabled and what color it is. The submit click re-checks both values, then posts them
 * with the user id as JSON. On success it shows a toast and closes; otherwise it shows the
 * server's message.
 */
package com.drarerix.voice.ui.activity.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundEditText;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_teenagers_appeal)
public class TeenagersAppealActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    RoundEditText etName;
    @BindView(R.id.et_card)
    RoundEditText etCard;
    @BindView(R.id.tv_submit)
    RoundTextView tvSubmit;

    /**
     * Both are null until their field is first edited, and isInputIncomplete treats null the same
     * as an empty string.
     */
    private String certName;
    private String certNo;

    @Override
    protected void initViews() {
        releaseResources();
    }

    /**
     * The submit button's state is not set here. Until the first edit it keeps whatever the layout
     * gives it, and a click is still stopped by the check in wrapWithStatusBar.
     */
    private void releaseResources() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged runs after every change, deletions included, so clearing the
                // name disables the button again.
                certName = editable.toString();
                updateSubmitState();
            }
        });
        etCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                certNo = editable.toString();
                updateSubmitState();
            }
        });

        // The click handler sends the request; its name stands as it is.
        tvSubmit.setOnClickListener(this::wrapWithStatusBar);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void wrapWithStatusBar(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        // Re-checked here because a click can arrive before any watcher has updated the button; an
        // empty or null value is never sent.
        if (isInputIncomplete()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("certName", certName);
        params.put("certNo", certNo);
        // Keys are userId, certName and certNo. The raw text is sent as typed, with no trimming.
        httpApi.submitYoungAppeal(gson2.toJson(params), this::onSubmitResponse);
    }


    private void onSubmitResponse(ResponseData responseData) {
        // Only success closes the screen. On failure the user stays on the form with the inputs
        // kept, and the server's msg is shown.
        if (responseData.success()) {
            ToastUtils.showShort("提交成功");
            finish();
        } else {
            ToastUtils.showShort(responseData.msg);
        }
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
        return null;
    }


    /**
     * True if either value is null or zero-length. A value of only spaces counts as filled,
     * because isEmpty does not trim.
     */
    private boolean isInputIncomplete() {
        return TextUtils.isEmpty(certName) || TextUtils.isEmpty(certNo);
    }

    /**
     * 更新提交按钮状态
     */
    private void updateSubmitState() {
        if (isInputIncomplete()) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Both the start and end color get the same resource: color_A532FF when enabled, black_20 when
     * disabled. apply runs once after either branch, so both colors are set before it.
     */
    private void setSubmitEnabled(boolean isEnabled) {
        RoundHelper roundHelper = tvSubmit.getHelper();
        if (isEnabled) {
            tvSubmit.setEnabled(true);
            roundHelper.setStartColor(ContextCompat.getColor(this, R.color.color_A532FF));
            roundHelper.setEndColor(ContextCompat.getColor(this, R.color.color_A532FF));
        } else {
            tvSubmit.setEnabled(false);
            roundHelper.setStartColor(ContextCompat.getColor(this, R.color.black_20));
            roundHelper.setEndColor(ContextCompat.getColor(this, R.color.black_20));
        }
        roundHelper.apply();
    }
}
