/*
 * ButterKnife binding for VoiceZimGoldPackagePopup. The constructor looks up eight views by id in
 * the given source view, checks each against its expected widget class and stores it in the
 * matching popup field. unbind() later nulls those fields and drops the target, so the binding can
 * be cleared only once.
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

public class VoiceZimGoldPackagePopup_ViewBinding implements Unbinder {
    /**
     * The popup being bound. unbind sets it to null to mark the binding as cleared.
     */
    private VoiceZimGoldPackagePopup target;

    public VoiceZimGoldPackagePopup_ViewBinding(VoiceZimGoldPackagePopup target, View source) {
        this.target = target;

        // A view that is missing from the layout or of the wrong class makes the lookup throw,
        // with the quoted field name in the message.
        target.ivBaoJi = Utils.findRequiredViewAsType(source, R.id.iv_gold_bao_ji, "field 'ivBaoJi'", ImageView.class);
        target.ivGoldLight = Utils.findRequiredViewAsType(source, R.id.iv_gold_light, "field 'ivGoldLight'", ImageView.class);
        target.ivGoldPackage = Utils.findRequiredViewAsType(source, R.id.iv_gold_package, "field 'ivGoldPackage'", ImageView.class);
        target.llOpenGoldPackage = Utils.findRequiredViewAsType(source, R.id.ll_open_gold_package, "field 'llOpenGoldPackage'", LinearLayout.class);
        target.tvGoldPrice = Utils.findRequiredViewAsType(source, R.id.tv_gold_price, "field 'tvGoldPrice'", TextView.class);
        target.tvGoldNumber = Utils.findRequiredViewAsType(source, R.id.tv_gold_package_number, "field 'tvGoldNumber'", TextView.class);
        target.progressBarGold = Utils.findRequiredViewAsType(source, R.id.progress_gold_package, "field 'progressBarGold'", ProgressBar.class);
        target.tvGoldProgress = Utils.findRequiredViewAsType(source, R.id.tv_gold_progress, "field 'tvGoldProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceZimGoldPackagePopup target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields also makes the popup's next startShakeAnimation call return at its
        // null check, which stops the shake loop.
        target.ivBaoJi = null;
        target.ivGoldLight = null;
        target.ivGoldPackage = null;
        target.llOpenGoldPackage = null;
        target.tvGoldPrice = null;
        target.tvGoldNumber = null;
        target.progressBarGold = null;
        target.tvGoldProgress = null;
    }
}
