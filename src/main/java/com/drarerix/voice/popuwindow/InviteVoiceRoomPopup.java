/*
 * Positioned popup that shows an invitation from another user (avatar, name, age, sex icon, skill
 * tags) and lets the viewer accept or refuse within ten seconds. u binds the views with
 * ButterKnife and calls showUserInfo, which fills them and starts the countdown. The timer updates
 * the refuse label each second and refuses automatically when it finishes. A click on close or
 * accept cancels the timer first. Refusing clears the stored invite JSON through UserManager,
 * while accepting calls the listener.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.core.PositionPopupView;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.tagadapter.SkillTagAdapter;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class InviteVoiceRoomPopup extends PositionPopupView {
    private Context context;
    private String avatarUrl;
    private String userName;
    private Integer sex;
    private Integer age;
    private List<String> tags;
    /**
     * May be null; accepting then only runs a with a callback that does nothing.
     */
    private InviteVoiceOkListener listener;
    /**
     * Created anew by each startCountdown call. onClick cancels it, so showUserInfo must have run
     * before any click.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.cl_invite_root)
    ConstraintLayout clInviteRoot;
    @BindView(R.id.iv_invite_close)
    ImageView ivInviteClose;
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.tv_invite_ok)
    RoundTextView tvInviteOk;
    @BindView(R.id.tv_invite_refuse)
    TextView tvInviteRefuse;


    public InviteVoiceRoomPopup(Context context, String avatarUrl, String userName, Integer sex, Integer age, List<String> tags, InviteVoiceOkListener inviteVoiceOkListener) {
        super(context);
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.sex = sex;
        this.age = age;
        this.tags = tags;
        this.listener = inviteVoiceOkListener;
    }


    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);

        showUserInfo(avatarUrl, userName, sex, age, tags);
    }

    public void showUserInfo(String avatarUrl, String userName, Integer sex, Integer age, List<String> tags) {
        ImageLoadUtils.loadImageIfContextAlive(context, sivUserAvatar, avatarUrl);
        tvUserName.setText(userName);
        tvUserAge.setText(String.valueOf(age));
        // Sex 2 picks the female icon, and every other value shows the male icon.
        if (sex == 2) {
            ivUserSex.setImageResource(R.mipmap.ic_invite_female);
        } else {
            ivUserSex.setImageResource(R.mipmap.ic_invite_male);
        }
        SkillTagAdapter adapter = new SkillTagAdapter(getContext());
        adapter.b(tags);
        tagFlowLayout.setAdapter(adapter);
        startCountdown();
    }


    private void startCountdown() {
        // Runs 10 000 ms in total with 1 000 ms ticks. The label shows whole seconds left, so 7
        // 400 ms remaining shows 7.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvInviteRefuse.setText(String.format(getResources().getString(R.string.invite_user_voice_room_refuse), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // On timeout, the refusal runs from the callback passed to a, the same route the
                // close button takes.
                a(() -> {
                    countDownTimer.cancel();
                    onRefuse();
                });
            }
        };
        countDownTimer.start();

        // One second after the countdown starts, the whole card plays checkbox_anim, which is
        // loaded against the latest activity from GlobalApplication.
        tvUserName.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation shake = AnimationUtils.loadAnimation(GlobalApplication.getLatestActivity(), R.anim.checkbox_anim);
                clInviteRoot.startAnimation(shake);
            }
        }, 1000);

    }

    /**
     * Refusing only resets the stored invite JSON to an empty string and touches no popup state.
     */
    private static void onRefuse() {
        UserManager.setInviteJson("");
    }

    private void onInviteOk() {
        if (listener != null) {
            listener.onInviteVoiceOk();
        }
    }

    @OnClick({R.id.iv_invite_close, R.id.tv_invite_ok})
    public void onClick(View view) {
        // Cancelling first stops onFinish from firing a second refusal after the user has already
        // chosen.
        countDownTimer.cancel();
        switch (view.getId()) {
            case R.id.iv_invite_close:
                a(() -> {
                    onRefuse();
                });
                break;
            case R.id.tv_invite_ok:
                a(() -> {
                    onInviteOk();
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected int t() {
        return R.layout.popup_invite_voice_room;
    }

    public interface InviteVoiceOkListener {
        void onInviteVoiceOk();
    }


}
