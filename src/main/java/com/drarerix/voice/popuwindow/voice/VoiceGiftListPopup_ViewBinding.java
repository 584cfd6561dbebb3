/*
 * Connects VoiceGiftListPopup to its inflated layout. The constructor finds each required child
 * view by id, casts it to the expected type and stores it in the popup's fields. Seven views get a
 * debouncing click listener, and every listener forwards to the single target.onClick(v), so that
 * method must tell the clicks apart by the clicked view. Those seven views are also held in this
 * binder's own fields so that unbind() can detach their listeners later. unbind() must run once
 * after construction; it clears the popup's view fields and all listeners, and a second call
 * throws.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.drarerix.voice.R;
import com.drarerix.voice.view.roundview.RoundTextView;

/**
 * VoiceGiftListPopup 视图绑定类
 */
public class VoiceGiftListPopup_ViewBinding implements Unbinder {
    // 目标绑定对象
    private VoiceGiftListPopup target;
    
    // 视图点击监听器引用
    private View discountShowView;
    private View llBottomView;
    private View blindDoubtView;
    private View sendGiftView;
    private View selectedUserAllView;
    private View rechargeView;
    /**
     * rechargeView and giftOtherView have no matching field on the popup, so these private
     * references are the only handles unbind() has for removing their listeners.
     */
    private View giftOtherView;

    /**
     * 构造方法，绑定布局中的视图
     * @param target 礼物列表弹窗对象
     * @param view 根布局视图
     */
    public VoiceGiftListPopup_ViewBinding(VoiceGiftListPopup target, View view) {
        // 保存目标对象引用
        this.target = target;

        // 绑定TextView视图
        target.mTvGift = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_gift, "field 'mTvGift'", TextView.class);
        // Each findRequiredViewAsType call throws if the layout has no view with that id or the
        // view is not of the given class. The quoted description is only used in that error
        // message, so a layout missing any of these ids fails here at bind time rather than later.
        target.mTvPack = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_packager, "field 'mTvPack'", TextView.class);
        target.mTvDiscount = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        
        // 绑定指示器视图
        target.giftIndicator = butterknife.internal.Utils.findRequiredView(view, R.id.view_gift_indicator, "field 'giftIndicator'");
        target.packagerIndicator = butterknife.internal.Utils.findRequiredView(view, R.id.view_packager_indicator, "field 'packagerIndicator'");
        target.discountIndicator = butterknife.internal.Utils.findRequiredView(view, R.id.view_discount_indicator, "field 'discountIndicator'");
        
        // 绑定LinearLayout视图
        target.llDiscount = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
        
        // 绑定RelativeLayout视图
        target.rlDiscountMask = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rl_discount_mask, "field 'rlDiscountMask'", RelativeLayout.class);
        
        // 绑定按钮视图并设置点击监听
        View viewDiscountShowTv = butterknife.internal.Utils.findRequiredView(view, R.id.tv_discount_show, "field 'tvDiscountShow' and method 'onClick'");
        // A clickable view is found first as a plain View and then cast separately, because the
        // same object is needed both as the typed popup field and as the raw view that receives
        // the listener. The first description names both the field and the method, so a missing id
        // reports both of them.
        target.tvDiscountShow = butterknife.internal.Utils.castView(viewDiscountShowTv, R.id.tv_discount_show, "field 'tvDiscountShow'", RoundTextView.class);
        // This keeps the raw view apart from target.tvDiscountShow, so unbind() can still reach it
        // to remove the listener after the popup's field has been set to null.
        discountShowView = viewDiscountShowTv;
        // Clicks arrive through doClick() instead of onClick() because the ButterKnife debouncing
        // base class decides whether a rapid repeat click is passed on.
        viewDiscountShowTv.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous class captures the constructor parameter, not this.target. Nulling
                // this.target in unbind() therefore does not cut the link from the view to the
                // popup; only removing the listener does.
                target.onClick(v);
            }
        });
        
        // 绑定ViewPager2
        target.pagerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'pagerView'", ViewPager2.class);
        
        // 绑定底部容器
        View viewLlBottom = butterknife.internal.Utils.findRequiredView(view, R.id.ll_bottom, "field 'mLlBottom' and method 'onClick'");
        // The bottom container is bound both as a field and as a click source, so tapping anywhere
        // on it also reaches target.onClick.
        target.mLlBottom = butterknife.internal.Utils.castView(viewLlBottom, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        llBottomView = viewLlBottom;
        viewLlBottom.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        // 绑定数字显示TextView
        target.mTvNumber = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        
        // 绑定盲盒疑问按钮
        View viewMIvBlindDoubt = butterknife.internal.Utils.findRequiredView(view, R.id.iv_blind_doubt, "field 'mIvBlindDoubt' and method 'onClick'");
        // The same find, cast, store and listen pattern as tv_discount_show is used here, with
        // target.onClick handling the click.
        target.mIvBlindDoubt = butterknife.internal.Utils.castView(viewMIvBlindDoubt, R.id.iv_blind_doubt, "field 'mIvBlindDoubt'", ImageView.class);
        blindDoubtView = viewMIvBlindDoubt;
        viewMIvBlindDoubt.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        // 绑定钻石和金额数字显示TextView
        target.mTvDiamondNumber = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
        target.mTvMoneyNumber = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_money_number, "field 'mTvMoneyNumber'", TextView.class);
        
        // 绑定赠送礼物按钮
        View viewMTvSendGift = butterknife.internal.Utils.findRequiredView(view, R.id.tv_send_gift, "field 'mTvSendGift' and method 'onClick'");
        // The send-gift button forwards to the same onClick as every other clickable view here;
        // the popup must dispatch on v's id to send a gift.
        target.mTvSendGift = butterknife.internal.Utils.castView(viewMTvSendGift, R.id.tv_send_gift, "field 'mTvSendGift'", RoundTextView.class);
        sendGiftView = viewMTvSendGift;
        viewMTvSendGift.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        // 绑定FrameLayout视图
        target.mFrameLayoutBox = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.mFrameLayoutBox, "field 'mFrameLayoutBox'", FrameLayout.class);
        target.mFlClickable = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.fl_clickable, "field 'mFlClickable'", FrameLayout.class);
        target.flGiftReceivers = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.fl_gift_receivers, "field 'flGiftReceivers'", FrameLayout.class);
        
        // 绑定RecyclerView
        target.rvSelected = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
        
        // 绑定全员按钮
        View viewTvSelectedUserAll = butterknife.internal.Utils.findRequiredView(view, R.id.tv_selected_user_all, "field 'tvSelectedUserAll' and method 'onClick'");
        // The selected-user-all button keeps its RoundTextView field and also has its listener
        // stored for unbind().
        target.tvSelectedUserAll = butterknife.internal.Utils.castView(viewTvSelectedUserAll, R.id.tv_selected_user_all, "field 'tvSelectedUserAll'", RoundTextView.class);
        selectedUserAllView = viewTvSelectedUserAll;
        viewTvSelectedUserAll.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        // 绑定充值按钮
        rechargeView = butterknife.internal.Utils.findRequiredView(view, R.id.tv_recharge, "method 'onClick'");
        rechargeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        
        // 绑定其他礼物按钮
        giftOtherView = butterknife.internal.Utils.findRequiredView(view, R.id.ll_gift_other, "method 'onClick'");
        giftOtherView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * 解绑视图，清除所有视图引用和监听器
     */
    @Override
    public void unbind() {
        // Copying to a local and then nulling the field first makes unbind() one-shot: any later
        // call finds null and throws IllegalStateException instead of clearing twice.
        VoiceGiftListPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // 清除所有视图引用
        target.mTvGift = null;
        target.mTvPack = null;
        target.mTvDiscount = null;
        target.giftIndicator = null;
        target.packagerIndicator = null;
        target.discountIndicator = null;
        target.llDiscount = null;
        target.rlDiscountMask = null;
        target.tvDiscountShow = null;
        target.pagerView = null;
        target.mLlBottom = null;
        target.mTvNumber = null;
        target.mIvBlindDoubt = null;
        target.mTvDiamondNumber = null;
        target.mTvMoneyNumber = null;
        target.mTvSendGift = null;
        target.mFrameLayoutBox = null;
        target.mFlClickable = null;
        target.flGiftReceivers = null;
        target.rvSelected = null;
        target.tvSelectedUserAll = null;

        // 清除所有点击监听器
        discountShowView.setOnClickListener(null);
        discountShowView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        blindDoubtView.setOnClickListener(null);
        blindDoubtView = null;
        sendGiftView.setOnClickListener(null);
        sendGiftView = null;
        selectedUserAllView.setOnClickListener(null);
        selectedUserAllView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        giftOtherView.setOnClickListener(null);
        giftOtherView = null;
    }
}
