/*
 * Builds the label views for a flow layout from UserLabelsData and switches their look between a
 * selected and an unselected style. The view for each position is inflated once and kept in
 * viewCache. Later calls for the same position return that same instance, refitted with margins
 * and new text. The view builder and both position/view overrides go through applyChoiceStyle, the
 * only place in this class where colors are set.
 */
package com.drarerix.voice.tagadapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.drarerix.voice.R;
import com.drarerix.voice.data.EntertainmentPageData;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.a;

import java.util.List;

public class ChoiceLabelAdapter extends a<EntertainmentPageData.UserLabelsData>{
    private Context context;

    /**
     * Keyed by position, not by data; if the list changes, a position gets its old view back with
     * only the text and style reset.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    public ChoiceLabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View a(FlowLayout parent, int position, EntertainmentPageData.UserLabelsData data) {
        View view = viewCache.get(position);
        if (view == null) {
            // 创建新的View并缓存
            view = LayoutInflater.from(context).inflate(R.layout.item_choice_label, null, false);
            // A View can have only one parent, so a cached view still attached elsewhere must be
            // detached before it is returned, or adding it again would throw.
            viewCache.put(position, view);
        } else {
            // 如果已经有父布局，应该先移除
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        // 设置Margin
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );
        // Inflating with a null root leaves the view without params, so they are built here on
        // every call; the right and bottom gaps are 15.0F passed through DensityUtil2.dp2px.
        params.rightMargin = DensityUtil2.dp2px(context, 15.0F);
        params.bottomMargin = DensityUtil2.dp2px(context, 15.0F);
        view.setLayoutParams(params);

        // 获取TextView并设置数据
        RoundTextView tv_choice_label = (RoundTextView) view.findViewById(R.id.tv_choice_label);
        // Every rebuild resets the view to unselected, so a cached view that was shown selected
        // comes back plain.
        applyChoiceStyle(view, false);
        tv_choice_label.setText(data.getUserLabelName());

        return view;
    }

    @Override
    public void a(List<EntertainmentPageData.UserLabelsData> datas) {

    }

    @Override
    public void a(int position, View view) {
        // Applies the selected style; position is not read.
        applyChoiceStyle(view, true);
    }

    @Override
    public void b(int position, View view) {
        applyChoiceStyle(view, false);
    }

    private void applyChoiceStyle(View view, boolean selected) {
        RoundTextView tv_choice_label = (RoundTextView) view.findViewById(R.id.tv_choice_label);
        Paint paint = tv_choice_label.getPaint();
        // Bold is set in both states, so a change of selection changes only the colors.
        paint.setFakeBoldText(true);
        RoundHelper helper = tv_choice_label.getHelper();
        if (selected) {
            // 设置选中状态的文本和背景颜色
            tv_choice_label.setTextColor(ContextCompat.getColor(context, R.color.white));
            helper.setSolidColor(ContextCompat.getColor(context, R.color.color_ec5fb1));
            helper.setStrokeColor(ContextCompat.getColor(context, R.color.white));
        } else {
            // 设置未选中状态的文本和背景颜色
            tv_choice_label.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            helper.setSolidColor(ContextCompat.getColor(context, R.color.white));
            helper.setStrokeColor(ContextCompat.getColor(context, R.color.color_EEEEEE));
            // Stroke width is set only in this branch; the selected branch keeps whatever width
            // the view already has.
            helper.setStrokeWidth(1);
        }
        // Runs after either branch, so every setter above comes before it.
        helper.apply();
    } }
