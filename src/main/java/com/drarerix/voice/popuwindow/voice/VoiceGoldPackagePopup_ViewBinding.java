/*
 * Binds the eight views of VoiceGoldPackagePopup from the inflated layout into its @BindView
 * fields by id and class. No listeners are set here, since the popup attaches its open handler
 * itself in updateView(). unbind() clears the fields once and throws on any later call.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

/**
 * VoiceGoldPackagePopup 视图绑定类
 */
public class VoiceGoldPackagePopup_ViewBinding implements Unbinder {

    // 目标绑定对象
    private VoiceGoldPackagePopup target;

    /**
     * 构造方法，绑定布局中的视图
     * @param target 黄金包裹弹窗对象
     * @param view 根布局视图
     */
    public VoiceGoldPackagePopup_ViewBinding(VoiceGoldPackagePopup target, View view) {
        // 保存目标对象引用
        this.target = target;

        // 绑定图标视图
        target.ivBaoJi = Utils.findRequiredViewAsType(view, R.id.iv_gold_bao_ji, "field 'ivBaoJi'", ImageView.class);
        // Each lookup throws if the id is missing or has the wrong class. The layout must
        // therefore contain the badge, light, package image, open container, price, count,
        // progress bar and progress text ids.
        target.ivGoldLight = Utils.findRequiredViewAsType(view, R.id.iv_gold_light, "field 'ivGoldLight'", ImageView.class);
        target.ivGoldPackage = Utils.findRequiredViewAsType(view, R.id.iv_gold_package, "field 'ivGoldPackage'", ImageView.class);
        
        // 绑定开启按钮相关视图
        target.llOpenGoldPackage = Utils.findRequiredViewAsType(view, R.id.ll_open_gold_package, "field 'llOpenGoldPackage'", LinearLayout.class);
        target.tvGoldPrice = Utils.findRequiredViewAsType(view, R.id.tv_gold_price, "field 'tvGoldPrice'", TextView.class);
        
        // 绑定礼物信息视图
        target.tvGoldNumber = Utils.findRequiredViewAsType(view, R.id.tv_gold_package_number, "field 'tvGoldNumber'", TextView.class);
        
        // 绑定进度条相关视图
        target.progressBarGold = Utils.findRequiredViewAsType(view, R.id.progress_gold_package, "field 'progressBarGold'", ProgressBar.class);
        target.tvGoldProgress = Utils.findRequiredViewAsType(view, R.id.tv_gold_progress, "field 'tvGoldProgress'", TextView.class);
    }

    /**
     * 解绑视图，清除所有视图引用
     */
    @Override
    public void unbind() {
        // The local copy and the null check make unbind() one-shot; a second call fails with
        // IllegalStateException.
        VoiceGoldPackagePopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // 清除所有视图引用
        target.ivBaoJi = null;
        // Once these fields are null, the popup's methods that write to them, such as
        // onPackageInfoLoaded(), must no longer run.
        target.ivGoldLight = null;
        target.ivGoldPackage = null;
        target.llOpenGoldPackage = null;
        target.tvGoldPrice = null;
        target.tvGoldNumber = null;
        target.progressBarGold = null;
        target.tvGoldProgress = null;
    }
}
