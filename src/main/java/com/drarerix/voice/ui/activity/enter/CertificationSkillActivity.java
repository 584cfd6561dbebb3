/*
 * Walks the user through a three-step application for one skill, with each step's fragment shown
 * in one frame and switched by a TabFragmentController. currentStep indexes tabLayouts, the three
 * step headers in order; next advances it, and back steps back only from the middle step,
 * otherwise closing the screen. After each move releaseResources reads isNextEnabled from the
 * current fragment to set the next button. On the last step the button either asks the step-4
 * fragment to submit or, once it reports a submission, closes this and the earlier entry screens.
 */
package com.drarerix.voice.ui.activity.enter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.data.skills.ChooseSkillsItemData;
import com.drarerix.voice.data.skills.SkillsLevelData;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.base.TabFragmentController;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.ui.fragment.enter.QualificationStep1Fragment;
import com.drarerix.voice.ui.fragment.enter.QualificationStep2Fragment;
import com.drarerix.voice.ui.fragment.enter.QualificationStep4Fragment;
import com.drarerix.voice.util.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_cartification_skill)
public class CertificationSkillActivity extends BaseActivity implements View.OnClickListener, TabFragmentController.OnTabSelectListener {

    @BindView(R.id.iv_back)
    ImageView mBackView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.next_text)
    TextView mNextText;
    @BindView(R.id.step1_layout)
    View mStep1Layout;
    @BindView(R.id.step2_layout)
    View mStep2Layout;
    @BindView(R.id.step4_layout)
    View mStep4Layout;

    //step
    private TabFragmentController stepController;
    /**
     * Index 0, 1 and 2 match currentStep, and the last index marks the final step.
     */
    private ArrayList<View> tabLayouts = new ArrayList<>();
    /**
     * Starts at 0, the step-1 page that setupSteps selects.
     */
    private int currentStep = 0;
    private QualificationStep1Fragment step1Fragment;
    private QualificationStep2Fragment step2Fragment;
    private QualificationStep4Fragment step4Fragment;
    /**
     * Read from the launch intent's data extra and may be null, in which case a default title is
     * shown and no skill levels are loaded.
     */
    private ChooseSkillsItemData skillItem;

    @Override
    protected String getPageName() {
        return "CertificationSkillActivity";
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // The skill is read first because setTitleText uses it.
        skillItem = (ChooseSkillsItemData) getIntent().getSerializableExtra("data");
        setTitleText();
        bindClicks();
        setupSteps();
    }

    /**
     * 设置fragment
     */
    private void setupSteps() {
        tabLayouts.add(mStep1Layout);
        tabLayouts.add(mStep2Layout);
        tabLayouts.add(mStep4Layout);
        stepController = new TabFragmentController(getSupportFragmentManager(), R.id.frame_layout, this);
        // Tabs are added in the same order as tabLayouts, and the fragments are kept in fields so
        // the getters and loadSkillLevels can reach them.
        stepController.addTab(mStep1Layout, step1Fragment = QualificationStep1Fragment.newInstance());
        stepController.addTab(mStep2Layout, step2Fragment = QualificationStep2Fragment.newInstance());
        stepController.addTab(mStep4Layout, step4Fragment = QualificationStep4Fragment.newInstance());
        stepController.selectTab(mStep1Layout);
        setTabTitle(mStep1Layout, "技能认证");
        setTabTitle(mStep2Layout, "填写资料");
        setTabTitle(mStep4Layout, "平台审核");
        // The next button starts disabled and unselected until releaseResources re-evaluates it.
        mNextText.setSelected(false);
        mNextText.setEnabled(false);
    }

    /**
     * 设置标题
     */
    private void setTitleText() {
        if (skillItem != null) {
            mTitleView.setText(skillItem.getSkillName());
        } else {
            mTitleView.setText("申请技能");
        }
    }

    private void bindClicks() {
        mBackView.setOnClickListener(this);
        mNextText.setOnClickListener(this);
    }

    /**
     * 设置步骤标题
     */
    private void setTabTitle(View layout, String stepTitle) {
        TextView mStepText = layout.findViewById(R.id.skills_tab_text);
        mStepText.setText(stepTitle);
    }

    @Override
    protected void initData() {
        loadSkillLevels();
    }

    @Override
    protected void releaseData() {
    }

    /**
     * 加载技能数据
     */
    private void loadSkillLevels() {
        // Without a skill there is no id to send, so the step-1 fragment receives no levels.
        if (skillItem == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("skillId", skillItem.getSkillId());
        httpApi.getSkillLevel(gson2.toJson(params), new DataResponseListener<SkillsLevelData>() {
            @Override
            public void onResponse(ResponseData<SkillsLevelData> data) {
                // A failed load shows the server's message and closes the screen.
                if (data.check()) {
                    step1Fragment.setSkillsLevel(data.data);
                } else {
                    ToastUtils.showShort(data.msg);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        if (v == mBackView) {
            // Back moves one step only from index 1 to 0, marking both headers unselected; on the
            // first and last steps it closes the screen.
            if (currentStep != 0 && currentStep != 2) {
                View curView = tabLayouts.get(currentStep);
                setTabSelected(curView, false);
                --currentStep;
                View preView = tabLayouts.get(currentStep);
                setTabSelected(preView, false);
                stepController.selectTab(tabLayouts.get(currentStep));
                mNextText.setText("下一步");
                releaseResources();
            } else {
                finish();
            }
        } else if (v == mNextText) {
            // 最后一步
            if (currentStep == tabLayouts.size() - 1) {
                if (step4Fragment.isSubmitted()) {
                    GlobalApplication.finishActivity(ApplyJoinActivity.class);
                    GlobalApplication.finishActivity(ChooseSkillsActivity.class);
                    GlobalApplication.finishActivity(CertificationActivity.class);
                    finish();
                } else {
                    step4Fragment.submitIfPending();
                }
            } else {
                // Advancing marks the current header selected so finished steps stay highlighted;
                // from 1 to 2, headers 1 and 2 end up selected and the button reads 完成.
                View frontView = tabLayouts.get(currentStep);
                setTabSelected(frontView, true);
                ++currentStep;
                stepController.selectTab(tabLayouts.get(currentStep));
                if (currentStep == tabLayouts.size() - 1) {
                    mNextText.setText("完成");
                    View backView = tabLayouts.get(currentStep);
                    setTabSelected(backView, true);
                }
                releaseResources();
            }
        }
    }

    /**
     * 修改提交文案
     */
    public void setSubmitText() {
        mNextText.setText("提交审核");
    }

    public void releaseResources() {
        // runOnUiThread lets callers on any thread refresh the button; on the UI thread it runs at
        // once.
        runOnUiThread(CertificationSkillActivity.this::updateNextState);
    }

    private void updateNextState() {
        // Every step fragment must implement LazyLoadable, or this cast throws.
        LazyLoadable lazyLoadable = (LazyLoadable) stepController.getCurrentFragment();
        boolean nextState = lazyLoadable.isNextEnabled();
        //根据当前fragment更新下一步状态
        mNextText.setSelected(nextState);
        mNextText.setEnabled(nextState);
    }

    /**
     * 设置tab选中状态
     */
    private void setTabSelected(View layout, boolean enable) {
        ImageView stepImage = layout.findViewById(R.id.skills_tab_image);
        TextView stepText = layout.findViewById(R.id.skills_tab_text);
        stepImage.setSelected(enable);
        stepText.setSelected(enable);
    }

    @Override
    public void onTabSelected(View layout) {
        // The step-4 page is told when its tab is selected.
        if (layout == mStep4Layout) {
            step4Fragment.onSelected();
        }
    }

    @Override
    public void onTabUnselected(View layout) {

    }

    /**
     * Returns the step-1 fragment's object key; getStep1Title returns its skill level id.
     */
    public String getStep1Data() {
        return step1Fragment.getObjectKey();
    }

    /**
     * The step-2 getters return the fragment's info text, audio path and audio duration
     * respectively.
     */
    public String getStep2Name() {
        return step2Fragment.getInfoText();
    }

    public String getStep2Phone() {
        return step2Fragment.getAudioPath();
    }

    public int getStep2Level() {
        return step2Fragment.getAudioDuration();
    }

    public int getSkillId() {
        return skillItem.getSkillId();
    }

    public String getStep1Title() {
        return step1Fragment.getSkillLevelId();
    }
}
