/*
 * Shows one moment entry in a multi-type search result list and handles taps on its avatar, card,
 * video and like button. The list calls onCreateViewHolder, which inflates item_search_moment and
 * lets ButterKnife fill the holder, and then onBindViewHolder, which hands the item to bindMoment.
 * bindMoment rewrites every view state for the current item, hidden states included, because
 * holders are reused between items, and it tags the like count view with the item. A like tap
 * sends a request through AppServices.fileApi. applyLikeResult then updates the item and, only
 * while that tag still points at the same item, the holder's views.
 */
package com.drarerix.voice.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drakeet.multitype.ItemViewBinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.request.MomentLikeRequest;
import com.drarerix.voice.data.search.SearchMomentData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ColorUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.moment.MomentGridLayout;
import com.drarerix.voice.view.text.FolderTextView;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;

public class SearchMomentAdapter extends ItemViewBinder<SearchMomentData, RecyclerView.ViewHolder> {

    /**
     * The field names and types here must match the assignments in
     * SearchMomentAdapter$ViewHolder_ViewBinding, which fills them when the constructor calls
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.siv_user_avatar)
        ShapeableImageView sivUserAvatar;
        @BindView(R.id.tv_moment_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_user_gender)
        ImageView ivUserSex;
        @BindView(R.id.tv_user_age)
        TextView tvUserAge;
        @BindView(R.id.tv_moment_content)
        FolderTextView tvMomentContent;
        @BindView(R.id.fl_moment_picture)
        FrameLayout flMomentPicture;
        @BindView(R.id.img_single)
        ShapeableImageView imgSingle;
        @BindView(R.id.moment_picture_layout)
        MomentGridLayout momentPictureLayout;
        @BindView(R.id.fl_video)
        CardView flVideo;
        @BindView(R.id.cover_video)
        ImageView coverVideo;
        @BindView(R.id.tv_moment_room_label)
        TextView tvMomentRoomLabel;
        @BindView(R.id.iv_moment_comment)
        ImageView ivMomentComment;
        @BindView(R.id.tv_comment_number)
        TextView tvCommentNumber;
        @BindView(R.id.iv_moment_like)
        ImageView ivMomentLike;
        @BindView(R.id.tv_moment_like_number)
        TextView tvMomentLikeNumber;
        @BindView(R.id.layout)
        ConstraintLayout mLayout;
        @BindView(R.id.rll_age_sex)
        LinearLayout rllAgeSex;
        @BindView(R.id.second_user_level)
        UserLevelNobleView secondUserLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, SearchMomentData item) {
        // The cast holds because onCreateViewHolder only returns this class's ViewHolder.
        bindMoment((ViewHolder) holder, item);
    }

    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_moment, parent, false);
        return new ViewHolder(view);
    }

    public void bindMoment(SearchMomentAdapter.ViewHolder holder, SearchMomentData moment) {
        // A null item returns before any view is touched, so the reused holder keeps whatever its
        // previous bind showed.
        if (moment == null) {
            return;
        }

        Context context = holder.itemView.getContext();

        // 该动态用户的头像
        ImageLoadUtils.loadImageFitXYCached(holder.sivUserAvatar, moment.getUserIcon());
        holder.sivUserAvatar.setOnClickListener(v -> openUserProfile(moment, v));
        // 该动态用户的昵称
        holder.tvUserName.setText(moment.getNickName());
        // 该动态的内容
        holder.tvMomentContent.setText(moment.getArticleContent());

        // 该动态用户的用户等级
        holder.secondUserLevel.setLevel(0, "", moment.getJwIcon());

        // 动态用户的性别
        if (moment.getUserSex() == 2) {
            // A sex value of 2 selects the female icon and background; every other value, 0 or an
            // unknown code included, falls to the male pair.
            holder.ivUserSex.setImageResource(R.mipmap.ic_female_small);
            holder.rllAgeSex.setBackgroundResource(R.drawable.bg_girl);
        } else {
            holder.ivUserSex.setImageResource(R.mipmap.ic_male_small);
            holder.rllAgeSex.setBackgroundResource(R.drawable.bg_male);
        }
        // 动态用户的年龄
        holder.tvUserAge.setText(String.valueOf(moment.getAge()));

        // 动态所属房间名称
        if (TextUtils.isEmpty(moment.getChatRoomName())) {
            // INVISIBLE rather than GONE keeps the label's space in the layout when there is no
            // room name.
            holder.tvMomentRoomLabel.setVisibility(View.INVISIBLE);
        } else {
            holder.tvMomentRoomLabel.setVisibility(View.VISIBLE);
            holder.tvMomentRoomLabel.setText(moment.getChatRoomName());
        }
        // 该动态的评论数
        holder.tvCommentNumber.setText(String.valueOf(moment.getComments()));
        // 该动态的点赞数
        holder.tvMomentLikeNumber.setText(String.valueOf(moment.getLikes()));
        // The tag records which item this holder shows. applyLikeResult compares it by reference
        // to tell whether the holder was rebound before the network reply arrived.
        holder.tvMomentLikeNumber.setTag(moment);
        // 点赞状态 0 未点赞 1已点赞
        if (moment.getLikeState() == 1) {
            holder.tvMomentLikeNumber.setTextColor(ColorUtils.getColorById(R.color.color_835fec));
            holder.ivMomentLike.setImageResource(R.mipmap.ic_liked);
        } else {
            holder.tvMomentLikeNumber.setTextColor(ColorUtils.getColorById(R.color.color_666666));
            holder.ivMomentLike.setImageResource(R.mipmap.ic_like_normal);
        }

        FrameLayout flVideo = holder.flVideo;
        MomentGridLayout momentPictureLayout = holder.momentPictureLayout;
        ShapeableImageView imgSingle = holder.imgSingle;
        FrameLayout flMomentPicture = holder.flMomentPicture;
        // 有无视频 优先处理视频
        if (moment.getArticleVideo() != null && !TextUtils.isEmpty(moment.getArticleVideo().getVideo())) {
            // Video wins over images: both image views are hidden, and the picture frame is shown
            // along with the video card.
            imgSingle.setVisibility(View.GONE);
            momentPictureLayout.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            flMomentPicture.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = flVideo.getLayoutParams();
            // 宽度大于等于高度时 190*130 dp，否则 120*153 dp
            layoutParams.width = DensityUtil2.dp2px(flVideo.getContext(), 120.0F);
            layoutParams.height = DensityUtil2.dp2px(flVideo.getContext(), 153.0F);
            if (moment.getArticleVideo().getWide() >= moment.getArticleVideo().getHigh()) {
                layoutParams.width = DensityUtil2.dp2px(flVideo.getContext(), 190.0F);
                layoutParams.height = DensityUtil2.dp2px(flVideo.getContext(), 130.0F);
            }
            flVideo.setLayoutParams(layoutParams);
            // 视频封面
            ImageLoadUtils.loadImageCached(holder.coverVideo, moment.getArticleVideo().getSmallImage());

            // Each bind installs a new listener that captures this item, replacing the listener
            // left by a previous item; the card and like listeners below work the same way.
            flVideo.setOnClickListener(v -> {
                // 播放视频
                playVideo(moment, flVideo, v);
            });
        } else {
            // 判断图片是否为空
            flVideo.setVisibility(View.GONE);
            // A null or empty image list hides the whole picture frame; the video card was already
            // hidden just above.
            if (moment.getArticleImages() == null || moment.getArticleImages().size() <= 0) {
                flMomentPicture.setVisibility(View.GONE);
            } else {
                flMomentPicture.setVisibility(View.VISIBLE);
                // 图片的数量进行判断
                if (moment.getArticleImages().size() == 1) {
                    // Exactly one image goes to the single view at a fixed 230x185 dp, using its
                    // big image URL. The size is reset on every bind for the same reuse reason as
                    // the video card.
                    imgSingle.setVisibility(View.VISIBLE);
                    momentPictureLayout.setVisibility(View.GONE);

                    ViewGroup.LayoutParams layoutParams = imgSingle.getLayoutParams();
                    layoutParams.width = DensityUtil2.dp2px(context, 230.0F);
                    layoutParams.height = DensityUtil2.dp2px(context, 185.0F);
                    imgSingle.setLayoutParams(layoutParams);

                    ImageLoadUtils.loadImageCached(imgSingle, moment.getArticleImages().get(0).getBigImage());

                } else {
                    // Two or more images go to the grid, which gets the big URLs in list order and
                    // a width equal to the screen less 65 dp.
                    imgSingle.setVisibility(View.GONE);
                    momentPictureLayout.setVisibility(View.VISIBLE);

                    List<String> bigImageUrls = getBigImageUrls(moment.getArticleImages());
                    momentPictureLayout.setData(bigImageUrls, getAvailableWidth(context, 65));
                }
            }
        }

        holder.mLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap that ClickUtils.isViewFastClick rejects for this view, or an item without
                // an article id, opens nothing.
                if (ClickUtils.isViewFastClick(v)) {
                    return;
                }
                if (null == moment || null == moment.getArticleId()) {
                    return;
                }
                AppServices.activityRouter.openMomentDetail(String.valueOf(moment.getArticleUserId()),
                        String.valueOf(moment.getArticleId()), "SearchResultChildFragment")
                .navigate(v.getContext());
            }
        });

        // 点赞按钮的点击
        holder.ivMomentLike.setOnClickListener(v -> {
            toggleLike(moment, holder, v);
        });
    }

    /**
     * Opens the poster's profile, passing articleUserId as a string and the same source string as
     * the card tap.
     */
    private static void openUserProfile(final SearchMomentData moment, View v) {
        JumpUtils.jumpToUserProfile(String.valueOf(moment.getArticleUserId()), "SearchResultChildFragment", v.getContext());
    }

    /**
     * Reached only through the video card listener, which bindMoment installs only after checking
     * that the video and its URL are present.
     */
    private static void playVideo(final SearchMomentData moment, FrameLayout flVideo, View view) {
        AppServices.activityRouter
                .openFullScreenPlay(moment.getArticleVideo().getVideo())
                .navigate(flVideo.getContext());
    }

    /**
     * 点赞
     */
    private static void toggleLike(final SearchMomentData moment, ViewHolder holder, View view) {
        // A moment marked liked with zero likes is left alone, because an unlike here would drive
        // the count to -1 in applyLikeResult.
        if (moment.getLikeState() == 1 && moment.getLikes() == 0) {
            return;
        }
        MomentLikeRequest request = new MomentLikeRequest();
        request.setArticleId("" + moment.getArticleId());
        request.setEntityUserId("" + moment.getArticleUserId());
        request.setUserId(UserManager.getUserId());
        // 1点赞，2取消点赞
        request.setType(moment.getLikeState() == 0 ? 1 : 2);

        // The request is sent as JSON built with AppServices.gson2. No view changes before the
        // reply, so the icon and count move only once applyLikeResult sees a success.
        AppServices.fileApi
                .likeMoment(AppServices.gson2.toJson(request), (DataResponseListener<Object>) response -> {
                    applyLikeResult(moment, holder, response);
                });
    }

    private static void applyLikeResult(SearchMomentData moment, ViewHolder holder, ResponseData response) {
        // A failed reply changes neither the item nor the views, which leaves a retry to the next
        // tap.
        if (!response.success()) {
            return;
        }

        // The count moves according to the new state: state 0 with 5 likes becomes state 1 with 6,
        // and state 1 with 6 becomes state 0 with 5. The item object is updated even when the
        // holder has moved on, so a later bind of that item shows the new values.
        moment.setLikeState(moment.getLikeState() == 0 ? 1 : 0);
        moment.setLikes(
                moment.getLikeState() == 0 ? moment.getLikes() - 1 : moment.getLikes() + 1);

        // The holder may now show another moment; its views are left to that moment's bind.
        if (holder.tvMomentLikeNumber.getTag() != moment) {
            return;
        }

        // Uses the same colour and icon choice as bindMoment, so a rebind and this update draw the
        // liked state alike.
        if (moment.getLikeState() == 1) {
            holder.tvMomentLikeNumber.setTextColor(ColorUtils.getColorById(R.color.color_835fec));
            holder.ivMomentLike.setImageResource(R.mipmap.ic_liked);
        } else {
            holder.tvMomentLikeNumber.setTextColor(ColorUtils.getColorById(R.color.color_666666));
            holder.ivMomentLike.setImageResource(R.mipmap.ic_like_normal);
        }

        holder.tvMomentLikeNumber.setText(String.valueOf(moment.getLikes()));
    }

    private int getAvailableWidth(Context context, int margin) {
        // Result is in pixels. For example, on a 1080 px screen where 65 dp converts to 195 px,
        // the grid gets 885 px.
        return DensityUtil2.getScreenWidth(context) - DensityUtil2.dp2px(context, margin);
    }

    private List<String> getBigImageUrls(List<SearchMomentData.ArticleImagesData> inputUrlList) {
        // Gives one URL per image, in list order. The input must not be null, which bindMoment
        // ensures by checking the list before it calls this.
        List<String> resultUrlList = new ArrayList<>();
        for (SearchMomentData.ArticleImagesData data : inputUrlList) {
            resultUrlList.add(data.getBigImage());
        }
        return resultUrlList;
    }
}
