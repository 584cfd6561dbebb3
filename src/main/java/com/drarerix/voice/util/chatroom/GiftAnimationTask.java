/*
 * Plays one gift effect as an SVGA animation inside a FrameLayout and calls finish() once it ends
 * or fails. execute() starts playGiftAnimation(). That method checks that the chat room screen is
 * alive, stacks a new SVGAImageView on the container, and gets the decoded entity either from a
 * per-task cache keyed by file URL or by decoding that URL. A failed decode removes the view and
 * tries again, up to three retries. showAnimation() applies any dynamic images and text from the
 * extra data and plays the animation once. Playback ends the task on completion, or early once
 * more than timeoutMillis has passed.
 */
package com.drarerix.voice.util.chatroom;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.data.chatroom.SvgData;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.OssImageUrlUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 所有礼物特效动画返回的都是SVG
 */
public class GiftAnimationTask extends BaseAnimationTask {

    /**
     * Must be a live BaseActivity for playback; any other context makes the task finish at once.
     */
    private Context context;
    private com.opensource.svgaplayer.SVGAParser svgaParser;
    private SvgData svgData;
    private FrameLayout container;
    private String tag = "AllGiftAnimationTask";
    /**
     * Shared by every text extra; its colour and size are set again for each extra before the
     * layout is built.
     */
    private TextPaint textPaint = new TextPaint();
    /**
     * Counts consecutive decode failures and is reset on a successful decode. With four failures
     * in a row the sequence is 1, 2, 3 (each retried), then 4, which is above 3 and finishes the
     * task.
     */
    private int retryCount = 0;
    /**
     * Decoded entities keyed by file URL. The map belongs to this task instance, so it only helps
     * repeated plays from this task, and it is cleared before every retry.
     */
    private ArrayMap<String, com.opensource.svgaplayer.SVGAVideoEntity> cachedSvgs = new ArrayMap<>();
    /**
     * Limit for playback time, measured from startAnimation setup in the step callback.
     */
    private long timeoutMillis = 10000L;

    public GiftAnimationTask(
            Context context,
            com.opensource.svgaplayer.SVGAParser svgaParser,
            SvgData svgData,
            FrameLayout container) {
        this.context = context;
        this.svgaParser = svgaParser;
        this.svgData = svgData;
        this.container = container;
    }

    @Override
    public void execute() {
        super.execute();
        playGiftAnimation();
    }

    private void playGiftAnimation() {
        // Finishes rather than just returning, so the task still ends when the voice room is
        // closed or the host activity is gone.
        if (!GlobalApplication.isOpenActivity(VoiceChatRoomActivity.class)||!(context instanceof BaseActivity)||!((BaseActivity)context).isActivityAlive()){
            finish();
            return;
        }

        try {
            SvgData svgData = this.svgData;
            if (svgData == null) {
                return;
            }
            String url = svgData.getFileUrl();
            SVGAImageView svgaImageView = new SVGAImageView(context);
            // Adding at the current child count puts the new view above every view already in the
            // container.
            int index = container.getChildCount();
            container.addView(svgaImageView, index);
            try {
                if (svgaParser != null) {
                    // A cache hit plays without decoding, and the return skips the network parse.
                    if (cachedSvgs.containsKey(url)) {
                        showAnimation(svgaImageView, svgData, cachedSvgs.get(url));
                        return;
                    }
                    svgaParser.decodeFromURL(new URL(url), new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                        @Override
                        public void a(com.opensource.svgaplayer.SVGAVideoEntity entity) {
                            // Success resets the failure count and caches the entity before
                            // playback, so later plays of the same URL skip decoding.
                            retryCount = 0;
                            cachedSvgs.put(url, entity);
                            showAnimation(svgaImageView, svgData, entity);
                        }

                        @Override
                        public void a() {
                            // Each attempt adds its own view, so this one is removed before a
                            // retry adds the next.
                            container.removeView(svgaImageView);
                            if (svgaImageView != null) {
                                svgaImageView.stopAnimation();
                            }
                            retryCount++;
                            if (retryCount > 3) {
                                finish();
                            } else {
                                // The cache is emptied before recursing, so the retry always
                                // decodes from the URL again.
                                cachedSvgs.clear();
                                playGiftAnimation();
                            }
                            LogUtil.d(tag, "SVGAParser onError: ");
                        }
                    }, null);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A malformed URL cannot succeed on retry, so the task finishes directly.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Builds the drawable and starts one playback. Extras of type 1 replace images and extras of
     * type 0 replace text at named keys; without extras the entity is played as it is.
     */
    private void showAnimation(SVGAImageView view, SvgData data, com.opensource.svgaplayer.SVGAVideoEntity entity) {
        if (view == null) {
            return;
        }
        try {
            if (data.getExtra() != null && data.getExtra().size() > 0) {
                //需要定制
                com.opensource.svgaplayer.SVGADynamicEntity dynamicEntity = new com.opensource.svgaplayer.SVGADynamicEntity();
                for (VoiceGiftExtraData extra : data.getExtra()) {
                    // An image replacement needs both a position key and a URL. The URL is passed
                    // through addOssCircleFormat before use.
                    if (extra.getType() == 1) {
                        String imgPosition = extra.getImgPosition();
                        String imgUrl = extra.getImgUrl();
                        if (!TextUtils.isEmpty(imgPosition) && !TextUtils.isEmpty(imgUrl)) {
                            dynamicEntity.setDynamicImage(OssImageUrlUtils.addOssCircleFormat(imgUrl), imgPosition);
                        }
                    }
                    if (extra.getType() == 0) {
                        int fontSize = extra.getFontSize();
                        String textColor = extra.getTextColor();
                        String title = extra.getTitle();
                        String titlePosition = extra.getTitlePosition();
                        if (!TextUtils.isEmpty(titlePosition) && !TextUtils.isEmpty(title)) {
                            try {
                                // A null or unparsable colour string throws here and falls back to
                                // white.
                                textPaint.setColor(Color.parseColor(textColor));
                            } catch (Exception e) {
                                textPaint.setColor(Color.parseColor("#FFFFFF"));
                            }
                            // Longer titles get a smaller scale. For example, fontSize 20 with a
                            // 12-character title gives 30, while an 8-character title gives 36.
                            if (title.length() > 10) {
                                textPaint.setTextSize(fontSize * 1.5f);
                            } else {
                                textPaint.setTextSize(fontSize * 1.8f);
                            }
                            SpannableStringBuilder text = new SpannableStringBuilder(title);
                            // Built with width 0 and centred. From API 23 it is replaced by the
                            // Builder version, which also limits the text to one line.
                            StaticLayout staticLayout = new StaticLayout(text, 0, text.length(), textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, 0);
                                builder.setAlignment(Layout.Alignment.ALIGN_CENTER);
                                builder.setMaxLines(1);
                                staticLayout = builder.build();
                            }
                            dynamicEntity.setDynamicText(staticLayout, titlePosition);
                        }
                    }
                }
                view.setImageDrawable(new com.opensource.svgaplayer.SVGADrawable(entity, dynamicEntity));
            } else {
                view.setVideoItem(entity);
            }
            // Captured before playback so the step callback can measure elapsed time against
            // timeoutMillis.
            long startTimeMillis = System.currentTimeMillis();
            // Plays once, and Forward fill keeps the last frame showing until the view is removed.
            view.setLoops(1);
            view.setClickable(false);
            view.setFillMode(SVGAImageView.FillMode.Forward);
            //播放完成回调
            view.setCallback(new SVGACallback() {
                @Override
                public void b() {
                    container.removeView(view);
                    if (data != null && data.onItemClickListener != null) {
                        data.onItemClickListener.setOnItemClickListener("播放完成");
                    }
                    if (entity != null) {
                        entity.i();
                    }
                    if (view != null) {
                        view.setClickable(false);
                        view.stopAnimation();
                    }
                    finish();
                }

                @Override
                public void a() {

                }

                @Override
                public void c() {

                }

                @Override
                public void a(int i, double v) {
                    if (System.currentTimeMillis() - startTimeMillis > timeoutMillis) {
                        if (data != null && data.onItemClickListener != null) {
                            data.onItemClickListener.setOnItemClickListener("播放完成");
                        }
                        if (entity != null) {
                            entity.i();
                        }
                        if (view != null) {
                            view.setClickable(false);
                            view.stopAnimation();
                        }
                        finish();
                    }
                }
            });
            view.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
