/*
 * Centered dialog that submits naming text for a gift id and a target user, or declines naming.
 * u() fills the nickname line and keeps a length counter in step with the input. Confirm rejects a
 * fast repeat tap and empty text, then submitNaming sends flag 1 with the text; cancel sends flag
 * 2 without it. onNamingResult handles the reply, and the confirm button stays disabled from the
 * tap until that reply or a failed check re-enables it.
 */
package com.drarerix.voice.popuwindow;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * 冠名弹框
 */

public class NamingPopup extends CenterPopupView {

    private Long targetUserId;
    private int giftId;
    private String nickname;

    /**
     * Kept from the constructor, which also passes it to the superclass as the popup's context.
     */
    private BaseActivity activity;

    public NamingPopup(BaseActivity activity, Long targetUserId, int giftId, String nickname) {
        super(activity);
        this.activity = activity;
        this.giftId = giftId;
        this.targetUserId = targetUserId;
        this.nickname = nickname;

    }

    @Override
    protected int t() {
        return R.layout.naming_popup;
    }

    @BindView(R.id.confirm_title)
    RoundTextView rtvConfirm;
    @BindView(R.id.et_naming_content)
    EditText mEtNamingContent;
    @BindView(R.id.get_naming_text)
    TextView mTextNaming;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        // R.string.naming is used as a format string, with the nickname as its argument.
        mTvNickname.setText(String.format(getResources().getString(R.string.naming), nickname));

        mEtNamingContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 4, so typing "abc" shows 3/4.
                mTextNaming.setText(s.length() + "/4");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.confirm_title, R.id.cancel_title, R.id.close_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_image:
                AppUtils.hideKeyboard(mEtNamingContent);
                // Closing hides the keyboard first and sends nothing.
                I();
                break;
            case R.id.confirm_title:
                // Disabled before the checks; each early return re-enables it, and a submission
                // leaves it disabled until onNamingResult.
                rtvConfirm.setEnabled(false);
                // A second tap within 1500 ms of the previous one, as judged by ClickUtils, is
                // ignored.
                if (ClickUtils.isViewFastClickWithin(view, 1500L)) {
                    rtvConfirm.setEnabled(true);
                    return;
                }
                // Because of the trim, input of only spaces counts as empty and is refused with a
                // toast.
                if (TextUtils.isEmpty(mEtNamingContent.getText().toString().trim())) {
                    ToastUtils.showShort("请输入冠名内容!");
                    rtvConfirm.setEnabled(true);
                    return;
                }

                submitNaming(1);
                break;
            case R.id.cancel_title:
                // Cancel skips both checks and submits flag 2, which sends no content.
                submitNaming(2);
                break;
        }
    }


    private void submitNaming(int namingFlag) {
        // Disabled here too, so the cancel path also blocks confirm while the request is out.
        rtvConfirm.setEnabled(false);

        Map<String, Object> params = new HashMap<>();
        params.put("namingFlag", namingFlag);
        params.put("giftId", giftId);
        params.put("userId", UserManager.getUserId());
        params.put("targetUserId", targetUserId);
        // Only flag 1 carries content, trimmed the same way the empty check trimmed it.
        if (namingFlag == 1) {
            params.put("content", mEtNamingContent.getText().toString().trim());
        }

        // The map is serialized with AppServices.gson2, and the reply is passed to onNamingResult
        // together with the flag that was sent.
        AppServices.fileApi.nameGift(AppServices.gson2.toJson(params), r -> {
            onNamingResult(namingFlag, r);
        });
    }

    private void onNamingResult(int namingFlag, ResponseData r) {
        // On success the keyboard is hidden and I() is called, and the success toast appears only
        // for flag 1. On failure only r.msg is shown.
        if (r.success()) {
            AppUtils.hideKeyboard(mEtNamingContent);
            I();

            if (namingFlag == 1) {
                ToastUtils.showShort("冠名成功！");
            }

        } else {
            ToastUtils.showShort(r.msg);
        }

        // Re-enabled after both outcomes, so the user can retry after a failure.
        rtvConfirm.setEnabled(true);
    }


    private List<Long> pendingIds = new ArrayList<>();

}
