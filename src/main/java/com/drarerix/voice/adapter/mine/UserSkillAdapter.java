/*
 * Binds a user's skill cards: logo and background images, skill name, play count, level name, and
 * a status icon. The icon's visibility depends on whether the profile shown belongs to the
 * logged-in user. The id to compare against arrives as the constructor's second argument.
 */
package com.drarerix.voice.adapter.mine;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.UserSkillData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class UserSkillAdapter extends BaseQuickAdapter<UserSkillData, BaseViewHolder> {

    /**
     * Id of the profile being shown, compared with UserManager.getUserId() on every bind.
     */
    private String userId;

    public UserSkillAdapter(List<UserSkillData> data, String type) {
        super(R.layout.item_user_skill, data);
        userId = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserSkillData data) {
        if (data != null) {
            try {
                //技能头像
                ImageLoadUtils.loadImageFitXYCached(holder.getView(R.id.siv_skill_logo), data.getSkillImage());
                //技能背景
                ImageLoadUtils.loadImageFitXYCached(holder.getView(R.id.iv_skill_bg), data.getSkillBgImg());
                holder.setText(R.id.tv_skill_name, data.getSkillType());
                // Both branches of the ternary give the same text. For example, count 0 gives
                // "开黑次数: 0" and count 12 gives "开黑次数: 12".
                holder.setText(R.id.tv_skill_number,"开黑次数: " + (data.getSkillNum() == 0 ? "0" : data.getSkillNum()));
                holder.setText(R.id.tv_skill_tip, String.valueOf(data.getSkillLevelName()));
                // setGone(true) hides the status icon when the ids match and shows it otherwise.
                // TextUtils.equals treats two nulls as equal, so a null id on both sides also
                // hides it.
                if(TextUtils.equals(userId,UserManager.getUserId())){
                    holder.setGone(R.id.iv_skill_status,true);
                }else {
                    holder.setGone(R.id.iv_skill_status,false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
