/*
 * Shows a popup for opening one gold package. It fills in the package price and remaining count
 * from the supplied gift detail, shakes the package image in a loop, and fetches open progress
 * from the server. A tap on the open area posts an open-box request. The result goes to the
 * caller's Callback2 as a prize or a diamond shortage, any returned IM messages are posted on the
 * event bus, and progress is fetched again. The view fields are filled by ButterKnife in u(),
 * which must happen before initData or any handler touches them.
 */
package com.drarerix.voice.popuwindow.voice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chat.events.SendGifMsgEvent;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.PackageBoxListData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.data.voiceroom.VoiceGoldConfigData;
import com.drarerix.voice.data.voiceroom.VoiceGoldPackageInfo;
import com.drarerix.voice.data.voiceroom.VoicePackageBoxData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * 金福袋.
 */
public class VoiceZimGoldPackagePopup extends CenterPopupView {

    @BindView(R.id.iv_gold_package)
    ImageView ivGoldPackage;
    @BindView(R.id.ll_open_gold_package)
    LinearLayout llOpenGoldPackage;
    @BindView(R.id.tv_gold_price)
    TextView tvGoldPrice;

    @BindView(R.id.iv_gold_bao_ji)
    ImageView ivBaoJi;
    @BindView(R.id.iv_gold_light)
    ImageView ivGoldLight;

    @BindView(R.id.tv_gold_package_number)
    TextView tvGoldNumber;
    @BindView(R.id.progress_gold_package)
    ProgressBar progressBarGold;
    @BindView(R.id.tv_gold_progress)
    TextView tvGoldProgress;

    /**
     * Supplies the box id, price and starting remaining count. When it is null, initData, the
     * click handler and the progress request all return early.
     */
    private VoiceGiftDetailData giftDetail;

    /**
     * Receives open outcomes and may be null; every use of it is null-checked.
     */
    private Callback2 callback;
    /**
     * Sent unchanged as toImUserId in the open request.
     */
    private String imUserId;

    public VoiceZimGoldPackagePopup(Context context, VoiceGiftDetailData giftDetail,
                                    String id ,Callback2 callback) {
        super(context);
        this.giftDetail = giftDetail;
        this.callback = callback;
        this.imUserId = id;
    }


    @Override
    protected int t() {
        return R.layout.voice_gold_packager_popup;
    }

    @Override
    protected void u() {
        super.u();
        // Binding happens before initData because initData writes to the bound view fields.
        ButterKnife.bind(this);
        initData();
    }


    @Override
    protected void R() {
        super.R();

        // Every call to R() fetches fresh progress, separate from the refresh that follows a
        // reported prize.
        requestGoldInfo();
    }

    private void initData() {
        if (giftDetail == null) return;
        tvGoldPrice.setText(String.valueOf(giftDetail.getGiftPrice()));
        // This starting count from the gift detail is replaced by the server's goldBoxNum once
        // progress loads.
        tvGoldNumber.setText("剩余: " + giftDetail.getGiftNum() + "个");

        // Starts the self-repeating shake loop described in startShakeAnimation.
        startShakeAnimation(0.9f, 1.1f, 10f);

        llOpenGoldPackage.setOnClickListener(this::onOpenClick);
    }




    private void onOpenClick(View v) {
        // Drops rapid repeat taps before any checks or network work.
        if (ClickUtils.isViewFastClick(v)) return;
        if (giftDetail == null) return;
        // With no packages left, a hint toast is shown and no request is sent.
        if (giftDetail.getGiftNum()<1){
            ToastUtils.showShort("开启大福袋有机会获得金福袋哦~");
            return;
        }

        // The request opens exactly one box. acceptUidList holds the single value -1, and the
        // channel and room codes are fixed at 0.
        List<Integer> acceptUidList = new ArrayList<>();
        acceptUidList.add(-1);
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", UserManager.getUserId());
        map.put("boxId", giftDetail.getGiftId());
        map.put("boxNum", 1);
        map.put("acceptUidList", acceptUidList);
        map.put("fleetChannelCode", 0);
        map.put("chatRoomId", 0);
        map.put("toImUserId",imUserId);
        // The map is serialized to JSON with gson2, and the response is handled by onOpenResult.
        AppServices.httpApi.openBox(AppServices.gson2.toJson(map), this::onOpenResult);
    }

    private void onOpenResult(ResponseData data) {

        // Diamond shortage is tested before data.check(), so that case reaches only onDiamondLack
        // and shows no error toast.
        if (data.diamondBalanceError()){
            if (callback!=null){
                callback.onDiamondLack();
            }
            return;
        }

        // On success the prize is the first gift of the first list entry. A missing list, entry or
        // gift still reports success, but with a null prize.
        if (data.check()) {
            VoicePackageBoxData voicePackageBoxData = (VoicePackageBoxData) data.data;
            List<PackageBoxListData> packageBoxDataList = voicePackageBoxData.getList();
            if (packageBoxDataList == null || packageBoxDataList.size() < 1) {
                if (callback != null) callback.onOpenSuccess(voicePackageBoxData, null);
                return;
            }
            PackageBoxListData packageBoxListData = packageBoxDataList.get(0);
            if (packageBoxListData == null || packageBoxListData.getGiftList() == null || packageBoxListData.getGiftList().size() < 1) {
                if (callback != null) callback.onOpenSuccess(voicePackageBoxData, null);
                return;
            }
            PackageBoxData packageBoxData = packageBoxListData.getGiftList().get(0);
            if (callback != null) {
                callback.onOpenSuccess(voicePackageBoxData, packageBoxData);
                // Refreshes the remaining count and progress after a prize is reported.
                requestGoldInfo();
            }
            if (voicePackageBoxData.getImMsgs() != null) {
                // IM messages from the response are posted as a SendGifMsgEvent for event-bus
                // subscribers.
                AppServices.eventBus.post(new SendGifMsgEvent(voicePackageBoxData.getImMsgs()));
            }

        } else {
            // Any other failure shows the server message as a toast.
            ToastUtils.showShort(data.msg);
        }
    }


    /**
     * 开启动画
     */
    private void startShakeAnimation(float scaleStart, float scaleEnd, float rotate) {
        // Returning when the image field is null is what ends the repeat loop once the bindings
        // are cleared.
        if (ivGoldPackage == null) return;
        PropertyValuesHolder pScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleStart),
                Keyframe.ofFloat(.5f, scaleEnd),
                Keyframe.ofFloat(.75f, scaleEnd),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleStart),
                Keyframe.ofFloat(.5f, scaleEnd),
                Keyframe.ofFloat(.75f, scaleEnd),
                Keyframe.ofFloat(1f, 1f)
        );
        // Rotation swings between -rotate and +rotate at every tenth of the run, then settles back
        // at 0. With rotate 10, the image reaches ±10 degrees nine times within the 1000 ms
        // duration.
        PropertyValuesHolder pRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -rotate),
                Keyframe.ofFloat(0.2f, rotate),
                Keyframe.ofFloat(0.3f, -rotate),
                Keyframe.ofFloat(0.4f, rotate),
                Keyframe.ofFloat(0.5f, -rotate),
                Keyframe.ofFloat(0.6f, rotate),
                Keyframe.ofFloat(0.7f, -rotate),
                Keyframe.ofFloat(0.8f, rotate),
                Keyframe.ofFloat(0.9f, -rotate),
                Keyframe.ofFloat(1f, 0f)
        );


        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivGoldPackage, pRotate);
        objectAnimator.setDuration(1000);
        // After each run, the same shake with fixed arguments 0.9, 1.1 and 10 is scheduled again
        // 1000 ms later, so the image shakes for one second out of every two. A cancel also
        // schedules a restart.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                ivGoldPackage.postDelayed(() -> startShakeAnimation(0.9f, 1.1f, 10f), 1000);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivGoldPackage.postDelayed(() -> startShakeAnimation(0.9f, 1.1f, 10f), 1000);
            }
        });
        objectAnimator.start();
    }

    private void requestGoldInfo() {
        if (giftDetail == null) return;
        // The box id is the request key, and the response goes to onGoldInfoLoaded.
        AppServices.httpApi.getGoldBoxProgress(giftDetail.getGiftId(), this::onGoldInfoLoaded);
    }

    private void onGoldInfoLoaded(ResponseData data) {
        // Failed responses are ignored and leave the previous values on screen.
        if (data.check()){
            VoiceGoldPackageInfo info= (VoiceGoldPackageInfo) data.data;
            VoiceGoldConfigData configData=info.getEnhanceConf();
            Integer goldBoxNum=info.getGoldBoxNum();
            Integer openGoldNum=info.getOpenBoxProgressNum();
            tvGoldNumber.setText("剩余: " + goldBoxNum + "个");
            // The bar maximum is openBoxNum minus one, floored at 1. With openBoxNum 10 and
            // progress 3, the bar spans 0 to 9 and the text reads 3/9. An openBoxNum of 1 or less
            // gives a maximum of 1.
            progressBarGold.setMax(Math.max(1,configData.getOpenBoxNum()-1));
            progressBarGold.setProgress(openGoldNum);
            tvGoldProgress.setText(openGoldNum+"/"+Math.max(1,configData.getOpenBoxNum()-1));
            // ivBaoJi and ivGoldLight are shown only when progress equals openBoxNum minus one
            // exactly, for example 9 with openBoxNum 10. Otherwise they are hidden.
            if((configData.getOpenBoxNum()-1)==openGoldNum){
                ivBaoJi.setVisibility(View.VISIBLE);
                ivGoldLight.setVisibility(View.VISIBLE);
            }else{
                ivBaoJi.setVisibility(View.GONE);
                ivGoldLight.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Reports open outcomes to the caller. onOpenSuccess gets the whole response plus the first
     * prize gift, which is null when the response holds none. onDiamondLack is called instead when
     * the server flags a diamond balance error.
     */
    public interface Callback2 {
        void onOpenSuccess(VoicePackageBoxData packageBoxData, PackageBoxData PackageBoxData);

        void onDiamondLack();
    }
}
