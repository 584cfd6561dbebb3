/*
 * Runs a three-card gift discount draw in a bottom popup. On show, the R override fetches the
 * panel's gift list. Tapping any of the three rotating cards sends a draw request; the reply sets
 * giftName, puts the won gift's image behind the tapped card and two other gifts from the list
 * behind the others, flips the tapped card, then flips the other two. Closing hands
 * confirmDiscount to a, and the OK button hands notifyDiscountOk to a. hasResult and isDrawing
 * allow at most one pending request and one successful draw per popup.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.activities.ActivitiesLuckDrawInfo;
import com.drarerix.voice.data.activities.LuckGiftData;
import com.drarerix.voice.data.activities.LuckResultInfo;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.RandomUtils;
import com.drarerix.voice.view.rotate3d.VoiceRotateView;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

public class VoiceGiftDiscountPopup extends BottomPopupView {

    /**
     * Panel gifts from the server. If the panel request fails or returns no gifts, this stays
     * empty and showRandomGifts leaves the two side cards unset.
     */
    private List<LuckGiftData> giftList = new ArrayList<>();
    @BindView(R.id.rotate_left)
    VoiceRotateView rotateLeftView;
    @BindView(R.id.rotate_center)
    VoiceRotateView rotateCenterView;
    @BindView(R.id.rotate_right)
    VoiceRotateView rotateRightView;

    @BindView(R.id.iv_left_reverse)
    ImageView ivLeftReverse;
    @BindView(R.id.iv_center_reverse)
    ImageView ivCenterReverse;
    @BindView(R.id.iv_right_reverse)
    ImageView ivRightReverse;

    @BindView(R.id.iv_center_light)
    ImageView ivCenterLight;
    @BindView(R.id.iv_left_light)
    ImageView ivLeftLight;
    @BindView(R.id.iv_right_light)
    ImageView ivRightLight;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_discount_ok)
    RoundTextView tvDiscountOk;
    /**
     * Set when a draw succeeds and never reset after that, so later card taps start no new draw; a
     * failed draw leaves it false.
     */
    private boolean hasResult;
    /**
     * True while a draw request is waiting for its response, so further taps send nothing.
     */
    private boolean isDrawing;

    /**
     * Name of the won gift; null until a draw succeeds.
     */
    private String giftName;
    private DiscountListener listener;

    public VoiceGiftDiscountPopup(Context context, DiscountListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);

        ivClose.setOnClickListener(this::onCloseClick);
        tvDiscountOk.setOnClickListener(this::onOkClick);

        rotateLeftView.setOnClickListener(this::onLeftRotateClick);
        // All three cards share startRotate, which ties the result to whichever card was tapped.
        rotateCenterView.setOnClickListener(this::onCenterRotateClick);
        rotateRightView.setOnClickListener(this::onRightRotateClick);
    }

    /**
     * Unlike the OK button, close reports only a non-empty giftName, so closing before a draw
     * notifies nobody.
     */
    private void onCloseClick(View view) {
        a(this::confirmDiscount);
    }

    private void confirmDiscount() {
        if (!TextUtils.isEmpty(giftName)) {
            if (null != listener) {
                listener.onDiscountOk(giftName);
            }
        }
    }

    private void onOkClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // notifyDiscountOk passes giftName even when it is null or empty; onRotateResult makes
        // this button visible after a successful draw.
        a(this::notifyDiscountOk);
    }

    private void notifyDiscountOk() {
        if (null != listener) {
            listener.onDiscountOk(giftName);
        }
    }

    private void onLeftRotateClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        startRotate(rotateLeftView);
    }

    private void onCenterRotateClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        startRotate(rotateCenterView);
    }

    private void onRightRotateClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        startRotate(rotateRightView);
    }

    @Override
    protected void R() {
        super.R();
        requestDiscountInfo();
    }

    /**
     * targetId and type are sent as strings; startRotate sends the same three fields for the draw
     * itself.
     */
    private void requestDiscountInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("panelCode", "gift_discount_price");
        params.put("targetId", "67");
        params.put("type", "2");
        String jsonRequest = AppServices.gson2.toJson(params);
        AppServices.fileApi.getLuckDrawPanel(jsonRequest,
                discountData -> onDiscountInfoLoaded(discountData));
    }

    private void onDiscountInfoLoaded(ResponseData<ActivitiesLuckDrawInfo> discountData) {
        if (discountData.check()) {
            ActivitiesLuckDrawInfo discountInfo = discountData.data;
            // An empty gift list keeps the previous giftList.
            if (CollectionUtils.isEmpty(discountInfo.getGifts())) {
                return;
            }
            giftList = discountInfo.getGifts();
        }
    }

    private void startRotate(final VoiceRotateView rotateView) {
        // Ignores taps after a win or while a request is pending; onRotateResult clears isDrawing
        // on any reply, so a failed draw can be retried.
        if (hasResult || isDrawing) {
            return;
        }
        isDrawing = true;
        Map<String, Object> params = new HashMap<>();
        params.put("panelCode", "gift_discount_price");
        params.put("targetId", "67");
        params.put("type", "2");
        String jsonRequest = AppServices.gson2.toJson(params);
        // The tapped view is captured so the reply knows which card won.
        AppServices.fileApi.startLuckDraw(jsonRequest,
                resultData -> onRotateResult(rotateView, resultData));
    }

    private void onRotateResult(VoiceRotateView rotateView, ResponseData<LuckResultInfo> result) {
        isDrawing = false;
        if (result.check()) {
            LuckResultInfo luckResultInfo = result.data;
            // The won image goes behind the tapped card; the other two cards get gifts chosen to
            // exclude the won luckDrawId.
            giftName = luckResultInfo.getGiftName();
            hasResult = true;

            if (rotateView == rotateLeftView) {
                //左中右边礼物
                ImageLoadUtils.loadImageSimple(getContext(), ivLeftReverse, luckResultInfo.getGiftImg());
                showRandomGifts(ivCenterReverse, ivRightReverse, luckResultInfo.getLuckDrawId());
            } else if (rotateView == rotateCenterView) {
                ImageLoadUtils.loadImageSimple(getContext(), ivCenterReverse, luckResultInfo.getGiftImg());
                showRandomGifts(ivLeftReverse, ivRightReverse, luckResultInfo.getLuckDrawId());
            } else if (rotateView == rotateRightView) {
                ImageLoadUtils.loadImageSimple(getContext(), ivRightReverse, luckResultInfo.getGiftImg());
                showRandomGifts(ivLeftReverse, ivCenterReverse, luckResultInfo.getLuckDrawId());
            }
            tvDiscountOk.setVisibility(View.VISIBLE);

            rotateView.startFlip();
            // The listener lights the tapped card's frame 200 ms after rotation starts and flips
            // the other two cards 1000 ms after it ends; for example, a left win shows only
            // ivLeftLight, then flips the center and right cards.
            rotateView.setListener(new VoiceRotateView.RotateListener() {
                @Override
                public void onRotateStart() {
                    //开始旋转
                    rotateView.postDelayed(() -> {
                        //显示边框
                        if (rotateView == rotateLeftView) {
                            ivLeftLight.setVisibility(View.VISIBLE);
                            ivCenterLight.setVisibility(View.INVISIBLE);
                            ivRightLight.setVisibility(View.INVISIBLE);
                        } else if (rotateView == rotateCenterView) {
                            ivLeftLight.setVisibility(View.INVISIBLE);
                            ivCenterLight.setVisibility(View.VISIBLE);
                            ivRightLight.setVisibility(View.INVISIBLE);
                        } else if (rotateView == rotateRightView) {
                            ivLeftLight.setVisibility(View.INVISIBLE);
                            ivCenterLight.setVisibility(View.INVISIBLE);
                            ivRightLight.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }

                @Override
                public void onRotateEnd() {
                    rotateView.postDelayed(() -> {
                        //翻转其它
                        if (rotateView == rotateLeftView) {
                            rotateCenterView.startFlip();
                            rotateRightView.startFlip();
                        } else if (rotateView == rotateCenterView) {
                            rotateLeftView.startFlip();
                            rotateRightView.startFlip();
                        } else if (rotateView == rotateRightView) {
                            rotateLeftView.startFlip();
                            rotateCenterView.startFlip();
                        }
                    }, 1000);
                }
            });
        } else {
            // A failed draw keeps hasResult false and shows the server message, leaving the cards
            // unflipped.
            hasResult = false;
            ToastUtils.showShort(result.msg);
        }
    }

    /**
     * Fills the two non-won cards. Gifts that share the won luckDrawId are dropped first. With
     * fewer than two left, both images stay unchanged; with exactly two, they are used in order.
     * With more than two, the list is split into halves and RandomUtils picks one entry from each
     * half, so the two cards show different entries.
     */
    private void showRandomGifts(ImageView ivLeft, ImageView ivRight, String luckDrawId) {
        try {
            if (CollectionUtils.isEmpty(giftList)) {
                return;
            }
            List<LuckGiftData> tempList = new ArrayList<>();
            for (LuckGiftData giftData : giftList) {
                // TextUtils.equals treats two nulls as equal, so when the won id is null, gifts
                // with no luckDrawId are dropped too.
                if (!TextUtils.equals(luckDrawId, giftData.getLuckDrawId())) {
                    tempList.add(giftData);
                }
            }

            //显示随机礼物
            int tempSize = tempList.size();
            if (tempSize < 2) {
                return;
            }
            if (tempSize == 2) {
                // With exactly two candidates, the first goes left and the second right, with no
                // randomness.
                ImageLoadUtils.loadImageSimple(getContext(), ivLeft, tempList.get(0).getGiftImg());
                ImageLoadUtils.loadImageSimple(getContext(), ivRight, tempList.get(1).getGiftImg());
            } else {
                LogUtil.d("VOICE", "tempSize: " + tempSize);
                // Splits the list in half. For example, tempSize 5 gives index 2, leftList =
                // tempList[0..1] and rightList = tempList[2..4], since subList's end is exclusive.
                int index = (int) Math.floor(tempSize / 2d);
                LogUtil.d("VOICE", "index: " + index);

                List<LuckGiftData> leftList = tempList.subList(0, index);
                List<LuckGiftData> rightList = tempList.subList(index, tempSize);
                LogUtil.d("VOICE", "left size: " + leftList.size()
                        + " right size: " + rightList.size());

                int randomLeft = RandomUtils.randomInt(0, index);
                int randomRight = RandomUtils.randomInt(index, tempSize);
                LogUtil.d("VOICE", "randomLeft: " + randomLeft + " randomRight: " + randomRight);
                if (CollectionUtils.isEmpty(leftList) || CollectionUtils.isEmpty(rightList)) {
                    return;
                }

                String leftUrl = leftList.get(randomLeft).getGiftImg();
                // randomRight is a position in tempList; rightList starts at index
                String rightUrl = rightList.get(randomRight - index).getGiftImg();
                ImageLoadUtils.loadImageSimple(getContext(), ivLeft, leftUrl);
                ImageLoadUtils.loadImageSimple(getContext(), ivRight, rightUrl);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int t() {
        return R.layout.popup_gift_discount;
    }

    /**
     * Called with the won gift's name; notifyDiscountOk may pass null if no draw has succeeded.
     */
    public interface DiscountListener {
        void onDiscountOk(String giftName);
    }
}
