/*
 * Shows a positioned card describing a dispatch order by category, rank, sex and remark, and calls
 * I() once a ten-second countdown finishes. The constructor binds the views and fills the card
 * straight away, which also starts the countdown. Tapping OK passes a lambda to a(...) that calls
 * the listener and cancels the timer, and O() cancels the timer as well. If the order or its
 * condition is null, the text and click listeners are never set and no timer starts.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.PositionPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceDispatchOrderData;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

public class VoiceDispatchOrderPopup extends PositionPopupView {

    @BindView(R.id.iv_order_close)
    ImageView ivOrderClose;
    @BindView(R.id.tv_order_ok)
    RoundTextView rtvOrderOk;
    @BindView(R.id.tv_order_game_type)
    TextView tvOrderGameType;
    @BindView(R.id.tv_order_skill_level)
    TextView tvOrderSkillLevel;
    @BindView(R.id.tv_order_sex)
    TextView tvOrderSex;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;

    private VoiceDispatchOrderData orderData;
    private DispatchOrderListener listener;

    /**
     * Must stay declared above countDownTimer. Field initializers run in order, so moving it below
     * would build the timer with a 0 ms timeout.
     */
    private long timeoutMillis = 10 * 1000;
    /**
     * Ticks every 1000 ms, but onTick does nothing; only onFinish acts, after 10 000 ms.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            I();
        }
    };

    public VoiceDispatchOrderPopup(Context context, VoiceDispatchOrderData orderData, DispatchOrderListener listener) {
        super(context);
        this.orderData = orderData;
        this.listener = listener;
        // Views are bound and filled in the constructor rather than in u(), so the countdown
        // begins when the object is constructed.
        ButterKnife.bind(this);
        bindOrder();
    }

    @Override
    protected int t() {
        return R.layout.popup_dispatch_order;
    }

    private void startCountDown() {
        countDownTimer.start();
    }

    private void bindOrder() {
        // With no order or no condition, the method returns before the click listeners are
        // attached and before startCountDown. Neither button then responds and no timeout fires.
        if (orderData == null || orderData.getCondition() == null) {
            return;
        }
        tvOrderGameType.setText("品类：" + orderData.getCondition().getSkillName());
        tvOrderSkillLevel.setText("段位：" + orderData.getCondition().getSkillStageName());
        tvOrderRemark.setText("备注：" + orderData.getCondition().getRemarks());
        String sex = "不限";
        // Sex code 1 shows 男, 2 shows 女, and any other value, such as 0, shows 不限.
        if (orderData.getCondition().getSex() == 1) {
            sex = "男";
        } else if (orderData.getCondition().getSex() == 2) {
            sex = "女";
        } else {
            sex = "不限";
        }
        tvOrderSex.setText("性别：" + sex);
        ivOrderClose.setOnClickListener(view -> onCloseClick(view));
        rtvOrderOk.setOnClickListener(view -> onOkClick(view));
        startCountDown();
    }

    private void onCloseClick(View view) {
        I();
    }

    private void onOkClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // The listener call and the timer cancel are deferred into the lambda given to a(...), not
        // run directly from the click.
        a(() -> {
            dispatchOrder();
        });
    }

    private void dispatchOrder() {
        if (listener != null) {
            listener.onDispatchOrderOk(orderData);
        }
        countDownTimer.cancel();
    }

    @Override
    protected void O() {
        super.O();
        // Cancelling here as well keeps onFinish from calling I() after O() has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface DispatchOrderListener {
        void onDispatchOrderOk(VoiceDispatchOrderData orderData);
    }
}
