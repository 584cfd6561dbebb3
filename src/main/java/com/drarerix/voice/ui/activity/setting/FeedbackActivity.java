/*
 * Lets the user type feedback and sends it in one saveOpinion request whose JSON body holds the
 * user id and the trimmed text. A success reply closes the page; otherwise the server message, or
 * a default text when it is empty, is shown and the user can send again.
 */
package com.drarerix.voice.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * 意见反馈：填写内容后提交（/center/saveOpinion），成功后关闭
 */
@Layout2(layoutId = R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * True while a request is outstanding; taps are ignored until onSubmitted clears it.
     */
    private boolean submitting;

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(v -> finish());
        tvSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        if (ClickUtils.isViewFastClick(v) || submitting) {
            return;
        }
        // Trimming means input made only of spaces counts as empty and is refused with a prompt
        // before any request is sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        submitting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("content", content);
        fileApi.saveOpinion(gson2.toJson(params), this::onSubmitted);
    }

    private void onSubmitted(ResponseData<Object> response) {
        // Cleared before the result is examined, so both success and failure leave submission open
        // again.
        submitting = false;
        if (response.success()) {
            ToastUtils.showShort("提交成功，感谢您的反馈");
            finish();
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(response.msg) ? "提交失败" : response.msg);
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
        return "FeedbackActivity";
    }
}
