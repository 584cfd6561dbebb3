/*
 * Shows skill strings as tags in a flow layout, using one cached view per position. Each tag is
 * cut to ten characters and given a right margin of 10.0F through DensityUtil2.dp2px. A tap on the
 * text passes the full string to listener when it is set.
 */
package com.drarerix.voice.tagadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.util.DensityUtil2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.a;

import java.util.List;

public class SkillTagAdapter extends a<String> {

    private Context context;

    private SparseArray<View> viewCache = new SparseArray<>();

    public interface SkillClickListener {
        void onSkillClick(String skill);
    }

    private SkillClickListener listener;

    public SkillTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void a(List<String> datas) {

    }

    @Override
    public View a(FlowLayout parent, int position, String s) {
        View view = viewCache.get(position);
        if (view == null) {
            // 创建新的View并缓存
            view = LayoutInflater.from(context).inflate(R.layout.item_skill_tag, null, false);
            // Cached by position; a reused view is detached from its old parent first, because a
            // View with a parent cannot be added again.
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
        params.rightMargin = DensityUtil2.dp2px(context, 10.0F);
        // Only a right margin is set, so tags in a row are spaced apart but rows get no extra
        // vertical gap from these params.
        view.setLayoutParams(params);

        // 获取TextView并设置数据
        TextView tv_skill_tag = (TextView) view.findViewById(R.id.tv_skill_tag);
        // The display is cut to 10 characters, while the click lambda below keeps s whole.
        tv_skill_tag.setText(abbreviate(s,10));

        tv_skill_tag.setOnClickListener(v -> handleSkillClick(s, v));

        return view;
    }

    /**
     * Does nothing while listener is null; otherwise it forwards the full tag text.
     */
    private void handleSkillClick(String skillTag, View v) {
        if (listener != null) {
            listener.onSkillClick(skillTag);
        }
    }

    /**
     * Example: "abcdefghijkl" (12 characters) with maxLength 10 gives "abcdefghij..."; text of 10
     * characters or fewer comes back unchanged.
     */
    public String abbreviate(String text, int maxLength) {
        if (text.length() > maxLength) {
            return text.substring(0, maxLength) + "...";
        }
        return text;
    }
}
