/*
 * Fills a user card in a filter list with these parts: an avatar with a default_head placeholder,
 * name, game tag, text description, age, voice duration, a gender badge, and up to three labels in
 * a flow layout. The duration text, audio block and label row are each set visible or gone from
 * the item's own values. Because every bind sets them both ways, recycled rows do not keep a
 * previous item's state. Exceptions during binding are printed and swallowed.
 */
package com.drarerix.voice.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.EntertainmentPageData;
import com.drarerix.voice.tagadapter.SkillTagAdapter;
import com.drarerix.voice.util.ImageLoadUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AnchorLabelFilterAdapter extends BaseQuickAdapter<EntertainmentPageData.UsersData, BaseViewHolder> {


    public AnchorLabelFilterAdapter(@Nullable List<EntertainmentPageData.UsersData> data) {
        super(R.layout.item_entertainment_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntertainmentPageData.UsersData item) {
        try {
            if (item != null) {
                ImageLoadUtils.loadImageWithSize(getContext(), helper.getView(R.id.siv_user_avatar), item.getUserIcon(), R.mipmap.default_head);
                helper.setText(R.id.tv_filter_name, item.getNickName());
                helper.setText(R.id.tv_filter_tag, item.getDanGame());
                helper.setText(R.id.tv_filter_content, item.getSkillTextDesc());
                helper.setText(R.id.tv_user_age, String.valueOf(item.getAge()));
                TextView textView = helper.getView(R.id.tv_duration);
                // The duration text is hidden for zero or negative values but is still written.
                // For example, 0 yields "0″" in a gone view, while 15 shows "15″".
                if (item.getDuration() <= 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_duration, item.getDuration() + "″");
                // A sex value of 1 selects the male background and icon. Every other value,
                // including unexpected ones, gets the female style.
                if (item.getUserSex() == 1) {
                    helper.setBackgroundResource(R.id.ll_sex_age, R.drawable.male_age_bg);
                    helper.setImageResource(R.id.iv_gender, R.mipmap.ic_male);
                } else {
                    helper.setBackgroundResource(R.id.ll_sex_age, R.drawable.female_age_bg);
                    helper.setImageResource(R.id.iv_gender, R.mipmap.ic_female);
                }
                LinearLayout layoutAudio = helper.getView(R.id.layout_audio);
                // Here the audio block follows whether an audio description exists, not the
                // duration. A row can therefore show the audio block while its duration text is
                // hidden.
                if (item.getSkillAudioDesc() != null) {
                    layoutAudio.setVisibility(View.VISIBLE);
                } else {
                    layoutAudio.setVisibility(View.GONE);
                }
                // With no labels the flow layout is hidden and the method returns here.
                if (item.getUserLabelName() == null || item.getUserLabelName().size() < 1) {
                    helper.getView(R.id.filter_flow_layout).setVisibility(View.GONE);
                    return;
                }
                TagFlowLayout flowLayout = helper.getView(R.id.filter_flow_layout);
                flowLayout.setVisibility(View.VISIBLE);
                // A fresh tag adapter is built on each bind, so labels from a recycled row are
                // replaced rather than merged.
                SkillTagAdapter adapter = new SkillTagAdapter(getContext());
                // Labels past the third are dropped. For example, a list of five passes subList(0,
                // 3), which is a view backed by the item's own list.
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

}
