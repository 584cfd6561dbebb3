/*
 * Builds selectable interest tags for a flow layout and tracks which ones the user picks. Each
 * position gets one cached view. Binding marks a view selected when userLabelStatus is 1 and
 * records that item in selectedLabels. Clicks go through toggleSelection, which flips the view's
 * selected state and moves selectedCount against maxSelectable. After every click it hands the
 * whole selectedLabels list to the listener, even when the click changed nothing.
 */
package com.drarerix.voice.tagadapter;

import android.content.Context;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.UserLabelData;
import com.drarerix.voice.listener.LabelListListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.a;

import java.util.ArrayList;
import java.util.List;

public class InterestTagAdapter extends a<UserLabelData> {
    private Context context;
    private SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Defaults to 0, so with both counters at their defaults a tap on an unselected tag selects
     * nothing until setMaxSelectable is called.
     */
    private int maxSelectable; // 最大可选数量

    private LabelListListener selectionListener;
    /**
     * Changed only by clicks: it goes up on select and down on deselect.
     */
    private int selectedCount; // 当前已选数量

    /**
     * The same list object is handed to the listener and returned by getSelectedLabels, so later
     * clicks change what callers already hold.
     */
    private List<UserLabelData> selectedLabels = new ArrayList<>();

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public InterestTagAdapter(Context context) {
        this.context = context;
        this.selectedLabels = new ArrayList<>();
    }

    @Override
    public void a(List<UserLabelData> datas) {

    }

    @Override
    public View a(FlowLayout parent, int position, UserLabelData s) {
        View view = viewCache.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_interest_tags, null, false);
            // One view per position; on reuse it is detached from its old parent first, since a
            // View cannot have two parents.
            viewCache.put(position, view);
        } else {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));

        // 初始化 UI 并处理点击事件
        TextView labelText = view.findViewById(R.id.label_text);
        LinearLayout tagRoot = view.findViewById(R.id.tag_root);


        // 如果 status 是选中状态
        if (s.userLabelStatus != null && s.userLabelStatus == 1) {
            labelText.setSelected(true);
            tagRoot.setSelected(true);
            labelText.setTextColor(ContextCompat.getColor(context, R.color.white));
            selectedLabels.add(s); // 确保初始选中的项也被记录
        } else {
            labelText.setSelected(false);
            tagRoot.setSelected(false);
            labelText.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        }
        labelText.setText(s.userLabelName);

        // The lambda captures this bind's views and item, so a rebind of the same cached view
        // replaces the listener with one for the new item.
        tagRoot.setOnClickListener(v -> toggleSelection(labelText, tagRoot, s, v));

        return view;
    }

    // 处理标签点击事件的逻辑
    private void toggleSelection(TextView labelText, LinearLayout tagRoot,UserLabelData userLabelData, View v) {
        TextPaint paint = labelText.getPaint();
        // The view's own selected flag decides the branch, not the contents of selectedLabels.
        if (tagRoot.isSelected()) {
            paint.setFakeBoldText(false);
            labelText.setSelected(false);
            tagRoot.setSelected(false);
            labelText.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            selectedCount--;
            selectedLabels.remove(userLabelData); // 删除已选项
        } else if (selectedCount < maxSelectable) {
            paint.setFakeBoldText(true);
            labelText.setSelected(true);
            tagRoot.setSelected(true);
            labelText.setTextColor(ContextCompat.getColor(context, R.color.white));
            selectedCount++;
            selectedLabels.add(userLabelData); // 添加已选项
        }
        // 触发回调，将已选的标签传递给外部
        if (selectionListener != null) {
            selectionListener.onLabelsLoaded(selectedLabels);
        }
    }

    // 暴露已选的标签
    public List<UserLabelData> getSelectedLabels() {
        return selectedLabels;
    }

    public void setSelectionListener(LabelListListener listener) {
        this.selectionListener = listener;
    }
}
