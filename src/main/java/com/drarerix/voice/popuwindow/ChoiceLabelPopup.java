/*
 * Bottom sheet that lists every label in a TagFlowLayout through ChoiceLabelAdapter and preselects
 * the caller's ids. The header count updates as the selection changes. On OK it gathers the
 * selected labels' ids and objects and hands them to LabelSelectListener. ButterKnife binds the
 * view fields and the two click targets in u().
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarerix.voice.R;
import com.drarerix.voice.data.EntertainmentPageData;
import com.drarerix.voice.tagadapter.ChoiceLabelAdapter;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 个人标签选择弹窗
 */
public class ChoiceLabelPopup extends BottomPopupView{
    @BindView(R.id.tv_choice_number)
    TextView tvChoiceNumber;
    @BindView(R.id.ll_choice_like)
    LinearLayout llChoiceLike;
    @BindView(R.id.flow_layout_label)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_choice_ok)
    RoundTextView tvChoiceOk;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private ChoiceLabelAdapter labelAdapter;

    /**
     * The constructor replaces this list with the caller's, which must not be null because
     * setupViews calls size() on it.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    private List<EntertainmentPageData.UserLabelsData> labels = new ArrayList<>();

    private List<EntertainmentPageData.UserLabelsData> allLabels;

    private LabelSelectListener listener;

    /**
     * Nothing in this class assigns labelSource, so it stays null and the empty-selection branch
     * at OK depends only on the result size.
     */
    private LabelSource labelSource;//标签来源



    public ChoiceLabelPopup(Context context, List<EntertainmentPageData.UserLabelsData> allLabels, List<Integer> selectedIds,LabelSelectListener listener) {
        super(context);
        this.allLabels = allLabels;
        this.selectedIds = selectedIds;
        this.listener = listener;
    }



    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        tvChoiceNumber.setText("你喜欢？(" +selectedIds.size() + "/3)");
        tvChoiceNumber.getPaint().setFakeBoldText(true);
        labelAdapter = new ChoiceLabelAdapter(getContext());
        labelAdapter.b(allLabels);
        flowLayout.setAdapter(labelAdapter);
        // Ids become positions by subtracting one. This assumes the label with id n sits at
        // position n-1 in allLabels. For example, ids [1, 3] preselect positions {0, 2}.
        labelAdapter.setSelectedList(toZeroBasedIndices(selectedIds)); //原来选择的标签
        flowLayout.setOnSelectListener(sele -> updateCountText(sele));
    }

    private void updateCountText(Set<Integer> sele) {
        tvChoiceNumber.setText("你喜欢？(" +sele.size()+ "/3)");
    }

    @OnClick({R.id.iv_close, R.id.tv_choice_ok})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_close:
                a(()->{});
                break;
            case R.id.tv_choice_ok:
                // Each element of the returned set is used as an adapter position. Positions with
                // no item are skipped, and each label found is marked selected on the shared
                // object itself.
                Set<Integer> selectedSet = flowLayout.b();
                List<Integer> result = new ArrayList<>();
                List<EntertainmentPageData.UserLabelsData> resultlabels = new ArrayList<>();
                for (Integer integer : selectedSet) {
                    EntertainmentPageData.UserLabelsData label = labelAdapter.getItem(integer);
                    if (label != null){
                        label.setLabelSelect(true);
                        result.add(label.getUserLabelId());
                        resultlabels.add(label);
                    }
                }
                a(() -> {
                    // With nothing selected, onEmptySelection runs; otherwise the ids and the
                    // label objects go to onLabelsSelected. listener is not null-checked here.
                    if (labelSource == null && result.size() <1){
                        listener.onEmptySelection();
                    } else {
                        listener.onLabelsSelected(result,resultlabels);
                        i().I();
                    }
                });
                break;
        }
    }

    public interface LabelSelectListener {
        void onEmptySelection();
        void onLabelsSelected(List<Integer> labelIds ,List<EntertainmentPageData.UserLabelsData> userlabels);
    }

    /**
     * Each id maps to id - 1, and duplicate ids collapse into one position.
     */
    private Set<Integer> toZeroBasedIndices(List<Integer> selectedIds) {
        Set<Integer> indices = new HashSet<>();
        for (Integer id : selectedIds) {
            indices.add(id - 1);
        }
        return indices;
    }

    @Override
    protected int t() {
        return R.layout.choice_label_popup;
    }

    @Override
    protected int F() {
        // Height is 65% of XPopupUtils.c(getContext()); for example, 2000 gives 1300.
        return (int) (XPopupUtils.c(getContext()) * .65f);
    }



    /**
     * This interface has no members; it is only used through the null check on labelSource.
     */
    public static interface LabelSource {

    }

}
