/*
 * Lists the gifts that can be bought with wheel spins and sends an exchange request when a gift's
 * button is tapped. u() binds the views and builds a two-column grid whose adapter starts empty.
 * R() then fetches the gift list and the current spin count for the "alchemy" panel. A successful
 * exchange refetches that list so the count refreshes, then tells the optional
 * ExchangeSuccessListener. Both requests go through AppServices.fileApi with a JSON-encoded
 * parameter map.
 */
package com.drarerix.voice.popuwindow.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.activities.LuckExchangeGiftAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.activities.LuckExchangeGiftData;
import com.drarerix.voice.data.activities.LuckExchangeInfo;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

public class ActivitiesExchangePopup extends CenterPopupView {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_wheel_count)
    TextView tvWheelCount;
    @BindView(R.id.rcv_gift_exchange)
    RecyclerView rcvGiftExchange;

    /**
     * Created in initView() with no data. onExchangeInfo() fills it, so rows appear only after the
     * list request returns.
     */
    private LuckExchangeGiftAdapter giftAdapter;
    /**
     * May be null. It is called only after a successful exchange.
     */
    private ExchangeSuccessListener listener;

    public ActivitiesExchangePopup(Context context, ExchangeSuccessListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rcvGiftExchange.setLayoutManager(gridLayoutManager);
        giftAdapter = new LuckExchangeGiftAdapter(null);
        rcvGiftExchange.setAdapter(giftAdapter);
        ivClose.setOnClickListener(this::onCloseClick);
        // Only taps on the iv_gift_exchange view inside a row reach onItemClick, not taps
        // elsewhere in the row.
        giftAdapter.addChildClickViewIds(new int[]{R.id.iv_gift_exchange});
        giftAdapter.setOnItemChildClickListener(this::onItemClick);
    }

    private void onCloseClick(View view) {
        I();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // These checks run before the request is built. Nothing is sent when
        // ClickUtils.isViewFastClick reports true, when the list is empty, or when the row's data
        // is null.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        List<LuckExchangeGiftData> data = giftAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        LuckExchangeGiftData itemData = data.get(position);
        if (itemData == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("panelCode", "alchemy");
        params.put("exchangeId", itemData.getExchangeId());
        AppServices.fileApi.exchangeLuckNum(AppServices.gson2.toJson(params), this::onExchangeResponse);
    }

    private void onExchangeResponse(ResponseData responseData) {
        if (responseData.success()) {
            ToastUtils.showShort("兑换成功");
            // Refetching before notifying the listener updates the spin count and list shown here.
            // The listener gets no data, only the call.
            requestExchangeInfo();
            if (null != listener) {
                listener.onExchangeSuccess();
            }
        } else {
            ToastUtils.showShort(responseData.msg);
        }
    }

    @Override
    protected void R() {
        super.R();
        requestExchangeInfo();
    }

    private void requestExchangeInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("panelCode", "alchemy");
        AppServices.fileApi.getLuckExchangeGiftList(AppServices.gson2.toJson(params), this::onExchangeInfo);
    }

    private void onExchangeInfo(ResponseData responseData) {
        if (!responseData.check()) {
            return;
        }

        // The cast needs the response data to be a LuckExchangeInfo; any other type throws
        // ClassCastException.
        LuckExchangeInfo resultInfo = (LuckExchangeInfo) responseData.data;
        List<LuckExchangeGiftData> gifts = resultInfo.getGifts();
        Long num = resultInfo.getNum();

        // String concatenation prints a null count as "null".
        tvWheelCount.setText("当前转盘次数: " + num);
        // Skips the list update if initView() has not yet created giftAdapter.
        if (null != giftAdapter) {
            giftAdapter.setList((Collection) gifts);
        }
    }

    @Override
    protected int t() {
        return R.layout.popup_activities_exchange;
    }

    public interface ExchangeSuccessListener {
        void onExchangeSuccess();
    }
}
