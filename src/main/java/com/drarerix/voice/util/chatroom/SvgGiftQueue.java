/*
 * Queues SVGA gift animations and plays them in a container, at most maxCount at a time, then
 * flies each finished animation to the receiver's seat avatar. enqueue appends to pendingGifts and
 * decides whether to call showNext now. showNext takes the oldest gift, adds a new SVGAImageView
 * at a z-position set by its charm, then decodes or reuses the animation and hands it to playSvg.
 * playSvg fills dynamic images and text and starts playback. Its callback either calls flyToTarget
 * or removes the view, and both routes call showNext again, so the list drains as slots free up.
 * playNow skips the list and plays in secondaryContainer.
 */
package com.drarerix.voice.util.chatroom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.drarerix.voice.data.chatroom.SvgData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.ui.activity.voiceroom.SweetArrayList;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.OssImageUrlUtils;
import com.drarerix.voice.util.CollectionUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class SvgGiftQueue {

    private final BlockingQueue<SvgData> priorityQueue = new PriorityBlockingQueue<>();
    protected Context context;
    private FrameLayout container;
    private FrameLayout secondaryContainer;
    /**
     * Gifts waiting to play, in arrival order; pollNext takes them from index 0.
     */
    private SweetArrayList<SvgData> pendingGifts = new SweetArrayList<>();
    /**
     * Decoded animations keyed by file URL. The cache is emptied by clear and whenever
     * isQueueEmpty finds no waiting gifts, so reuse only happens while gifts are queued.
     */
    private ArrayMap<String, com.opensource.svgaplayer.SVGAVideoEntity> svgaCache = new ArrayMap<>();
    /**
     * Passed with the uid when looking up the seat avatar view that a finished gift flies to.
     */
    private boolean seatMode;
    /**
     * The most SVGAImageView children the container may hold; once this count is reached, showNext
     * returns without playing.
     */
    private int maxCount = 9;
    /**
     * Set once a gift of charm 1000 or more is enqueued, and while set, showNext places new views
     * by charm instead of appending them. It is reset by clear, and when a playback callback finds
     * the list empty.
     */
    private boolean hasBigGift;
    private GiftAnimationTask currentPlayer;
    private com.opensource.svgaplayer.SVGAParser svgaParser;
    /**
     * Shared paint for dynamic text; only playSvg sets it, and playSvg is synchronized on this
     * queue.
     */
    private TextPaint textPaint = new TextPaint();

    public SvgGiftQueue(Context context) {
        this.context = context;
        svgaParser = com.opensource.svgaplayer.SVGAParser.a.b();
        com.opensource.svgaplayer.i.a.a();
    }

    public void setSeatMode(boolean seatMode) {
        this.seatMode = seatMode;
    }

    /**
     * Both containers are emptied here, dropping views from any earlier setup; maxCount replaces
     * the default of 9.
     */
    public void setContainers(FrameLayout container, FrameLayout secondaryContainer, int maxCount) {
        this.container = container;
        this.secondaryContainer = secondaryContainer;
        if (this.container != null) {
            this.container.removeAllViews();
        }
        if (secondaryContainer != null) {
            this.secondaryContainer.removeAllViews();
        }
        this.maxCount = maxCount;
    }


    public void enqueue(SvgData data) {
        try {
            // An empty list means nothing is waiting, so the gift is added and showNext is tried
            // at once. In this branch only hasBigGift is set; the gift's own big mark is not.
            if (pendingGifts != null && pendingGifts.size() == 0) {
                pendingGifts.add(data);
                if (data.getGiftCharm() >= 1000) {
                    hasBigGift = true;
                }
                showNext();
            } else if (pendingGifts != null) {
                // Gifts of charm 1000 or more are marked big and get an immediate showNext.
                // Smaller ones only join the list and wait for a later showNext, such as one from
                // a finished animation.
                if (data.getGiftCharm() >= 1000) {
                    data.setBigGift(true);
                    pendingGifts.add(data);
                    hasBigGift = true;
                    showNext();
                } else {
                    pendingGifts.add(data);
                }
                LogUtil.d("SvgAControl", "load gift queue size " + pendingGifts.size() % 10);
                // When the size reaches 11, 21 and so on, showNext is called once per free slot
                // and once more. Example: maxCount 9 with 4 children gives 5 calls plus 1.
                // showNext adds its view at once, so any calls made after the container fills
                // return early.
                if (pendingGifts.size() % 10 == 1) {
                    if (container != null) {
                        int giftCount = maxCount - container.getChildCount();
                        if (giftCount > 0) {
                            for (int i = 0; i < giftCount; i++) {
                                showNext();
                            }
                        }
                    }
                    showNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays at once in secondaryContainer through a new GiftAnimationTask, ignoring pendingGifts
     * and maxCount; currentPlayer holds only the latest one.
     */
    public void playNow(SvgData data, Context context) {
        try {
            currentPlayer = new GiftAnimationTask(context, svgaParser, data, secondaryContainer);
            currentPlayer.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long delayMillis = 1000;
    private boolean canShow = true;
    /**
     * Counts down delayMillis in 1000 ms ticks. onTick holds canShow false, while onFinish sets it
     * true and calls showNext maxCount times to refill the container.
     */
    private CountDownTimer delayTimer = new CountDownTimer(delayMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            canShow = false;
        }

        @Override
        public void onFinish() {
            canShow = true;
            for (int i = 0; i < maxCount; i++) {
                showNext();
            }
        }
    };


    /**
     * 播放队列中的列物品，如果没有则跳过
     */
    public synchronized void showNext() {
        try {
            // Returns early only when the list is empty and canShow is false; a non-empty list
            // goes ahead even while the timer runs. isQueueEmpty also clears svgaCache whenever it
            // finds the list empty.
            if (isQueueEmpty() && !canShow) {
                return;
            }
            int childCount = container.getChildCount();
            LogUtil.d("SvgAControl", "showGift childCount ----" + childCount + " maxNums: " + maxCount);
            // The container is full, so the gift has not been polled and stays in the list for a
            // later call.
            if (childCount >= maxCount) {
                return;
            }
            SvgData data = pollNext();
            if (data == null) return;
            boolean hasMoreGifts = data.isBigGift();
            String url = data.getFileUrl();
            SVGAImageView svgaImageView = new SVGAImageView(context);
            LogUtil.d("SvgAControl", "----- count: " + data.getGiftCharm() + " childCount: " + childCount + " bigGift: "
                    + hasMoreGifts + " cache size: " + svgaCache.size());
            // Charm sets the insertion index, and a higher index draws above a lower one. Above
            // 9000 goes on top, above 5000 one below the top, above 3000 two below, and 1000 to
            // 3000 three below, all clamped at 0; gifts under 1000 go to the bottom. Example: 5
            // children and charm 4000 give index 3.
            if (hasBigGift) {
                if (data.getGiftCharm() >= 1000) {
                    if (data.getGiftCharm() > 9000) {
                        container.addView(svgaImageView, childCount);
                    } else if (data.getGiftCharm() > 5000) {
                        int index = childCount - 1 <= 0 ? 0 : childCount - 1;
                        container.addView(svgaImageView, index);
                    } else if (data.getGiftCharm() > 3000) {
                        int index = childCount - 2 <= 0 ? 0 : childCount - 2;
                        container.addView(svgaImageView, index);
                    } else {
                        int index = childCount - 3 <= 0 ? 0 : childCount - 3;
                        container.addView(svgaImageView, index);
                    }
                } else {
                    container.addView(svgaImageView, 0);
                }
            } else {
                container.addView(svgaImageView);
            }


            try {
                // The uid is kept for the seat-avatar lookup in the playback callback.
                int uid = data.getGetGetUid();
                if (svgaParser != null) {
                    // A gift of charm 500 or more clears canShow and starts the one-second timer.
                    if (data.getGiftCharm() >= 500) {
                        canShow = false;
                        delayTimer.start();
                    }
                    // A URL already cached plays at once. Otherwise, the one-argument a callback
                    // caches the decoded entity under the URL and plays it, and the no-argument a
                    // drops the view and tries the next gift.
                    if (!svgaCache.containsKey(url)) {
                        svgaParser.decodeFromURL(new URL(url), new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                            @Override
                            public void a(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                                svgaCache.put(url, videoItem);
                                playSvg(svgaImageView, data, videoItem, uid);
                            }

                            @Override
                            public void a() {
                                container.removeView(svgaImageView);
                                showNext();
                                if (svgaImageView != null) {
                                    svgaImageView.stopAnimation();
                                }
                                LogUtil.d("SvgAControl", "SVGAParser onError: ");
                            }
                        }, null);
                    } else {
                        playSvg(svgaImageView, data, svgaCache.get(url), uid);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void playSvg(SVGAImageView svgaImageView, SvgData data, com.opensource.svgaplayer.SVGAVideoEntity svgaVideoEntity, int uid) {
        if (svgaImageView == null) return;
        try {
            // 处理动态图片
            if (data.getExtra() != null && data.getExtra().size() > 0) {
                // Extras of type 1 set an image and type 0 set text, each at a named position in
                // the animation. Entries with an empty position or value are skipped, and other
                // types are ignored.
                com.opensource.svgaplayer.SVGADynamicEntity imageDynamicEntity = new com.opensource.svgaplayer.SVGADynamicEntity();
                for (VoiceGiftExtraData dataBean : data.getExtra()) {
                    if (dataBean.getType() == 1) {
                        String imgPosition = dataBean.getImgPosition();
                        String imgUrl = dataBean.getImgUrl();
                        if (!TextUtils.isEmpty(imgPosition) && !TextUtils.isEmpty(imgUrl)) {
                            imageDynamicEntity.setDynamicImage(OssImageUrlUtils.addOssCircleFormat(imgUrl), imgPosition);

                        }
                    }
                    if (dataBean.getType() == 0) {
                        int fontSize = dataBean.getFontSize();
                        String textColor = dataBean.getTextColor();
                        String title = dataBean.getTitle();
                        String titlePosition = dataBean.getTitlePosition();
                        if (!TextUtils.isEmpty(titlePosition) && !TextUtils.isEmpty(title)) {

                            try {
                                // A null or unparsable color falls back to white.
                                textPaint.setColor(Color.parseColor(textColor));
                            } catch (Exception e) {
                                textPaint.setColor(Color.parseColor("#FFFFFF")); // 文本颜色
                            }
                            // Example: fontSize 12 gives 18 for titles over 10 characters and 21.6
                            // for shorter ones.
                            if (title.length() > 10) {
                                textPaint.setTextSize(fontSize * 1.5f); // 文本大小
                            } else {
                                textPaint.setTextSize(fontSize * 1.8f); // 文本大小
                            }
                            SpannableStringBuilder builder = new SpannableStringBuilder(title);
                            // The layout width passed is 0. On API 23 and later, this layout is
                            // replaced by one from StaticLayout.Builder that is limited to one
                            // line.
                            StaticLayout staticLayout = new StaticLayout(builder, 0, builder.length(), textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                StaticLayout.Builder staticLayoutBuilder = StaticLayout.Builder.obtain(builder, 0, builder.length(), textPaint, 0);
                                staticLayoutBuilder.setAlignment(Layout.Alignment.ALIGN_CENTER);
                                staticLayoutBuilder.setMaxLines(1);
                                staticLayout = staticLayoutBuilder.build();

                            }
                            imageDynamicEntity.setDynamicText(staticLayout, titlePosition);
                        }
                    }

                }

                // With extras, the entity and the dynamic entity are wrapped together in an
                // SVGADrawable; without extras, the entity is set directly.
                svgaImageView.setImageDrawable(new com.opensource.svgaplayer.SVGADrawable(svgaVideoEntity, imageDynamicEntity));
            } else {
                svgaImageView.setVideoItem(svgaVideoEntity);
            }

            svgaImageView.setLoops(1);
            svgaImageView.setClickable(false);
            svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
            svgaImageView.setCallback(new SVGACallback() {
                @Override
                public void a() {

                }

                @Override
                public void a(int frame, double percentage) {

                }

                @Override
                public void b() {

                    // The seat avatar for the uid is looked up in the mode set by setSeatMode; if
                    // it is missing, location stays at 0,0.
                    View headImageView = VoiceChatRoomUserData.getHeadImageView(uid, seatMode);
                    int[] location = new int[2];
                    if (headImageView != null) {
                        headImageView.getLocationInWindow(location);
                    }
                    // hasBigGift is cleared only once no gifts are waiting, so placement by charm
                    // lasts until the list drains.
                    if (CollectionUtils.isEmpty(pendingGifts)) {
                        hasBigGift = false;
                    }

                    // An avatar with a positive x and y in the window gets the fly-to animation.
                    // Otherwise, including an avatar with a zero coordinate, the view is removed
                    // here and the listener gets 播放完成 at once.
                    if (headImageView != null && location[0] > 0 && location[1] > 0) {
                        flyToTarget(headImageView, svgaImageView, svgaVideoEntity, data.onItemClickListener);
                    } else {
                        container.removeView(svgaImageView);
                        if (data != null && data.onItemClickListener != null)
                            data.onItemClickListener.setOnItemClickListener("播放完成");
                        showNext();
                        if (svgaVideoEntity != null) {
                            svgaVideoEntity.i();
                        }
                        if (svgaImageView != null) {
                            svgaImageView.setClickable(false);
                            svgaImageView.stopAnimation();
                        }
                    }

                }

                @Override
                public void c() {

                }

            });
            svgaImageView.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private synchronized void flyToTarget(View headImageView, SVGAImageView svgaImageView, com.opensource.svgaplayer.SVGAVideoEntity svgaVideoEntity, ItemClickSetter<String> itemClickSetter) {
        try {
            // If either view is missing, the flight is skipped, but the animation view is still
            // removed and stopped so its slot frees up.
            if (headImageView == null || svgaImageView == null) {
                if (svgaImageView != null) {
                    container.removeView(svgaImageView);
                    svgaImageView.stopAnimation();
                    svgaImageView.setClickable(false);
                    svgaImageView.setImageDrawable(null);
                    if (svgaVideoEntity != null) {
                        svgaVideoEntity.i();
                    }
                }
                return;
            }
            int[] location = new int[2];
            headImageView.getLocationInWindow(location);

            int[] location2 = new int[2];
            svgaImageView.getLocationInWindow(location2);

            // Half sizes are used to aim the animation's centre, rather than its top-left corner,
            // at the avatar.
            int trueWidth = svgaImageView.getWidth() / 2;
            int trueHigh = svgaImageView.getHeight() / 2;

            // The view shrinks to a tenth of its size while it moves, over the same 1500 ms as the
            // translations.
            ObjectAnimator scaleWidth = ObjectAnimator.ofFloat(svgaImageView, "scaleX", 1f, 0.1f);
            ObjectAnimator scaleHigh = ObjectAnimator.ofFloat(svgaImageView, "scaleY", 1f, 0.1f);


            // This is the head view's centre in window coordinates minus the animation's window
            // position and half its size. Example: head x 300 and width 60 with an animation at x 0
            // and width 200 gives 300 + 30 - 0 - 100 = 230.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(svgaImageView, "translationX", location[0] + headImageView.getWidth() / 2 - location2[0] - trueWidth);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(svgaImageView, "translationY", location[1] + headImageView.getHeight() / 2 - location2[1] - trueHigh);

            animatorX.setInterpolator(new LinearInterpolator()); // 线性运动
            // Linear x combined with accelerating y bends the path into a curve toward the avatar.
            animatorY.setInterpolator(new AccelerateInterpolator());

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(scaleWidth).with(scaleHigh).with(animatorX).with(animatorY);
            animatorSet.setDuration(1500).start();
            // The listener is attached after start, so only its end, cancel and repeat callbacks
            // are relied on.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    if (svgaImageView != null) {
                        svgaImageView.postDelayed(() -> {
                            finishView(svgaImageView, itemClickSetter, svgaVideoEntity);
                        }, 200);
                    }

                    // This immediate showNext still sees the flown view in the container, so it
                    // can only fill other free slots. finishView removes the view 200 ms later and
                    // calls showNext again for that slot.
                    showNext();
                }

                // Same cleanup as onAnimationCancel: remove the view, report 播放完成, stop it and
                // call i on the entity, then try the next gift.
                private void finishView(SVGAImageView svgaImageView, ItemClickSetter itemClickSetter, com.opensource.svgaplayer.SVGAVideoEntity svgaVideoEntity) {
                    container.removeView(svgaImageView);
                    svgaImageView.setClickable(false);
                    if (itemClickSetter != null) {
                        itemClickSetter.setOnItemClickListener("播放完成");
                    }
                    svgaImageView.stopAnimation();
                    if (svgaVideoEntity != null) {
                        svgaVideoEntity.i();
                    }
                    showNext();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (svgaImageView != null) {
                        container.removeView(svgaImageView);
                        svgaImageView.setClickable(false);
                        if (itemClickSetter != null) {
                            itemClickSetter.setOnItemClickListener("播放完成");
                        }
                        svgaImageView.stopAnimation();
                        if (svgaVideoEntity != null) {
                            svgaVideoEntity.i();
                        }
                        showNext();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    LogUtil.i("SvgAControl", "onAnimationRepeat");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Takes the oldest gift first, and returns null when the list is empty, which showNext treats
     * as nothing to play.
     */
    private synchronized SvgData pollNext() {
        if (!CollectionUtils.isEmpty(pendingGifts)) {
            return pendingGifts.remove(0);
        }
        return null;
    }

    /**
     * 清空动画队列并移除正在播放的礼物
     */
    public synchronized void clear() {
        // Only the main container is cleared; secondaryContainer and the currentPlayer from
        // playNow are left alone.
        try {
            if (pendingGifts != null) {
                pendingGifts.clear();
                hasBigGift = false;
            }
            // Each child is set to alpha 0 before removeAllViews drops them all.
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view != null) {
                    fadeOut(view);
                }
            }
            container.removeAllViews();
            svgaCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades out the given view
     *
     * @param view The view that is to be faded out
     */
    public void fadeOut(View view) {
        // Duration and delay are both 0, so the view goes straight to alpha 0 with no visible
        // fade.
        ObjectAnimator vitalAnimator =
                ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        vitalAnimator.setStartDelay(0);
        vitalAnimator.setDuration(0);
        vitalAnimator.start();
    }

    /**
     * Besides answering, this empties svgaCache whenever the list is empty, so any showNext on an
     * empty list drops cached animations.
     */
    public synchronized boolean isQueueEmpty() {
        if (CollectionUtils.isEmpty(pendingGifts)) {
            svgaCache.clear();
            return true;
        }
        return false;
    }
}
