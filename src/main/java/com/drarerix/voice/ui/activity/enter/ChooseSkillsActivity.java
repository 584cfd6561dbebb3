/*
 * Lists the skills a user may apply for in a three-column grid and opens the skill application
 * screen for the chosen one. requestSkills loads the list for the current user, switching between
 * no-network, loading, empty, failed and normal states, and onRetry repeats it. Tapping an item
 * moves a single selection, tracked by selectedIndex, and enables the next button; items in state
 * 0 or 1 cannot be chosen. Next refuses once six skills are in state 0 or 1.
 */
package com.drarerix.voice.ui.activity.enter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.ChooseSkillsAdapter;
import com.drarerix.voice.data.skills.ChooseSkillsData;
import com.drarerix.voice.data.skills.ChooseSkillsItemData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.NetworkUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * 申请技能
 */
@Layout2(layoutId = R.layout.activity_skills_choose)
public class ChooseSkillsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.placeholder_view)
    View mPlaceHolderView;
    @BindView(R.id.tv_submit_next)
    RoundTextView mNextText;

    private ChooseSkillsAdapter skillAdapter;
    //当前所选的技能项目
    private int selectedIndex = -1;
    /**
     * Passed to the adapter at setup; hasMaxSkills and the next tap read this list, while item
     * clicks read adapter.getData().
     */
    private List<ChooseSkillsItemData> skillItems = new ArrayList<>();

    @Override
    protected String getPageName() {
        return "ChooseSkillsActivity";
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        releaseResources();
        setupRecycler();
    }

    private void releaseResources() {
        ivBack.setOnClickListener(v -> initStateManager(v));
        mNextText.setOnClickListener(v -> wrapWithStatusBar(v));
    }

    @Override
    protected void initData() {
        requestSkills();
    }

    @Override
    protected void releaseData() {
        if (GlobalApplication.isOpenActivity(ApplyJoinActivity.class)) {
            GlobalApplication.finishActivity(ApplyJoinActivity.class);
        }
    }

    @Override
    protected void onRetry() {
        initData();
    }

    private void initStateManager(View v) {
        // Back also closes the join and certification screens, not just this one.
        GlobalApplication.finishActivity(ApplyJoinActivity.class);
        GlobalApplication.finishActivity(CertificationActivity.class);
        finish();
    }

    private void wrapWithStatusBar(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        // Nothing happens until an item is chosen, since -1 means no selection.
        if (selectedIndex == -1) return;
        if (hasMaxSkills()) {
            ToastUtils.showShort("最多只能申请6个技能哦~");
            return;
        }
        // The selected item, looked up in skillItems, is handed to the skill application screen.
        activityRouter.openCertificationSkill(skillItems.get(selectedIndex)).start(activityContext);
    }

    private void requestSkills() {
        mPlaceHolderView.setVisibility(View.VISIBLE);
        // Without a network only the no-network state is shown and no request is sent; onRetry
        // calls initData to try again.
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showNoNet();
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        httpApi.getChooseSkills(gson2.toJson(params), data -> onSkillsLoaded(data));
    }

    private void onSkillsLoaded(ResponseData data) {
        if (data.check()) {
            ChooseSkillsData skillData = (ChooseSkillsData) data.data;
            // A successful response without data shows the empty state and leaves the placeholder
            // visible.
            if(skillData==null){
                showNoData();
                return;
            }
            List<ChooseSkillsItemData> list = skillData.getSkills();
            showNormal();
            mPlaceHolderView.setVisibility(View.GONE);
            skillAdapter.setList((Collection) list);
        } else {
            showFailed();
        }
    }

    private void setupRecycler() {
        // Three items per grid row.
        mRecycler.setLayoutManager(new GridLayoutManager(activityContext, 3));
        skillAdapter = new ChooseSkillsAdapter(skillItems);
        mRecycler.setAdapter(skillAdapter);
        skillAdapter.setOnItemClickListener((adapter, view, position) -> onSkillItemClicked(adapter, view, position));
    }

    private void onSkillItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected item does nothing.
        if (selectedIndex == position) return;
        List<ChooseSkillsItemData> list = skillAdapter.getData();
        if (list == null) return;
        ChooseSkillsItemData entryCenterSkillsData = list.get(position);
        if (entryCenterSkillsData == null) return;
        if (entryCenterSkillsData.getSkillState() == 0) {//审核中
            ToastUtils.showShort("技能正在审核");
            return;
        }
        if (entryCenterSkillsData.getSkillState() == 1) {//审核通过
            ToastUtils.showShort("技能已经通过审核");
            return;
        }
        // Clears the old selection and redraws only the two changed items; moving from 2 to 5
        // updates items 2 and 5.
        if (selectedIndex != -1) {
            skillAdapter.getData().get(selectedIndex).setSkillSelected(false);
            skillAdapter.notifyItemChanged(selectedIndex);
        }
        entryCenterSkillsData.setSkillSelected(true);
        skillAdapter.notifyItemChanged(position);
        selectedIndex = position;
        // Once any item is selected the button stays enabled; nothing in this class disables it
        // again.
        updateNextButton(true);
    }

    /**
     * 审核中和已通过的技能最多只能6个
     */
    private boolean hasMaxSkills() {
        List<ChooseSkillsItemData> list = new ArrayList<>();
        for (ChooseSkillsItemData itemData : skillItems) {
            if (itemData.getSkillState() == 0 || itemData.getSkillState() == 1) {
                list.add(itemData);
            }
        }
        // Counts items in state 0 or 1; four in state 0 and two in state 1 give six, so next is
        // refused.
        return list.size() >= 6;
    }


    /**
     * 改变"下一步"按钮的状态
     */
    private void updateNextButton(boolean enable) {
        // Both gradient ends get the same colour, so the button is flat color_A532FF when enabled
        // and flat black_20 when disabled.
        RoundHelper helper = mNextText.getHelper();
        //对默认状态下背景进行修改即可
        if (enable) {
            mNextText.setEnabled(true);
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_A532FF));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_A532FF));
        } else {
            mNextText.setEnabled(false);
            helper.setStartColor(ContextCompat.getColor(this, R.color.black_20));
            helper.setEndColor(ContextCompat.getColor(this, R.color.black_20));
        }
        helper.apply();
    }
}
