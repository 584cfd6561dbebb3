/*
 * Binds the moment feed. Each row shows the author's avatar and name, optional text, a gender and
 * age label, an optional chat-room tag, a noble badge, comment and like counts, and one media
 * block. Media follows a fixed order: a video with a non-empty URL comes first and shows a sized
 * cover frame. Otherwise one image gets a fixed-size frame with a resize URL, several images go to
 * a grid, and no images hides the picture container. The payload overload refreshes only the like
 * count and like state, so toggling a like does not reload images.
 */
package com.drarerix.voice.adapter.moment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.moment.MomentImageData;
import com.drarerix.voice.data.moment.MomentItemData;
import com.drarerix.voice.util.ColorUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.OssImageUrlUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.moment.MomentGridLayout;
import com.drarerix.voice.view.text.FolderTextView;

import java.util.ArrayList;
import java.util.List;

public class MomentAdapter extends BaseQuickAdapter<MomentItemData, BaseViewHolder> {

    public MomentAdapter(List<MomentItemData> data) {
        super(R.layout.item_moment, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder holder, MomentItemData data) {
        if (data != null) {
            try {
                //用户头像
                ImageLoadUtils.loadImageWithPlaceholder(holder.getView(R.id.siv_user_avatar), data.getUserIcon(), R.mipmap.default_head_circular);
                //用户名称
                holder.setText(R.id.tv_moment_user_name, data.getNickName());
                //动态内容
                FolderTextView tvMomentContent = holder.getView(R.id.tv_moment_content);
                // Null or empty text hides the content view instead of leaving an empty gap.
                if(!TextUtils.isEmpty(data.getArticleContent())){
                    tvMomentContent.setVisibility(View.VISIBLE);
                    tvMomentContent.setText(data.getArticleContent());
                }else {
                    tvMomentContent.setVisibility(View.GONE);
                }
                //用户性别
                if (data.getUserSex() == 2) {
                    holder.setImageResource(R.id.iv_user_gender, R.mipmap.ic_female_small);
                    holder.setBackgroundResource(R.id.rll_age_sex, R.drawable.bg_girl);
                } else {
                    holder.setImageResource(R.id.iv_user_gender, R.mipmap.ic_male_small);
                    holder.setBackgroundResource(R.id.rll_age_sex, R.drawable.bg_male);
                }
                //用户年龄
                holder.setText(R.id.tv_user_age, data.getAge());
                // The room label is shown only when the chat room name is non-empty.
                if (TextUtils.isEmpty(data.getChatRoomName())) {
                    holder.setVisible(R.id.tv_moment_room_label, false);
                } else {
                    holder.setVisible(R.id.tv_moment_room_label, true);
                    holder.setText(R.id.tv_moment_room_label, data.getChatRoomName());
                }
                UserLevelNobleView lnvSecondLevel = holder.getView(R.id.second_user_level);
                // Only the noble icon is shown here; the level id is 0 and the level icon is an
                // empty string.
                lnvSecondLevel.setLevelInfo(0,"",data.getJwIcon());
                //评论数量
                holder.setText(R.id.tv_comment_number, String.valueOf(data.getComments()));
                //点赞数量
                holder.setText(R.id.tv_moment_like_number, String.valueOf(data.getLikes()));
                //点赞状态
                if (data.getLikeState() == 1) {
                    //点赞
                    holder.setImageResource(R.id.iv_moment_like, R.mipmap.ic_liked);
                    // A liked row tints its count with color_835fec; any like state other than 1
                    // falls to the grey, not-liked branch below.
                    holder.setTextColor(R.id.tv_moment_like_number, ColorUtils.getColorById(R.color.color_835fec));
                } else {
                    //未点赞
                    holder.setImageResource(R.id.iv_moment_like, R.mipmap.ic_like_normal);
                    holder.setTextColor(R.id.tv_moment_like_number, ColorUtils.getColorById(R.color.color_666666));
                }

                FrameLayout flVideoPlay = holder.getView(R.id.fl_video);
                MomentGridLayout momentGridLayout = holder.getView(R.id.moment_picture_layout);
                ShapeableImageView imgSingle = holder.getView(R.id.img_single);
                //视频
                if (data.getArticleVideo() != null && !TextUtils.isEmpty(data.getArticleVideo().getVideo())) {
                    // A video needs both a video object and a non-empty URL. When it has them, the
                    // single image and the grid are hidden, so a moment's images are ignored
                    // whenever it has a video.
                    imgSingle.setVisibility(View.GONE);
                    momentGridLayout.setVisibility(View.GONE);
                    flVideoPlay.setVisibility(View.VISIBLE);
                    // ⭐ 防御：确保外层容器显示（防止被其他复用 holder 隐藏）
                    holder.getView(R.id.fl_moment_picture).setVisibility(View.VISIBLE);

                    // ⭐ 每次都重新计算正确尺寸
                    ViewGroup.LayoutParams vpLayout = flVideoPlay.getLayoutParams();
                    // Default portrait frame of 120 by 153 dp.
                    int resetWidth = DensityUtil2.dp2px(getContext(), 120);
                    int resetHeight = DensityUtil2.dp2px(getContext(), 153);
                    // The test is width >= height, so a square video also gets the landscape frame
                    // of 190 by 130 dp. A 1920x1080 video goes landscape; a 720x1280 video keeps
                    // the portrait size.
                    if (data.getArticleVideo().getWide() >= data.getArticleVideo().getHigh()) {
                        // ⭐ 横向：固定尺寸，不让图片撑大
                        resetWidth = DensityUtil2.dp2px(getContext(), 190);
                        resetHeight = DensityUtil2.dp2px(getContext(), 130);
                    }
                    vpLayout.width = resetWidth;
                    vpLayout.height = resetHeight;
                    // The size is written on every bind because the frame keeps whatever size was
                    // set last.
                    flVideoPlay.setLayoutParams(vpLayout);
                    //视频封面
                    ImageLoadUtils.loadImageCached(holder.getView(R.id.cover_video), data.getArticleVideo().getSmallImage());
                    //视频
                    flVideoPlay.setOnClickListener(v -> onVideoClick(data, v));
                } else {
                    // Without a video the frame is hidden, and the image branch alone decides
                    // whether the picture container shows.
                    flVideoPlay.setVisibility(View.GONE);
                    //图片
                    if (data.getArticleImages() != null && data.getArticleImages().size() > 0) {
                        holder.getView(R.id.fl_moment_picture).setVisibility(View.VISIBLE);
                        // Exactly one image takes the single-image frame; two or more go to the
                        // grid.
                        if (data.getArticleImages().size() == 1) {
                            //单图

                            imgSingle.setVisibility(View.VISIBLE);
                            momentGridLayout.setVisibility(View.GONE);
                            // 每次都重新设置尺寸
                            ViewGroup.LayoutParams slogoLayout = imgSingle.getLayoutParams();
                            int singleWidth = 230;
                            int singleHeight = 185;
                            // At density 3, the 230 by 185 dp frame becomes 690 by 555 px.
                            slogoLayout.width = DensityUtil2.dp2px(getContext(), singleWidth);
                            slogoLayout.height = DensityUtil2.dp2px(getContext(), singleHeight);
                            imgSingle.setLayoutParams(slogoLayout);

                            // 按显示尺寸生成OSS URL
                            String url = data.getArticleImages().get(0).getBigImage();
                            // The URL is built from the big image and the same pixel size used for
                            // the frame's layout params above.
                            String optimizedUrl = OssImageUrlUtils.addOssFillResize(url, DensityUtil2.dp2px(getContext(), singleWidth), DensityUtil2.dp2px(getContext(), singleHeight));
                            ImageLoadUtils.loadImageCached(imgSingle, optimizedUrl);
                        } else {
                            //多图
                            imgSingle.setVisibility(View.GONE);
                            momentGridLayout.setVisibility(View.VISIBLE);
                            // The grid width is the screen width minus 65 dp; a 1080 px screen at
                            // density 3 gives 1080 - 195 = 885 px.
                            int pictureWith = calcPictureWidth(65);
                            momentGridLayout.setData(getBigImageUrls(data.getArticleImages()), pictureWith);
                        }

                    } else {
                        // No video and no images, so the whole picture container is removed from
                        // the layout.
                        holder.getView(R.id.fl_moment_picture).setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 视频
     */
    private void onVideoClick(MomentItemData data, View view) {
        // The video URL is read at tap time from the item captured when the row was bound.
        AppServices. activityRouter.openFullScreenPlay(data.getArticleVideo().getVideo()).navigate(getContext());
    }

    @Override
    protected void convert(BaseViewHolder holder, MomentItemData data, List<?> payloads) {
        super.convert(holder, data, payloads);
        // With a payload, only the like count, like icon and count colour are rewritten; every
        // other view keeps what the full bind set.
        if (!payloads.isEmpty()) {
            holder.setText(R.id.tv_moment_like_number, String.valueOf(data.getLikes()));
            if (data.getLikeState() == 1) {
                //点赞
                holder.setImageResource(R.id.iv_moment_like, R.mipmap.ic_liked);
                holder.setTextColor(R.id.tv_moment_like_number, ColorUtils.getColorById(R.color.color_835fec));
            } else {
                //未点赞
                holder.setImageResource(R.id.iv_moment_like, R.mipmap.ic_like_normal);
                holder.setTextColor(R.id.tv_moment_like_number, ColorUtils.getColorById(R.color.color_666666));
            }
        }
    }

    /**
     * 计算图片大小
     *
     * @param dpValue dp值
     * @return pix值
     */
    private int calcPictureWidth(int dpValue) {
        // Returns pixels: the screen width in px minus the dp margin converted to px.
        return DensityUtil2.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), dpValue);
    }

    /**
     * Big-image URLs in the same order as the images, for the grid.
     */
    private List<String> getBigImageUrls(List<MomentImageData> moderate) {
        List<String> urls = new ArrayList<>();
        for (MomentImageData data : moderate) {
            urls.add(data.getBigImage());
        }
        return urls;
    }

}
