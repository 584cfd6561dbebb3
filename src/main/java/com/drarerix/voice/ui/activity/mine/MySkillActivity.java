/*
 * Shows the signed-in user's skills, lets the status icon on each row switch online order-taking
 * on or off, and opens the order list from a button. initViews builds the list with an empty
 * adapter and then wires the listeners. initData asks the server for the skills, and
 * onSkillsLoaded picks the loading, no-data, normal or failed state. A toggle request sends the
 * opposite switch value, and the local item is flipped and its row redrawn only after the server
 * reports success, so the list never shows an unconfirmed state.
 */
package com.drarerix.voice.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.MySkillAdapter;
import com.drarerix.voice.data.mine.MySkillData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_my_skills)
public class MySkillActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcv_my_skill)
    RecyclerView rcvMySkill;
    MySkillAdapter skillAdapter;
    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;
    @BindView(R.id.tv_order_done)
    RoundTextView mTvOrderDone;

    @Override
    protected void initViews() {
        // This call must come before initListeners, because initListeners calls methods on
        // skillAdapter, which stays null until this call creates it.
        releaseResources();
        initListeners();
    }

    private void releaseResources() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvMySkill.setLayoutManager(linearLayoutManager);
        // The adapter starts with no rows; they arrive later through setList in onSkillsLoaded.
        skillAdapter = new MySkillAdapter(null);
        rcvMySkill.setAdapter(skillAdapter);
    }

    private void initListeners() {
        ivBack.setOnClickListener(this::initStateManager);
        // Only the ids registered here raise item-child clicks, so the status icon is the only
        // child view that reaches onItemChildClick.
        skillAdapter.addChildClickViewIds(new int[]{R.id.iv_skill_status});
        skillAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mTvOrderDone.setOnClickListener(this::wrapWithStatusBar);
    }

    private void initStateManager(View v) {
        finish();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        // A rapid repeat tap is dropped, so one tap sends at most one toggle request.
        if (ClickUtils.isViewFastClick(v)) return;

        MySkillData item = skillAdapter.getData().get(position);
        if (v.getId() == R.id.iv_skill_status) {
            //开启关闭接单
            toggleSkillSwitch(item);
        }
    }

    private void wrapWithStatusBar(View v) {
        activityRouter.openOrderList().start(this);
    }

    @Override
    protected void initData() {
        super.initData();
        requestSkills();
    }

    /**
     * 技能信息
     */
    private void requestSkills() {
        // flRefresh stays visible while loading, on an empty result and on failure; only a
        // non-empty success hides it.
        flRefresh.setVisibility(View.VISIBLE);
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Both ids are the current user, so the list holds the user's own skills.
        params.put("userId", UserManager.getUserId());
        params.put("targetUserId", UserManager.getUserId());
        fileApi.getSkillsList(gson2.toJson(params), (ListResponseListener<MySkillData>) res -> onSkillsLoaded(res));
    }

    private void onSkillsLoaded(ResponseList<MySkillData> res) {
        if (res.success()) {
            if (CollectionUtils.isEmpty(res.data)) {
                showNoData();
            } else {
                showNormal();
                flRefresh.setVisibility(View.GONE);
                // Replaces any rows shown before with the new list.
                skillAdapter.setList((Collection) res.data);
            }
        } else {
            showFailed();
            ToastUtils.showShort(res.msg);
        }
    }

    private void toggleSkillSwitch(MySkillData skillData) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("skillStagePriceId", skillData.skillStagePriceId);
        // Sends the inverted value: 0 becomes 1 and any other value becomes 0. skillData itself is
        // not changed until the server confirms.
        params.put("skillSwitch", skillData.skillSwitch == 0 ? 1 : 0);
        fileApi.switchSkill(gson2.toJson(params), res -> onToggleResult(skillData, res));
    }

    private void onToggleResult(MySkillData skillData, ResponseData res) {
        if (res.success()) {
            // skillSwitch still holds the old value here, so 0 means the switch has just been
            // opened.
            if (skillData.skillSwitch == 0) {
                ToastUtils.showShort("您已成功打开在线接单~");
            } else {
                ToastUtils.showShort("您已关闭在线接单~");
            }
            skillData.skillSwitch = skillData.skillSwitch == 0 ? 1 : 0;

            // The row is found by the item object rather than by a stored position, so the correct
            // row is redrawn even if the list changed while the request was running.
            skillAdapter.notifyItemChanged(skillAdapter.getItemPosition(skillData));
        } else {
            ToastUtils.showShort(res.msg);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }
}
