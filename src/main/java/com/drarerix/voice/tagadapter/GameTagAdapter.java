/*
 * Builds game tag views for a flow layout, reusing one cached view per position and choosing its
 * background from the gameStyle flag given at construction. The text comes from the list stored by
 * a(List), not from the item passed to the view builder. That list must therefore be set first and
 * must cover every position shown.
 */
package com.drarerix.voice.tagadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.GameTypeData;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.a;

import java.util.List;

public class GameTagAdapter extends a<GameTypeData> {

    private Context context;
    private SparseArray<View> viewCache = new SparseArray<>();
    /**
     * Fixed for the adapter's life: true picks item_game_tag_bg, false picks item_voice_tag_bg.
     */
    private boolean gameStyle;
    private List<GameTypeData> gameTypes;

    public GameTagAdapter(Context context, boolean gameStyle) {
        this.context = context;
        this.gameStyle = gameStyle;
    }

    @Override
    public void a(List<GameTypeData> gameTypes) {
        this.gameTypes = gameTypes;
    }

    @Override
    public View a(FlowLayout parent, int position, GameTypeData gameTypeData) {
        View view = viewCache.get(position);
        if (view == null) {
            // 创建新的View并缓存
            view = LayoutInflater.from(context).inflate(R.layout.item_game_tag, null, false);
            // Cached by position; on reuse the view is detached from its old parent first, because
            // a View with a parent cannot be added again.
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
        // Right and top gaps of 15.0F go through DensityUtil2.dp2px; with a top margin rather than
        // a bottom one, the first row also gets a gap above it.
        params.rightMargin = DensityUtil2.dp2px(context, 15.0F);
        params.topMargin = DensityUtil2.dp2px(context, 15.0F);
        view.setLayoutParams(params);

        // 获取TextView并设置数据
        RoundTextView tv_skill_tag = (RoundTextView) view.findViewById(R.id.tv_skill_tag);
        if(gameStyle) {
            // The background goes on the inflated root view, not on tv_skill_tag.
            view.setBackgroundResource(R.drawable.item_game_tag_bg);
        } else {
            view.setBackgroundResource(R.drawable.item_voice_tag_bg);
        }

        // Reads gameTypes at position, so a null list or a position past its end throws here.
        String abValue = gameTypes.get(position).getGameName();
        tv_skill_tag.setText(abValue);

        return view;
    }

}
