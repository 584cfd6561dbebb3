/*
 * Shows one gift from a box result in a centered popup. The constructor keeps the PackageBoxData,
 * and u() binds the views, fills them and wires the OK button. updateView() shows or hides the
 * enhancement badge and light, loads the gift image, writes "name * count", and shows the diamond
 * price only when the gift's type is 0. It then scales the gift image up from nothing over two
 * seconds. The OK button dismisses the popup with an empty completion callback.
 */
package com.drarerix.voice.popuwindow.voice;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.util.ImageLoadUtils;

/**
 * 展示获得的礼物详情的弹窗，带缩放动画
 */
public class VoiceGoldGiftPopup extends CenterPopupView {

    /** 包含宝箱和礼物信息的数据 */
    private PackageBoxData packageBox;
    
    /** 增强标识图标 */
    @BindView(R.id.iv_gold_bao_ji)
    ImageView ivBaoJi;
    
    /** 增强光效图标 */
    @BindView(R.id.iv_gold_bao_ji_light)
    ImageView ivBaoJiLight;

    /** 礼物图标 */
    @BindView(R.id.iv_gold_gift)
    ImageView ivGoldGift;
    
    /** 礼物描述文本 */
    @BindView(R.id.tv_gift_desc)
    TextView tvGoldDesc;
    
    /** 礼物价格文本 */
    @BindView(R.id.tv_gold_price)
    TextView tvGoldPrice;
    
    /** 钻石图标 */
    @BindView(R.id.iv_gold_diamond)
    ImageView ivGoldDiamond;
    
    /** 确定按钮 */
    @BindView(R.id.tv_gold_ok)
    TextView tvGoldOk;

    /**
     * packageBox may be null. updateView() then returns early, so the views keep their layout
     * defaults and no animation runs.
     */
    public VoiceGoldGiftPopup(Context context, PackageBoxData packageBox) {
        super(context);
        this.packageBox = packageBox;
    }

    /**
     * 指定弹出窗口布局
     */
    @Override
    protected int t() {
        // The layout returned here must contain every id used in the @BindView fields;
        // ButterKnife.bind in u() throws on any that are missing.
        return R.layout.voice_gold_gift_popup;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void u() {
        // The superclass step comes first so the layout views exist before ButterKnife.bind looks
        // them up. updateView() must follow bind, because it writes to the bound fields.
        super.u();

        ButterKnife.bind(this);

        updateView();

        // The OK listener is attached even when updateView() returned early, so the popup can
        // always be dismissed.
        tvGoldOk.setOnClickListener(this::onOkClicked);
    }

    /**
     * 确定按钮点击事件，关闭弹窗
     * @param view 点击的视图
     */
    private void onOkClicked(View view) {
        // dismissWith needs a completion callback; the static empty method supplies one that does
        // nothing after dismissal.
        dismissWith(VoiceGoldGiftPopup::doNothing);
    }

    /**
     * 什么都不做的空方法，作为关闭弹窗后的回调
     */
    private static void doNothing() {

    }

    /**
     * 更新视图内容，显示礼物信息
     */
    private void updateView() {
        // A box without a gift is treated like a missing box: the badge, texts and animation are
        // all left untouched.
        if (packageBox == null || packageBox.getGift() == null) return;

        if (packageBox.checkPackageEnhance()) {
            // 如果有触发增强，显示增强标识和光效
            ivBaoJi.setVisibility(View.VISIBLE);
            ivBaoJiLight.setVisibility(View.VISIBLE);
        } else {
            ivBaoJi.setVisibility(View.GONE);
            ivBaoJiLight.setVisibility(View.GONE);
        }

        VoiceGiftDetailData gift = packageBox.getGift();

        // 加载礼物图标
        ImageLoadUtils.loadImageIfContextAlive(getContext(), ivGoldGift, gift.getGiftImg());
        // 设置礼物名称和数量
        tvGoldDesc.setText(gift.getGiftName() + " * " + packageBox.getGiftNum());

        // 根据礼物类型设置价格显示
        if (gift.getType() == 0) {
            // 显示钻石价格
            tvGoldPrice.setVisibility(View.VISIBLE);
            ivGoldDiamond.setVisibility(View.VISIBLE);
            // The price is shown as the plain integer text of getGiftPrice(), for example 520
            // becomes "520", next to the diamond icon.
            tvGoldPrice.setText(String.valueOf(gift.getGiftPrice()));
        } else {
            // 其他类型礼物，隐藏价格
            tvGoldPrice.setVisibility(View.GONE);
            ivGoldDiamond.setVisibility(View.GONE);
        }

        // 播放缩放动画
        playScaleAnimation();
    }

    /**
     * 播放礼物图标的缩放动画
     */
    private void playScaleAnimation() {

        // 创建缩放动画属性
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(SCALE_X, 0f, 1.5f, 1.2f, 1.3f, 1.0f);
        // ofFloat spaces the five values evenly over the 2000 ms duration: scale 0 at 0 ms, 1.5 at
        // 500, 1.2 at 1000, 1.3 at 1500 and 1.0 at 2000. This gives an overshoot-and-settle pop. X
        // and Y use the same values, so the image keeps its proportions.
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(SCALE_Y, 0f, 1.5f, 1.2f, 1.3f, 1.0f);

        // 创建对象动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivGoldGift, scaleXHolder, scaleYHolder);
        // 设置动画时长
        animator.setDuration(2000);

        // 开始动画
        animator.start();

    }
}
