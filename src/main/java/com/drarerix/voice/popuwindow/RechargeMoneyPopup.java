/*
 * Bottom popup with a numeric keypad for entering a recharge amount of up to maxDigits digits,
 * shown next to a derived diamond count. Digits 1 to 9 come from grid rows that post a
 * KeyboardEvent on the app event bus, which this popup receives in onKeyboard on the main thread.
 * The zero key and the hold-to-delete back view edit amountBuffer directly. Every change goes
 * through updateAmountText, which redraws the text and sets amount to ten times the number.
 * Confirm checks the range 6 to maxAmount and then hands a(...) a runnable that reports amount;
 * the bus registration made in u() is undone in onDestroy.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.event.KeyboardEvent;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.ui.base.recycleview.RCWrapperAdapter;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.AppConstants;
import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;

public class RechargeMoneyPopup extends BottomPopupView implements Runnable {

    public interface OnRechargeAmountListener {
        void onAmountSelected(long value);
    }

    private TextView moneyText;
    private TextView diamondsText;
    private RecyclerView keyboardRecycler;
    private TextView zeroKey;
    private View backView;
    private View topUpLayout;

    private RCAdapter keyboardAdapter;
    private RCWrapperAdapter wrapperAdapter;
    /**
     * Digits typed so far, as text. It is shared between the main thread and the delete thread
     * started from the back view.
     */
    private StringBuffer amountBuffer;
    /**
     * Set true on press and false on release or cancel. The loop in run() stops after its current
     * deletion once it reads false.
     */
    private boolean pressing = false;
    private Handler repeatHandler = null;
    private OnRechargeAmountListener listener;
    /**
     * Ten times the entered number, for example "25" gives 250. It is set only in
     * updateAmountText.
     */
    private int amount;
    /**
     * Four digits allow up to 9999, so onConfirmClick checks the 9000 ceiling separately.
     */
    private int maxAmount = 9000;
    private int maxDigits = 4;
    private Context context;

    static class RCAdapter extends BaseRCAdapter<RCAdapter.RCViewHolder> implements AppServices {

        public RCAdapter(Context context) {
            super(context);
        }

        @Override
        protected Class getViewHolderClass() {
            return RCViewHolder.class;
        }

        @Override
        public long getItemId(int position) {
            // Ids come from positions; the key list is set once in loadKeys.
            return position;
        }

        @Override
        protected void bindItemExtra(RCViewHolder holder, int position, View view) {

        }

        @Override
        protected void bindItem(RCViewHolder holder, int position) {
            // Row text is the key string from loadKeys, such as "7", and the same string is posted
            // as the event input.
            String value = (String) getItem(position);
            holder.KeyboardText.setText(value);

            holder.KeyboardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key does not touch the popup directly. The event reaches onKeyboard
                    // through the bus, which needs the popup to be registered in u().
                    AppConstants.eventBus.post(new KeyboardEvent(value));
                }
            });
        }

        @Layout2(layoutId = R.layout.item_keyboard)
        static class RCViewHolder extends BaseRCViewHolder {
            @BindView(R.id.keyboard_text)
            TextView KeyboardText;

            public RCViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public RechargeMoneyPopup(Context context, OnRechargeAmountListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.recharge_money_popup;
    }

    @Override
    protected void u() {
        super.u();

        AppConstants.eventBus.register(this);

        moneyText = findViewById(R.id.et_money);
        diamondsText = findViewById(R.id.tv_diamonds);
        keyboardRecycler = findViewById(R.id.keyboard_recycler);
        zeroKey = findViewById(R.id.keyboard_zero);
        backView = findViewById(R.id.back_view);
        topUpLayout = findViewById(R.id.top_up_layout);
        // Starts in the small normal style used for an empty amount, the same as the empty branch
        // of updateAmountText.
        moneyText.setTextSize(DensityUtil2.spToPx(context, 5.0F));
        moneyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        amountBuffer = new StringBuffer();

        bindClickListeners();

        initKeyboard();

        loadKeys();
    }

    private void bindClickListeners() {
        // A touch listener rather than a click listener, so that holding the back view keeps
        // deleting.
        backView.setOnTouchListener(new RechargeMoneyPopup.BackspaceTouchListener());

        topUpLayout.setOnClickListener(this::onConfirmClick);
        zeroKey.setOnClickListener(this::onZeroClick);
    }

    private void onConfirmClick(View view) {
        if (ClickUtils.isViewFastClick(view)) { return; }

        // An empty amount or one below 6, such as "5", is rejected with a toast. Only digits are
        // appended, at most four of them, so parseInt stays within int range.
        if (TextUtils.isEmpty(amountBuffer.toString()) || Integer.parseInt(amountBuffer.toString()) < 6) {
            ToastUtils.showShort("充值金额不能小于6");
            return;
        }

        try {
            // Above maxAmount, for example "9500", the buffer is reset to "9000" and shown, and
            // the user has to confirm again.
            if (Integer.parseInt(amountBuffer.toString()) > maxAmount) {
                ToastUtils.showShort("充值金额不能大于9000");
                amountBuffer.setLength(0);
                amountBuffer.append("9000");
                updateAmountText(amountBuffer.toString());
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // amount reflects the buffer as of the last updateAmountText, so "100" reports 1000.
        a(() -> notifyAmount());
    }

    private void notifyAmount() {
        if (listener != null) {
            listener.onAmountSelected(amount);
        }
    }

    private void onZeroClick(View view) {
        if (ClickUtils.isViewFastClick(view)) { return; }

        // Zero is refused as the first digit, so the amount never begins with 0. It is also
        // refused once the buffer holds maxDigits digits.
        if (amountBuffer.length() >= 1 && amountBuffer.length() < maxDigits) {
            amountBuffer.append("0");
            updateAmountText(amountBuffer.toString());
        }
    }

    private void initKeyboard() {
        keyboardRecycler.setNestedScrollingEnabled(false);

        // Three columns lay keys 1 to 9 out as a 3×3 grid; zero is a separate view.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3);
        keyboardRecycler.setLayoutManager(layoutManager);

        keyboardAdapter = new RCAdapter(getContext());
        wrapperAdapter = new RCWrapperAdapter(keyboardAdapter);
        keyboardRecycler.setAdapter(wrapperAdapter);

        // Ten dp of spacing across 3 spans, with the outer edges included.
        keyboardRecycler.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil2.dp2px(10.0F), true));
    }

    private void updateAmountText(String s) {
        // Empty buffer: the text shrinks back to the normal style and "(0" is shown. moneyText
        // itself is cleared by the delete handler, not here.
        if (TextUtils.isEmpty(s)) {
            moneyText.setTextSize(DensityUtil2.spToPx(context, 5.0F));
            moneyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            diamondsText.setText("(0");
        } else {
            try {
                moneyText.setTextSize(DensityUtil2.spToPx(context, 8.0F));
                moneyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                moneyText.setText(s);
                // For example, "123" gives amount 1230 and the diamond text "(1230".
                amount = Integer.parseInt(s) * 10;
                diamondsText.setText("(" + amount);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void loadKeys() {
        List<String> keys = new ArrayList<>();
        keys.add("1");
        keys.add("2");
        keys.add("3");
        keys.add("4");
        keys.add("5");
        keys.add("6");
        keys.add("7");
        keys.add("8");
        keys.add("9");

        keyboardAdapter.setData(keys);
    }

    private class BackspaceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressing = true;

                    // A new handler is created for each press on the main thread, so its messages
                    // are handled there and can update the views.
                    repeatHandler = createDeleteHandler(moneyText);
                    // Each press starts a new thread running run() on this popup. Because run is
                    // synchronized, a new loop waits until an earlier one ends.
                    new Thread(RechargeMoneyPopup.this).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pressing = false;
                    break;
            }
            // Returning true consumes the whole gesture, so UP and CANCEL reach this listener.
            return true;
        }
    }

    private Handler createDeleteHandler(final TextView textView) {
        return new Handler() {
            @Override
            public void handleMessage(Message message) {
                // message.obj holds the buffer after one deletion. When the buffer is already
                // empty, the text is cleared instead.
                if (amountBuffer.length() == 0) {
                    textView.setText("");
                } else {
                    String value = (String) message.obj;
                    textView.setText(value);
                }

                // Recomputes size, style, amount and diamond text from the current buffer.
                updateAmountText(amountBuffer.toString());
                super.handleMessage(message);
            }
        };
    }

    // Removes the last digit while the back key is held; after three steps it repeats faster
    @Override
    public synchronized void run() {
        try {
            int no = 0;

            while (true) {
                no++;

                // Sleeps before each deletion: 200 ms for the first three steps and 100 ms
                // afterwards. A short tap therefore removes one digit after 200 ms.
                Thread.sleep(no > 3 ? 100 : 200);

                // Stops once the buffer is empty, even while the view is still pressed.
                if (amountBuffer.length() == 0) {
                    break;
                }

                amountBuffer.deleteCharAt(amountBuffer.length() - 1);

                Message message = repeatHandler.obtainMessage();
                message.obj = amountBuffer.toString();
                message.sendToTarget();

                // Checked after deleting, so a release during the sleep still lets that one
                // deletion happen.
                if (!pressing) {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onKeyboard(KeyboardEvent event) {
        // Input beyond maxDigits is ignored; for example, "9999" accepts no fifth digit.
        if (amountBuffer.length() >= maxDigits) { return; }

        amountBuffer.append(event.input);
        updateAmountText(amountBuffer.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the eventBus.register call made in u().
        AppConstants.eventBus.unregister(this);
    }
}
