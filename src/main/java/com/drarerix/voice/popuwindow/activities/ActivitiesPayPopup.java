/*
 * Asks the user to confirm paying the amount in content for one wheel spin. u() fills the prompt
 * and wires the buttons: cancel and close both call I(), and OK hands notifyPay to a(...). The
 * check box toggles a time stored through UserManager.
 */
package com.drarerix.voice.popuwindow.activities;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.manage.UserManager;

public class ActivitiesPayPopup extends CenterPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_tips_again)
    CheckedTextView checkedAgain;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String content;

    private PayCallback listener;

    public ActivitiesPayPopup(Context context, String content, PayCallback listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        // content is placed inside a fixed sentence, e.g. "100" becomes 确认支付100钻石转动一次转盘吗？.
        tvContent.setText("确认支付" + content + "钻石转动一次转盘吗？");
        ivCancel.setOnClickListener(this::onCancelClick);
        ivClose.setOnClickListener(this::onCloseClick);
        ivOk.setOnClickListener(this::onOkClick);
        checkedAgain.setOnClickListener(this::onAgainCheckClick);
    }

    private void onCancelClick(View view) {
        I();
    }

    private void onCloseClick(View view) {
        I();
    }

    private void onOkClick(View view) {
        // notifyPay is passed to a(...) rather than called here, so the listener fires only if
        // a(...) runs it.
        a(this::notifyPay);
    }

    private void notifyPay() {
        if (null != listener) {
            listener.onActivitiesPay();
        }
    }

    private void onAgainCheckClick(View view) {
        // CheckedTextView does not flip its own state on click, so this handler flips it. It keeps
        // the stored time in step: checking saves the current time in milliseconds, and unchecking
        // saves 0.
        if (!checkedAgain.isChecked()) {
            UserManager.setSaintsAgainTipsTime(System.currentTimeMillis());
            checkedAgain.setChecked(true);
        } else {
            UserManager.setSaintsAgainTipsTime(0L);
            checkedAgain.setChecked(false);
        }
    }

    @Override
    protected int t() {
        return R.layout.popup_activities_pay_tips;
    }

    public interface PayCallback {
        void onActivitiesPay();
    }
}
