/*
 * Shows an exchanged prize in a centered popup. u() parses the JSON given to the constructor into
 * a LuckExchangeResultInfo and fills the image, the name with its count, and the price. Both close
 * and OK call I().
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
import com.drarerix.voice.data.activities.LuckExchangeResultInfo;
import com.drarerix.voice.util.ImageLoadUtils;

public class ActivitiesPrizePopup extends CenterPopupView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_content)
    TextView tvGiftContent;
    @BindView(R.id.tv_gift_price)
    TextView tvGiftPrice;
    @BindView(R.id.iv_ok)
    ImageView ivOk;

    /**
     * Parsed once in u(). It must yield a non-null LuckExchangeResultInfo, since its getters are
     * called without a check.
     */
    private String resultJson;

    public ActivitiesPrizePopup(Context context, String resultJson) {
        super(context);
        this.resultJson = resultJson;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        LuckExchangeResultInfo luckExchangeResultInfo = AppServices.gson2.fromJson(resultJson, LuckExchangeResultInfo.class);
        ImageLoadUtils.loadImageIfContextAlive(getContext(), ivGift, luckExchangeResultInfo.getGiftImg());
        // Unlike the wheel popup, spaces surround the asterisk, e.g. "Rose" and 2 give "Rose * 2".
        tvGiftContent.setText(luckExchangeResultInfo.getGiftName() + " * " + luckExchangeResultInfo.getGiftNum());
        // The price text comes straight from the parsed result, with nothing added here.
        tvGiftPrice.setText(luckExchangeResultInfo.getGiftPrice());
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
        return R.layout.popup_activities_prize;
    }

}
