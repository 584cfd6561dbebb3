/*
 * Shows activity rules from JSON passed to the constructor and makes no request of its own. u()
 * binds the views, parses the JSON into a LuckAlchemyRuleInfo and builds a LuckRuleAdapter over
 * its rule list. The close button calls I().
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
import com.drarerix.voice.adapter.activities.LuckRuleAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.activities.LuckAlchemyRuleData;
import com.drarerix.voice.data.activities.LuckAlchemyRuleInfo;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.List;

/**
 * 活动规则
 */
public class ActivitiesRulePopup extends CenterPopupView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rcv_rule)
    RecyclerView rcvRule;

    /**
     * Stays null when parsing gives null. RecyclerView accepts that null adapter and the list
     * shows no rows.
     */
    private LuckRuleAdapter ruleAdapter;
    private String ruleJson;

    public ActivitiesRulePopup(Context context, String ruleJson) {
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
        rcvRule.setLayoutManager(layoutManager);

        LuckAlchemyRuleInfo luckAlchemyRuleInfo = AppServices.gson2.fromJson(ruleJson, LuckAlchemyRuleInfo.class);
        if (null != luckAlchemyRuleInfo) {
            // Uses getRule(), not getGifts() as the exchange rule popup does, so this list shows
            // entries of type LuckAlchemyRuleData.
            List<LuckAlchemyRuleData> rule = luckAlchemyRuleInfo.getRule();
            ruleAdapter = new LuckRuleAdapter(rule);
        }

        rcvRule.setAdapter(ruleAdapter);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        I();
    }

    @Override
    protected int t() {
        return R.layout.popup_activities_rule;
    }
}
