/*
 * Shows a centred form for publishing a play order to targetId: a skill category, a level within
 * it, a sex filter and optional remarks. When u() runs it wires the controls, checks the all-sexes
 * option and loads the current user's skills. The first skill is preselected and its levels are
 * fetched, with the first level preselected. Choosing another category reloads the levels, and a
 * level reply is applied only if its skill id still matches the current selection. Submitting
 * requires a skill name and a level name, posts the condition, and on success passes
 * notifyPlaceOrder to a(...).
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.skills.ChooseSkillsData;
import com.drarerix.voice.data.skills.ChooseSkillsItemData;
import com.drarerix.voice.data.skills.SkillsLevelData;
import com.drarerix.voice.data.skills.SkillsLevelItemData;
import com.drarerix.voice.data.voiceroom.VoiceDispatchConditionData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.SkillGamePopup;
import com.drarerix.voice.popuwindow.SkillGameTypePopup;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundEditText;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * 发布订单详情弹窗
 */
public class VoiceOrderDetailPopup extends CenterPopupView {

    @BindView(R.id.tv_order_place)
    TextView tvOrderPlace;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_game_level)
    TextView tvGameLevel;
    @BindView(R.id.radio_all)
    RadioButton radioAll;
    @BindView(R.id.radio_female)
    RadioButton radioFemale;
    @BindView(R.id.radio_male)
    RadioButton radioMale;
    @BindView(R.id.rg_sex)
    RadioGroup radioGroupSex;

    @BindView(R.id.ll_game_type)
    RoundLinearLayout rlGameType;
    @BindView(R.id.ll_game_level)
    RoundLinearLayout rlGameLevel;

    @BindView(R.id.ret_order_desc)
    RoundEditText retOrderDesc;

    /**
     * 0 means all, 1 male and 2 female, as set by onSexChanged; it stays 0 until the choice
     * changes, matching the initially checked radio_all.
     */
    private int sexFilter;

    private String skillName;
    private int skillId;

    /**
     * Kept as a String, unlike skillId, and sent as the stage id; null when the chosen skill has
     * no levels.
     */
    private String skillLevelId;
    private String skillLevelName;

    private String remarks;

    private int targetId;

    private OnOrderPlaceListener listener;

    /**
     * Starts empty so the pickers can open before any reply arrives; each successful load replaces
     * the whole list.
     */
    private List<ChooseSkillsItemData> skills=new ArrayList<>();

    private List<SkillsLevelItemData> skillLevels=new ArrayList<>();

    private Context context;

    /**
     * @param context 上下文
     * @param targetId 目标ID
     * @param listener 下单监听器
     */

    public VoiceOrderDetailPopup(Context context, int targetId ,OnOrderPlaceListener listener) {
        super(context);
        this.context = context;
        this.targetId = targetId;
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.order_detail_popup;
    }

    @Override
    protected void u() {
        super.u();
        // Views are bound first because bindListeners and the load replies write into them.
        ButterKnife.bind(this);
        bindListeners();
        loadSkills();
    }

    private void loadSkills() {
        //获取主播技能列表
        Map<String,Object> p = new HashMap<>();
        // The request body is a JSON object string with a single userId key, serialized by gson2.
        p.put("userId", UserManager.getUserId());
        AppServices.fileApi.getChooseSkills(AppServices.gson2.toJson(p),this::onSkillsLoaded );
    }

    private void onSkillsLoaded(ResponseData<ChooseSkillsData> data) {
        //技能数据加载
        if(data.check()){
            skills = data.data.getSkills();
            // An empty list leaves skillName unset, so a later submit stops at the category
            // prompt.
            if(skills.isEmpty()){
                return;
            }
            //默认选中第一项
            skillId = data.data.getSkills().get(0).getSkillId();
            skillName = data.data.getSkills().get(0).getSkillName();
            tvGameType.setText(data.data.getSkills().get(0).getSkillName());
            // The request carries the same id just stored in skillId, which is what the guard in
            // loadSkillLevels compares against.
            loadSkillLevels(data.data.getSkills().get(0).getSkillId());
        } else{
            ToastUtils.showShort(data.msg);
        }
    }

    private void loadSkillLevels(int skillId) {
        //根据技能的Id获取段位
        Map<String,Object> p = new HashMap<>();
        p.put("skillId", skillId);
        AppServices.fileApi.getSkillLevel(AppServices.gson2.toJson(p),(ResponseData<SkillsLevelData> data) -> {
            // Replies can arrive out of order when the category changes quickly. For example, if
            // skillId is now 7, a late reply for skill 3 is dropped, so levels of skill 3 never
            // appear under category 7.
            if(skillId == this.skillId){
                onSkillLevelsLoaded(data);
            }
        });
    }

    private void onSkillLevelsLoaded(ResponseData<SkillsLevelData> data) {
        if(data.check()){
            skillLevels = data.data.getSkillLvels();
            // Clearing the level when a skill has none makes submitOrder stop at the level prompt
            // instead of sending a level from an earlier skill.
            if(skillLevels.isEmpty()){
                skillLevelId = null;
                skillLevelName = null;
                tvGameLevel.setText("");
                return;
            }
            skillLevelId = skillLevels.get(0).getSkillLevelId();
            skillLevelName = skillLevels.get(0).getSkillLevelName();
            tvGameLevel.setText(skillLevels.get(0).getSkillLevelName());
        }else{
            ToastUtils.showShort(data.msg);
        }
    }

    private void bindListeners() {
        // The check is applied before the listener is attached, so onSexChanged is not called for
        // it; sexFilter keeps its default 0, which already means all.
        radioAll.setChecked(true);
        radioGroupSex.setOnCheckedChangeListener(this::onSexChanged);
        rlGameType.setOnClickListener(this::onSkillTypeClick);
        rlGameLevel.setOnClickListener(this::onSkillLevelClick);
        tvOrderPlace.setOnClickListener(this::onPlaceOrderClick);
    }

    private void onSexChanged(RadioGroup radioGroup, int i) {
        if(i == R.id.radio_all){
            radioAll.setChecked(true);
            sexFilter = 0;
        }else if(i == R.id.radio_female){
            radioFemale.setChecked(true);
            sexFilter = 2;
        }else if(i == R.id.radio_male){
            radioMale.setChecked(true);
            sexFilter = 1;
        }
    }

    private void onSkillTypeClick(View view){
        // Each of the three tap handlers drops fast repeat taps through ClickUtils before opening
        // a picker or submitting.
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        showSkillTypePopup();
    }

    private void onSkillLevelClick(View view){
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        showSkillLevelPopup();
    }

    private void onPlaceOrderClick(View view){
        if(ClickUtils.isViewFastClick(view)){
            return;
        }
        submitOrder();
    }

    private void showSkillTypePopup(){
        // The picker receives the current skills list, which is empty until loadSkills succeeds,
        // and reports the choice to onSkillTypeSelected.
        new XPopup.Builder(context)
                .d(Boolean.valueOf(false))
                .d(true)
                .a(rlGameType)
                .e(true)
                .a(new SkillGameTypePopup(context, skills,this::onSkillTypeSelected))
                .i();
    }

    private void onSkillTypeSelected(ChooseSkillsItemData itemData){
        // The earlier level stays in skillLevelId, skillLevelName and the text until the reply for
        // this skill replaces or clears it.
        skillId = itemData.getSkillId();
        skillName = itemData.getSkillName();
        tvGameType.setText(itemData.getSkillName());
        loadSkillLevels(itemData.getSkillId());
    }

    private void showSkillLevelPopup(){
        // Offers skillLevels as currently held; right after a category change this is still the
        // previous skill's list until the new reply arrives.
        new XPopup.Builder(context)
                .d(Boolean.valueOf(false))
                .d(true)
                .a(rlGameLevel)
                .e(true)
                .a(new SkillGamePopup(context, skillLevels,this::onSkillLevelSelected))
                .i();
    }

    private void onSkillLevelSelected(SkillsLevelItemData itemData){
        skillLevelId = itemData.getSkillLevelId();
        skillLevelName = itemData.getSkillLevelName();
        tvGameLevel.setText(itemData.getSkillLevelName());
    }

    private void submitOrder(){
        // Only the names are checked, so the ids are sent as they stand whenever both names are
        // set.
        if(TextUtils.isEmpty(skillName)) {
            ToastUtils.showShort("请选择品类");
            return;
        }

        if(TextUtils.isEmpty(skillLevelName)){
            ToastUtils.showShort("请选择段位");
            return;
        }

        // Remarks are trimmed and may be empty; they are not required.
        remarks = retOrderDesc.getText().toString().trim();

        VoiceDispatchConditionData data = new VoiceDispatchConditionData();
        data.setSkillId(skillId);
        data.setSkillName(skillName);
        data.setSkillStageId(skillLevelId);
        data.setSkillStageName(skillLevelName);
        data.setSex(sexFilter);
        data.setRemarks(remarks);

        Map<String,Object> p = new HashMap<>();
        p.put("condition", data);
        // type 1 and targetId are sent beside the condition, and gson2 serializes the whole map,
        // condition object included, into one JSON string.
        p.put("type", 1);
        p.put("targetId", targetId);

        AppServices.httpApi.notifyDispatchIssued(AppServices.gson2.toJson(p),(DataResponseListener<Object>) this::onOrderSubmitted);
    }

    private void onOrderSubmitted(ResponseData<Object> data){
        // This reply is judged with success(), while the load replies use check().
        if(data.success()){
            // The listener is told only after a successful reply, through the action passed to
            // a(...); on failure the form keeps its inputs.
            a(this::notifyPlaceOrder);
        } else{
            ToastUtils.showShort(data.msg);
        }
    }

    private void notifyPlaceOrder(){
        if(listener != null){
            listener.onPlaceOrder();
        }
    }

    /**
     * Called once for each successful submission.
     */
    public interface OnOrderPlaceListener {
        //下单通知
        void onPlaceOrder();
    }
}
