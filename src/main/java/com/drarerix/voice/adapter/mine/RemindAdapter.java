/*
 * Binds reminder rows from MsgListData: the sender's avatar, name, age in a sex-tinted badge, the
 * message text, a relative time and, when there is one, the first picture of the related article.
 * getItemViewType returns the position itself, so each row position has its own view type.
 */
package com.drarerix.voice.adapter.mine;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.message.MsgListData;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;

import java.util.List;

import aldevel.appbase.util.DateTimeUtils;

public class RemindAdapter extends BaseQuickAdapter<MsgListData, BaseViewHolder> {

    public RemindAdapter(List<MsgListData> data) {
        super(R.layout.item_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListData item) {
        if (item != null) {
            try {
                ImageLoadUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.siv_user_avatar), item.getUserIcon(), R.mipmap.default_head_circular);
                helper.setText(R.id.tv_user_name, item.getNickName());
                helper.setText(R.id.tv_user_age, String.valueOf(item.getAge()));
                helper.setText(R.id.tv_remind_content, item.getMessage());

                RoundLinearLayout rllAgeSex = helper.getView(R.id.rll_age_sex);
                RoundHelper helper1 = rllAgeSex.getHelper();

                // Sex 2 gives the female icon and the color_FF6269 gradient end; any other value
                // gives the male style.
                if (item.getUserSex() == 2) {
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.color_FF6269));
                    helper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_female);

                } else {
                    helper1.setStartColor(ContextCompat.getColor(getContext(), R.color.white));
                    helper1.setEndColor(ContextCompat.getColor(getContext(), R.color.color_64B0FF));
                    helper.setImageResource(R.id.iv_user_sex, R.mipmap.ic_mine_male);

                }

                // createTime is passed through DateTimeUtils.formatRelativeTime rather than shown
                // as it is.
                helper.setText(R.id.tv_remind_time, DateTimeUtils.formatRelativeTime(item.getCreateTime()));

                // Only the big image of the first article image is loaded. A null or empty list
                // skips the load and leaves siv_moment_img as it is.
                if (item.getArticleImages()!=null&&item.getArticleImages().size()>0){
                    ImageLoadUtils.loadImageFitXYCached((ImageView) helper.getView(R.id.siv_moment_img), item.getArticleImages().get(0).getBigImage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for
     * rows at that same position and never shared across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
