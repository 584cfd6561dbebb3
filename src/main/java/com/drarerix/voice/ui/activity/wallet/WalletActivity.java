/*
 * Shows the user's wallet: balance, diamond counts and frozen amounts from getWalletRechargePage,
 * and a three-column grid of recharge products whose first item starts selected and whose last
 * item opens a custom-amount popup. A recharge, whether started from the button or from a custom
 * amount, first fetches pay ways, falling back to two built-in ones. A pay-order popup then hands
 * the chosen way to one of four flows: WeChat or Alipay app pay, a WeChat mini program, or a
 * server-made QR code opened in a web view. App-pay results arrive as main-thread bus events and
 * trigger one order-state query, while the QR flow stores orderNum and polls from onResume. The
 * withdrawal and surcharge buttons are visible only for userRole 1; withdrawal routes by bank-card
 * state.
 */
package com.drarerix.voice.ui.activity.wallet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.api.StorageKeys;
import com.drarerix.voice.adapter.mine.WalletRechargeAdapter;
import com.drarerix.voice.data.AlipayData;
import com.drarerix.voice.data.PaymentData;
import com.drarerix.voice.data.WaysData;
import com.drarerix.voice.data.WaysDataList;
import com.drarerix.voice.data.WxPayData;
import com.drarerix.voice.data.mine.PayOrderData;
import com.drarerix.voice.data.mine.WalletRechargeData;
import com.drarerix.voice.data.mine.WalletWithdrawalData;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.AlipayEvent;
import com.drarerix.voice.event.RefreshBalanceEvent;
import com.drarerix.voice.event.WXPayEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.PayOrderPopup;
import com.drarerix.voice.popuwindow.RechargeMoneyPopup;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.share.AlipayHelper;
import com.drarerix.voice.util.share.WeChatHelper;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_wallet)
public class WalletActivity extends BaseActivity {
    /**
     * Number of built-in pay ways that useDefaultPayWays creates when the server returns none.
     */
    private static final int DEFAULT_PAY_MODE = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcv_wallet)
    RecyclerView rcvWallet;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdrawal_freeze)
    TextView tvWithdrawalFreeze;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_diamond_freeze)
    TextView tvDiamondFreeze;
    @BindView(R.id.tv_wallet_detail)
    TextView tvWalletDetail;
    @BindView(R.id.tv_privacy_content)
    TextView tvPrivacyContent;
    @BindView(R.id.check_privacy)
    CheckBox checkPrivacy;
    @BindView(R.id.tv_recharge)
    RoundTextView tvRecharge;
    @BindView(R.id.tv_surcharge)
    TextView tvSurcharge;
    /**
     * Created in releaseResources with no data and filled by handleWalletInfo; bindListeners needs
     * it to exist already.
     */
    private WalletRechargeAdapter rechargeAdapter;
    /**
     * Intent extra "source", recorded as the parent page in reportRechargeEvent.
     */
    private String source;
    /**
     * Balance string from the last wallet load, passed to the surcharge page; it stays null until
     * handleWalletInfo succeeds.
     */
    private String accountBalance;
    /**
     * Order number of the current WeChat or Alipay app payment, used by the follow-up state query
     * and as the target id of the recharge report.
     */
    private String outTradeNo;
    /**
     * Index of the selected product in the adapter, or -1 for none; handleWalletInfo sets it to 0
     * through prepareDiamondMoneyList.
     */
    private int selectedIndex = -1;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<WalletRechargeData.DiamondMoneyData> diamondMoneyList = new ArrayList<>();
    //支付方式
    private List<WaysData> payWays = new ArrayList<>();
    /**
     * Pending order of the QR-code flow; an empty string means nothing to poll, which onResume
     * checks by length.
     */
    private String orderNum = "";
    /**
     * Retries done for the current QR order, reset to 0 when a way of type 4 or 5 is chosen.
     */
    private int pollCount = 0;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // Reads the entry page for the recharge report.
        if (getIntent() != null) {
            source = getIntent().getStringExtra("source");
        }
        // Must run before bindListeners, which registers the item listener on rechargeAdapter and
        // would fail on a null adapter.
        releaseResources();
        bindListeners();
        // terminalIp is never left null, so the request map and mini-program query string get ""
        // rather than "null".
        if (!TextUtils.isEmpty(StorageKeys.ipAddress.get())) {
            terminalIp = StorageKeys.ipAddress.get();
        } else {
            terminalIp = "";
        }
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected void initData() {
        // loadWalletInfo fills the grid and balances; everything else waits for user taps.
        super.initData();
        loadWalletInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left from an app payment when the user comes back from the
        // payment app.
        LoadingHelper.dismiss();
        // A non-empty orderNum means a QR payment was started, so returning to this screen checks
        // its state.
        if (orderNum.length() > 0) {
            pollPayResult();
        }
    }

    private void releaseResources() {
        // Three product tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcvWallet.setLayoutManager(gridLayoutManager);
        rechargeAdapter = new WalletRechargeAdapter(null);
        rcvWallet.setAdapter(rechargeAdapter);
        // Withdrawal and surcharge are offered only when the user info exists and userRole is 1; a
        // missing user hides both.
        if (UserManager.getUserInfo() != null && UserManager.getUserInfo().userRole == 1) {
            tvWithdrawal.setVisibility(View.VISIBLE);
            tvSurcharge.setVisibility(View.VISIBLE);
        } else {
            tvWithdrawal.setVisibility(View.GONE);
            tvSurcharge.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        tvPrivacyContent.setOnClickListener(this::openRechargeAgreement);
        tvWalletDetail.setOnClickListener(this::openWalletDetail);
        tvWithdrawal.setOnClickListener(this::onRetryClicked);
        rechargeAdapter.setOnItemClickListener(this::onRechargeItemClick);
        tvRecharge.setOnClickListener(this::initStateManager);
        tvSurcharge.setOnClickListener(this::wrapWithStatusBar);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openRechargeAgreement(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        AppServices.activityRouter.openAccountAgreement().start(this);
    }

    private void openWalletDetail(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        AppServices.activityRouter.openTransactionRecords().start(this);
    }

    /**
     * Withdrawal entry: asks the server for the user's card state and lets checkWithdrawalState
     * decide where to go.
     */
    private void onRetryClicked(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("userId", UserManager.getUserId());
        AppServices.httpApi.withdrawMoney(AppServices.gson2.toJson(param),
                resp -> {
                    // 检查绑定状态
                    checkWithdrawalState(resp);
                });
    }

    /**
     * bindState 0 is checked first, so an unbound card always gets the bind prompt whatever
     * bankState says. Then bankState 0 means under review, 1 opens the withdrawal page and 2
     * offers to resubmit the card; any other value, or a failed response, does nothing.
     */
    private void checkWithdrawalState(ResponseData resp) {
        if (resp.check()) {
            // 未绑定银行卡
            if (((WalletWithdrawalData) resp.data).getBindState() == 0) {
                DialogHelper.showTipsPopup("温馨提示",
                        "您未绑定银行卡，请先绑定银行卡后再提现",
                        "去绑定",
                        "取消",
                        new CommonTipsPopup.ActionListener() {
                            @Override
                            public void onOk() {
                                // 绑定银行卡
                                AppServices.activityRouter.openBankCard().start(WalletActivity.this);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                // 银行卡审核中
            } else if (((WalletWithdrawalData) resp.data).getBankState() == 0) {
                DialogHelper.showConfirmPopup("温馨提示",
                        "亲爱的，您的银行卡信息正在审核中，请耐心等待~",
                        "确定",
                        WalletActivity::doNothing);
                // 银行卡审核成功
            } else if (((WalletWithdrawalData) resp.data).getBankState() == 1) {
                // 提现
                AppServices.activityRouter.openWalletWithdrawal()
                        .start(this);
                // 银行卡审核失败 去重新提交审核信息
            } else if (((WalletWithdrawalData) resp.data).getBankState() == 2) {
                DialogHelper.showTipsPopup("温馨提示",
                        "亲爱的，您的银行卡信息审核失败，请检查后重新提交银行卡信息吧~",
                        "确定",
                        "取消",
                        new CommonTipsPopup.ActionListener() {
                            @Override
                            public void onOk() {
                                // 绑定银行卡
                                AppServices.activityRouter.openBankCard().start(WalletActivity.this);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }
    }

    /**
     * A repeated tap on the selected tile is ignored.
     */
    private void onRechargeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectedIndex == position) {
            return;
        }
        List<WalletRechargeData.DiamondMoneyData> data = rechargeAdapter.getData();
        if (data == null || data.size() < 1) {
            return;
        }
        WalletRechargeData.DiamondMoneyData currentData = data.get(position);
        if (currentData == null) {
            return;
        }
        // The last tile is the custom-amount entry: it needs the agreement checkbox and does not
        // change the selection. RechargeMoneyPopup's callback sends the entered amount to
        // requestRechargeWays.
        if (currentData.isLast()) {
            if (!checkPrivacy.isChecked()) {
                ToastUtils.showShort("请先阅读并同意《用户充值协议》");
                return;
            }
            new XPopup.Builder(activityContext)
                    .a(true)
                    .f(true)
                    .d(Boolean.TRUE)
                    .e(true)
                    .a(new RechargeMoneyPopup(activityContext, new RechargeMoneyPopup.OnRechargeAmountListener() {
                        @Override
                        public void onAmountSelected(long amount) {
                            requestRechargeWays(amount);
                        }
                    }))
                    .i();
            return;
        }
        // Clears the old tile and redraws only the two changed rows instead of the whole grid.
        if (selectedIndex != -1) {
            rechargeAdapter.getData().get(selectedIndex).setSelected(false);
            rechargeAdapter.notifyItemChanged(selectedIndex);
        }
        currentData.setSelected(true);
        rechargeAdapter.notifyItemChanged(position);
        selectedIndex = position;
        // The button text then shows the new tile's price.
        updateRechargeButton(true, currentData);
    }

    /**
     * Recharge button handler: needs the agreement checkbox, then starts the flow with 0 diamonds,
     * which means "use the selected product".
     */
    private void initStateManager(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (!checkPrivacy.isChecked()) {
            ToastUtils.showShort("请先阅读并同意《用户充值协议》");
            return;
        }
        // 0 makes submitRecharge send the selected tile's product id instead of a custom diamond
        // count.
        requestRechargeWays(0);
    }

    /**
     * Opens the surcharge page with this class name and the last loaded balance.
     */
    private void wrapWithStatusBar(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        AppServices.activityRouter.openSurcharge(getClass().getSimpleName(), accountBalance)
                .start(this);
    }

    /**
     * Gets the order parameters from either the custom diamond count or the selected tile and
     * offers payWays in PayOrderPopup. A selected tile is required even for a custom amount,
     * because its data supplies the fallback values.
     */
    private void submitRecharge(long diamonds) {
        if (selectedIndex == -1) {
            return;
        }
        WalletRechargeData.DiamondMoneyData data = rechargeAdapter.getData().get(selectedIndex);
        if (data == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // A positive count is a custom amount: the server gets the count with product id "0";
        // otherwise the tile's product id is sent.
        if (diamonds > 0) {
            params.put("diamonds", diamonds);
            params.put("rechargeProductId", "0");
        } else {
            params.put("rechargeProductId", data.getRechargeProductId());
        }
        params.put("userId", UserManager.getUserId());
        params.put("rechargeType", 0);
        params.put("type", 0);
        new XPopup.Builder(activityContext)
                .f(Boolean.TRUE)
                .a(true)
                .f(true)
                .e(true)
                .d(Boolean.TRUE)
                .a(new PayOrderPopup(activityContext, payWays, new PayOrderPopup.OnPayOrderListener() {
                    @Override
                    public void onWaySelected(WaysData waysData) {
                        // Pay type 1 is sent as rechargeWay 1 to the WeChat order and pay type 2
                        // as rechargeWay 0 to the Alipay order, matching the two built-in ways.
                        if (waysData.getPayType() == 1) {
                            params.put("rechargeWay", 1);
                            requestWxPayOrder(params);
                        } else if (waysData.getPayType() == 2) {
                            params.put("rechargeWay", 0);
                            requestAlipayOrder(params);
                        } else if (waysData.getPayType() == 4) {
                            // Type 4 launches a mini program with the order data in its query
                            // string, so no order request is made here.
                            pollCount = 0;
                            if (diamonds > 0) {
                                // Price is diamonds divided by 10 with integer division, e.g. 105
                                // diamonds gives "10", 100 gives "10".
                                price = String.valueOf(diamonds / 10);
                                productId = "0";
                            } else {
                                price = data.getPrice();
                                productId = String.valueOf(data.getRechargeProductId());
                            }
                            Log.i("小程序传值：", "\nuid=" + UserManager.getUserId() + "\ntermLoc=" + getTermLoc() + "\nprice=" + price + "\nterminalIp=" + terminalIp
                                    + "\nbaseStation=" + getBaseStation() + "\nrechargeWay=" + waysData.getPayWay() + "\nrechargeType=" + 0 + "\ntype=" + 0 + "\nproductId=" + productId);
                            WeChatHelper.launchMiniProgram("YOUR_MINI_PROGRAM_ID", "pages/index/index?token=" + UserManager.getUserToken() + "&productId=" + productId + "&price=" + price + "&uid=" + UserManager.getUserId() + "&termLoc=" + getTermLoc() + "&terminalIp=" + terminalIp
                                    + "&baseStation=" + getBaseStation() + "&rechargeWay=" + waysData.getPayWay() + "&rechargeType=" + 0 + "&type=" + 0);
                        } else if (waysData.getPayType() == 5) {
                            // Type 5 lets the server create the order; its rechargeWay is the
                            // way's own payWay value.
                            params.put("rechargeWay", waysData.getPayWay());
                            pollCount = 0;
                            requestPayment(params, waysData.getPayType());
                        }
                    }
                }))
                .i();
    }

    /** 钱包信息 */
    private void loadWalletInfo() {
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("userId", UserManager.getUserId());
            param.put("type", 0);
            // The response goes to handleWalletInfo; any exception while building or sending the
            // request is printed and not rethrown.
            AppServices.httpApi.getWalletRechargePage(AppServices.gson2.toJson(param), this::handleWalletInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed response leaves all views as they were.
     */
    private void handleWalletInfo(ResponseData resp) {
        if (resp.check()) {
            WalletRechargeData data = (WalletRechargeData) resp.data;
            // Stored even when null, so the surcharge page always gets the latest value.
            accountBalance = data.getAccountBalance();
            if (!TextUtils.isEmpty(data.getRechargeDiamondNum())) {
                tvDiamond.setText(data.getRechargeDiamondNum());
            }
            if (!TextUtils.isEmpty(data.getAccountBalance())) {
                tvBalance.setText(data.getAccountBalance());
            }
            // Missing frozen amounts show as "0.00" for money and "0" for diamonds.
            tvWithdrawalFreeze.setText(String.format(getResources().getString(R.string.wallet_freeze_balance), TextUtils.isEmpty(data.getFreezeAccount()) ? "0.00" : data.getFreezeAccount()));
            tvDiamondFreeze.setText(String.format(getResources().getString(R.string.wallet_freeze_diamond), TextUtils.isEmpty(data.getFreezeDiamond()) ? "0" : data.getFreezeDiamond()));
            if (!CollectionUtils.isEmpty(data.getDiamondMoney())) {
                // The button shows the first product's price because prepareDiamondMoneyList
                // selects index 0.
                tvRecharge.setText(String.format(getResources().getString(R.string.wallet_recharge_tips), data.getDiamondMoney().get(0).getPrice()));
                diamondMoneyList.clear();
                diamondMoneyList.addAll(prepareDiamondMoneyList(data.getDiamondMoney()));
                rechargeAdapter.setList((Collection<WalletRechargeData.DiamondMoneyData>) diamondMoneyList);
            }
        }
    }

    /**
     * true enables the button with the product price and a purple gradient; false disables it and
     * greys both gradient ends. apply() makes the colour changes take effect.
     */
    private void updateRechargeButton(boolean isSelected, WalletRechargeData.DiamondMoneyData data) {
        RoundHelper roundTextViewDelegate = tvRecharge.getHelper();
        if (isSelected) {
            tvRecharge.setEnabled(true);
            tvRecharge.setText(String.format(getResources().getString(R.string.wallet_recharge_tips), data.getPrice()));
            roundTextViewDelegate.setStartColor(ContextCompat.getColor(this, R.color.color_E997FF));
            roundTextViewDelegate.setEndColor(ContextCompat.getColor(this, R.color.color_B972FF));
        } else {
            tvRecharge.setEnabled(false);
            roundTextViewDelegate.setStartColor(ContextCompat.getColor(this, R.color.black_20));
            roundTextViewDelegate.setEndColor(ContextCompat.getColor(this, R.color.black_20));
        }
        roundTextViewDelegate.apply();
    }

    /**
     * Precondition: the list is non-empty, which handleWalletInfo checks. The list is changed in
     * place: the last item becomes the custom-amount tile and the first one starts selected.
     */
    private List<WalletRechargeData.DiamondMoneyData> prepareDiamondMoneyList(List<WalletRechargeData.DiamondMoneyData> data) {
        data.get(data.size() - 1).setLast(true);
        data.get(0).setSelected(true);
        selectedIndex = 0;
        return data;
    }

    /**
     * The loading dialog stays up until the payment event, a failed order or onResume closes it.
     */
    private void requestAlipayOrder(Map<String, Object> params) {
        LoadingHelper.show(this);
        AppServices.httpApi.rechargeByAlipay(AppServices.gson2.toJson(params), this::handlePollResult);
    }

    /**
     * 处理返回的订单信息
     */
    private void handlePollResult(ResponseData resp) {
        // outTradeNo is saved before handing orderInfo to the Alipay SDK; onAliPayResult later
        // queries the state with it.
        if (resp.check()) {
            outTradeNo = ((AlipayData) resp.data).outTradeNo;
            AlipayHelper.pay(((AlipayData) resp.data).orderInfo, ((AlipayData) resp.data).outTradeNo);
        } else {
            ToastUtils.showShort(resp.msg);
            LoadingHelper.dismiss();
        }
    }

    /**
     * 请求微信下单
     */
    private void requestWxPayOrder(Map<String, Object> params) {
        LoadingHelper.show(this);
        AppServices.httpApi.rechargeByWxPay(AppServices.gson2.toJson(params), this::handleWxPayOrder);
    }

    /**
     * A successful response with null data returns and leaves the loading dialog showing.
     */
    private void handleWxPayOrder(ResponseData resp) {
        if (resp.check()) {
            if (resp.data == null) {
                return;
            }
            WxPayData payData = (WxPayData) resp.data;
            // Saved for onWxPayResultEvent, which queries this order after the WeChat SDK reports
            // back.
            outTradeNo = payData.outTradeNo;
            WeChatHelper.pay(payData.prepayid, payData.noncestr, payData.timestamp, payData.sign, payData.packageValue, payData.partnerid);
        } else {
            ToastUtils.showShort(resp.msg);
            LoadingHelper.dismiss();
        }
    }

    /**
     * 查询充值状态
     */
    private void queryRechargeOrder(String outTradeNo) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderNum", outTradeNo);
        param.put("userId", UserManager.getUserId());
        AppServices.httpApi.getPayOrderState(AppServices.gson2.toJson(param), this::handleRechargeOrder);
    }

    /**
     * rechargeState 1 counts as paid: the balance reloads and the recharge is reported. Any other
     * state shows a payment error.
     */
    private void handleRechargeOrder(ResponseData resp) {
        LoadingHelper.dismiss();
        if (resp.success()) {
            if (((PayOrderData) resp.data).rechargeState == 1) {
                loadWalletInfo();
                reportRechargeEvent();
                ToastUtils.showShort("支付成功");
            } else {
                ToastUtils.showShort("支付异常");
            }
        } else {
            ToastUtils.showShort(resp.msg);
        }
    }

    /**
     * Posted after the Alipay SDK returns; only success leads to the server-side state check.
     */
    @Event(runOn = ThreadType.MAIN)
    void onAliPayResult(AlipayEvent event) {
        if (event.success) {
            queryRechargeOrder(outTradeNo);
        } else {
            ToastUtils.showShort("支付失败");
            LoadingHelper.dismiss();
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onWxPayResultEvent(WXPayEvent e) {
        // result 0 is the only value treated as success.
        if (e.result == 0) {
            queryRechargeOrder(outTradeNo);
        } else {
            ToastUtils.showShort("支付失败");
            LoadingHelper.dismiss();
        }
    }

    /**
     * Records a "user_recharge" event with outTradeNo as target, so callers must set outTradeNo
     * first.
     */
    private void reportRechargeEvent() {
        BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
        entity.setEventCode("user_recharge");
        entity.setFromParentPage(source);
        entity.setTargetId(outTradeNo);
        entity.setFromCurrentPage(getClass().getSimpleName());
        BuryingPointUtils.save(entity);
    }

    /**
     * Fetches the pay ways for "android"; handleRechargeWays always goes on to submitRecharge,
     * even if the request fails.
     */
    private void requestRechargeWays(long diamonds) {
        Map<String, Object> param = new HashMap<>();
        param.put("appType", "android");
        AppServices.httpApi.getLakalaWays(AppServices.gson2.toJson(param), resp -> {
            handleRechargeWays(diamonds, resp);
        });
    }

    private void handleRechargeWays(long diamonds, ResponseData resp) {
        // A non-empty server list replaces payWays; an empty list or a failed response falls back
        // to the two built-in ways.
        if (resp.check()) {
            if (((WaysDataList) resp.data).getWays() != null && ((WaysDataList) resp.data).getWays().size() > 0) {
                payWays.clear();
                payWays.addAll(((WaysDataList) resp.data).getWays());
            } else {
                useDefaultPayWays();
            }
        } else {
            useDefaultPayWays();
        }
        submitRecharge(diamonds);
    }

    /**
     * Adds terminal data to the shared order map: the base-station string, the location string and
     * the stored IP. appid and frontUrl are sent empty.
     */
    private void requestPayment(Map<String, Object> param, int payType) {
        param.put("appid", "");
        param.put("frontUrl", "");
        param.put("termBaseStation", getBaseStation());
        param.put("termLoc", getTermLoc());
        param.put("terminalIp", terminalIp);
        AppServices.httpApi.payLakala(AppServices.gson2.toJson(param), resp -> {
            handlePaymentResult(payType, resp);
        });
    }

    private void handlePaymentResult(int payType, ResponseData resp) {
        if (resp.check()) {
            if (resp.data == null) {
                return;
            }
            // The order number is stored before the page opens, so onResume polls it when the user
            // comes back.
            orderNum = ((PaymentData) resp.data).getOutTradeNo();
            if (payType == 5) {
                //扫码
                AppServices.activityRouter.openWebViewPayment(((PaymentData) resp.data).getPayInfo().getQr_code()).start(this);
            }
        }
    }

    /**
     * Queries the state of the QR order in orderNum; handleRechargeOrderPoll decides whether to
     * retry.
     */
    private void pollPayResult() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderNum", orderNum);
        param.put("userId", UserManager.getUserId());
        AppServices.httpApi.getPayOrderState(AppServices.gson2.toJson(param), this::handleRechargeOrderPoll);
    }

    private void handleRechargeOrderPoll(ResponseData resp) {
        LoadingHelper.dismiss();
        // A failed response keeps orderNum, so the next onResume queries the same order again.
        if (resp.success()) {
            Integer rechargeState = ((PayOrderData) resp.data).rechargeState;
            // On success, outTradeNo takes the order number so reportRechargeEvent records it.
            // orderNum is then cleared so later resumes do not poll again.
            if (rechargeState == 1) {
                loadWalletInfo();
                outTradeNo = orderNum;
                reportRechargeEvent();
                ToastUtils.showShort("支付成功");
                orderNum = "";
            } else if (rechargeState == 0) {
                // State 0 retries every 800 ms while pollCount is at most 4. Trace: first query at
                // 0, retries raise it to 1..5, and a still-unpaid answer at 5 clears orderNum.
                // That gives at most one query plus five retries.
                if (pollCount <= 4) {
                    // 轮询
                    new Handler().postDelayed(() -> retryPollPayResult(), 800);
                }
                if (pollCount > 4) {
                    // 清空
                    orderNum = "";
                }
            } else {
                // 清空
                orderNum = "";
                ToastUtils.showShort("支付异常");
            }
        } else {
            ToastUtils.showShort(resp.msg);
        }
    }

    /**
     * The increment comes before the query, so the retry bound in handleRechargeOrderPoll sees the
     * updated count.
     */
    private void retryPollPayResult() {
        pollCount++;
        pollPayResult();
    }

    /**
     * Set only in the mini-program branch of submitRecharge.
     */
    String price = "";
    String productId = "0";
    String terminalIp;
    /**
     * Last cell ids read by getBaseStation; they keep earlier values when the phone type is
     * neither GSM nor CDMA.
     */
    int cellLac;
    int cellCid;

    /** 获取地理位置信息 */
    private Location getLastKnownLocation() {
        try {
            //获取地理位置管理器
            LocationManager mLocationManager = (LocationManager) this.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            //获取所有可用的地理位置提供器
            @SuppressLint("MissingPermission") List<String> providers = mLocationManager.getProviders(true);
            Location bestLocation = null;
            for (String provider : providers) {
                @SuppressLint("MissingPermission") Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // A smaller accuracy value is a tighter radius, so the lowest one among enabled
                // providers wins.
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    //最精确的位置数据
                    bestLocation = l;
                }
            }
            // Only when no enabled provider has a fix, asks for the best coarse, low-power
            // provider; its last fix may still be null.
            if (bestLocation == null) {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE); //定位精确度
                criteria.setAltitudeRequired(false);       //是否要求海拔，也就是z轴
                criteria.setBearingRequired(false);        //是否要求航向
                criteria.setCostAllowed(true);            //是否有花费
                criteria.setPowerRequirement(Criteria.POWER_LOW); //低耗
                // 返回最合适的符合条件的provider
                String bestProvider = mLocationManager.getBestProvider(criteria, true);
                if (!TextUtils.isEmpty(bestProvider)) {
                    bestLocation = mLocationManager.getLastKnownLocation(bestProvider);
                }
            }
            return bestLocation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 获取基站信息 */
    private String getBaseStation() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return "00+LAC: 6361+CID:   58130";
            }
            if (TelephonyManager.SIM_STATE_ABSENT == telephonyManager.getSimState()) {
                return "00+LAC: 6361+CID:   58130";
            }
            // The network operator string starts with a three-digit country code, so the rest is
            // parsed as the network code. Leading zeros are lost: "46001" gives 1. An empty or
            // short operator throws and ends in the fixed fallback.
            int mnc = Integer.parseInt(telephonyManager.getNetworkOperator().substring(3));
            //如果android前面提示有错，则忽略，因为前面已经判断过了
            if (TelephonyManager.PHONE_TYPE_GSM == telephonyManager.getPhoneType()) {
                GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
                cellLac = location.getLac();
                cellCid = location.getCid();
            } else if (TelephonyManager.PHONE_TYPE_CDMA == telephonyManager.getPhoneType()) {
                CdmaCellLocation location = (CdmaCellLocation) telephonyManager.getCellLocation();
                cellLac = location.getNetworkId();
                // For CDMA the network id stands in for LAC and the base station id divided by 16
                // for CID; integer division turns 930 into 58.
                cellCid = location.getBaseStationId();
                cellCid /= 16;
            }
            Log.i("sssssssssssssssssssssss", "MNC = " + mnc + "\t LAC = " + cellLac + "\t CID = " + cellCid);
            return mnc + "+" + "LAC:" + cellLac + "+CID:" + cellCid;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return "00+LAC: 6361+CID:   58130";
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onRefreshBalanceEvent(RefreshBalanceEvent event) {
        loadWalletInfo();
    }

    /**
     * Falls back to a fixed coordinate string when there is no location or either coordinate is
     * exactly 0.
     */
    private String getTermLoc() {
        Location location = getLastKnownLocation();
        String termLoc = "+40.045104/-116.275784";
        if (location != null) {
            try {
                if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                    // Coordinates are cut to 12 and 13 characters. For example, 31.2304167891234
                    // becomes "31.230416789" and 121.4737012345678 becomes "121.473701234". The
                    // result has the form "+lat/-lon", as the fallback above; a negative latitude
                    // keeps its own sign instead of "+".
                    String latitude = String.valueOf(location.getLatitude()).length() > 12 ? String.valueOf(location.getLatitude()).substring(0, 12) : String.valueOf(location.getLatitude());
                    String longitude = String.valueOf(location.getLongitude()).length() > 13 ? String.valueOf(location.getLongitude()).substring(0, 13) : String.valueOf(location.getLongitude());
                    termLoc = (location.getLatitude() < 0 ? "" : "+") + latitude + "/" + "-" + longitude;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return termLoc;
    }

    /**
     * Builds the two built-in ways: the first is payWay 1 and payType 1, selected, which takes the
     * WeChat branch in submitRecharge. The second is payWay 0 and payType 2, which takes the
     * Alipay branch.
     */
    private void useDefaultPayWays() {
        payWays.clear();
        for (int i = 0; i < DEFAULT_PAY_MODE; i++) {
            WaysData wayData = new WaysData();
            if (i == 0) {
                wayData.setPayWay(1);
                wayData.setPayType(1);
                wayData.setSelected(true);
            } else {
                wayData.setPayWay(0);
                wayData.setPayType(2);
                wayData.setSelected(false);
            }
            payWays.add(wayData);
        }
    }

    /**
     * No-op callback for the single-button review-pending dialog.
     */
    private static void doNothing() {
    }
}
