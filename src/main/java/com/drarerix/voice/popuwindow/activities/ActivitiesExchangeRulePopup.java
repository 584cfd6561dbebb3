/*
 * Shows a list of alchemy gift rules from two sources. In u(), the JSON passed to the constructor
 * fills the list; R() requests the "halloween-alchemy" group from the server. onRuleResponse()
 * either replaces the list in the existing adapter or, if the initial JSON produced none, creates
 * the adapter and attaches it. The layout used is popup_activities_gold_detail.
 */
package com.drarerix.voice.popuwindow.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.activities.LuckAlchemyRuleAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.activities.LuckAlchemyGiftListData;
import com.drarerix.voice.data.activities.LuckAlchemyRuleInfo;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.ResponseData;

/**
 * 炼金规则
 */
public class ActivitiesExchangeRulePopup extends CenterPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rcv_alchemy_rule)
    RecyclerView rcvAlchemyRule;

    /**
     * Built from a gifts list either by initRecycler() or by onRuleResponse(), whichever finds it
     * null first.
     */
    private LuckAlchemyRuleAdapter ruleAdapter;
    private String ruleJson;

    public ActivitiesExchangeRulePopup(Context context, String ruleJson) {
        super(context);
        this.ruleJson = ruleJson;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        initRecycler();
    }

    private void initRecycler() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), 1, false);
        rcvAlchemyRule.setLayoutManager(layoutManager);

        LuckAlchemyRuleInfo luckAlchemyRuleInfo = AppServices.gson2.fromJson(ruleJson, LuckAlchemyRuleInfo.class);
        // When parsing gives null, ruleAdapter stays null until the server response below creates
        // it.
        if (null != luckAlchemyRuleInfo) {
            List<LuckAlchemyGiftListData> gifts = luckAlchemyRuleInfo.getGifts();
            ruleAdapter = new LuckAlchemyRuleAdapter(gifts);
        }

        // May attach a null adapter; RecyclerView then shows no rows until onRuleResponse() sets
        // one.
        rcvAlchemyRule.setAdapter(ruleAdapter);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        I();
    }

    /**
     * 请求炼金规则数据
     */
    @Override
    protected void R() {
        super.R();
        Map<String, Object> params = new HashMap<>();
        params.put("groupCode", "halloween-alchemy");
        AppServices.fileApi.getExchange2RuleList(AppServices.gson2.toJson(params), this::onRuleResponse);
    }

    private void onRuleResponse(ResponseData responseData) {
        if (!responseData.check()) {
            return;
        }

        // The cast needs the response data to be a LuckAlchemyRuleInfo, or it throws
        // ClassCastException.
        LuckAlchemyRuleInfo resultInfo = (LuckAlchemyRuleInfo) responseData.data;
        List<LuckAlchemyGiftListData> gifts = resultInfo.getGifts();

        // An existing adapter, such as one built from ruleJson, just has its list overwritten by
        // the server list. A newly built adapter must be passed to setAdapter, or the view would
        // keep showing nothing.
        if (null != ruleAdapter) {
            ruleAdapter.setList((Collection) gifts);
        } else {
            ruleAdapter = new LuckAlchemyRuleAdapter(gifts);
            rcvAlchemyRule.setAdapter(ruleAdapter);
        }
    }

    @Override
    protected int t() {
        return R.layout.popup_activities_gold_detail;
    }
}
