package com.drarerix.voice.adapter.voiceroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.view.UserLevelNobleView;

import java.util.List;

import aldevel.appbase.layout.Layout2;

/**
 * Binds microphone applicants. Which of agree, refuse and cancel is shown depends on orderMode and
 * on the viewer's role.
 */
public class VoiceApplyWheatAdapter extends BaseRCAdapter<VoiceApplyWheatAdapter.ApplyWheatViewHolder> {
    private boolean orderMode;
    private ApplyWheatListener listener;
    /**
     * orderMode is fixed for the adapter's lifetime and selects the button rules in bindItem.
     */
    public VoiceApplyWheatAdapter(Context context, List<VoiceMemberData> list, boolean orderMode) {
        super(context, list);
        this.orderMode = orderMode;
    }

    /**
     * The listener is optional; the click handlers skip it when it is null.
     */
    public void setListener(ApplyWheatListener listener) {
        this.listener = listener;
    }

    @Override
    protected Class getViewHolderClass() {
        return ApplyWheatViewHolder.class;
    }

    @Override
    protected void bindItem(ApplyWheatViewHolder holder, int i) {
        VoiceMemberData data = (VoiceMemberData) getItem(i);
        if (data != null) {
            holder.mTvName.setText(data.getNickName());
            ImageLoadUtils.loadOssResizedImage(mContext, holder.mIvHead, data.getMemberIcon(), R.mipmap.default_head_circular, DensityUtil2.dp2px(48f));
            holder.levelNobleView.setLevelNoble(data.getLvId(), data.getLvIcon(), data.getJwIcon());
        }
        // In order mode, only the order-room anchor seat may agree or refuse. Everyone else sees
        // just a cancel button, and only on their own application.
        if (orderMode) {
            if (VoiceChatRoomUserData.isOrderRoomAnchorWheat()) {
                holder.mTvCancel.setVisibility(View.GONE);
                holder.mTvRefuse.setVisibility(View.VISIBLE);
                holder.mTvAgree.setVisibility(View.VISIBLE);
            } else {
                // The member id is compared as a string against the logged-in user's id.
                if (TextUtils.equals(String.valueOf(data.getMemberId()), UserManager.getUserId())) {
                    holder.mTvCancel.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvCancel.setVisibility(View.GONE);
                }
                holder.mTvRefuse.setVisibility(View.GONE);
                holder.mTvAgree.setVisibility(View.GONE);
            }
        } else {
            holder.mTvCancel.setVisibility(View.GONE);
            holder.mTvRefuse.setVisibility(View.VISIBLE);
            holder.mTvAgree.setVisibility(View.VISIBLE);
        }

        // Handlers are set again on every bind so each one captures this row's current data rather
        // than a recycled row's.
        holder.mTvAgree.setOnClickListener(v -> onAgreeClick(data, v));
        holder.mTvRefuse.setOnClickListener(v -> onRefuseClick(data, v));
        holder.mTvCancel.setOnClickListener(v -> onCancelClick(data, v));
    }

    @Override
    protected void bindItemExtra(ApplyWheatViewHolder holder, int position, View v) {

    }

    /**
     * Removes the applicant from the shared static requestWheatUser set before telling the
     * listener. The listener therefore sees the list without that member, and the whole adapter is
     * redrawn.
     */
    private void onAgreeClick(VoiceMemberData data, View view) {
        LogUtil.d("ORDER", " mTvAgree requestWheatUser before size: " + VoiceChatRoomUserData.requestWheatUser.size());
        if (data != null) {
            VoiceChatRoomUserData.requestWheatUser.remove(data.getMemberId());
        }
        LogUtil.d("ORDER", " mTvAgree requestWheatUser after size: " + VoiceChatRoomUserData.requestWheatUser.size());
        notifyDataSetChanged();
        // The listener still receives null data when the row had none; only the removal is
        // skipped.
        if (listener != null) {
            listener.onAgree(data);
        }
    }

    private void onRefuseClick(VoiceMemberData data, View view) {
        LogUtil.d("ORDER", " mTvRefuse requestWheatUser before size: " + VoiceChatRoomUserData.requestWheatUser.size());
        if (data != null) {
            VoiceChatRoomUserData.requestWheatUser.remove(data.getMemberId());
        }
        LogUtil.d("ORDER", " mTvRefuse requestWheatUser after size: " + VoiceChatRoomUserData.requestWheatUser.size());
        notifyDataSetChanged();
        if (listener != null) {
            listener.onRefuse(data);
        }
    }

    /**
     * Cancel reports through onRefuse, because ApplyWheatListener has no separate cancel callback.
     */
    private void onCancelClick(VoiceMemberData data, View view) {
        LogUtil.d("ORDER", " mTvCancel requestWheatUser before size: " + VoiceChatRoomUserData.requestWheatUser.size());
        if (data != null) {
            VoiceChatRoomUserData.requestWheatUser.remove(data.getMemberId());
        }
        LogUtil.d("ORDER", " mTvCancel requestWheatUser after size: " + VoiceChatRoomUserData.requestWheatUser.size());
        notifyDataSetChanged();
        if (listener != null) {
            listener.onRefuse(data);
        }
    }

    /**
     * The layout id comes from the Layout2 annotation; the fields are filled by the matching
     * ViewBinding class.
     */
    @Layout2(layoutId = R.layout.item_voice_apply_wheat)
    static class ApplyWheatViewHolder extends BaseRCViewHolder {
        @BindView(R.id.tv_agree)
        TextView mTvAgree;
        @BindView(R.id.tv_refuse)
        TextView mTvRefuse;
        @BindView(R.id.tv_cancel)
        TextView mTvCancel;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_head)
        ImageView mIvHead;
        @BindView(R.id.user_level_noble)
        UserLevelNobleView levelNobleView;

        public ApplyWheatViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ApplyWheatListener {
        void onAgree(VoiceMemberData data);

        void onRefuse(VoiceMemberData data);
    }
}
