/*
 * A centered popup that offers recharge goods for voice matching. u() binds the views, sets up a
 * list and requests the goods, which fill the adapter when the response passes check(). Tapping a
 * row's tv_match_recharge child posts a pay order for that row's id. A success calls
 * onRechargeSuccess and a diamond-balance error calls onRechargeRequested; each then calls I()
 * when a listener is set. The popup's own recharge and cancel views go through onClick, which
 * either asks for a recharge or passes the cancel callback to the inherited a().
 */
package com.drarerix.voice.popuwindow.match;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.match.VoiceMatchRechargeAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.match.VoiceMatchRechargeData;
import com.drarerix.voice.data.match.VoiceMatchRechargeInfo;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.List;
import java.util.Map;

import aldevel.appbase.net.ResponseData;

public class VoiceMatchRechargePopup extends CenterPopupView {

    @BindView(R.id.tv_match_recharge)
    TextView tvMatchRecharge;
    @BindView(R.id.tv_match_cancel)
    TextView tvMatchCancel;
    @BindView(R.id.rcv_match_recharge)
    RecyclerView rcvMatchRecharge;

    private VoiceMatchRechargeAdapter adapter;
    private RechargeListener listener;

    public interface RechargeListener {
        void onRechargeRequested();
        void onCancelRecharge();
        void onRechargeSuccess();
    }

    public VoiceMatchRechargePopup(Context context, RechargeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        setupRecycler();
        // setupRecycler must run first, so that adapter is non-null when onGoodsLoaded calls
        // setList.
        loadGoods();
    }

    private void loadGoods() {
        // The map is empty, so the body sent is the JSON object {}.
        Map<String, Object> params = new java.util.HashMap<>();
        AppServices.fileApi.getVoiceMatchGoods(AppServices.gson2.toJson(params),
            this::onGoodsLoaded);
    }

    private void onGoodsLoaded(ResponseData data) {
        if (data.check()) {
            // The cast assumes data.data holds a VoiceMatchRechargeInfo whenever check() passes; a
            // failed check leaves the list as it was.
            VoiceMatchRechargeInfo info = (VoiceMatchRechargeInfo) data.data;
            adapter.setList(info.getGoods());
        }
    }

    private void setupRecycler() {
        WrapContentLinearLayoutManager layoutManager =
            new WrapContentLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rcvMatchRecharge.setLayoutManager(layoutManager);

        // Starts empty; rows arrive later from onGoodsLoaded.
        adapter = new VoiceMatchRechargeAdapter(null);
        rcvMatchRecharge.setAdapter(adapter);
        // Row buttons share the id tv_match_recharge with the popup's own button, but row taps
        // arrive through onItemClick, not onClick.
        adapter.addChildClickViewIds(new int[]{R.id.tv_match_recharge});
        adapter.setOnItemChildClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Taps that ClickUtils judges too fast are ignored, and an empty list stops before
        // get(position).
        if (ClickUtils.isViewFastClick(view)) return;

        List<VoiceMatchRechargeData> datas = adapter.getData();
        if (CollectionUtils.isEmpty(datas)) return;

        buyGoods(datas.get(position).getId());
    }

    @OnClick({R.id.tv_match_recharge, R.id.tv_match_cancel})
    public void onClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;

        int id = v.getId();
        if (id == R.id.tv_match_cancel) {
            a(this::dismissAfterCancel);
        } else if (id == R.id.tv_match_recharge) {
            if (listener != null) {
                listener.onRechargeRequested();
            }
        }
    }

    private void dismissAfterCancel() {
        if (listener != null) {
            listener.onCancelRecharge();
        }
    }

    private void buyGoods(Long goodsId) {
        Map<String, Object> params = new java.util.HashMap<>();
        // For id 12 the body becomes {"goodsId":12}.
        params.put("goodsId", goodsId);
        AppServices.fileApi.payVoiceMatchOrder(AppServices.gson2.toJson(params),
            this::onBuyResult);
    }

    private void onBuyResult(ResponseData data) {
        if (data.success()) {
            if (listener != null) {
                listener.onRechargeSuccess();
                I();
            }
            return;
        }

        // Other failures fall through with no callback and leave the popup open.
        if (data.diamondBalanceError()) {
            if (listener != null) {
                listener.onRechargeRequested();
                I();
            }
            return;
        }
    }

    @Override
    protected int t() {
        return R.layout.voice_match_recharge_popup;
    }
}
