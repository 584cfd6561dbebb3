/*
 * Shows a bottom popup inviting the user onto a mic seat, filled from the VoiceMemberData member
 * and reporting to the listener given to the constructor. When u() runs it binds the views, shows
 * name, avatar and an age/sex badge, and starts a 10-second countdown. If the countdown finishes,
 * or the close icon is tapped, the timer is cancelled and I() is called without notifying the
 * listener. The OK and cancel buttons pass confirmInvite or cancelInvite to a(...), and each of
 * those tells the listener and then stops the timer.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

public class VoiceInviteMicPopup extends BottomPopupView {

    private VoiceMemberData member;
    private OnInviteMicListener listener;

    @BindView(R.id.tv_text_name)
    TextView mTvTextName;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.rll_age_sex)
    RoundLinearLayout rllAgeSex;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;

    //默认倒计时10秒
    private long countdownMillis = 10000L;

    /**
     * Built during field initialization, after countdownMillis is already 10000, so it runs for 10
     * seconds and ticks every second; ticks do nothing. Changing countdownMillis later would not
     * affect this timer.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(countdownMillis, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // no-op
        }

        @Override
        public void onFinish() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // A timeout calls I() directly, so neither onConfirm nor onCancel is sent when the
            // invite expires.
            I();
        }
    };

    public VoiceInviteMicPopup(Context context, VoiceMemberData member, OnInviteMicListener listener) {
        super(context);
        this.member = member;
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        // Views must be bound before bindData, because bindData writes into these fields.
        ButterKnife.bind(this);
        bindData();
    }

    private void bindData() {
        // With a null member nothing is filled in and the countdown never starts, so the popup
        // stays until it is closed by hand.
        if(member != null){
            // Appending "" turns a null nickname into the text "null" instead of passing null to
            // setText.
            mTvTextName.setText(member.getNickName() + "");

            // The avatar is requested at 90dp converted to pixels, with the circular default head
            // resource passed alongside it.
            ImageLoadUtils.loadOssResizedImage(getContext(),mIvHead,member.getMemberIcon(),R.mipmap.default_head_circular, DensityUtil2.dp2px(90.0F));

            updateAgeAndSex(member);

            startCountdown();
        }
    }

    private void updateAgeAndSex(VoiceMemberData data){
        RoundHelper mRoundHelper = rllAgeSex.getHelper();
        // The badge is hidden when age is 0 or sex is 0 or below. For example, age 23 with sex 1
        // shows 23 with the male icon on color_6F77FE, and age 23 with sex 2 uses the female icon
        // on color_FF6269. Any positive sex other than 1 takes the female branch.
        if (data.getAge() == 0 || data.getSex() <= 0) {
            rllAgeSex.setVisibility(View.GONE);
        } else {
            rllAgeSex.setVisibility(View.VISIBLE);
            tvUserAge.setText(String.valueOf(data.getAge()));
            if (data.getSex() == 1) {
                ivUserSex.setImageResource(R.mipmap.ic_male);

                mRoundHelper.setStrokeColor(ContextCompat.getColor(getContext(), R.color.white));
                mRoundHelper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_6F77FE));
            } else {
                ivUserSex.setImageResource(R.mipmap.ic_female);
                mRoundHelper.setStrokeColor(ContextCompat.getColor(getContext(), R.color.white));
                mRoundHelper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FF6269));
            }
            mRoundHelper.update();
        }
    }

    private void startCountdown() {
        countDownTimer.start();
    }

    @Override
    protected int t() {
        return R.layout.popup_voice_invite_mic;
    }

    @OnClick({R.id.iv_invite_close, R.id.tv_invite_mic_cancel, R.id.tv_invite_mic_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_invite_close:
                // The timer is cancelled before I() so that onFinish cannot fire later for a popup
                // that has already closed.
                countDownTimer.cancel();
                I();
                break;
            case R.id.tv_invite_mic_cancel:
                // Cancel and OK hand their work to a(...) rather than running it here; the timer
                // is stopped inside that work.
                a(this::cancelInvite);
                break;
            case R.id.tv_invite_mic_ok:
                a(this::confirmInvite);
                break;
            default:
                break;
        }
    }

    private void confirmInvite() {
        if (listener != null) {
            listener.onConfirm();
        }
        countDownTimer.cancel();
    }

    private void cancelInvite() {
        if (listener != null) {
            listener.onCancel();
        }
        countDownTimer.cancel();
    }

    /**
     * Receives the user's answer. A timeout or a tap on the close icon calls neither method.
     */
    public interface OnInviteMicListener {
        void onConfirm();
        void onCancel();
    }
}
