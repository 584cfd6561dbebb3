/*
 * Shows the result of one wheel draw in a centered popup. u() parses the JSON given to the
 * constructor into a LuckResultInfo and uses its image, name and draw count to fill the views that
 * ButterKnife bound. Both the close and OK buttons call I().
 */
package com.drarerix.voice.popuwindow.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.activities.LuckResultInfo;
import com.drarerix.voice.util.ImageLoadUtils;

public class ActivitiesAlchemyWheelPopup extends CenterPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_content)
    TextView tvGiftContent;
    @BindView(R.id.iv_ok)
    ImageView ivOk;

    /**
     * Raw JSON kept until u() parses it. It must parse to a non-null LuckResultInfo, because its
     * getters are called without a check.
     */
    private String resultJson;

    public ActivitiesAlchemyWheelPopup(Context context, String resultJson) {
        super(context);
        this.resultJson = resultJson;
    }
    @Override
    protected void u() {
        super.u();
        // Binding must come first: it fills ivGift, tvGiftContent, ivClose and ivOk, which the
        // lines below use.
        ButterKnife.bind(this);
        LuckResultInfo luckResultInfo = AppServices.gson2.fromJson(resultJson, LuckResultInfo.class);
        ImageLoadUtils.loadImageIfContextAlive(getContext(), ivGift, luckResultInfo.getGiftImg());
        // Joins the name and the count with a bare asterisk, e.g. "Rose" and 3 give "Rose*3".
        tvGiftContent.setText(luckResultInfo.getGiftName() + "*" + luckResultInfo.getLuckDrawNum());
        ivClose.setOnClickListener(this::onCloseClick);
        ivOk.setOnClickListener(this::onOkClick);
    }

    private void onCloseClick(View view) {
        I();
    }

    private void onOkClick(View view) {
        I();
    }

    @Override
    protected int t() {
        return R.layout.popup_activities_alchemy_wheel;
    }

}
