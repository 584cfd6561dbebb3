/*
 * Binds each fleet room row: description, owner nickname, capped member count, game name, room
 * icon, type label, level badge, status button and close button. convert chooses the texts and
 * colors. The two private helpers restyle round views by setting a solid color on their
 * RoundHelper and calling apply. The whole bind sits in one try block, so a failure partway leaves
 * the rest of that row unset and only prints the stack trace.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceFleetListData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.List;

//语音车队，赋值适配器
public class VoiceFleetAdapter extends BaseQuickAdapter<VoiceFleetListData, BaseViewHolder> {

    public VoiceFleetAdapter(List<VoiceFleetListData> data) {
        super(R.layout.item_voice_fleet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceFleetListData data) {
        if (data != null) {
            try {
                //人数最多显示10,锁定的房间显示VIP,达到10时显示满房,否则显示加入
                helper.setText(R.id.tv_fleet_name, data.getRoomDesc());
                helper.setText(R.id.tv_name, data.getNickName());
                // The shown count is capped at 10, so a room number of 12 displays "10/人". The
                // same capped value drives the full-room check below.
                int roomCount = Math.min(10, data.getRoomNum());
                helper.setText(R.id.tv_fleet_count, roomCount + "/人");
                helper.setText(R.id.tv_game_label, data.getGameName());
                // With no room icon, no load starts, and the head image keeps whatever it showed
                // before.
                if (!TextUtils.isEmpty(data.getRoomIcon())) {
                    ImageLoadUtils.loadImageIfContextAlive(getContext(), (ImageView) helper.getView(R.id.iv_head), data.getRoomIcon());
                }
                // Game type 2 gets the mini-game icon, label and color. Every other value is
                // styled as a voice room.
                if (data.getGameType() == 2) {
                    helper.setImageResource(R.id.iv_game_label, R.mipmap.ic_voice_game_small);
                    helper.setText(R.id.tv_game_type_label, "小游戏");
                    setGameLabelStyle(helper, true);
                } else {
                    helper.setImageResource(R.id.iv_game_label, R.mipmap.ic_voice_small);
                    helper.setText(R.id.tv_game_type_label, "语音房");
                    setGameLabelStyle(helper, false);
                }

                UserLevelNobleView levelNobleView = helper.getView(R.id.level_noble_view);
                levelNobleView.setLevelNoble(data.getLvId(), data.getLvIcon(), data.getJwIcon());

                RoundTextView tv_fleet_status = helper.getView(R.id.tv_fleet_status);
                // A lock user above 0 takes priority over the count, so a locked room with 10
                // members still shows VIP. Otherwise a count of 10 shows full and any lower count
                // shows join. isJoin is true in every branch, so the button stays enabled.
                if (data.getLockUser() > 0) {
                    setStatusButton(tv_fleet_status, "VIP", true, R.color.color_FFE165);
                } else if (roomCount >= 10) {
                    setStatusButton(tv_fleet_status, "满房", true, R.color.color_999999);
                } else {
                    setStatusButton(tv_fleet_status, "加入", true, R.color.color_835fec);
                }

                RoundTextView tv_fleet_close = helper.getView(R.id.tv_fleet_close);
                // The close button shows for the room's creator, matched by comparing the current
                // user id string to the creator id turned into a string, or for a room manager. In
                // all other cases it is hidden.
                if (UserManager.getUserId().equals(String.valueOf(data.getCreateMemberId())) || VoiceChatRoomUserData.isRoomManager()) {
                    tv_fleet_close.setVisibility(View.VISIBLE);
                } else {
                    tv_fleet_close.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 更改状态-style
     *
     * @param mTextView
     * @param text
     */
    private void setStatusButton(RoundTextView mTextView, String text, boolean isJoin, int id) {
        // The enabled state follows isJoin, and the color resource id is resolved through the
        // adapter's context. apply runs last so the new solid color is drawn.
        RoundHelper roundHelper = mTextView.getHelper();
        if (isJoin) {
            mTextView.setEnabled(true);
        } else {
            mTextView.setEnabled(false);
        }
        roundHelper.setSolidColor(ContextCompat.getColor(getContext(), id));
        mTextView.setText(text);
        roundHelper.apply();
    }

    /**
     * 更改gamelabel-style
     *
     * @param helper
     * @param isSmall
     */
    private void setGameLabelStyle(BaseViewHolder helper, boolean isSmall) {
        // isSmall true selects the mini-game label color and false the voice room color. apply
        // pushes the color to the view.
        RoundLinearLayout rll_game_label = helper.getView(R.id.rll_game_label);
        RoundHelper roundHelper = rll_game_label.getHelper();
        if (isSmall) {
            roundHelper.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_23FFB7));
        } else {
            roundHelper.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_FF23E8));
        }
        roundHelper.apply();
    }
}
