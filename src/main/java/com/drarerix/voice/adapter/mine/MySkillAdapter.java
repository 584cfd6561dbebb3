/*
 * Binds skill cards from MySkillData: logo and background images, skill type, stage name, a
 * play-count line and a switch indicator. Every step is inside one try block, so an exception
 * stops the card's remaining steps and is printed.
 */
package com.drarerix.voice.adapter.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.MySkillData;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class MySkillAdapter extends BaseQuickAdapter<MySkillData, BaseViewHolder> {

    public MySkillAdapter(List<MySkillData> data) {
        super(R.layout.item_my_skill, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MySkillData item) {
        if (item != null) {
            try {
                ImageLoadUtils.loadImageFitXYCached((ImageView) helper.getView(R.id.siv_skill_logo), item.skillImage);
                helper.setText(R.id.tv_skill_name, item.skillType);
                helper.setText(R.id.tv_stage, item.stageName);
                // A null or empty skillNum is shown as 0, e.g. "" gives "开黑次数: 0"; any other
                // string is shown as given.
                helper.setText(R.id.tv_skill_number, "开黑次数: " + (TextUtils.isEmpty(item.skillNum) ? "0" : item.skillNum));
                ImageLoadUtils.loadImageFitXYCached((ImageView) helper.getView(R.id.iv_skill_bg), item.skillBgImg);
                ImageView ivSkillStatus = helper.getView(R.id.iv_skill_status);

                // Only a skillSwitch of 1 marks the status icon selected. Both branches set the
                // flag, so a recycled card drops its old state.
                if(item.skillSwitch==1){
                    ivSkillStatus.setSelected(true);
                }else{
                    ivSkillStatus.setSelected(false);
                }



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
