/*
 * Bottom popup that lets the user pick interest labels from a flow layout and posts the picks on
 * the event bus. The constructor only stores the title, limit, request type, info type, label list
 * and an already-selected count. u finds the views, sets the counter and selection limit, builds
 * the tag adapter, and then calls showTags to fill the layout. Saving reads the adapter's selected
 * labels and posts an EditInfoCallBackEvent that carries them both as a list and as JSON, tagged
 * with requestType and infoType. The popup registers with eventBus in u and unregisters in
 * onDestroy.
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.mine.UserLabelData;
import com.drarerix.voice.enums.EnumInfo;
import com.drarerix.voice.event.EditInfoCallBackEvent;
import com.drarerix.voice.listener.LabelListListener;
import com.drarerix.voice.tagadapter.InterestTagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.util.ToastUtils;

public class EditInfoInterestPopup extends BottomPopupView implements View.OnClickListener, AppServices {

    private ImageView closeImage;
    private TextView titleText;
    private TextView countText;
    private TagFlowLayout tagFlowLayout;
    private TextView saveText;

    private String title;
    private int maxCount;
    private int requestType;
    private EnumInfo infoType;

    private List<UserLabelData> labels = new ArrayList<>();
    private InterestTagAdapter tagAdapter;
    /**
     * Count of labels chosen before the popup opens, held as a decimal string. Null counts as 0,
     * and the value is subtracted from maxCount to get how many more may be picked.
     */
    private String selectedCount;

    public EditInfoInterestPopup(Context context, String title, int maxCount, int requestType, EnumInfo infoType, List<UserLabelData> labels, String selectedCount) {
        super(context);

        this.title = title;
        this.maxCount = maxCount;
        this.requestType = requestType;
        this.infoType = infoType;
        this.labels = labels;
        this.selectedCount = selectedCount;
    }

    /**
     * Labels reach the adapter only when the list is non-null and non-empty. tagAdapter must
     * already exist, so this runs at the end of u, after the adapter is created.
     */
    public void showTags() {
        if (labels != null && labels.size() > 0) {
            //流式布局适配器设置数据
            tagAdapter.b(labels);
            //流式布局设置适配器
            tagFlowLayout.setAdapter(tagAdapter);
        }
    }

    @Override
    protected void u() {
        super.u();
        eventBus.register(this);
        closeImage = findViewById(R.id.close_image);
        titleText = findViewById(R.id.title_text);
        countText = findViewById(R.id.count_text);
        tagFlowLayout = findViewById(R.id.tags);
        saveText = findViewById(R.id.save_text);

        bindClickListeners();
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            // The counter reads (selected/max). For example, selectedCount "1" and maxCount 3 show
            // (1/3), and the layout then allows 3 - 1 = 2 more selections.
            countText.setText(MessageFormat.format("({0}/{1})", selectedCount == null ? "0" : selectedCount, maxCount));
            tagFlowLayout.setMaxSelectCount(maxCount - (selectedCount == null ? 0 : Integer.parseInt(selectedCount)));
        }

        tagAdapter = new InterestTagAdapter(getContext());
        // The adapter gets the same remaining limit as the flow layout, and this is set even when
        // the title is empty.
        tagAdapter.setMaxSelectable(maxCount - (selectedCount == null ? 0 : Integer.parseInt(selectedCount)));
        tagAdapter.setSelectionListener(new LabelListListener() {
            @Override
            public void onLabelsLoaded(List<UserLabelData> labels) {
                // Each selection change rewrites the counter from the size of the list passed in,
                // replacing the initial selectedCount figure. At a size of 3 or more, a short
                // toast warns about the limit.
                countText.setText(MessageFormat.format("({0}/{1})", labels.size(), maxCount));
                if (labels.size() >= 3) {
                    ToastUtils.showShort("最多选择三个标签~");
                }
            }
        });
        showTags();
    }

    private void bindClickListeners() {
        closeImage.setOnClickListener(this);
        saveText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeImage) {
            a(() -> {
            });
        } else if (v == saveText) {
            // Nothing is posted when the adapter returns null for the selection; an empty list
            // still goes through.
            if (tagAdapter.getSelectedLabels() == null) {
                return;
            }

            List<UserLabelData> selectedLabels = tagAdapter.getSelectedLabels();
            a(() -> {
                postResult(selectedLabels);
            });
        }
    }

    private void postResult(List<UserLabelData> selectedLabels) {
        // The JSON form is built with AppServices.gson2, and the list itself is passed too, so
        // receivers can use either.
        eventBus.post(new EditInfoCallBackEvent(AppServices.gson2.toJson(selectedLabels), requestType, infoType, selectedLabels));
    }

    @Override
    protected int t() {
        return R.layout.edit_info_interest_popup;
    }

    @Override
    protected void O() {
        super.O();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
