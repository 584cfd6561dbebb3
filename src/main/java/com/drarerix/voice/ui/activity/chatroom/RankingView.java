/*
 * Fills the room's top-right TOP3 avatars from a contribution ranking request, and opens the full
 * ranking list from that corner. Views are bound from the host activity at construction. The
 * ranking response goes to bindTopThree, which sets one to three avatars depending on how many
 * entries arrive. openUserCard uses the roomId stored by setRoomId, while loadRankings reads the
 * room id from VoiceChatRoomUserData.
 */
package com.drarerix.voice.ui.activity.chatroom;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceRankData;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;

/**
 * 右上角排行榜组件
 * 封装 TOP3 排行榜显示和点击事件
 * 
 * 使用方式：
 * <pre>
 * RankingView rankingView = new RankingView(activity);
 * rankingView.setRoomId(roomId);
 * rankingView.loadRankings();  // 加载排行榜数据
 * rankingView.openUserCard(userId);  // 点击排行榜头像
 * </pre>
 */
public class RankingView {

    @BindView(R.id.iv_third)
    ImageView iIvThird;
    @BindView(R.id.iv_two)
    ImageView iIvTwo;
    @BindView(R.id.iv_one)
    ImageView iIvOne;
    @BindView(R.id.iv_ranking_first)
    ImageView mIvRankingFirst;
    @BindView(R.id.iv_ranking_second)
    ImageView mIvRankingSecond;
    @BindView(R.id.iv_ranking_third)
    ImageView mIvRankingThird;
    @BindView(R.id.cl_right_top)
    View mClRightTop;

    private BaseActivity activity;
    /**
     * Read only by openUserCard; null until setRoomId is called.
     */
    private String roomId;

    public RankingView(BaseActivity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
    }

    /**
     * 设置房间ID
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 加载 TOP3 排行榜数据
     */
    public void loadRankings() {
        // The room id comes from VoiceChatRoomUserData.roomId, not from the roomId field. The cast
        // gives the method reference its listener type.
        AppServices.httpApi.getContributeRank(
            String.valueOf(VoiceChatRoomUserData.roomId), 2, 3, activity,
            (ListResponseListener<VoiceRankData>) this::bindTopThree);
    }

    private void bindTopThree(ResponseList<VoiceRankData> response) {
        // A failed response or null data leaves the current avatars unchanged.
        if (!response.success() || response.data == null) {
            return;
        }
        List<VoiceRankData> list = response.data;
        int size = list.size();
        if (list == null || size <= 0) {
            return;
        }
        // Uses at most the first three entries. For example, 2 entries fill first and second and
        // leave the third view as it was, and 1 entry fills only the first.
        if (size >= 3) {
            loadRankAvatar(list.get(0), mIvRankingFirst);
            loadRankAvatar(list.get(1), mIvRankingSecond);
            loadRankAvatar(list.get(2), mIvRankingThird);
        } else {
            loadRankAvatar(list.get(0), mIvRankingFirst);
            if (size != 1) {
                loadRankAvatar(list.get(1), mIvRankingSecond);
            }
        }
    }

    /**
     * A null entry resets the view to the default head. Otherwise the icon is loaded resized to
     * 30dp converted to pixels, with the same default image as the fallback.
     */
    private void loadRankAvatar(VoiceRankData data, ImageView imageView) {
        if (data != null) {
            ImageLoadUtils.loadOssResizedImage(activity, imageView,
                data.getMemberIcon(), R.mipmap.default_head_circular, DensityUtil2.dp2px(30.0F));
        } else {
            imageView.setImageResource(R.mipmap.default_head_circular);
        }
    }

    /**
     * 打开用户卡片
     */
    public void openUserCard(long userId) {
        // Taps are ignored while the corner container is not visible; the result returns to the
        // activity under request code 1002.
        if (mClRightTop.getVisibility() == View.VISIBLE) {
            AppServices.activityRouter.openRankingList(userId, roomId).startForResult(activity, 1002);
        }
    }
}
