/*
 * Plays a room-entry welcome for the user named in a chat message. The welcome is one of two
 * combinations: a welcome bar with a background image and text that slides in and out, together
 * with an SVGA effect on svgaView; or an SVGA effect on svgaViewAlt that slides the same way.
 * dispatchEntrance picks the combination from the member's extras of personality type 4 and their
 * show type. Three flags track the bar, the main SVGA and the alternate SVGA. Every path that
 * plays, skips or fails a part sets that part's flag and calls finishIfDone, which ends the task
 * once all three flags are set, while onHide ends it at once. The view fields are public and are
 * not set by the constructor, so the caller assigns them before the task is shown.
 */
package com.drarerix.voice.util.chatroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.MemberExtrasData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceFleetRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceGameRoomActivity;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.OssImageUrlUtils;
import com.drarerix.voice.view.chatroom.AnimatorHelper;

import java.net.URL;
import java.util.List;
import java.util.Objects;

/**
 * 欢迎动画任务。
 */
public class WelcomeAnimationTask extends BaseAnimationTask {

    /**
     * Used for the liveness check, density conversion and image loading.
     */
    private BaseActivity activity;
    /**
     * Source of the entering user, uid and room flag; a null body ends the task at once.
     */
    private VoiceChatRoomMessage.BodyBean messageBody;
    /**
     * The welcome bar that slideAnimation moves in and out; the slide listener toggles its
     * visibility.
     */
    private View anchorView;
    /**
     * Decodes the entry SVGA; when it is null, both SVGA paths mark themselves done without
     * playing.
     */
    private com.opensource.svgaplayer.SVGAParser svgaParser;
    /**
     * Null makes playSvgaAnimation mark the main SVGA done.
     */
    public SVGAImageView svgaView;          // SVGA 动画视图
    /**
     * Null makes playSvgaAltAnimation mark both the alternate SVGA and the bar done.
     */
    public SVGAImageView svgaViewAlt;       // SVGA 动画视图（辅助）
    /**
     * showWelcome uses it without a null check; if it is null, the exception is caught in
     * dispatchEntrance, which ends the task.
     */
    public ImageView bgImage;                 // 背景图片视图
    /**
     * May be null, in which case showWelcome skips the text.
     */
    public TextView welcomeText;              // 显示欢迎信息的文本视图
    /**
     * Completion flags for the welcome bar, the main SVGA and the alternate SVGA. finishIfDone
     * ends the task only when all three are set.
     */
    private boolean svgaDone = false;
    /**
     * Set by the slide listener, or directly by any path on which no slide runs.
     */
    private boolean viewHidden = false;
    private boolean svgaAltDone = false;
    /**
     * titlePosition, fontSize, textColor and titleText come from the last extra entry of type 0;
     * imgPosition comes from the last entry of type 1.
     */
    private String titlePosition;
    /**
     * Starts empty, so no avatar is placed unless a type 1 entry supplies a position.
     */
    private String imgPosition = "";
    private int fontSize;
    private String textColor;
    private String titleText;

    /**
     * Stores its inputs only; the public views are assigned separately.
     */
    public WelcomeAnimationTask(BaseActivity activity, VoiceChatRoomMessage.BodyBean messageBody, View anchorView, com.opensource.svgaplayer.SVGAParser svgaParser) {
        this.activity = activity;
        this.messageBody = messageBody;
        this.anchorView = anchorView;
        this.svgaParser = svgaParser;
    }

    /**
     * Starts the welcome only while one of the three room activities is open; otherwise this
     * method starts nothing and sets no flag.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (GlobalApplication.isOpenActivity(VoiceChatRoomActivity.class) || GlobalApplication.isOpenActivity(VoiceFleetRoomActivity.class) || GlobalApplication.isOpenActivity(VoiceGameRoomActivity.class)) {
            startWelcome();
        }
    }

    private void startWelcome() {
        if ((GlobalApplication.isOpenActivity(VoiceChatRoomActivity.class) || GlobalApplication.isOpenActivity(VoiceFleetRoomActivity.class) || GlobalApplication.isOpenActivity(VoiceGameRoomActivity.class))) {
            // Each early exit sets all three flags so that finishIfDone ends the task at once.
            if (messageBody == null) {
                svgaDone = true;
                viewHidden = true;
                svgaAltDone = true;
                finishIfDone();
                return;
            }
            // A dead activity skips the whole welcome in the same way.
            if (!activity.isActivityAlive()) {
                viewHidden = true;
                svgaDone = true;
                svgaAltDone = true;
                finishIfDone();
                return;
            }
            // The message's user decides which parts play; a null user ends the task inside
            // dispatchEntrance.
            dispatchEntrance(messageBody.getUser());
        } else {
            svgaDone = true;
            viewHidden = true;
            svgaAltDone = true;
            finishIfDone();
        }
    }

    /**
     * Fills the bar's background and text from the message, then starts the slide on anchorView,
     * whose listener later sets viewHidden.
     */
    private void showWelcome(VoiceMemberData VoiceMemberData) {
        // 进场背景为空时，改用房间内缓存的该用户数据中的背景；
        // 仍为空则使用默认图像
        String jwBg = VoiceMemberData.getJwBg();
        if (TextUtils.isEmpty(jwBg)) {
            // The cached value is taken only when non-null; an empty cached value still falls
            // through to the default image below.
            VoiceMemberData voiceMemberData = VoiceChatRoomUserData.getVoiceMemberData(messageBody.getUid());
            if (voiceMemberData != null) {
                if (voiceMemberData.getJwBg() != null) {
                    jwBg = voiceMemberData.getJwBg();
                }
            }
        }
        if (TextUtils.isEmpty(jwBg)) {
            bgImage.setImageResource(R.mipmap.ic_pingmin);
        } else {
            // 使用 ImageLoadUtils 加载背景图片
            ImageLoadUtils.loadImageIfContextAlive(activity, bgImage, jwBg);
        }

        if (Objects.nonNull(welcomeText)) {
            // A roomFlag of 0 selects the chat-room greeting; any other value selects the room
            // greeting.
            if (messageBody.getRoomFlag() == 0) {
                welcomeText.setText("欢迎 " + messageBody.getUser().getNickName() + " 进入聊天室");
            } else {
                welcomeText.setText("欢迎 " + messageBody.getUser().getNickName() + " 进入房间");
            }
        }

        // The slide moves anchorView as a whole, and its listener, not this method, sets
        // viewHidden.
        slideAnimation(anchorView);
    }

    /**
     * The parameter named bgImage hides the field of the same name; callers pass anchorView or
     * svgaViewAlt. Example: a view 360 px wide gets an offset of 720 and slides from 720 to 0 over
     * 1000 ms, holds for 2000 ms, then slides from 0 to -720 over 1000 ms, about 4 s in all.
     */
    private void slideAnimation(View bgImage) {
        // 获取位移动画的偏移量
        int imageViewWidth = bgImage.getWidth() * 2;
        // A view not yet measured reports a width of 0; a fixed offset of 1000 is used then.
        if (imageViewWidth == 0) {
            imageViewWidth = 1000;
        }
        // 创建进场动画，从偏移位置移到原位
        ObjectAnimator animationIn = AnimatorHelper.createSlideAnimator(bgImage, imageViewWidth, 0, 1000, new AccelerateInterpolator());

        // 创建退场动画，延迟 2 秒后向反方向移出
        ObjectAnimator animationOut = AnimatorHelper.createSlideAnimator(bgImage, 0, -imageViewWidth, 1000, new DecelerateInterpolator());
        // With playSequentially this delay counts from the end of the slide-in, giving the 2000 ms
        // hold.
        animationOut.setStartDelay(2000);

        // 创建一个 AnimatorSet 来顺序执行进入和退出动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animationIn, animationOut);

        // 添加进出动画的监听器
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 动画开始时显示视图
                bgImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 动画取消时隐藏视图
                if (bgImage.getVisibility() != View.INVISIBLE) {
                    bgImage.setVisibility(View.INVISIBLE);
                    // Set only on the change to INVISIBLE; if the view was already INVISIBLE, the
                    // flag keeps its old value.
                    viewHidden = true;
                }
                // Called whether or not the flag changed. Android follows a cancel with
                // onAnimationEnd, so this can run twice for one slide.
                finishIfDone();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束时隐藏视图
                if (bgImage.getVisibility() != View.INVISIBLE) {
                    bgImage.setVisibility(View.INVISIBLE);
                    viewHidden = true;
                }
                finishIfDone();
            }
        });
        animatorSet.start();
    }

    /**
     * Chooses the parts to play from the first member extra of personality type 4, and sets in
     * advance the flag of each part that will not run.
     */
    private void dispatchEntrance(VoiceMemberData VoiceMemberData) {
        try {
            if (VoiceMemberData != null) {
                MemberExtrasData welcomeExtras = findExtrasByType(VoiceMemberData, 4);
                if (welcomeExtras != null) {
                    // Show type "1" plays only the alternate SVGA, which slides like the bar, so
                    // viewHidden is left for that slide and the main SVGA is marked done.
                    if (TextUtils.equals(welcomeExtras.getShowType(), "1")) {
                        svgaDone = true;
                        playSvgaAltAnimation(VoiceMemberData);
                    } else {
                        // Any other show type plays the bar and the main SVGA together, and the
                        // alternate SVGA is marked done.
                        svgaAltDone = true;
                        showWelcome(VoiceMemberData);
                        playSvgaAnimation(VoiceMemberData);
                    }
                } else {
                    // Without a type 4 extra, only the bar plays.
                    svgaDone = true;
                    svgaAltDone = true;
                    showWelcome(VoiceMemberData);
                }
            } else {
                svgaDone = true;
                viewHidden = true;
                svgaAltDone = true;
                finishIfDone();
            }
        } catch (Exception e) {
            // An exception here, for example from a null bgImage in showWelcome, sets every flag
            // and ends the task.
            e.printStackTrace();
            svgaDone = true;
            viewHidden = true;
            svgaAltDone = true;
            finishIfDone();
        }
    }

    /**
     * Plays the type 4 extra's SVGA once on svgaView, with the member's avatar and title inserted.
     * Every outcome, whether played, failed or skipped, sets svgaDone and calls finishIfDone.
     */
    private void playSvgaAnimation(VoiceMemberData VoiceMemberData) {
        if (svgaView != null && VoiceMemberData != null) {
            try {
                MemberExtrasData welcomeExtras = findExtrasByType(VoiceMemberData, 4);
                if (null != svgaParser && welcomeExtras != null && welcomeExtras.getObjectMap() != null && !TextUtils.isEmpty(welcomeExtras.getAppVideoPath())) {
                    // Later entries of the same type overwrite earlier ones.
                    for (VoiceGiftExtraData userEntData2 : welcomeExtras.getObjectMap()) {
                        if (userEntData2.getType() == 1) {
                            imgPosition = userEntData2.getImgPosition();
                        }

                        if (userEntData2.getType() == 0) {
                            fontSize = userEntData2.getFontSize();
                            textColor = userEntData2.getTextColor();
                            titleText = userEntData2.getTitle();
                            titlePosition = userEntData2.getTitlePosition();
                        }
                    }
                    // Shown before the decode starts; only the callback b() below sets it to GONE.
                    svgaView.setVisibility(View.VISIBLE);
                    // A malformed path throws here, and the outer catch marks the main SVGA done.
                    URL url = new URL(welcomeExtras.getAppVideoPath());
                    // Results arrive through onComplete or onError, and each of them sets svgaDone
                    // on every route.
                    svgaParser.decodeFromURL(url, new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                            try {
                                com.opensource.svgaplayer.SVGADynamicEntity dynamicItem = new com.opensource.svgaplayer.SVGADynamicEntity();
                                // The avatar is placed only when a type 1 entry gave a position
                                // and the member has an icon; the icon URL passes through
                                // addOssCircleFormat first.
                                if (!TextUtils.isEmpty(imgPosition) && !TextUtils.isEmpty(VoiceMemberData.getMemberIcon())) {
                                    dynamicItem.setDynamicImage(OssImageUrlUtils.addOssCircleFormat(VoiceMemberData.getMemberIcon()), imgPosition);
                                }
                                if (!TextUtils.isEmpty(titlePosition)) {
                                    TextPaint textPaint = new TextPaint();
                                    try {
                                        // A null or malformed textColor makes parseColor throw,
                                        // and white is used instead.
                                        textPaint.setColor(Color.parseColor(textColor));
                                    } catch (Exception e) {
                                        textPaint.setColor(Color.parseColor("#FFFFFF"));
                                    }
                                    // Example: a fontSize of 14 gives a text size of 28.
                                    textPaint.setTextSize(fontSize * 2);
                                    StaticLayout mStaticLayout;
                                    // Each "{$0}" in the title becomes the nickname; for example,
                                    // "Hi {$0}!" with nickname Ann gives "Hi Ann!".
                                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(titleText.replace("{$0}", VoiceMemberData.getNickName()));
                                    //兼容性处理
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // Both branches build a centred layout with width 0; only
                                        // this builder path also limits it to one line.
                                        StaticLayout.Builder mBuilder = StaticLayout.Builder.obtain(stringBuilder, 0, stringBuilder.length(), textPaint, 0);
                                        mBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER);
                                        mBuilder.setMaxLines(1);
                                        mStaticLayout = mBuilder.build();
                                    } else {
                                        mStaticLayout = new StaticLayout(stringBuilder, 0, stringBuilder.length(), textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1F, 0F, false);
                                    }
                                    dynamicItem.setDynamicText(mStaticLayout, titlePosition);
                                }

                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svgaView.getLayoutParams();
                                // The two sizes read here decide the layout tweak below.
                                double videoWidth = videoItem.b().a();
                                double videoHeight = videoItem.b().b();

                                // Example: 750 x 900 gets a 45 dp bottom margin and FIT_END
                                // scaling, while 751 x 900 keeps its layout params unchanged.
                                if (videoWidth <= 750 && videoHeight <= 900) {
                                    layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 45);
                                    svgaView.setLayoutParams(layoutParams);
                                    svgaView.setScaleType(ImageView.ScaleType.FIT_END);
                                }

                                com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, dynamicItem);
                                svgaView.setImageDrawable(drawable);
                                svgaView.setLoops(1);

                                svgaView.setCallback(new SVGACallback() {
                                    @Override
                                    public void a() {

                                    }

                                    @Override
                                    public void b() {
                                        // Of the four callbacks only b() does work: it stops and
                                        // hides the view, calls i() on the entity, and marks the
                                        // main SVGA done.
                                        if (svgaView != null) {
                                            svgaView.stopAnimation();
                                            svgaView.setVisibility(View.GONE);
                                        }
                                        if (videoItem != null)
                                            videoItem.i();
                                        svgaDone = true;
                                        finishIfDone();
                                    }

                                    @Override
                                    public void c() {

                                    }

                                    @Override
                                    public void onStep(int i, double v) {

                                    }
                                });

                                svgaView.startAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failure while building the drawable marks the main SVGA done
                                // so the task is not held open.
                                svgaDone = true;
                                finishIfDone();
                            }
                        }

                        @Override
                        public void onError() {
                            // A failed decode marks the main SVGA done without playing.
                            svgaDone = true;
                            finishIfDone();
                        }
                    }, null);
                } else {
                    // No parser, no type 4 extra, no entry list or an empty path: nothing plays.
                    svgaDone = true;
                    finishIfDone();
                }
            } catch (Exception e) {
                e.printStackTrace();
                svgaDone = true;
                finishIfDone();
            }
        } else {
            // No svgaView or no member: nothing plays.
            svgaDone = true;
            finishIfDone();
        }
    }

    /**
     * Uses the same decode and text setup as playSvgaAnimation but on svgaViewAlt, without the
     * visibility or size changes. This path also owns viewHidden, since showWelcome is not called
     * on it.
     */
    private void playSvgaAltAnimation(VoiceMemberData VoiceMemberData) {
        if (svgaViewAlt != null && VoiceMemberData != null) {
            try {
                MemberExtrasData welcomeExtras = findExtrasByType(VoiceMemberData, 4);
                //入场效果
                if (null != svgaParser && welcomeExtras != null && welcomeExtras.getObjectMap() != null && !TextUtils.isEmpty(welcomeExtras.getAppVideoPath())) {
                    for (VoiceGiftExtraData userEntData2 : welcomeExtras.getObjectMap()) {
                        if (userEntData2.getType() == 1) {
                            imgPosition = userEntData2.getImgPosition();
                        }

                        if (userEntData2.getType() == 0) {
                            fontSize = userEntData2.getFontSize();
                            textColor = userEntData2.getTextColor();
                            titleText = userEntData2.getTitle();
                            titlePosition = userEntData2.getTitlePosition();
                        }
                    }
                    URL url = new URL(welcomeExtras.getAppVideoPath());
                    // The slide below starts right after this request, without waiting for the
                    // decode, and its listener sets viewHidden.
                    svgaParser.decodeFromURL(url, new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                            try {
                                com.opensource.svgaplayer.SVGADynamicEntity dynamicItem = new com.opensource.svgaplayer.SVGADynamicEntity();
                                if (!TextUtils.isEmpty(imgPosition) && !TextUtils.isEmpty(VoiceMemberData.getMemberIcon())) {
                                    dynamicItem.setDynamicImage(OssImageUrlUtils.addOssCircleFormat(VoiceMemberData.getMemberIcon()), imgPosition);
                                }
                                if (!TextUtils.isEmpty(titlePosition)) {
                                    TextPaint textPaint = new TextPaint();
                                    try {
                                        textPaint.setColor(Color.parseColor(textColor));
                                    } catch (Exception e) {
                                        textPaint.setColor(Color.parseColor("#FFFFFF"));
                                    }
                                    textPaint.setTextSize(fontSize * 2);
                                    StaticLayout mStaticLayout;
                                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(titleText.replace("{$0}", VoiceMemberData.getNickName()));
                                    //兼容性处理
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        StaticLayout.Builder mBuilder = StaticLayout.Builder.obtain(stringBuilder, 0, stringBuilder.length(), textPaint, 0);
                                        mBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER);
                                        mBuilder.setMaxLines(1);
                                        mStaticLayout = mBuilder.build();
                                    } else {
                                        mStaticLayout = new StaticLayout(stringBuilder, 0, stringBuilder.length(), textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1F, 0F, false);
                                    }
                                    dynamicItem.setDynamicText(mStaticLayout, titlePosition);
                                }

                                com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, dynamicItem);
                                svgaViewAlt.setImageDrawable(drawable);
                                svgaViewAlt.setLoops(1);
                                svgaViewAlt.setCallback(new SVGACallback() {
                                    @Override
                                    public void a() {

                                    }

                                    @Override
                                    public void b() {
                                        if (svgaViewAlt != null) {
                                            svgaViewAlt.stopAnimation();
                                            svgaViewAlt.setVisibility(View.GONE);
                                        }
                                        if (videoItem != null)
                                            videoItem.i();
                                        // Marks the alternate SVGA done; the bar flag still comes
                                        // from the slide on svgaViewAlt.
                                        svgaAltDone = true;
                                        finishIfDone();
                                    }

                                    @Override
                                    public void c() {

                                    }

                                    @Override
                                    public void onStep(int i, double v) {

                                    }
                                });
                                svgaViewAlt.startAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.d("ApproachAnimationTask", " message: " + e.getMessage());
                                svgaAltDone = true;
                                finishIfDone();
                            }
                        }

                        @Override
                        public void onError() {
                            // A failed decode marks only the alternate SVGA done; the slide
                            // already started still sets viewHidden on its own.
                            svgaAltDone = true;
                            finishIfDone();
                        }
                    }, null);
                    //与欢迎条相同的进出场位移动画
                    slideAnimation(svgaViewAlt);
                } else {
                    // With no SVGA to play there is no slide either, so viewHidden is set here
                    // together with svgaAltDone.
                    svgaAltDone = true;
                    viewHidden = true;
                    finishIfDone();
                }
            } catch (Exception e) {
                e.printStackTrace();
                svgaAltDone = true;
                viewHidden = true;
                finishIfDone();
            }
        } else {
            // As in the branch above, neither the SVGA nor its slide runs, so both flags are set
            // here.
            svgaAltDone = true;
            viewHidden = true;
            finishIfDone();
        }
    }

    /**
     * The task ends only once every part has completed, failed or been skipped. finish()
     * may still be reached more than once.
     */
    private void finishIfDone() {
        if (svgaDone && viewHidden && svgaAltDone) {
            finish();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Ends the task regardless of the three flags.
        finish();
    }

    /**
     * Returns the first extra whose personality type equals userEnt, or null when none matches or
     * the list is empty.
     */
    private MemberExtrasData findExtrasByType(VoiceMemberData VoiceMemberData, int userEnt) {
        List<MemberExtrasData> memberExtrasList = VoiceMemberData.getMemberExtras();
        if (!CollectionUtils.isEmpty(memberExtrasList)) {
            for (MemberExtrasData memberExtras : memberExtrasList) {
                if (memberExtras.getPersonalityType() == userEnt) {
                    return memberExtras;
                }
            }
        }
        return null;
    }
}
