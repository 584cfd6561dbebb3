/*
 * Shows search history strings as tags in a flow layout, using one cached view per position. A tag
 * displays at most ten characters plus an ellipsis. A tap passes the full string, through
 * toTagText, to the TagClickListener if one is set.
 */
package com.drarerix.voice.tagadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.listener.TagClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.a;

import java.util.List;

public class SearchHistoryAdapter extends a<String> {
    private Context context;
    private SparseArray<View> viewCache = new SparseArray<>();
    private TagClickListener tagClickListener;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View a(FlowLayout parent, int position, String skillTag) {
        View view = viewCache.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_history_tag, null, false);
            // Reused views are detached from any earlier parent before being returned, since
            // adding a view that still has a parent throws.
            viewCache.put(position, view);
        } else {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        // Inflating with a null root leaves no params, so wrap-content params are set on every
        // call; unlike the other tag builders, no margins are added.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));

        TextView tvTag = view.findViewById(R.id.tv_history);
        tvTag.setText(abbreviate(skillTag, 10));

        // The lambda captures skillTag itself, so the click reports the untruncated text, not what
        // the tag shows.
        tvTag.setOnClickListener(v -> handleHistoryClick(skillTag, v));
        return view;
    }

    private void handleHistoryClick(String skillTag, View v) {
        String tagText = toTagText(skillTag);
        if (tagClickListener != null) {
            tagClickListener.onTagClick(tagText);
        }
    }

    // 设置监听器
    public void setTagClickListener(TagClickListener listener) {
        this.tagClickListener = listener;
    }

    @Override
    public void a(List<String> datas) {

    }

    /**
     * Example: a 13-character string with maxLength 10 becomes its first 10 characters plus ...,
     * 13 characters in all; a string of 10 or fewer is returned as is. text must not be null.
     */
    public String abbreviate(String text, int maxLength) {
        if (text.length() > maxLength) {
            return text.substring(0, maxLength) + "...";
        }
        return text;
    }

    /**
     * Returns its argument unchanged, so the listener receives exactly the stored history string.
     */
    public String toTagText(String chineseText) {
        return chineseText;
    }
}
