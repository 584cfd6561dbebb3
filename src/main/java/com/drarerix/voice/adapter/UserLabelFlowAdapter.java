/*
 * Supplies label chips for a FlowLayout, one RoundTextView per UserLabelsData entry, with
 * selection shown by recoloring the chip's gradient. Each position's view is inflated once and
 * cached. Later rebuilds reuse it after detaching it from its old parent. Every returned view
 * starts unselected, and a(int, View) and b(int, View) switch a view to the selected and
 * unselected style.
 */
package com.drarerix.voice.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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

import java.util.List;

public class UserLabelFlowAdapter extends com.zhy.view.flowlayout.a<EntertainmentPageData.UserLabelsData> {

    private Context context;

    /**
     * Keyed by position, not by label, so a new list reuses the old view at each index and only
     * resets its text and style.
     */
    private SparseArray<View> labelViewCache;

    public UserLabelFlowAdapter(Context context) {
        super();
        labelViewCache = new SparseArray<>();
        this.context = context;
    }

    @Override
    public View a(FlowLayout parent, int position, EntertainmentPageData.UserLabelsData labelData) {
        View view = labelViewCache.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_filter_label, null, false);
            labelViewCache.put(position, view);
        } else {
            // A cached view may still be attached to an earlier layout, and Android will not add a
            // view that already has a parent, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        // Fresh params on every call give an 8dp right gap between chips, converted to pixels for
        // the device density.
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.rightMargin = DensityUtil2.dp2px(context, 8.0F);
        view.setLayoutParams(param);
        RoundTextView textView = view.findViewById(R.id.tv_filter_label);
        setLabelStyle(view, false);
        textView.setText(labelData.getUserLabelName());
        return view;
    }

    @Override
    public void a(int position, View view) {
        setLabelStyle(view, true);
    }

    @Override
    public void b(int position, View view) {
        setLabelStyle(view, false);
    }

    @Override
    public void a(List<EntertainmentPageData.UserLabelsData> dataList) {

    }

    /**
     * Selected chips get white text on a left-to-right gradient from color_FFB95E to color_FF8330.
     * Unselected chips get color_999999 text on plain white. Bold text is set in both states, and
     * apply() runs last, after the colors and orientation.
     */
    private void setLabelStyle(View view, boolean isSelected) {
        RoundTextView textView = view.findViewById(R.id.tv_filter_label);
        textView.getPaint().setFakeBoldText(true);
        RoundHelper helper = textView.getHelper();
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            helper.setStartColor(ContextCompat.getColor(context, R.color.color_FFB95E));
            helper.setEndColor(ContextCompat.getColor(context, R.color.color_FF8330));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            helper.setStartColor(ContextCompat.getColor(context, R.color.white));
            helper.setEndColor(ContextCompat.getColor(context, R.color.white));
        }
        helper.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        helper.apply();
    }
}
