/*
 * Assigns TopFloating's nine views from a source view using typed required lookups. A missing id
 * or a view of the wrong type therefore fails at binding time rather than later, when
 * GiftBannerTask uses the view. unbind clears the same nine fields once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.drarerix.voice.ui.activity.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.UserLevelNobleView;

public class TopFloating_ViewBinding implements Unbinder {
    private TopFloating target;

    public TopFloating_ViewBinding(TopFloating target, View source) {
        this.target = target;

        // The container is checked as a RelativeLayout, the type TopFloating passes to
        // GiftBannerTask.
        target.mRlTopFloating = Utils.findRequiredViewAsType(source, R.id.rl_top_floating, "field 'mRlTopFloating'", RelativeLayout.class);
        target.mIvSendHead = Utils.findRequiredViewAsType(source, R.id.iv_send_head, "field 'mIvSendHead'", ImageView.class);
        // The custom UserLevelNobleView type is checked the same way as the standard widgets.
        target.mLevelNobleView = Utils.findRequiredViewAsType(source, R.id.user_level_noble, "field 'mLevelNobleView'", UserLevelNobleView.class);
        target.mTvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'mTvSendName'", TextView.class);
        target.mTvSendReceiver = Utils.findRequiredViewAsType(source, R.id.tv_send_receiver, "field 'mTvSendReceiver'", TextView.class);
        target.mTvGetName = Utils.findRequiredViewAsType(source, R.id.tv_get_name, "field 'mTvGetName'", TextView.class);
        target.mTvGiftRoomName = Utils.findRequiredViewAsType(source, R.id.tv_gift_room_name, "field 'mTvGiftRoomName'", TextView.class);
        target.mTvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'mTvGiftNumber'", TextView.class);
        target.mIvGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'mIvGiftIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        TopFloating target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, all of TopFloating's view fields are null, and a later show would hand those
        // nulls to a new task.
        this.target = null;

        target.mRlTopFloating = null;
        target.mIvSendHead = null;
        target.mLevelNobleView = null;
        target.mTvSendName = null;
        target.mTvSendReceiver = null;
        target.mTvGetName = null;
        target.mTvGiftRoomName = null;
        target.mTvGiftNumber = null;
        target.mIvGiftIcon = null;
    }
}
