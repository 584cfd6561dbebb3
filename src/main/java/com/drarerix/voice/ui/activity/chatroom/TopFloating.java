/*
 * Shows and hides the top gift banner. show builds a GiftBannerTask around the floating container,
 * hands it the sender, gift, count, room name and level views bound from the activity, and starts
 * it. hide finishes the current task and drops it. Only the latest task is referenced, so hide
 * ends the one started by the most recent show.
 */
package com.drarerix.voice.ui.activity.chatroom;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomMessage;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.chatroom.GiftBannerTask;
import com.drarerix.voice.view.UserLevelNobleView;

/**
 * 顶部悬浮飘屏组件
 * 封装顶部礼物飘屏的显示和隐藏
 * 
 * 使用方式：
 * <pre>
 * TopFloating topFloating = new TopFloating(activity);
 * topFloating.show(item);  // 显示飘屏
 * topFloating.hide();  // 隐藏飘屏
 * </pre>
 */
public class TopFloating {

    @BindView(R.id.iv_send_head)
    ImageView mIvSendHead;
    @BindView(R.id.iv_gift_icon)
    ImageView mIvGiftIcon;
    @BindView(R.id.rl_top_floating)
    RelativeLayout mRlTopFloating;
    @BindView(R.id.tv_send_name)
    TextView mTvSendName;
    @BindView(R.id.tv_send_receiver)
    TextView mTvSendReceiver;
    @BindView(R.id.user_level_noble)
    UserLevelNobleView mLevelNobleView;
    @BindView(R.id.tv_get_name)
    TextView mTvGetName;
    @BindView(R.id.tv_gift_room_name)
    TextView mTvGiftRoomName;
    @BindView(R.id.tv_gift_number)
    TextView mTvGiftNumber;

    private BaseActivity activity;
    /**
     * Null before the first show and after hide.
     */
    private GiftBannerTask floatingTask;

    public TopFloating(BaseActivity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
    }

    /**
     * 显示飘屏
     *
     * @param bodyBean 消息对象
     */
    public void show(VoiceChatRoomMessage.BodyBean bodyBean) {
        // Each show creates a new task and replaces any earlier reference without finishing it.
        floatingTask = new GiftBannerTask(activity, bodyBean, mRlTopFloating);
        floatingTask.giftIconView = mIvGiftIcon;
        floatingTask.avatarView = mIvSendHead;
        floatingTask.nobleLevelView = mLevelNobleView;
        floatingTask.boxContentView = mTvGetName;
        floatingTask.giftNumView = mTvGiftNumber;
        floatingTask.roomNameView = mTvGiftRoomName;
        floatingTask.nicknameView = mTvSendName;
        floatingTask.sendTextView = mTvSendReceiver;
        // All eight views are assigned before start(), so the task has them when it begins.
        floatingTask.start();
    }

    /**
     * 隐藏飘屏
     */
    public void hide() {
        // hide with no current task does nothing.
        if (floatingTask != null) {
            floatingTask.finish();
            // Dropping the reference makes a repeated hide a no-op until show runs again.
            floatingTask = null;
        }
    }
}
