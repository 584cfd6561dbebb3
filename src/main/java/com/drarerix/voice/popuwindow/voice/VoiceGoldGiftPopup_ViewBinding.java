/*
 * Binds the seven views of VoiceGoldGiftPopup from the inflated layout into its package-private
 * @BindView fields by id and class. No listeners are set here, since the popup wires its own OK
 * button. unbind() clears those fields once; a second call throws.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

/**
 * VoiceGoldGiftPopup 视图绑定类
 */
public class VoiceGoldGiftPopup_ViewBinding implements Unbinder {

    // 目标绑定对象
    private VoiceGoldGiftPopup target;

    /**
     * 构造方法，绑定布局中的视图
     * @param target 黄金礼物弹窗对象
     * @param view 根布局视图
     */
    public VoiceGoldGiftPopup_ViewBinding(VoiceGoldGiftPopup target, View view) {
        // 保存目标对象引用
        this.target = target;

        // 绑定图标视图
        target.ivBaoJi = Utils.findRequiredViewAsType(view, R.id.iv_gold_bao_ji, "field 'ivBaoJi'", ImageView.class);
        // Each lookup throws if the id is absent or has the wrong view class, so the layout must
        // contain all seven ids.
        target.ivBaoJiLight = Utils.findRequiredViewAsType(view, R.id.iv_gold_bao_ji_light, "field 'ivBaoJiLight'", ImageView.class);
        target.ivGoldGift = Utils.findRequiredViewAsType(view, R.id.iv_gold_gift, "field 'ivGoldGift'", ImageView.class);
        
        // 绑定礼物信息视图
        target.tvGoldDesc = Utils.findRequiredViewAsType(view, R.id.tv_gift_desc, "field 'tvGoldDesc'", TextView.class);
        target.tvGoldPrice = Utils.findRequiredViewAsType(view, R.id.tv_gold_price, "field 'tvGoldPrice'", TextView.class);
        target.ivGoldDiamond = Utils.findRequiredViewAsType(view, R.id.iv_gold_diamond, "field 'ivGoldDiamond'", ImageView.class);
        
        // 绑定确定按钮
        target.tvGoldOk = Utils.findRequiredViewAsType(view, R.id.tv_gold_ok, "field 'tvGoldOk'", TextView.class);
    }

    /**
     * 解绑视图，清除所有视图引用
     */
    @Override
    public void unbind() {
        // The local copy plus the null check make unbind() one-shot: a repeat call hits
        // IllegalStateException.
        VoiceGoldGiftPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // 清除所有视图引用
        target.ivBaoJi = null;
        // After these assignments the popup no longer holds any part of the view tree, and its
        // view fields must not be touched.
        target.ivBaoJiLight = null;
        target.ivGoldGift = null;
        target.tvGoldDesc = null;
        target.tvGoldPrice = null;
        target.ivGoldDiamond = null;
        target.tvGoldOk = null;
    }
}
