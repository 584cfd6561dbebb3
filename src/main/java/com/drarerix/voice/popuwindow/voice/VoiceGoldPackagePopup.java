/*
 * A centered popup for opening gold boxes one at a time. u() binds the views, shows price and
 * remaining count from giftDetail, starts a looping shake on the package image and attaches the
 * open handler. R() requests the server's progress. onPackageInfoLoaded() then updates the count,
 * the progress bar and the enhancement badge, and caches the server's remaining count. A click
 * checks that at least one box is left, preferring the cached server count, and posts a one-box
 * openBox request built from the static room state in VoiceChatRoomUserData. onOpenResult()
 * forwards the outcome to Callback2 and refreshes progress when a gift came back.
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
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.PackageBoxListData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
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
 * 金色礼物包开启弹窗
 * 用于显示和处理黄金宝箱的开启功能
 */
public class VoiceGoldPackagePopup extends CenterPopupView {

    /** 回调接口，用于处理宝箱开启结果 */
    private Callback2 callback;

    /** 增强标识图标 */
    @BindView(R.id.iv_gold_bao_ji)
    ImageView ivBaoJi;

    /** 金色光效图标 */
    @BindView(R.id.iv_gold_light)
    ImageView ivGoldLight;

    /** 黄金包裹图标 */
    @BindView(R.id.iv_gold_package)
    ImageView ivGoldPackage;

    /** 黄金包裹开启按钮容器 */
    @BindView(R.id.ll_open_gold_package)
    LinearLayout llOpenGoldPackage;

    /** 金色礼物价格文本 */
    @BindView(R.id.tv_gold_price)
    TextView tvGoldPrice;

    /** 金色礼物数量文本 */
    @BindView(R.id.tv_gold_package_number)
    TextView tvGoldNumber;

    /** 黄金包裹开启进度条 */
    @BindView(R.id.progress_gold_package)
    ProgressBar progressBarGold;

    /** 黄金包裹开启进度文本 */
    @BindView(R.id.tv_gold_progress)
    TextView tvGoldProgress;

    /** 礼物详情数据 */
    private VoiceGiftDetailData giftDetail;

    /** 是否在船队房间中 */
    private boolean inFleetRoom;

    /** 服务器返回的剩余宝箱数量，未加载时为 null */
    private Integer serverGoldBoxNum;

    /**
     * 构造函数
     * @param context 弹窗上下文
     * @param giftDetail 礼物详情数据
     * @param inFleetRoom 是否在船队房间中
     * @param callback 回调接口
     */
    public VoiceGoldPackagePopup(Context context, VoiceGiftDetailData giftDetail, boolean inFleetRoom, Callback2 callback) {
        // A null giftDetail leaves the views unfilled, attaches no open handler and skips every
        // server request.
        super(context);
        this.inFleetRoom = inFleetRoom;
        this.giftDetail = giftDetail;
        this.callback = callback;
    }

    /**
     * 指定弹出窗口布局
     */
    @Override
    protected int t() {
        // Every @BindView id above must exist in this layout, or ButterKnife.bind in u() throws.
        return R.layout.voice_gold_packager_popup;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void u() {
        // Views must be bound before updateView(), which writes to them and starts the animation
        // on ivGoldPackage.
        super.u();

        ButterKnife.bind(this);

        updateView();
    }

    /**
     * 加载宝箱信息
     */
    @Override
    protected void R() {
        // The progress request is asynchronous; its result later overwrites the count text and the
        // progress views.
        super.R();

        // 加载宝箱信息
        loadPackageInfo();
    }

    /**
     * 更新视图，显示礼物信息
     */
    private void updateView() {
        // An early return here also skips the click listener and the shake, so the popup has no
        // open action without giftDetail.
        if (giftDetail == null) return;

        tvGoldPrice.setText(String.valueOf(giftDetail.getGiftPrice()));
        // This count comes from giftDetail and stays on screen only until onPackageInfoLoaded()
        // replaces it with the server's value.
        tvGoldNumber.setText("剩余: " + giftDetail.getGiftNum() + "个");

        // 播放包裹摇晃动画
        shakeAnimation(0.9f, 1.1f, 10.f);

        // The open handler is attached only after the shake has started and the texts are filled.
        llOpenGoldPackage.setOnClickListener(this::onOpenClicked);
    }

    /**
     * 开启按钮点击事件，处理宝箱开启逻辑
     * @param view 点击的视图
     */
    private void onOpenClicked(View view) {
        // 防止快速点击
        if (ClickUtils.isViewFastClick(view)) return;

        // Without giftDetail there is no box id to send, so the click is ignored.
        if (giftDetail == null) return;

        // 检查宝箱数量是否足够
        if ((serverGoldBoxNum != null ? serverGoldBoxNum : giftDetail.getGiftNum()) < 1) {
            // This toast is reached when the remaining count is below 1. Once the server has
            // answered, its value wins: if the server says 0 while giftDetail still says 3, the
            // toast shows and no request is sent.
            ToastUtils.showShort("开启大福袋有机会获得金福袋哦~");
            return;
        }

        // 准备接收者列表
        List<Integer> acceptUidList = new ArrayList<>();
        // The receiver list holds a single -1 entry rather than real user ids.
        acceptUidList.add(-1);

        // 构建请求参数
        Map<String, Object> data = new HashMap<>();
        // The request is a JSON map. boxNum is fixed at 1, so each accepted click opens exactly
        // one box; room and channel ids are read from static fields at the moment of the click.
        data.put("memberId", UserManager.getUserId());
        data.put("boxId", giftDetail.getGiftId());
        data.put("boxNum", 1);
        data.put("acceptUidList", acceptUidList);
        data.put("fleetChannelCode", VoiceChatRoomUserData.roomChannelCode);
        data.put("chatRoomId", VoiceChatRoomUserData.roomId);
        
        // 如果在船队房间中，添加子房间ID
        if (inFleetRoom) {
            // childRoomId is sent only when the popup was created with inFleetRoom true.
            data.put("childRoomId", VoiceChatRoomUserData.fleetId);
        }

        // 调用API开启黄金宝箱
        AppServices.httpApi.openBox(AppServices.gson2.toJson(data), this::onOpenResult);
    }

    /**
     * 处理宝箱开启结果
     * @param responseData 响应数据
     */
    private void onOpenResult(ResponseData responseData) {
        // The balance error is checked before the generic check(), so insufficient diamonds go to
        // the callback instead of appearing as a toast.
        if (responseData.diamondBalanceError()) {
            // 钻石余额不足错误
            if (callback != null) {
                callback.onInsufficientDiamond();
            }
            return;
        }

        if (!responseData.check()) {
            // Any other failure shows the server message, and the popup state is left as it was.
            ToastUtils.showShort(responseData.msg);
            return;
        }

        // The cast expects openBox responses to carry VoicePackageBoxData in data.
        VoicePackageBoxData packageBoxData = (VoicePackageBoxData) responseData.data;

        List<PackageBoxListData> list = packageBoxData.getList();

        // An empty result still reports success to the callback, with null as the gift; the
        // remaining count is not refreshed on this path.
        if (list == null || list.size() < 1) {
            // 未获得礼物
            if (callback != null) {
                callback.onPackageOpened(packageBoxData, null);
            }
            return;
        }

        // Only the first list entry, and below it only its first gift, is reported; any further
        // entries are ignored.
        PackageBoxListData listData = list.get(0);

        if (listData == null || listData.getGiftList() == null || listData.getGiftList().size() < 1) {
            // 礼物列表为空
            if (callback != null) {
                callback.onPackageOpened(packageBoxData, null);
            }
            return;
        }

        // 获取第一个礼物
        PackageBoxData boxData = listData.getGiftList().get(0);

        // 回调开启成功事件
        if (callback != null) {
            // The count is reloaded only on this path, when a gift came back and a callback is
            // set; the progress request then updates the remaining count and the bar.
            callback.onPackageOpened(packageBoxData, boxData);
            // 重新加载宝箱信息以更新数量
            loadPackageInfo();
        }
    }

    /**
     * 创建包裹摇晃动画
     * @param minScale 最小缩放比例
     * @param maxScale 最大缩放比例
     * @param maxAngle 最大旋转角度
     */
    private void shakeAnimation(float minScale, float maxScale, float maxAngle) {

        // The shake is skipped while the package image is unbound.
        if (ivGoldPackage == null) return;
        
        // 创建X轴缩放动画关键帧（未参与动画）
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, minScale),
                Keyframe.ofFloat(0.5f, maxScale),
                Keyframe.ofFloat(0.75f, maxScale),
                Keyframe.ofFloat(1f, 1f));
                
        // 创建Y轴缩放动画关键帧（未参与动画）
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, minScale),
                Keyframe.ofFloat(0.5f, maxScale),
                Keyframe.ofFloat(0.75f, maxScale),
                Keyframe.ofFloat(1f, 1f));
                
        // 创建旋转动画关键帧，形成摇晃效果
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -maxAngle),
                Keyframe.ofFloat(0.2f, maxAngle),
                Keyframe.ofFloat(0.3f, -maxAngle),
                Keyframe.ofFloat(0.4f, maxAngle),
                Keyframe.ofFloat(0.5f, -maxAngle),
                Keyframe.ofFloat(0.6f, maxAngle),
                Keyframe.ofFloat(0.7f, -maxAngle),
                Keyframe.ofFloat(0.8f, maxAngle),
                Keyframe.ofFloat(0.9f, -maxAngle),
                Keyframe.ofFloat(1f, 0f));

        // 创建动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivGoldPackage,
                rotationHolder);

        // 设置动画时长
        animator.setDuration(1000);

        // 添加动画监听器，循环播放
        animator.addListener(new AnimatorListenerAdapter() {
            // After each 1000 ms shake, the end handler waits 1000 ms and starts a new one, giving
            // a repeating cycle of one second of shaking and one second of rest.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后延迟1秒重新开始
                ivGoldPackage.postDelayed(() -> {
                    // The restart passes the same constants that updateView() used for the first
                    // run.
                    shakeAnimation(0.9f, 1.1f, 10.f);
                }, 1000);
            }

            // A cancelled shake also schedules a new run after 1000 ms, in the same way as a
            // normal end.
            @Override
            public void onAnimationCancel(Animator animation) {
                // 动画取消后延迟1秒重新开始
                ivGoldPackage.postDelayed(() -> {
                    shakeAnimation(0.9f, 1.1f, 10.f);
                }, 1000);
            }
        });

        // 开始动画
        animator.start();
    }

    /**
     * 加载宝箱信息
     */
    private void loadPackageInfo() {
        // Without giftDetail there is no id to query, so progress is never loaded.
        if (giftDetail == null) return;

        // 根据礼物ID加载宝箱信息
        AppServices.httpApi.getGoldBoxProgress(giftDetail.getGiftId(), this::onPackageInfoLoaded);
    }

    /**
     * 处理宝箱信息加载结果
     * @param responseData 响应数据
     */
    private void onPackageInfoLoaded(ResponseData responseData) {
        // On a failed response the previous texts and serverGoldBoxNum are kept; serverGoldBoxNum
        // stays null if no load has succeeded yet.
        if (!responseData.check()) return;

        // 解析宝箱信息
        VoiceGoldPackageInfo packageInfo = (VoiceGoldPackageInfo) responseData.data;
        VoiceGoldConfigData config = packageInfo.getEnhanceConf();
        Integer goldBoxNum = packageInfo.getGoldBoxNum();
        // Caching the server count lets onOpenClicked() use it in place of giftDetail's possibly
        // outdated count.
        serverGoldBoxNum = goldBoxNum;
        Integer openBoxProgressNum = packageInfo.getOpenBoxProgressNum();

        // 更新UI显示
        tvGoldNumber.setText("剩余: " + goldBoxNum + "个");
        // The bar's maximum is openBoxNum minus 1, but never below 1. For openBoxNum 10 the
        // maximum is 9 and the text reads "p/9"; for openBoxNum 1 or 0 the maximum is 1.
        progressBarGold.setMax(Math.max(1, config.getOpenBoxNum() - 1));
        progressBarGold.setProgress(openBoxProgressNum);
        tvGoldProgress.setText(openBoxProgressNum + "/" + Math.max(1, config.getOpenBoxNum() - 1));

        // 如果进度达到开启次数减一，显示增强标识和光效
        if (config.getOpenBoxNum() - 1 == openBoxProgressNum) {
            ivBaoJi.setVisibility(View.VISIBLE);
            ivGoldLight.setVisibility(View.VISIBLE);
        } else {
            ivBaoJi.setVisibility(View.GONE);
            ivGoldLight.setVisibility(View.GONE);
        }
    }

    /**
     * 回调接口，用于处理宝箱开启结果
     */
    public interface Callback2 {
        /**
         * 宝箱开启成功
         * @param packageBoxData 宝箱数据
         * @param boxData 获得的礼物数据
         */
        void onPackageOpened(VoicePackageBoxData packageBoxData, PackageBoxData boxData);

        /**
         * 钻石余额不足
         */
        void onInsufficientDiamond();
    }
}
