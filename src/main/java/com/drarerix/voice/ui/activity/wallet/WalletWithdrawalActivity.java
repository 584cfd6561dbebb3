/*
 * Runs a withdrawal screen: on every resume it requests the current user's withdrawal info, keeps
 * it in withdrawalData and fills in balance, frozen amount, bank name and card number. Typing an
 * amount enables or greys out the submit button and recomputes the fee and net payout from the
 * poundage percentage. Submitting needs loaded data, a bind state, a ticked agreement box and an
 * amount that passes isAmountValid; it then posts userId and the whole amount, and on success
 * clears the input and reloads the info. Other links open transaction records, the withdrawal
 * agreement and a popup with the server's help text.
 */
package com.drarerix.voice.ui.activity.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.WalletWithdrawalData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_wallet_withdrawal)
public class WalletWithdrawalActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_withdrawal_detail)
    TextView tvWithdrawalDetail;
    @BindView(R.id.tv_withdrawal_bank)
    TextView tvWithdrawalBank;
    @BindView(R.id.tv_bank_card_number)
    TextView tvBankVCardNumber;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_freeze_count)
    TextView tvFreezeCount;
    @BindView(R.id.tv_withdrawal)
    RoundTextView tvWithdrawal;
    @BindView(R.id.tv_withdrawal_amount)
    TextView tvWithdrawalAmount;
    @BindView(R.id.tv_withdrawal_help)
    TextView tvWithdrawalHelp;
    @BindView(R.id.check_privacy)
    CheckBox checkPrivacy;
    @BindView(R.id.tv_privacy_content)
    TextView tvPrivacyContent;

    /**
     * Latest info from the server, null until the first response passing check(); every reader
     * either returns early or shows zero amounts while it is null.
     */
    private WalletWithdrawalData withdrawalData;


    @Override
    protected void initViews() {
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume keeps the balance current, for example after coming back from
        // the records or agreement page.
        releaseResources();
    }

    /**
     * Requests withdrawal info by posting {"userId": ...} as JSON; the reply goes to
     * onWithdrawalInfoResponse.
     */
    private void releaseResources() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        httpApi.withdrawMoney(gson2.toJson(map), this::onWithdrawalInfoResponse);
    }

    private void onWithdrawalInfoResponse(ResponseData t) {
        // Replies failing check() are dropped, so earlier data and text stay on screen.
        if (t.check()) {
            showWithdrawalData((WalletWithdrawalData) t.data);
        }
    }

    /**
     * Each label is overwritten only when its value is non-empty, so blank fields keep earlier
     * text. If data is null, withdrawalData becomes null and the exception from the first getter
     * is caught and printed.
     */
    private void showWithdrawalData(WalletWithdrawalData data) {
        try {
            withdrawalData = data;
            if (!TextUtils.isEmpty(data.getAccountBalance())) {
                tvBalance.setText(String.format(getResources().getString(R.string.withdrawal_balance), data.getAccountBalance()));
            }
            if (!TextUtils.isEmpty(data.getFreezeAccount())) {
                // The format takes two values, frozen amount then withdraw count; the line updates
                // only when the frozen amount is non-empty.
                tvFreezeCount.setText(String.format(getResources().getString(R.string.withdrawal_freeze_count), data.getFreezeAccount(), data.getWithdrawCount()));
            }
            if (!TextUtils.isEmpty(data.getBankName())) {
                tvWithdrawalBank.setText(data.getBankName());
            }
            if (!TextUtils.isEmpty(data.getBankCardNum())) {
                tvBankVCardNumber.setText(data.getBankCardNum());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        checkPrivacy.setOnCheckedChangeListener(WalletWithdrawalActivity::onPrivacyCheckedChanged);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even ".", enables the button; the full checks run only on
                // click.
                if (s.toString().length() > 0) {
                    setWithdrawEnabled(true);
                } else {
                    setWithdrawEnabled(false);
                }
                // The fee preview is recomputed on every edit.
                updateFeeDisplay(s.toString());
            }
        });
        tvWithdrawal.setOnClickListener(this::onWithdrawClick);
        tvWithdrawalDetail.setOnClickListener(this::onRetryClicked);
        tvPrivacyContent.setOnClickListener(this::initStateManager);
        tvWithdrawalHelp.setOnClickListener(this::wrapWithStatusBar);
    }

    private void onBackClick(View view) {
        finish();
    }

    private static void onPrivacyCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only unchecking shows a toast; checking does nothing.
        if (isChecked) {
        } else {
            ToastUtils.showShort("");
        }
    }

    private void onWithdrawClick(View view) {
        // Fast repeated taps are ignored so one tap sends at most one request.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (withdrawalData == null) {
            return;
        }
        // A null bind state blocks submission without any message.
        if (withdrawalData.getBindState() == null) {
            return;
        }
        if (!checkPrivacy.isChecked()) {
            ToastUtils.showShort("");
            return;
        }
        try {
            // isAmountValid shows its own toast for each failed rule, so nothing more is shown
            // here when it returns false.
            if (isAmountValid()) {
                if (isAmountValid()) {
                    // isAmountValid accepts decimals such as "100.0", so the amount is read as one.
                    int withdrawalAmount = (int) Double.parseDouble(etAmount.getText().toString().trim());
                    // Validation requires a multiple of 10, so the int cast drops only a zero
                    // fraction: "150.0" becomes 150.
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", UserManager.getUserId());
                    map.put("money", withdrawalAmount);
                    // Posts {"userId", "money"} as JSON; the reply goes to onWithdrawResponse.
                    httpApi.applyWithdrawal(gson2.toJson(map), this::onWithdrawResponse);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onWithdrawResponse(ResponseData t) {
        // Uses success() rather than check(); on failure the server's msg is shown.
        if (t.success()) {
            ToastUtils.showShort("");
            // Clearing the field fires afterTextChanged, which also disables the button and resets
            // the preview.
            etAmount.setText("");
            tvWithdrawalAmount.setText(String.format(getResources().getString(R.string.withdrawal_amount), "0.00", "0.00"));
            // Reloads the info so balance and frozen amount reflect the new withdrawal.
            releaseResources();
        } else {
            ToastUtils.showShort(t.msg);
        }
    }

    private void onRetryClicked(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        activityRouter.openTransactionRecords().start(this);
    }

    private void initStateManager(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        activityRouter.openWithdrawalAgreement().start(activityContext);
    }

    private void wrapWithStatusBar(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (withdrawalData == null) {
            return;
        }
        // Shows the server's help text; doNothing is passed as the callback, so confirming runs no
        // action.
        DialogHelper.showConfirmPopup("", withdrawalData.getUpText(),
                "", WalletWithdrawalActivity::doNothing);
    }

    /**
     * fee = amount × poundage / 100 and net = amount − fee, both shown with two decimals: poundage
     * 5 and "200" give 10.00 and 190.00. Text that fails to parse, such as "1.2.3", throws; the
     * exception is caught and the previous preview stays.
     */
    private void updateFeeDisplay(String value) {
        try {
            // Missing data, empty text or a leading "." show zero fee and zero net.
            if (withdrawalData == null || TextUtils.isEmpty(value) || value.startsWith(".")) {
                tvWithdrawalAmount.setText(String.format(getResources().getString(R.string.withdrawal_amount), "0.00", "0.00"));
                return;
            }
            double amount = Double.valueOf(value);
            double fee = amount * (withdrawalData.getPoundage() / 100.0);
            DecimalFormat df = new DecimalFormat("#0.00");
            tvWithdrawalAmount.setText(String.format(getResources().getString(R.string.withdrawal_amount), df.format(fee), df.format(amount - fee)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order: non-empty, data loaded, at least 100, not above balance, multiple of 10.
     * With balance "500": "90" fails the minimum, "600" the balance, "155" the multiple, and "150"
     * passes. A non-numeric amount or balance throws and returns false without a toast.
     */
    private boolean isAmountValid() {
        try {
            String withdrawalStr = etAmount.getText().toString().trim();
            if (TextUtils.isEmpty(withdrawalStr)) {
                ToastUtils.showShort("");
                return false;
            }
            // Null data fails without a toast.
            if (withdrawalData == null) {
                return false;
            }
            double withdrawalDouble = Double.valueOf(withdrawalStr);
            double accountBalance = Double.valueOf(withdrawalData.getAccountBalance());
            if (withdrawalDouble < 100) {
                ToastUtils.showShort("\u63d0\u73b0\u7684\u91d1\u989d\u4e0d\u53ef\u5c11\u4e8e100\u54e6");
                return false;
            }
            // Math.max(a, b) > b holds only when a > b, so an amount equal to the balance passes.
            if (Math.max(withdrawalDouble, accountBalance) > accountBalance) {
                ToastUtils.showShort("");
                return false;
            }
            // Double remainder also rejects fractions: 150.5 % 10 is 0.5.
            if (withdrawalDouble % 10 != 0) {
                ToastUtils.showShort("\u63d0\u73b0\u91d1\u989d\u5fc5\u987b\u662f10\u7684\u500d\u6570\u54e6");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sets the enabled flag and the button's gradient, pink for enabled and flat black_20 for
     * disabled; both branches end with helper.apply().
     */
    private void setWithdrawEnabled(boolean isEnabled) {
        RoundHelper helper = tvWithdrawal.getHelper();
        if (isEnabled) {
            tvWithdrawal.setEnabled(true);
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_ffaaaa));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_E20FB6));
        } else {
            tvWithdrawal.setEnabled(false);
            helper.setStartColor(ContextCompat.getColor(this, R.color.black_20));
            helper.setEndColor(ContextCompat.getColor(this, R.color.black_20));
        }
        helper.apply();
    }

    /**
     * No-op callback for the help popup.
     */
    private static void doNothing() {
    }

    /**
     * Nothing is released here; withdrawalData is simply refetched on each resume.
     */
    @Override
    protected void releaseData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Reports to BaseActivity that this page is not full screen.
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
