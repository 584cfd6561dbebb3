/*
 * Binds recommended anchor cards with the same fields as the filter list. It adds an SVGA avatar
 * view that is made visible and started on every bind. The duration governs both the duration text
 * and the audio block, and labels are capped at three. Exceptions during binding are printed and
 * swallowed.
 */
package com.drarerix.voice.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.HomeAanchors;
import com.drarerix.voice.tagadapter.SkillTagAdapter;
import com.drarerix.voice.util.ImageLoadUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AnchorRecommendAdapter extends BaseQuickAdapter<HomeAanchors, BaseViewHolder> {

    public AnchorRecommendAdapter(@Nullable List<HomeAanchors> data) {
        super(R.layout.item_home_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAanchors item) {
        try {
            if (item != null) {
                ImageLoadUtils.loadImageWithSize(getContext(), helper.getView(R.id.siv_user_avatar), item.getUserIcon(), R.mipmap.default_head);
                helper.setText(R.id.tv_filter_name, item.getNickName());
                helper.setText(R.id.tv_filter_tag, item.getDanGame());
                helper.setText(R.id.tv_filter_content, item.getSkillTextDesc());
                helper.setText(R.id.tv_user_age, String.valueOf(item.getAge()));
                SVGAImageView svgaImageView = helper.getView(R.id.sv_user_avatar);
                svgaImageView.f();
                // Visibility is set before startAnimation, and both run again each time the
                // position is rebound.
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.startAnimation();
                TextView textView = helper.getView(R.id.tv_duration);
                LinearLayout layoutAudio = helper.getView(R.id.layout_audio);
                // Here the duration also controls the audio block. Zero or less hides both the
                // text and the block. A positive value makes both visible.
                if (item.getDuration() <= 0) {
                    textView.setVisibility(View.GONE);
                    layoutAudio.setVisibility(View.GONE);
                }else {
                    textView.setVisibility(View.VISIBLE);
                    layoutAudio.setVisibility(View.VISIBLE);
                }
                // The text is written even when the view is gone. For example, −3 yields "-3″" in
                // a hidden view.
                helper.setText(R.id.tv_duration, item.getDuration() + "″");
                // A sex value of 1 gets the male background and icon. Any other value gets the
                // female style.
                if (item.getUserSex() == 1) {
                    helper.setBackgroundResource(R.id.ll_sex_age, R.drawable.male_age_bg);
                    helper.setImageResource(R.id.iv_gender, R.mipmap.ic_male);
                } else {
                    helper.setBackgroundResource(R.id.ll_sex_age, R.drawable.female_age_bg);
                    helper.setImageResource(R.id.iv_gender, R.mipmap.ic_female);
                }
                // With no labels the method clears the flow layout and returns here.
                if (item.getUserLabelName() == null || item.getUserLabelName().size() < 1) {
                    // Unlike the filter adapter, the flow layout keeps its visibility here and
                    // only loses its child views.
                    TagFlowLayout emptyLayout = helper.getView(R.id.filter_flow_layout);
                    emptyLayout.removeAllViews();
                    return;
                }
                TagFlowLayout flowLayout = helper.getView(R.id.filter_flow_layout);
                SkillTagAdapter adapter = new SkillTagAdapter(getContext());
                // At most three labels are passed. For example, four labels become the first three
                // via subList(0, 3).
                if (item.getUserLabelName().size() > 3) {
                    adapter.b(item.getUserLabelName().subList(0, 3));
                } else {
                    adapter.b(item.getUserLabelName());
                }
                flowLayout.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // every position gets its own view type, so holders are not shared between items
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
