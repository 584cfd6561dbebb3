/*
 * Drives the wallet screens under Robolectric. Each test sets backend replies on a fresh JobRun
 * and opens the wallet from the Mine tab as a user of role 0 or 1. It then acts on the screen and
 * checks the toasts, the screens opened and the JSON bodies posted. The topUpPage reply from setUp
 * is shared by every test and supplies the balance, the diamond count and two recharge tiles.
 * qrCodePayment is the shared route to the payment page for two of the tests.
 */
package com.drarerix.voice.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.activity.enter.BankCardActivity;
import com.drarerix.voice.ui.activity.wallet.SurchargeActivity;
import com.drarerix.voice.ui.activity.wallet.TransactionRecordsActivity;
import com.drarerix.voice.ui.activity.wallet.WalletActivity;
import com.drarerix.voice.ui.activity.wallet.WalletWithdrawalActivity;
import com.drarerix.voice.ui.activity.WebViewPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet reached from the Mine tab: recharge, the QR payment page, records, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Holds each run's data folder, so no state survives between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private JobRun run;

    @Before
    public void setUp() throws Exception {
        run = new JobRun(temp.newFolder("data"));
        // Two tiles: product 11 with 60 diamonds at price 6, and a second whose every value is 0.
        run.reply("/cmsweety/order/topUpPage", 0, "", "{\"accountBalance\":\"88.50\",\"rechargeDiamondNum\":\"1200\","
                + "\"diamondMoney\":[{\"rechargeProductId\":11,\"diamonds\":60,\"price\":\"6\"},"
                + "{\"rechargeProductId\":0,\"diamonds\":0,\"price\":\"0\"}]}");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Mine tab → 钱包, for a user of the role given. */
    private Activity wallet(int userRole) throws Exception {
        // The role goes to mineTab; the tests show role 0 with no withdrawal entry and role 1 with
        // the withdrawal and proxy-recharge entries.
        run.mineTab(userRole);
        Activity wallet = run.tapRow("钱包");
        assertTrue(String.valueOf(wallet), wallet instanceof WalletActivity);
        return wallet;
    }

    @Test
    public void anAlipayRechargeIsOrderedAndTheUnpaidResultReported() throws Exception {
        // Pay way 0 sends the order to the recharge endpoint and not to the lakala payment one.
        run.reply("/cmsweety/order/lakala/v2/ways", 0, "", "{\"ways\":[{\"payWay\":0,\"payType\":2}]}");
        run.reply("/cmsweety/order/recharge", 0, "", "{\"outTradeNo\":\"T100\",\"orderInfo\":\"order-info\"}");
        Activity wallet = wallet(0);
        assertEquals("1200", ((TextView) wallet.findViewById(R.id.tv_diamond)).getText().toString());
        assertEquals("88.50", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertFalse(wallet.findViewById(R.id.tv_withdrawal).isShown());

        ((CheckBox) wallet.findViewById(R.id.check_privacy)).setChecked(true);
        run.tap(wallet.findViewById(R.id.tv_recharge));
        run.tap(wallet.getWindow().getDecorView().findViewById(R.id.ok_button));

        // Confirming the pay choice orders the first tile, product 11, with rechargeWay 0 taken
        // from the pay way.
        run.assertBody("/cmsweety/order/recharge", "{\"rechargeProductId\":11,\"type\":0,\"rechargeWay\":0,\"userId\":\"100086\",\"rechargeType\":0}");
        // No payment is actually completed, so the result is reported as failed and the order
        // state is never queried.
        assertEquals("支付失败", JobRun.latestToast());
        assertNull(run.received("/cmsweety/bill/getOrderNumState"));
    }

    @Test
    public void aCancelledBackspaceTakesOneDigitOfTheOwnAmount() throws Exception {
        Activity wallet = wallet(0);
        ((CheckBox) wallet.findViewById(R.id.check_privacy)).setChecked(true);
        RecyclerView tiles = wallet.findViewById(R.id.rcv_wallet);
        // The last tile opens the amount keypad; its first two keys type 12.
        run.tap(tiles.getChildAt(tiles.getChildCount() - 1));
        View popup = wallet.getWindow().getDecorView();
        RecyclerView keys = popup.findViewById(R.id.keyboard_recycler);
        run.tap(keys.getChildAt(0).findViewById(R.id.keyboard_text));
        run.tap(keys.getChildAt(1).findViewById(R.id.keyboard_text));
        assertEquals("12", JobRun.text(wallet, R.id.et_money));

        View back = popup.findViewById(R.id.back_view);
        long t = SystemClock.uptimeMillis();
        // A down followed by a cancel, not an up, on the backspace view still takes one digit off,
        // so 12 becomes 1 once a real second has passed and the looper is settled.
        back.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        Thread.sleep(1000);
        run.runner.settle();

        assertEquals("1", JobRun.text(wallet, R.id.et_money));
    }

    @Test
    public void aRechargeNeedsTheAgreement() throws Exception {
        Activity wallet = wallet(0);

        // With the agreement box unticked, the tap only shows the agreement toast and fetches no
        // pay ways.
        run.tap(wallet.findViewById(R.id.tv_recharge));

        assertEquals("请先阅读并同意《用户充值协议》", JobRun.latestToast());
        assertNull(run.received("/cmsweety/order/lakala/v2/ways"));
    }

    @Test
    public void aQrCodePaymentOpensThePaymentPage() throws Exception {
        Activity page = qrCodePayment();

        assertTrue(String.valueOf(page), page instanceof WebViewPaymentActivity);
        assertEquals("https://qr.example/pay/T200", page.getIntent().getStringExtra("web_url"));
        assertTrue(run.received("/cmsweety/order/lakala/v2/payment").body.contains("\"rechargeWay\":3"));
    }

    @Test
    public void aPayAppLinkThatNoAppOpensKeepsThePaymentPage() throws Exception {
        Activity page = qrCodePayment();
        // checkActivities(true) makes Robolectric fail any started intent that no activity can
        // resolve, as on a device without the pay app.
        shadowOf(page.getApplication()).checkActivities(true);
        ViewGroup parent = page.findViewById(R.id.web_view_parent_layout);
        // The WebView is taken to be the parent layout's last child.
        WebView web = (WebView) parent.getChildAt(parent.getChildCount() - 1);

        // The client must claim the pay-app link, and the page stays open even though no app can
        // open it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"));

        assertFalse(page.isFinishing());
    }

    /** Agrees, chooses recharge and pays by QR code; returns the screen that the app opens. */
    private Activity qrCodePayment() throws Exception {
        // Pay way 3 goes through the lakala payment endpoint, and its qr_code value becomes the
        // page's web_url.
        run.reply("/cmsweety/order/lakala/v2/ways", 0, "", "{\"ways\":[{\"payWay\":3,\"payType\":5}]}");
        run.reply("/cmsweety/order/lakala/v2/payment", 0, "", "{\"outTradeNo\":\"T200\",\"payInfo\":{\"qr_code\":\"https://qr.example/pay/T200\"}}");
        Activity wallet = wallet(0);
        ((CheckBox) wallet.findViewById(R.id.check_privacy)).setChecked(true);
        run.tap(wallet.findViewById(R.id.tv_recharge));
        return run.tap(wallet.getWindow().getDecorView().findViewById(R.id.ok_button));
    }

    @Test
    public void theRecordsShowEachBillTypesEntriesPageByPage() throws Exception {
        run.reply("/cmsweety/bill/getBillType", 0, "", "[{\"billTypeCode\":1,\"billType\":\"充值\"}]");
        // beforeOperation 1 makes the 60 show with a plus sign, as +60.
        run.reply("/cmsweety/bill/getBillTypeList", 0, "", "[{\"billTypeName\":\"充值钻石\",\"beforeTypeValue\":\"60\","
                + "\"beforeOperation\":1,\"afterTypeName\":\"余额\",\"afterTypeValue\":\"1260\",\"createTime\":1700000000000}]");
        Activity wallet = wallet(0);

        Activity records = run.tap(wallet.findViewById(R.id.tv_wallet_detail));

        assertTrue(String.valueOf(records), records instanceof TransactionRecordsActivity);
        assertTrue(JobRun.shows(records, "充值钻石"));
        assertTrue(JobRun.shows(records, "+60"));
        assertTrue(JobRun.shows(records, "1260"));
        run.assertBody("/cmsweety/bill/getBillTypeList", "{\"userId\":\"100086\",\"billTypeCode\":1,\"pageNum\":1}");

        // A pull with -1 asks for page 2; a pull with 1 goes back to page 1.
        run.pull(records.findViewById(R.id.recycler), -1);
        run.assertBody("/cmsweety/bill/getBillTypeList", "{\"userId\":\"100086\",\"billTypeCode\":1,\"pageNum\":2}");
        run.pull(records.findViewById(R.id.recycler), 1);
        run.assertBody("/cmsweety/bill/getBillTypeList", "{\"userId\":\"100086\",\"billTypeCode\":1,\"pageNum\":1}");
    }

    @Test
    public void anApprovedCardOpensTheWithdrawal() throws Exception {
        // bindState 1 and bankState 1 describe a bound, approved card, so the tap opens the
        // withdrawal page.
        run.reply("/cmsweety/bill/withdrawMoney", 0, "", "{\"bindState\":1,\"bankState\":1,\"accountBalance\":\"88.50\","
                + "\"bankName\":\"招商银行\",\"bankCardNum\":\"6225 **** 0001\",\"withdrawCount\":2,\"freezeAccount\":\"0\"}");
        Activity wallet = wallet(1);
        assertTrue(wallet.findViewById(R.id.tv_withdrawal).isShown());

        Activity withdrawal = run.tap(wallet.findViewById(R.id.tv_withdrawal));

        assertTrue(String.valueOf(withdrawal), withdrawal instanceof WalletWithdrawalActivity);
        assertTrue(JobRun.shows(withdrawal, "招商银行"));
    }

    @Test
    public void aWholeAmountWrittenWithADecimalPointIsWithdrawn() throws Exception {
        run.reply("/cmsweety/bill/withdrawMoney", 0, "", "{\"bindState\":1,\"bankState\":1,\"accountBalance\":\"880.50\","
                + "\"bankName\":\"招商银行\",\"bankCardNum\":\"6225 **** 0001\",\"withdrawCount\":2,\"freezeAccount\":\"0\"}");
        run.reply("/cmsweety/bill/applicationWithdrawal", 0, "", "null");
        Activity wallet = wallet(1);
        Activity withdrawal = run.tap(wallet.findViewById(R.id.tv_withdrawal));
        ((EditText) withdrawal.findViewById(R.id.et_amount)).setText("100.0");
        ((CheckBox) withdrawal.findViewById(R.id.check_privacy)).setChecked(true);

        run.tap(withdrawal.findViewById(R.id.tv_withdrawal));

        run.assertBody("/cmsweety/bill/applicationWithdrawal", "{\"userId\":\"100086\",\"money\":100}");
    }

    @Test
    public void anUnboundCardLeadsToBindingOne() throws Exception {
        // With bindState 0 the tap shows a prompt in the wallet instead of opening the withdrawal
        // page.
        run.reply("/cmsweety/bill/withdrawMoney", 0, "", "{\"bindState\":0,\"bankState\":0}");
        Activity wallet = wallet(1);
        run.tap(wallet.findViewById(R.id.tv_withdrawal));
        assertTrue(JobRun.shows(wallet, "您未绑定银行卡，请先绑定银行卡后再提现"));

        Activity bind = run.tapText("去绑定");

        assertTrue(String.valueOf(bind), bind instanceof BankCardActivity);
    }

    @Test
    public void aProxyRechargeShowsTheBalancesAndNeedsAnAmount() throws Exception {
        // blance and dcBlance fill the two balance fields, and the users list supplies the
        // recipient shown.
        run.reply("/cmsweety/dc/payOrder/charging", 0, "", "{\"blance\":\"320.00\",\"dcBlance\":5000,"
                + "\"users\":[{\"userId\":300,\"nickName\":\"小满\",\"age\":19}]}");
        Activity wallet = wallet(1);
        assertTrue(wallet.findViewById(R.id.tv_surcharge).isShown());

        Activity surcharge = run.tap(wallet.findViewById(R.id.tv_surcharge));
        assertTrue(String.valueOf(surcharge), surcharge instanceof SurchargeActivity);
        assertEquals("320.00", JobRun.text(surcharge, R.id.tv_balance));
        assertEquals("5000", JobRun.text(surcharge, R.id.tv_surcharge_balance));
        assertTrue(JobRun.shows(surcharge, "小满"));

        // Tapping recharge with no amount entered shows the minimum-amount toast, and no payment
        // is posted.
        run.tap(surcharge.findViewById(R.id.tv_recharge));

        assertEquals("充值金额不能小于1", JobRun.latestToast());
        assertNull(run.received("/cmsweety/dc/payOrder/payment"));
    }
}
