/*
 * Binds a feed of moment posts and advert banner rows to a RecyclerView, choosing the row layout
 * from the view type each item reports. convert sends type 0 rows to bindMomentContent, which
 * fills the author, text, gender badge, room label, counters and like state, then shows at most
 * one media area: a sized video cover, a single fixed-size image, or a grid. Type 1 rows go to
 * setupBanner, which builds a new image banner over the item's ad list and sends taps to
 * JumpUtils. The adapter keeps no state of its own beyond the library's data list and context.
 */
package com.drarerix.voice.adapter.moment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.AdListData;
import com.drarerix.voice.data.dynamic.DynamicImageData;
import com.drarerix.voice.data.dynamic.DynamicItemData;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ColorUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.OssImageUrlUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.moment.MomentGridLayout;
import com.drarerix.voice.view.text.FolderTextView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class MomentNewAdapter extends BaseMultiItemQuickAdapter<DynamicItemData, BaseViewHolder> {

    /**
     * The type numbers registered here must match the types the items report: 1 inflates the
     * banner row and 0 the moment row.
     */
    public MomentNewAdapter( List<DynamicItemData> data) {
        super(data);
        addItemType(1, R.layout.item_entertainment_banner);
        addItemType(0, R.layout.item_dynamic);
    }

    @Override
    protected void convert( BaseViewHolder helper,  DynamicItemData item) {
        // A null item binds nothing, so its row keeps whatever a recycled view last showed; types
        // other than 0 and 1 are also left unbound.
        if (item != null) {
            switch (helper.getItemViewType()) {
                case 0:
                    bindMomentContent(helper, item);
                    break;
                case 1:
                    setupBanner(helper, item.getAdListData());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 绑定动态内容到Item视图
     */
    private void bindMomentContent(BaseViewHolder helper,  DynamicItemData item) {
        // 用户头像
        ImageLoadUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.siv_user_avatar),item.getUserIcon(),R.mipmap.default_head_circular);
        // 用户昵称
        helper.setText(R.id.tv_moment_user_name, item.getNickName());

        FolderTextView tvMomentContent = (FolderTextView) helper.getView(R.id.tv_moment_content);
        // TextUtils.isEmpty is true for both null and "", so either one hides the content view
        // instead of showing an empty block.
        if (!TextUtils.isEmpty(item.getArticleContent())) {
            tvMomentContent.setVisibility(View.VISIBLE);
            tvMomentContent.setText(item.getArticleContent());
        } else {
            tvMomentContent.setVisibility(View.GONE);
        }

        // Only a sex value of 2 gets the female icon and background; every other value, including
        // 0, falls through to the male styling.
        if (item.getUserSex() == 2) {
            helper.setImageResource(R.id.iv_user_gender, R.mipmap.ic_female_small);
            helper.setBackgroundResource(R.id.rll_age_sex, R.drawable.bg_girl);
        } else {
            helper.setImageResource(R.id.iv_user_gender, R.mipmap.ic_male_small);
            helper.setBackgroundResource(R.id.rll_age_sex, R.drawable.bg_male);
        }
        helper.setText(R.id.tv_user_age, item.getAge());

        // The label is hidden when the room name is null or empty; otherwise it gets a '#' prefix,
        // so "Music" shows as "#Music".
        if (TextUtils.isEmpty(item.getChatRoomName())) {
            helper.setVisible(R.id.tv_moment_room_label, false);
        } else {
            helper.setVisible(R.id.tv_moment_room_label, true);
            helper.setText(R.id.tv_moment_room_label, "#" + item.getChatRoomName());
        }

        helper.setText(R.id.tv_comment_number, String.valueOf(item.getComments()));
        helper.setText(R.id.tv_moment_like_number, String.valueOf(item.getLikes()));
        // A like state of exactly 1 shows the liked icon and the 835fec text colour; any other
        // value shows the normal icon in 666666.
        if (item.getLikeState() == 1) {
            helper.setImageResource(R.id.iv_moment_like, R.mipmap.ic_liked);
            helper.setTextColor(R.id.tv_moment_like_number, ColorUtils.getColorById(R.color.color_835fec));
        } else {
            helper.setImageResource(R.id.iv_moment_like, R.mipmap.ic_like_normal);
            helper.setTextColor(R.id.tv_moment_like_number, ColorUtils.getColorById(R.color.color_666666));
        }

        UserLevelNobleView userLevelNobleView = helper.getView(R.id.second_user_level);
        // Level 0 and an empty string are passed as fixed values, so only the item's jwIcon
        // differs from row to row.
        userLevelNobleView.setLevel(0, "", item.getJwIcon());

        // Each media branch below sets the visibility of the video frame, single image and grid,
        // because rows are recycled and a view left untouched would still show the previous item's
        // media.
        FrameLayout flVideo = (FrameLayout) helper.getView(R.id.fl_video);
        MomentGridLayout momentGridLayout = (MomentGridLayout) helper.getView(R.id.moment_picture_layout);
        ShapeableImageView imgSingle = (ShapeableImageView) helper.getView(R.id.img_single);
        // A video takes precedence over images, but only when the video object exists and its URL
        // is non-empty.
        if (item.getArticleVideo() != null && !TextUtils.isEmpty(item.getArticleVideo().getVideo())) {
            imgSingle.setVisibility(View.GONE);
            momentGridLayout.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            helper.getView(R.id.fl_moment_picture).setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = flVideo.getLayoutParams();

            int dpToPx = DensityUtil2.dp2px(getContext(), 120);
            int dpToPx1 = DensityUtil2.dp2px(getContext(), 153);
            // The frame defaults to 120x153 dp for taller-than-wide videos; when width >= height,
            // squares included, it becomes 190x130 dp. For example, 1920x1080 gives 190x130 and
            // 720x1280 gives 120x153.
            if (item.getArticleVideo().getWide() >= item.getArticleVideo().getHigh()) {
                dpToPx = DensityUtil2.dp2px(getContext(), 190);
                dpToPx1 = DensityUtil2.dp2px(getContext(), 130);
            }
            layoutParams.width = dpToPx;
            layoutParams.height = dpToPx1;
            flVideo.setLayoutParams(layoutParams);

            ImageLoadUtils.loadImageCached((ImageView) helper.getView(R.id.cover_video), item.getArticleVideo().getSmallImage());
            // The listener is replaced on every bind so it captures the current item; playVideo
            // reads the video URL that was checked as non-empty above.
            flVideo.setOnClickListener(v -> playVideo(item, v));
        } else {
            flVideo.setVisibility(View.GONE);

            if (item.getArticleImages() != null && item.getArticleImages().size() > 0) {
                helper.getView(R.id.fl_moment_picture).setVisibility(View.VISIBLE);

                // One image fills a fixed 230x185 dp box, and the URL requests that same pixel
                // size through OssImageUrlUtils, so the loaded bitmap already matches the box.
                if (item.getArticleImages().size() == 1) {
                    imgSingle.setVisibility(View.VISIBLE);
                    momentGridLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = imgSingle.getLayoutParams();
                    layoutParams.width = DensityUtil2.dp2px(getContext(), 230);
                    layoutParams.height = DensityUtil2.dp2px(getContext(), 185);
                    imgSingle.setLayoutParams(layoutParams);

                    ImageLoadUtils.loadImageCached(imgSingle,
                            OssImageUrlUtils.addOssFillResize(item.getArticleImages().get(0).getBigImage(), DensityUtil2.dp2px(getContext(), 230), DensityUtil2.dp2px(getContext(), 185)));

                } else {
                    imgSingle.setVisibility(View.GONE);
                    momentGridLayout.setVisibility(View.VISIBLE);
                    // Two or more images go to the grid as big-image URLs, with the grid width set
                    // to the screen width minus 65 dp.
                    momentGridLayout.setData(extractBigImages(item.getArticleImages()), getPictureWidth(65));
                }
            } else {
                // When there is neither a video nor any image, the whole picture container is
                // hidden.
                helper.getView(R.id.fl_moment_picture).setVisibility(View.GONE);
            }
        }
    }

    private void playVideo( DynamicItemData item,  View view) {
        AppServices.activityRouter.openFullScreenPlay(item.getArticleVideo().getVideo()).start(getContext());
    }

    private void setupBanner( BaseViewHolder helper, List<AdListData> adListData) {

        // Any exception while building the banner is caught and printed, so a bad ad list does not
        // stop the rest of the row from binding.
        try {
            Banner banner = helper.getView(R.id.banner);
            // Corners are rounded by 10 dp converted to pixels.
            banner.setBannerRound((float)DensityUtil2.dp2px(10));
            banner.setAdapter(new BannerImageAdapter<AdListData>(adListData) {
                @Override
                public void onBindView(BannerImageHolder holder, AdListData data, int position, int size) {
                    ImageView imageView = holder.imageView;

                    //动态设置banner高度
                    ViewGroup.LayoutParams bannerLayoutParams = banner.getLayoutParams();
                    // The height is (screen width − 30 dp) / 4.3125, truncated. For example, a
                    // 1080 px screen at density 3 gives (1080 − 90) / 4.3125 ≈ 229 px, and each
                    // page bind writes this value to the banner.
                    int height = (int) ((DensityUtil2.getScreenWidth(GlobalApplication.getGlobalContext()) - DensityUtil2.dp2px(30)) / 4.3125);
                    bannerLayoutParams.height = height;
                    banner.setLayoutParams(bannerLayoutParams);

                    ImageLoadUtils.loadImageFitXY(imageView, data.getAdImageApp());
                }
            }).setIndicator(new CircleIndicator(getContext())).setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // 防止快速重复点击
                    if (ClickUtils.isViewFastClick(banner)) {
                        // A tap that comes too soon after the previous one on this banner is
                        // dropped.
                        return;
                    }

                    // The cast works because this banner's adapter is typed on AdListData, so each
                    // page's data is one entry from adListData.
                    AdListData adListData = (AdListData) data;
                    // The ad's target type and value decide where the jump goes, and the simple
                    // class name of the running listener object is passed as the last argument.
                    JumpUtils.jumpToTarget(MomentNewAdapter.this.getContext(), adListData.getTargetType(), adListData.getTargetValue(), getClass().getSimpleName());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕宽度减去预留的间距
     */
    private int getPictureWidth(int reservedSpace) {
        // Returns pixels. For example, a 1080 px screen at density 3 with 65 dp reserved gives
        // 1080 − 195 = 885.
        return DensityUtil2.getScreenWidth(getContext()) - DensityUtil2.dp2px(getContext(), reservedSpace);
    }

    /**
     * Copies one big-image URL per entry, in order, including null values; an empty input gives an
     * empty list.
     */
    private List<String> extractBigImages( List<DynamicImageData> articleImages) {
        List<String> bigImageList = new ArrayList<>();

        for (DynamicImageData articleImage : articleImages) {
            bigImageList.add(articleImage.getBigImage());
        }
        return bigImageList;
    }
}
