/*
 * Drives a RecyclerView of voice-room mic seats: each VoiceHeadData's type picks one of five seat
 * layouts, and bindItem fills a seat from its memberData or shows an empty seat. Binding sizes the
 * avatar and its animation boxes from the screen width, starts an SVGA personality frame when the
 * member has one, shows charm and mic-closed marks, and can play a one-shot GIF over the avatar.
 * Each bound member's avatar views are stored in static maps of VoiceChatRoomUserData keyed by
 * member id. Taps go to the ItemClickSetter or to an OnMemberClickListener set through
 * setOnMemberClickListener.
 */
package com.drarerix.voice.adapter.chatroom;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.voiceroom.MemberExtrasData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.NumberFormatUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.CollectionUtils;

import java.net.URL;
import java.util.List;

public class VoiceRoomAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Backing list, held by reference as passed in; it may be null, in which case getItemCount
     * reports 0, and null entries are skipped by bindItem.
     */
    private List<VoiceHeadData> items;
    /**
     * Receives the seat data when a whole row is tapped; may be null.
     */
    private ItemClickSetter<VoiceHeadData> itemClickHandler;
    /**
     * Parser from SVGAParser.Companion.shareParser(), used to decode personality frames from their
     * URLs.
     */
    private SVGAParser svgaParser;
    private boolean enabled = false;
    /**
     * Optional listener for taps on the mic-close icon; null until setOnMemberClickListener is
     * called.
     */
    private OnMemberClickListener clickListener;
    public interface OnMemberClickListener {
        /**
         * Given the tapped seat's data and its adapter position at bind time.
         */
        void onMemberClick(VoiceHeadData chatRoomMicData, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns only VoiceViewHolder subclasses.
        bindItem((VoiceViewHolder) holder, position);
    }

    public VoiceRoomAdapter(Context context, List<VoiceHeadData> items, ItemClickSetter<VoiceHeadData> itemClickHandler) {
        this.context = context;
        this.items = items;
        this.itemClickHandler = itemClickHandler;
        svgaParser = SVGAParser.Companion.shareParser();
    }

    /**
     * 用于判断多布局
     */
    @Override
    public int getItemViewType(int position) {
        // Uses the item's type as the view type; out-of-range positions and null entries give 0,
        // which createItemViewHolder maps to the order-seat layout.
        if(position<items.size()&& items.get(position)!=null){
            return items.get(position).type;
        }else{
            return 0;
        }
    }

    public void setOnMemberClickListener(OnMemberClickListener listener) {
        clickListener = listener;
    }

    /**
     * 创建ItemViewHolder
     */
    public VoiceViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Types 1 to 4 pick the host, guest, leader and member layouts; every other value,
        // including 0, 5, 6 and 7, falls through to the order layout, the only one with
        // tvLabelName.
        if (viewType== 1) {
            return new VoiceHostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_room_direct, parent, false));
        }

        else if (viewType== 2) {
            return new VoiceMemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_room_guests_item, parent, false));
        }
        else if (viewType==3) {
            return new VoiceFleetHostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_room_leader_item, parent, false));
        }

        else if (viewType== 4) {
            return new VoiceFleetMemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_room_member_item, parent, false));
        }  else {
            return new VoiceOrderMemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_room_order_item, parent, false));
        }
    }

    /**
     * 项目绑定
     */
    public void bindItem(final VoiceViewHolder holder, final int position) {

        // The whole bind runs inside one catch, so a failure part-way leaves the row partly bound
        // and is only printed.
        try {

            final VoiceHeadData data = items.get(position);
            if (data == null) return;

            VoiceMemberData memberData = data.memberData;
            // Avatar edge in dp used when reloading the icon: 70 for types 1 and 3, 50 for every
            // other type.
            int itemSizeAdjust;
            if(data.type==1 || data.type==3){
                itemSizeAdjust = 70;
            }else if(data.type==2||data.type==4||data.type==5||data.type==6){
                itemSizeAdjust = 50;
            }else{
                itemSizeAdjust = 50;
            }
            // Occupied seat: views are sized first, then the frame, charm, mic mark and name are
            // set, and the avatar icon is loaded last.
            if (data.memberData != null) {
                layoutAvatar(holder,data);
                playPersonalityIcon(holder,memberData);
                applyCharm(holder,memberData);
                updateMicClose(holder,data);
                String userName = TextUtils.isEmpty(data.memberData.getNickName()) ? "" : data.memberData.getNickName();
                holder.mTvName.setText(userName);
                if (TextUtils.isEmpty(data.memberData.getMemberIcon())) {
                    holder.mIvHeadTop.setImageResource(R.mipmap.default_head_circular);
                } else {
                    // The GIF path runs only when the member has a mic-bit animation URL, its
                    // animation flag is set and the holder has animationImg. The flag is cleared
                    // at once, so a later bind of the same data takes the plain avatar path.
                    if (!TextUtils.isEmpty(data.getMemberData().getUserMicBitAnimationImg()) &&data.getMemberData().isUserAnimationImg() && holder.animationImg != null) {
                        data.getMemberData().setUserAnimationImg(false);
                        // Memory cache is skipped and only the source data is cached on disk.
                        RequestOptions options = new RequestOptions()
                                .fitCenter()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.DATA);
                        try {
                            Glide.with(holder.animationImg)
                                    .asGif()
                                    .load(data.getMemberData().getUserMicBitAnimationImg())
                                    .apply(options)
                                    .listener(new RequestListener()
                                    {
                                        @Override
                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean b) {
                                            return onGifReady((GifDrawable) resource, model, target, dataSource, b);
                                        }

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean b) {
                                            return false;
                                        }

                                        // Plays the GIF once and clears the stored URL. 800 ms
                                        // later it loads the member icon into mIvHeadTop at
                                        // itemSizeAdjust dp; until then mIvHeadTop keeps its
                                        // previous image. Returning false lets Glide put the GIF
                                        // into animationImg.
                                        public boolean onGifReady(GifDrawable gifDrawable, Object obj, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                                            gifDrawable.setLoopCount(1);
                                            data.getMemberData().setUserMicBitAnimationImg("");
                                            new Handler().postDelayed(() -> {
                                                //将图片放回去
                                                ImageLoadUtils.loadOverrideImage(holder.mIvHeadTop, memberData.getMemberIcon(), DensityUtil2.dp2px(itemSizeAdjust), DensityUtil2.dp2px(itemSizeAdjust), R.mipmap.default_head_circular);
                                            }, 800);
                                            return false;
                                        }
                                    })
                                    .into(holder.animationImg);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ImageLoadUtils.loadOverrideImage(
                                holder.mIvHeadTop,
                                memberData.getMemberIcon(),
                                DensityUtil2.dp2px(itemSizeAdjust),
                                DensityUtil2.dp2px(itemSizeAdjust),
                                R.mipmap.default_head_circular);
                    }
                }
            }else{
                // Empty seat: placeholder icon and text, frame animation stopped, charm and mic
                // mark hidden.
                holder.mIvHeadTop.setImageResource(R.mipmap.icon_chat_room2_upoff);
                holder.mTvName.setText("虚位以待");
                holder.svgaAvatarFrame.stopAnimation();
                holder.rlUserCharm.setVisibility(View.GONE);
                holder.ivMicClose.setVisibility(View.GONE);
            }
            // The cast needs this item's holder to have come from the order layout; if it throws,
            // the outer catch ends the bind here, before the click listeners below are set.
            if (data.checkVoiceOrderMember()) {
                applyOrderLabel((VoiceOrderMemberViewHolder) holder, data);
            }
            // Listeners are set on every bind, so recycled rows capture the current data and
            // position.
            holder.ivMicClose.setOnClickListener(view -> onAvatarClick(data, position, view));
            holder.itemView.setOnClickListener(view -> notifyItemClick(data, view));
            // Registers this row's SVGA and avatar views under the member id: types 1, 2, 5, 6 and
            // 7 go to the main maps, and all other types go to the fleet maps.
            if(data.memberData!=null){
                if(data.type==1||data.type==2||data.type==5||data.type==6||data.type==7){
                    VoiceChatRoomUserData.svgAImageViewHashMap.put(data.getMemberData().getMemberId(), holder.svgaImageView);
                    VoiceChatRoomUserData.imageViewHashMap.put(data.getMemberData().getMemberId(), holder.mIvHeadTop);
                }else{
                    VoiceChatRoomUserData.fleetSvgAImageViewHashMap.put(data.getMemberData().getMemberId(), holder.svgaImageView);
                    VoiceChatRoomUserData.fleetImageViewHashMap.put(data.getMemberData().getMemberId(), holder.mIvHeadTop);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores taps that ClickUtils.isViewFastClick flags for this view, then forwards seat and
     * position to clickListener if one is set.
     */
    private void onAvatarClick(VoiceHeadData data, int index, View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onMemberClick(data, index);
        }
    }

    /**
     * Forwards the seat data through ItemClickSetter.setOnItemClickListener; the view argument is
     * not used.
     */
    private void notifyItemClick(VoiceHeadData data, View v) {
        if (itemClickHandler != null) {
            itemClickHandler.setOnItemClickListener(data);
        }
    }

    /**
     * Type 5 shows a boss label and type 6 a host label, each with its own background. Any other
     * type hides the label, so a recycled view does not keep an old one.
     */
    private void applyOrderLabel(VoiceOrderMemberViewHolder holder, VoiceHeadData data) {
        if (data.type == 5) {
            holder.tvLabelName.setVisibility(View.VISIBLE);
            holder.tvLabelName.setText("老板");
            holder.tvLabelName.setBackgroundResource(R.mipmap.ic_order_mic_boss);
        } else if (data.type == 6) {
            holder.tvLabelName.setVisibility(View.VISIBLE);
            holder.tvLabelName.setText("主持");
            holder.tvLabelName.setBackgroundResource(R.mipmap.ic_order_mic_anchor);
        }else{
            holder.tvLabelName.setVisibility(View.GONE);
        }
    }

    /**
     * Charm shows only when it is zero or more and the holder is a host, guest or order seat;
     * leader and member seats always hide it. Errors are printed and logged under the ORDER tag.
     */
    private void applyCharm(VoiceViewHolder holder, VoiceMemberData memberData) {

        try {
            if(memberData.getMicCharm()>=0){
                if (holder instanceof VoiceRoomAdapter.VoiceHostViewHolder) {
                    holder.rlUserCharm.setVisibility(View.VISIBLE);
                    holder.tvUserCharm.setText(NumberFormatUtils.formatCount(memberData.getMicCharm()));
                } else if (holder instanceof VoiceRoomAdapter.VoiceMemberViewHolder) {
                    holder.rlUserCharm.setVisibility(View.VISIBLE);
                    holder.tvUserCharm.setText(NumberFormatUtils.formatCount(memberData.getMicCharm()));
                } else if (holder instanceof VoiceRoomAdapter.VoiceOrderMemberViewHolder) {
                    holder.rlUserCharm.setVisibility(View.VISIBLE);
                    holder.tvUserCharm.setText(NumberFormatUtils.formatCount(memberData.getMicCharm()));
                } else {
                    holder.rlUserCharm.setVisibility(View.GONE);
                }
            }else{
                holder.rlUserCharm.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("ORDER"," Exception: " + e.getMessage());
        }
    }

    /**
     * Sizes scale from a 375-unit design width: the avatar is 50 units, or 70 for types 1 and 3,
     * and the animation box is 10/7 of the avatar. On a 1080 px screen, type 1 gives mPx =
     * 1080*70/375 = 201, boxSize = 287 and extraMargin = 86.
     */
    private void layoutAvatar(@NonNull VoiceViewHolder holder, @NonNull VoiceHeadData data) {
        try {

            VoiceMemberData memberData = data.memberData;
            int captainSize = 70;
            int sideSize = 50;
            // extraMargin stays 20 px only for types outside 1 to 7; there, with mPx 144 and
            // boxSize 205, the box top margin becomes (int)(20 - 30.5) = -10.
            int extraMargin = 20;
            int norPx = DensityUtil2.getScreenWidth(context);
            int mPx = (int) (norPx * sideSize / 375d); // 普通头像
            if(data.type==1||data.type==3){
                mPx = (int) (norPx * captainSize / 375d);
                // This equals boxSize - mPx, the room the animation box needs beyond the avatar.
                extraMargin = (int) (mPx * 1.4285714285714286) - mPx;
            }else{
                if(data.type==2||data.type==4||data.type==5||data.type==6||data.type==7){
                    extraMargin = (int) (mPx * 1.4285714285714286) - mPx;
                }

            }

            // 动画框边长为头像的 10/7
            int boxSize = (int) (1.4285714285714286 * mPx);
            // These casts require each seat layout to place the views directly in a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams userLP = (ConstraintLayout.LayoutParams) holder.mIvHeadTop.getLayoutParams();
            userLP.width = mPx;
            userLP.height = mPx;
            holder.mIvHeadTop.setLayoutParams(userLP);
            // With a personality frame, the frame is 1.25 times the avatar and shifted by half its
            // overhang. For the 201 px avatar, that is a 251 px frame with top margin (int)(86 -
            // 25) = 61, and the box margin is 86 / 2 = 43.
            if (hasPersonalityIcon(memberData)) {
                int ivPx = (int) (mPx * 1.25);
                ConstraintLayout.LayoutParams svgaLP = (ConstraintLayout.LayoutParams) holder.svgaAvatarFrame.getLayoutParams();
                svgaLP.width = ivPx;
                svgaLP.height = ivPx;
                double headerMargin = boxSize - mPx;
                svgaLP.topMargin = (int) (headerMargin - (ivPx - mPx) / 2.0);
                holder.svgaAvatarFrame.setLayoutParams(svgaLP);
                holder.svgaAvatarFrame.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams svgaImageLP = (ConstraintLayout.LayoutParams) holder.svgaImageView.getLayoutParams();
                svgaImageLP.width = boxSize;
                svgaImageLP.height = boxSize;
                svgaImageLP.topMargin = (int) (headerMargin / 2.0);
                holder.svgaImageView.setLayoutParams(svgaImageLP);
            } else {
                holder.svgaAvatarFrame.setVisibility(View.GONE);
                int topMargin = (int) (extraMargin - (boxSize - mPx) / 2.0);
                ConstraintLayout.LayoutParams svgaImageLP = (ConstraintLayout.LayoutParams) holder.svgaImageView.getLayoutParams();
                svgaImageLP.width = boxSize;
                svgaImageLP.height = boxSize;
                svgaImageLP.topMargin = topMargin;
                holder.svgaImageView.setLayoutParams(svgaImageLP);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateMicClose(@NonNull VoiceViewHolder holder,  VoiceHeadData data) {
        // Leader and member seats (types 3 and 4) and empty seats leave the mic mark as it is.
        if (data == null || data.memberData == null || data.type == 3||data.type == 4 ) {
            return;
        }
        VoiceMemberData memberData = data.memberData;
        // The mic-closed mark is anchored to the top-end corner of the personality frame when
        // there is one; otherwise it goes to the avatar's top, just past its end edge.
        if (hasPersonalityIcon(memberData)) {
            ConstraintLayout.LayoutParams markLP = (ConstraintLayout.LayoutParams) holder.ivMicClose.getLayoutParams();
            markLP.topToTop = R.id.avatar_frame_svga;
            markLP.endToEnd = R.id.avatar_frame_svga;
            holder.ivMicClose.setLayoutParams(markLP);
        } else {
            ConstraintLayout.LayoutParams markLP = (ConstraintLayout.LayoutParams) holder.ivMicClose.getLayoutParams();
            markLP.topToTop = R.id.iv_head_top;
            markLP.startToEnd = R.id.iv_head_top;
            holder.ivMicClose.setLayoutParams(markLP);
        }
        holder.ivMicClose.setVisibility(memberData.isShowMicStatus()?View.VISIBLE:View.GONE);
    }

    /**
     * Decodes the member's type-5 personality SVGA from its URL and starts it on svgaAvatarFrame
     * once decoding completes. Decode errors are ignored, and malformed URLs are printed.
     */
    private void playPersonalityIcon(VoiceViewHolder holder, VoiceMemberData memberData) {
        if (memberData == null) {
            return;
        }
        try {
            if (!hasPersonalityIcon(memberData)) {
                return;
            }
            // Non-null here because hasPersonalityIcon just found a type-5 entry with a non-empty
            // icon.
            MemberExtrasData personality = findExtrasByType(memberData, 5);
            String url = personality.getPersonalityIcon();
            if (!TextUtils.isEmpty(url)) {
                String personalityUrl = personality.getPersonalityIcon();
                if (svgaParser != null && !TextUtils.isEmpty(personalityUrl)) {
                    try {
                        URL url1 = new URL(personalityUrl);
                        svgaParser.decodeFromURL(url1, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                if (holder.svgaAvatarFrame != null) {
                                    holder.svgaAvatarFrame.setLoops(0);
                                    holder.svgaAvatarFrame.setVideoItem(videoItem);
                                    holder.svgaAvatarFrame.startAnimation();
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        }, null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the member's extras hold a type-5 entry with a non-empty personality icon.
     * layoutAvatar, updateMicClose and playPersonalityIcon share this test, so sizing and
     * anchoring match the frame that plays.
     */
    private boolean hasPersonalityIcon(@Nullable VoiceMemberData memberData) {
        if (memberData == null) {
            return false;
        }
        MemberExtrasData personality = findExtrasByType(memberData, 5);
        return personality != null && !TextUtils.isEmpty(personality.getPersonalityIcon());
    }

    @Nullable
    private MemberExtrasData findExtrasByType(@NonNull VoiceMemberData memberData, int personalityType) {
        List<MemberExtrasData> micExtras = memberData.getMemberExtras();
        if (!CollectionUtils.isEmpty(micExtras)) {
            for (MemberExtrasData item : micExtras) {
                if (item.getPersonalityType() == personalityType) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Base seat holder: every seat layout must contain these nine views, or binding throws when
     * the holder is created.
     */
    class VoiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_top)
        ImageView mIvHeadTop;
        @BindView(R.id.tv_head_name)
        TextView mTvName;
        @BindView(R.id.rl_top_view)
        View mRlTopView;
        @BindView(R.id.svga)
        SVGAImageView svgaImageView;
        @BindView(R.id.avatar_frame_svga)
        SVGAImageView svgaAvatarFrame;
        @BindView(R.id.rl_user_charm)
        FrameLayout rlUserCharm;
        @BindView(R.id.tv_charm)
        TextView tvUserCharm;
        @BindView(R.id.iv_mic_close)
        ImageView ivMicClose;
        @BindView(R.id.animation_img)
        ImageView animationImg;
        public VoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * The host, guest, leader and member holders add no views; they let instanceof checks, as in
     * applyCharm, tell the seat kinds apart.
     */
    class VoiceHostViewHolder extends VoiceViewHolder {
        public VoiceHostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class VoiceMemberViewHolder extends VoiceViewHolder {
        public VoiceMemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class VoiceFleetHostViewHolder extends VoiceViewHolder {
        public VoiceFleetHostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class VoiceFleetMemberViewHolder extends VoiceViewHolder {
        public VoiceFleetMemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only the order layout's holder adds tvLabelName, which applyOrderLabel fills for types 5 and
     * 6.
     */
    class VoiceOrderMemberViewHolder extends VoiceViewHolder {
        @BindView(R.id.tv_label_name)
        TextView tvLabelName;

        public VoiceOrderMemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
