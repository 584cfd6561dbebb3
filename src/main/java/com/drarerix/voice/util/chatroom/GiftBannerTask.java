/*
 * Fills a floating gift banner from one chat-room message body, slides it in, then fades it out.
 * start calls showAnimation, which first checks that the voice room activity is open and alive and
 * that a body exists, and finishes at once if not. The avatar, level, nickname, gift icon, room
 * name and gift count are set right away. The text beside the box icon is filled later, from the
 * callbacks of an asynchronous image load. The early return, the catch block and both animation
 * listener callbacks end in finish, and stop calls it too.
 */
package com.drarerix.voice.util.chatroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.CenterImageSpan;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.chatroom.AnimatorHelper;
import com.rd.utils.DensityUtils;

public class GiftBannerTask extends BaseAnimationTask {

    /**
     * These view fields are public and are not assigned in this class, so they must be set before
     * start. avatarView and nobleLevelView are used only when the body has a user; showAnimation
     * writes to the others on every run.
     */
    public TextView nicknameView;
    public ImageView avatarView;
    public UserLevelNobleView nobleLevelView;
    public TextView roomNameView;
    public TextView sendTextView;
    public ImageView giftIconView;
    public TextView giftNumView;
    public TextView boxContentView;
    /**
     * This is the message body that every label reads from; a null body makes showAnimation finish
     * without touching any view.
     */
    private VoiceChatRoomMessage.BodyBean bodyBean;
    private BaseActivity activity;
    /**
     * This is the banner container that is slid, faded and hidden; its width sets the value the
     * slide begins from.
     */
    private View rootView;

    public GiftBannerTask(BaseActivity activity, VoiceChatRoomMessage.BodyBean bodyBean, View rootView) {
        this.bodyBean = bodyBean;
        this.activity = activity;
        this.rootView = rootView;
        LogUtil.i("ShowAnimationTask", "10029");
    }

    @Override
    public void start() {
        // The base start runs first, so the banner cannot reach finish before it.
        super.start();
        showAnimation();
    }

    private void showAnimation() {
        try {
            // It finishes with no view changed when the voice room activity isn't open, this
            // activity is no longer alive, or there is no body to show.
            if (!GlobalApplication.isOpenActivity(VoiceChatRoomActivity.class)|| !activity.isActivityAlive() || bodyBean == null) {
                finish();
                return;
            }
            LogUtil.i("ShowAnimationTask", "TopFloatingScreen");

            // With no user, the avatar and level views are left untouched rather than cleared.
            if (bodyBean.getUser() != null) {
                ImageLoadUtils.loadImageIfContextAlive(activity,avatarView, bodyBean.getUser().getMemberIcon());
                nobleLevelView.setLevelInfo(bodyBean.getUser().getLvId(),
                        bodyBean.getUser().getLvIcon(), bodyBean.getUser().getJwIcon());
            }

            ImageLoadUtils.loadImageIfContextAlive(activity,giftIconView, bodyBean.getGiftIcon());
            // With no user, the nickname is set to an empty string.
            nicknameView.setText(bodyBean.getUser() == null ? "" : bodyBean.getUser().getNickName());
            // A guid of -1 selects the box-opening text, which names no receiver. Any other guid
            // shows a gift to the receiver, and adds the box icon only when the box count is above
            // zero.
            if (bodyBean.getGuid() == -1) {
                // The box icon loads asynchronously into a CustomTarget, using the application
                // context and a default box mipmap. sendTextView and boxContentView are therefore
                // filled only when a callback runs, which may be after the banner has started
                // moving.
                ImageLoadUtils.loadImageIntoTarget(GlobalApplication.getGlobalContext(), bodyBean.getBoxIcon(), R.mipmap.icon_box_default, new CustomTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object o, Transition transition) {
                        showBoxDrawable((Drawable) o, transition);
                    }

                    public void showBoxDrawable(@NonNull Drawable drawable, Transition<? super Drawable> transition) {
                        LogUtil.i("ShowAnimationTask", "onResourceReady boxDrawable");
                        // Example: a box count of 5 gives 开启   x5 获得. Indexes 2 to 4 are the three
                        // spaces, so the span at 3 to 4 puts the icon on the middle space, between
                        // 开启 and x5.
                        String text = "开启   x" + bodyBean.getBoxNum() + " 获得";
                        SpannableString spannable = new SpannableString(text);
                        // 设置CenterImageSpan的尺寸
                        drawable.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
                        // 应用CenterImageSpan到对应的文本部分
                        spannable.setSpan(new CenterImageSpan(drawable), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        sendTextView.setText(spannable);
                        // boxContentView is emptied because the box count and icon already sit in
                        // sendTextView.
                        boxContentView.setText("");
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The failure path builds the same text as showBoxDrawable, but puts the
                        // error drawable passed to the callback in the icon slot.
                        super.onLoadFailed(errorDrawable);
                        LogUtil.i("ShowAnimationTask", "onResourceReady boxDrawable");
                        String text = "开启   x" + bodyBean.getBoxNum() + " 获得";
                        SpannableString spannable = new SpannableString(text);
                        // 设置CenterImageSpan的尺寸
                        errorDrawable.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
                        // 应用CenterImageSpan到对应的文本部分
                        spannable.setSpan(new CenterImageSpan(errorDrawable), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        sendTextView.setText(spannable);
                        boxContentView.setText("");
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            } else {
                // With a box count above zero, the receiver line carries the box icon. Otherwise
                // no image is loaded: the plain 赠送 prefix goes in sendTextView and the receiver
                // name goes in boxContentView.
                if(bodyBean.getBoxNum()>0){
                    ImageLoadUtils.loadImageIntoTarget(GlobalApplication.getGlobalContext(), bodyBean.getBoxIcon(), R.mipmap.icon_box_default, new CustomTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object o, Transition transition) {
                            showBoxDrawable((Drawable) o, transition);
                        }

                        public void showBoxDrawable(@NonNull Drawable drawable, Transition<? super Drawable> transition) {

                            LogUtil.i("ShowAnimationTask", "onResourceReady boxDrawable");
                            // Example: receiver Amy with box count 2 gives 赠送Amy  x2 获得. The white
                            // span covers 2 to 5, which is the name, and the icon span 5 to 6
                            // replaces the first of the two spaces after it.
                            String text = "赠送" + bodyBean.getReceiverName() + "  x" + bodyBean.getBoxNum() + " 获得";
                            SpannableString spannable = new SpannableString(text);
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                    2, 2 + bodyBean.getReceiverName().length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // 设置CenterImageSpan的尺寸
                            drawable.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
                            // 应用CenterImageSpan到对应的文本部分
                            spannable.setSpan(new CenterImageSpan(drawable),
                                    2 + bodyBean.getReceiverName().length(),
                                    2 + bodyBean.getReceiverName().length() + 1,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            sendTextView.setText(spannable);
                            boxContentView.setText("");
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            LogUtil.i("ShowAnimationTask", "onResourceReady boxDrawable");
                            String text = "赠送" + bodyBean.getReceiverName() + "  x" + bodyBean.getBoxNum() + " 获得";
                            SpannableString spannable = new SpannableString(text);
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                                    2, 2 + bodyBean.getReceiverName().length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // 设置CenterImageSpan的尺寸
                            errorDrawable.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
                            // 应用CenterImageSpan到对应的文本部分
                            spannable.setSpan(new CenterImageSpan(errorDrawable),
                                    2 + bodyBean.getReceiverName().length(),
                                    2 + bodyBean.getReceiverName().length() + 1,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            sendTextView.setText(spannable);
                            boxContentView.setText("");
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }else{
                    sendTextView.setText("赠送 ");
                    boxContentView.setText(bodyBean.getReceiverName());
                }
            }
            // Room name and gift count are set at once, independent of the box icon load.
            roomNameView.setText(bodyBean.getRoomName());
            giftNumView.setText("x " + bodyBean.getGiftNum());

            LogUtil.i("ShowAnimationTask", "mRlTopFloating.getWidth():" + rootView.getWidth());
            // The fade-out leaves alpha at 0, so alpha is set back to 1 before this run.
            rootView.setAlpha(1f);
            // translateX is given twice the banner's width, 0, 1500 ms and an overshoot
            // interpolator. A banner not yet laid out has width 0, which makes the first value 0
            // as well.
            ObjectAnimator translationIn = AnimatorHelper.translateX(rootView, rootView.getWidth() * 2, 0f, 1500, new OvershootInterpolator());
            ObjectAnimator alphaOut = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f);
            alphaOut.setDuration(1500);
            // playSequentially starts alphaOut only after translationIn ends. Its delay then holds
            // the banner in place for 1500 ms before the 1500 ms fade.
            alphaOut.setStartDelay(1500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(translationIn, alphaOut);
            // End and cancel are handled the same way: the banner becomes invisible and finish
            // runs. The task is released whether the animation finishes or is interrupted.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (rootView.getVisibility() != View.INVISIBLE) {
                        rootView.setVisibility(View.INVISIBLE);
                    }
                    finish();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // The banner is made visible only when the set starts, because the end and
                    // cancel handlers leave it invisible.
                    rootView.setVisibility(View.VISIBLE);
                    LogUtil.i("ShowAnimationTask", "onAnimationStart");
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (rootView.getVisibility() != View.INVISIBLE) {
                        rootView.setVisibility(View.INVISIBLE);
                    }
                    finish();
                }
            });
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while filling views still reaches finish, ending the task the same way
            // the early return does.
            finish();
        }
    }

    @Override
    public void stop() {
        super.stop();
        finish();
    }
}
