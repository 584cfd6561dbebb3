/*
 * Fills a user home-page header from a UserInfoDetailData and handles its taps: the photo banner,
 * name, signature, gender, fan ranking, live-room entry, CP card, follow button and a voice clip.
 * The host builds it with the inflated view and then calls bindUserInfo, which stores the record
 * that every click handler reads. The voice clip is cached as an MD5-named file in the download
 * folder and played through one shared MediaPlayer. The field playState and the two voice images
 * keep the play button's look in step with that player. Follow, CP, share and report actions send
 * JSON bodies through AppServices.fileApi. Their callbacks update the views or show a toast.
 */
package com.drarerix.voice.ui.activity.mine.body;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.e;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.data.UserInfoDetailData;
import com.drarerix.voice.data.moment.MomentReportData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.enums.EnumPlay;
import com.drarerix.voice.event.BlockEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.MomentActionPopup;
import com.drarerix.voice.popuwindow.ReportPopup;
import com.drarerix.voice.ui.share.ShareData;
import com.drarerix.voice.ui.share.media.ShareSender;
import com.drarerix.voice.util.BitmapUtil;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.UserLevelNobleView;
import com.drarerix.voice.view.UserPrettyNumberView;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.FileDownloadCallback;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * The host owns the lifecycle: construct with the inflated header view, call bindUserInfo before
 * any tap can reach a handler, call pauseVoice when the page is hidden and releaseVoice when it is
 * gone.
 */
public class HomePageHeadView {
    private Context context;
    private Activity activity;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_user_uid)
    UserPrettyNumberView mTvUserUid;
    @BindView(R.id.rll_home_page_voice)
    RoundLinearLayout rllHomePageVoice;
    @BindView(R.id.tv_voice_time_length)
    TextView tvVoiceTimeLength;
    @BindView(R.id.iv_home_page_voice_status)
    ImageView mVoiceImage;
    @BindView(R.id.sv_left)
    SVGAImageView svLeft;
    @BindView(R.id.sv_right)
    SVGAImageView svRight;
    @BindView(R.id.sv_image)
    SVGAImageView svImage;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.banner_user_album)
    Banner banner;
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.siv_user_cp_avatar)
    ShapeableImageView sivUserCpAvatar;
    @BindView(R.id.tv_love_value)
    TextView tvLoveValue;
    @BindView(R.id.tv_cp_female)
    TextView tvCpFemale;
    @BindView(R.id.tv_cp_male)
    TextView tvCpMale;
    @BindView(R.id.cl_cp)
    ConstraintLayout clUserCp;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_user_sign)
    TextView tvUserSign;
    @BindView(R.id.tv_follow_status)
    RoundTextView tvUserFollowStatus;
    @BindView(R.id.siv_user_rank_1)
    ShapeableImageView sivUserRank1;
    @BindView(R.id.siv_user_rank_2)
    ShapeableImageView sivUserRank2;
    @BindView(R.id.siv_user_rank_3)
    ShapeableImageView sivUserRank3;
    @BindView(R.id.cl_user_fans_rank)
    ConstraintLayout clUserFansRank;
    @BindView(R.id.rll_live_room)
    RoundLinearLayout rllLiveRoom;
    @BindView(R.id.tv_room_name)
    TextView tvUserRoomName;
    @BindView(R.id.user_level_noble)
    UserLevelNobleView levelNobleView;

    /**
     * Goes FREE at start and after playback completes, PLAY while sound runs, and PAUSE after
     * pauseVoice; the voice tap only branches on whether it is PLAY.
     */
    private EnumPlay playState = EnumPlay.FREE;
    /**
     * Set only by setupVoice, and only to a URL starting with "http"; downloadVoice hashes it to
     * name both the temporary and the cached file.
     */
    private String skillAudioUrl;
    /**
     * Created in the constructor and set to null only by releaseVoice.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Null until bindUserInfo runs; every click handler and network callback dereferences it, so
     * it must be bound first.
     */
    private UserInfoDetailData userInfo;
    private SVGAParser svgaParser;
    /**
     * Each parser decodes the same asset on its own, one feeding the two side animations and one
     * feeding the centre animation.
     */
    private SVGAParser svgaParserImage;
    private ShareSender shareHelper;
    /**
     * Stays null until a share request succeeds, then keeps the last value received.
     */
    private ShareData shareData;

    public HomePageHeadView(Context context, View view, Activity activity) {
        ButterKnife.bind(this, view);
        this.context = context;
        this.activity = activity;
        initMediaPlayer();
        bindClickListeners();
        shareHelper = new ShareSender(this.context);
        svgaParser = SVGAParser.Companion.b();
        svgaParserImage = SVGAParser.Companion.b();
        loadSvgaAnimations();
    }

    /**
     * Decodes person_voice.svga from assets twice. The first result goes to both side views and
     * the second to the centre view, and each view gets loop count 0 and frame 0 with the play
     * flag set. The centre view is the one the voice tap and completion listener show and hide.
     */
    private void loadSvgaAnimations() {
        svgaParser.decodeFromAssets("person_voice.svga", new SVGAParser.ParseCompletion(){
            @Override
            public void a(SVGAVideoEntity svgaVideoEntity) {
                svLeft.setLoops(0);
                svLeft.setVideoItem(svgaVideoEntity);
                svLeft.stepToFrame(0, true);

                svRight.setLoops(0);
                svRight.setVideoItem(svgaVideoEntity);
                svRight.stepToFrame(0, true);
            }
            @Override
            public void a() { Log.e("zzzz", "onComplete: ");}
        },null
        );

        svgaParserImage.decodeFromAssets("person_voice.svga", new SVGAParser.ParseCompletion(){
            @Override
            public void a(SVGAVideoEntity svgaVideoEntity) {
                svImage.setLoops(0);
                svImage.setVideoItem(svgaVideoEntity);
                svImage.stepToFrame(0, true);
            }
            @Override
            public void a() {}
        },null
        );

    }

    /**
     * Wires every tappable part of the header. All handlers except the voice row are method
     * references to the handlers below.
     */
    private void bindClickListeners() {
        ivBack.setOnClickListener(this::onBackClick);
        sivUserCpAvatar.setOnClickListener(this::onCpAvatarClick);
        tvUserFollowStatus.setOnClickListener(this::onFollowClick);
        ivMore.setOnClickListener(this::onMoreClick);
        clUserFansRank.setOnClickListener(this::onFansRankClick);
        rllLiveRoom.setOnClickListener(this::onLiveRoomClick);
        // A tap in state PLAY pauses. A tap in FREE or PAUSE calls start(), which MediaPlayer
        // resumes after a pause and replays from the beginning after completion. The static image
        // is then swapped for the SVGA animation.
        rllHomePageVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnumPlay.PLAY.equals(playState)) {
                    pauseVoice();
                } else {
                    // Depends on a source already prepared by setupVoice or downloadVoice;
                    // downloadVoice disables this row until its own prepare step, so a tap cannot
                    // start the player mid-download.
                    mediaPlayer.start();
                    mVoiceImage.setSelected(true);
                    playState = EnumPlay.PLAY;
                    mImage.setVisibility(View.GONE);
                    svImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onBackClick(View view) {
        activity.finish();
    }

    /**
     * For another user's page this first asks the server through checkCp whether a CP request is
     * possible and lets showCpRequestDialog decide. On the viewer's own page it opens the CP
     * detail screen directly.
     */
    private void onCpAvatarClick(View view) {
        // 防止快速触发跳转的情况
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (!TextUtils.equals(userInfo.userId, UserManager.getUserId())) {
            Map<String, String> params = new HashMap<>();
            params.put("toUserId", userInfo.userId);
            params.put("fromUserId", UserManager.getUserId());
            AppServices.fileApi.checkCp(AppServices.gson2.toJson(params), this::showCpRequestDialog);
        } else {
            AppServices.activityRouter.openUserCPDetail(userInfo.userId).navigation(activity);
        }
    }

    /**
     * Has three outcomes. Success asks for confirmation before requestCpApply sends the request.
     * userHasCpError opens the CP detail screen instead. Any other failure shows the server
     * message.
     */
    private void showCpRequestDialog(ResponseData response) {
        if (response.success()) {
            DialogHelper.showTipsPopup("温馨提示", "是否发送CP请求呢？", "发送", "取消",
                    new CommonTipsPopup.ActionListener() {
                @Override
                public void onOk() {
                    requestCpApply();
                }
                @Override
                public void onCancel() {}
            });
        } else if(response.userHasCpError()) {
            AppServices.activityRouter.openUserCPDetail(userInfo.userId).navigation(activity);
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    private void onFollowClick(View view) {
        // 防止快速触发跳转的情况
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        int flag;
        // A null status and statuses 0 and 2 are the ones bindFollowStatus labels "关注", so tapping
        // sends followFlag 1 (follow). Every other status sends 0 (unfollow).
        if (userInfo.relationStatus == null || userInfo.relationStatus == 0 || userInfo.relationStatus == 2) {
            flag = 1;
        } else {
            flag = 0;
        }
        // Example: relationStatus 1 or 3 shows "已关注", so the tap sends flag 0; relationStatus 2
        // shows "关注" and sends flag 1.
        requestFollow(flag);
    }

    /**
     * The viewed user gets the share/report/block popup, while the viewer's own page opens the
     * profile editor instead.
     */
    private void onMoreClick(View view) {
        if (!TextUtils.equals(String.valueOf(userInfo.userId), UserManager.getUserId())) {
            showMomentActionPopup();
        } else {
            AppServices.activityRouter.openEditInfo().navigation(activity);
        }
    }

    private void onFansRankClick(View view) {
        // 防止快速触发跳转的情况
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        AppServices.activityRouter.openGuardianList(userInfo.userId).navigation(activity);
    }

    /**
     * shakeStatus is 0 only when the viewed user's room is the one VoiceChatRoomUserData.roomId
     * holds and isService is true. Example: chatRoomId 88, roomId 88 and isService true give 0;
     * any other room id gives 1.
     */
    private void onLiveRoomClick(View view) {
        int shakeStatus = userInfo.chatRoomId == VoiceChatRoomUserData.roomId && VoiceChatRoomUserData.isService
                ? 0 : 1;
        AppServices.activityRouter.openVoiceChatRoom("HomePageActivity", userInfo.chatRoomId, shakeStatus)
                .navigation(activity);
    }

    /**
     * followFlag is carried into the callback so the result toast can say follow or unfollow
     * without reading the changed status.
     */
    private void requestFollow(final int followFlag) {
        Map<String, Object> params = new HashMap<>();
        params.put("fromUserId", UserManager.getUserId());
        params.put("toUserId", userInfo.userId);
        params.put("followFlag", followFlag);
        AppServices.fileApi.followUser(AppServices.gson2.toJson(params), (DataResponseListener<Object>) response ->
                this.handleFollowResponse(followFlag, response));
    }

    /**
     * response.data arrives as a double, as Gson gives for a JSON number read into an Object, so
     * 3.0 becomes relationStatus 3. The new status is then re-rendered through bindFollowStatus.
     * Flags 0 or 2 get the unfollow toast and any other flag the follow toast.
     */
    private void handleFollowResponse(int followFlag, ResponseData response) {
        if (response.success()) {
            double relationStatus = (double) response.data;
            userInfo.relationStatus = (int) relationStatus;
            bindFollowStatus(userInfo);
            if (followFlag == 0 || followFlag == 2) {
                ToastUtils.showShort("取消关注成功");
            } else {
                ToastUtils.showShort("关注成功");
            }
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    /**
     * Sends the CP application after the user confirms the dialog from showCpRequestDialog.
     */
    private void requestCpApply() {
        Map<String, String> params = new HashMap<>();
        params.put("toUserId", userInfo.userId);
        params.put("fromUserId", UserManager.getUserId());
        AppServices.fileApi.applyForCp(AppServices.gson2.toJson(params), HomePageHeadView::handleCpApplyResponse);
    }

    /**
     * Static because it reads no instance state; it only reports success or the server message.
     */
    private static void handleCpApplyResponse(ResponseData response) {
        if (response.success()) {
            ToastUtils.showShort("申请CP成功");
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    /**
     * Stores the record before anything else so that callbacks raised while binding already see
     * it. Each sub-binder reads the same object, and a failure in setupVoice only hides the voice
     * row.
     */
    public void bindUserInfo(UserInfoDetailData userInfo) {
        this.userInfo = userInfo;
        bindLifeImages(userInfo);
        tvUserName.setText(userInfo.nickName);
        mTvUserUid.setPrettyNumber(String.valueOf(userInfo.userId), userInfo.getPrettyType(), userInfo.getPrettyId());
        if (TextUtils.isEmpty(userInfo.skillTextDesc)) {
            tvUserSign.setText("TA暂未发布个性签名~");
        } else {
            tvUserSign.setText(userInfo.skillTextDesc);
        }

        // Only userSex 1 gets the male icon; null or any other value shows the female icon.
        if (userInfo.userSex != null && userInfo.userSex == 1) {
            ivGender.setImageResource(R.mipmap.ic_male);
        } else {
            ivGender.setImageResource(R.mipmap.ic_female);
        }

        bindFansRank(userInfo);
        try {
            setupVoice(userInfo);
        } catch (IOException e) {
            e.printStackTrace();
            rllHomePageVoice.setVisibility(View.GONE);
        }
        levelNobleView.setLevelAndNoble(userInfo.lvId, userInfo.lvIcon, userInfo.jwIcon);
        bindFollowStatus(userInfo);
        // The live-room row shows only when liveState is exactly 1, with the room name appended to
        // a fixed prefix.
        if (userInfo.liveState != null && userInfo.liveState == 1) {
            rllLiveRoom.setVisibility(View.VISIBLE);
            tvUserRoomName.setText("TA正在"+userInfo.chatRoomName);
        } else {
            rllLiveRoom.setVisibility(View.GONE);
        }
        bindCpInfo(userInfo);
    }

    /**
     * The card is shown in both branches. A null CP icon counts as no CP: the viewer's avatar is
     * shown beside a default CP head and tvCpMale is left untouched. Otherwise both avatars, the
     * intimacy value and both names are filled.
     */
    private void bindCpInfo(UserInfoDetailData userInfoData) {
        if (userInfoData.cpUsers.cpUserIcon == null) {
            clUserCp.setVisibility(View.VISIBLE);
            tvLoveValue.setText("TA还未拥有CP");
            ImageLoadUtils.loadImageWithSize(activity, sivUserAvatar, userInfoData.userIcon,
                    R.mipmap.cp_default_head);
            sivUserCpAvatar.setImageResource(R.mipmap.cp_default_head);
            tvCpFemale.setText(userInfoData.nickName);
        } else {
            clUserCp.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageWithSize(activity, sivUserAvatar, userInfoData.userIcon,
                    R.mipmap.cp_default_head);
            ImageLoadUtils.loadImageWithSize(activity, sivUserCpAvatar, userInfoData.cpUsers.cpUserIcon,
                    R.mipmap.cp_default_head);
            tvLoveValue.setText("亲密值：" + userInfoData.cpUsers.cpCloseValue);
            tvCpFemale.setText(userInfoData.nickName);
            tvCpMale.setText(userInfoData.cpUsers.cpNickName);
        }
    }

    /**
     * Maps the relation code to the button. Null, 0 and 2 give a highlighted "关注", 1 and 3 give a
     * grey "已关注", and 4 hides the button. Any other code leaves the button visible with its
     * previous text and style.
     */
    private void bindFollowStatus(UserInfoDetailData userInfo) {
        if (userInfo.relationStatus == null) {
            tvUserFollowStatus.setVisibility(View.VISIBLE);
            setFollowButtonStyle(true);
            tvUserFollowStatus.setText("关注");
        } else {
            tvUserFollowStatus.setVisibility(View.VISIBLE);
            if (userInfo.relationStatus == 0
                    || userInfo.relationStatus == 2) {
                setFollowButtonStyle(true);
                tvUserFollowStatus.setText("关注");
            } else if (userInfo.relationStatus == 1) {
                setFollowButtonStyle(false);
                tvUserFollowStatus.setText("已关注");
            } else if (userInfo.relationStatus == 3) {
                setFollowButtonStyle(false);
                tvUserFollowStatus.setText("已关注");
            } else if (userInfo.relationStatus == 4) {
                tvUserFollowStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only an http(s) URL shows the voice row. The cache file is the MD5 hex of the URL plus
     * ".mp3". With no cached file, or no player, the clip is downloaded without auto-play.
     * Otherwise it is prepared from the cache and the duration is shown in whole seconds, e.g.
     * 12,480 ms becomes "12s".
     */
    private void setupVoice(UserInfoDetailData userInfo) throws IOException {
        if (TextUtils.isEmpty(userInfo.skillAudioDesc) || !userInfo.skillAudioDesc.startsWith("http")) {
            rllHomePageVoice.setVisibility(View.GONE);
        } else {
            skillAudioUrl = userInfo.skillAudioDesc;
            rllHomePageVoice.setVisibility(View.VISIBLE);
            File voiceFile = getVoiceFile(org.apache.commons.codec.digest.DigestUtils.md5Hex(skillAudioUrl));
            if (mediaPlayer == null || TextUtils.isEmpty(voiceFile.getPath()) || !voiceFile.exists()) {
                downloadVoice(false);
            } else {
                // Pausing before reset puts playState and the images back to their idle look if
                // the previous clip was still playing; reset alone would leave them showing PLAY.
                pauseVoice();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(voiceFile.getPath());
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                tvVoiceTimeLength.setText(mediaPlayer.getDuration() / 1000 + "s");
            }
        }
    }

    /**
     * Loads at most the first three fan avatars in order; any further entries are ignored. With a
     * null or empty list nothing is loaded, so the rank images keep whatever they showed before.
     */
    private void bindFansRank(UserInfoDetailData userInfo) {
        if (userInfo.fansUser != null && userInfo.fansUser.size() > 0) {
            if (userInfo.fansUser.size() == 1) {
                ImageLoadUtils.loadImage(sivUserRank1, userInfo.fansUser.get(0));
            } else if (userInfo.fansUser.size() == 2) {
                ImageLoadUtils.loadImage(sivUserRank1, userInfo.fansUser.get(0));
                ImageLoadUtils.loadImage(sivUserRank2, userInfo.fansUser.get(1));
            } else {
                ImageLoadUtils.loadImage(sivUserRank1, userInfo.fansUser.get(0));
                ImageLoadUtils.loadImage(sivUserRank2, userInfo.fansUser.get(1));
                ImageLoadUtils.loadImage(sivUserRank3, userInfo.fansUser.get(2));
            }
        }
    }

    /**
     * Has three cases. No photos and no avatar gives a plain background. No photos but an avatar
     * gives a one-page banner built from a single blank item whose binder ignores the item and
     * loads userIcon. Photos give one page per entry with a tap-to-preview listener.
     */
    private void bindLifeImages(UserInfoDetailData userInfo) {
        try {
            if (CollectionUtils.isEmpty(userInfo.lifeImages)) {
                if (TextUtils.isEmpty(userInfo.userIcon)) {
                    banner.setBackgroundResource(R.drawable.default_image_bg);
                } else {
                    List<UserInfoDetailData.LifeImagesData> bannerImgList = new ArrayList<>();
                    UserInfoDetailData.LifeImagesData lifeImage = new UserInfoDetailData.LifeImagesData();
                    bannerImgList.add(lifeImage);
                    banner.setAdapter(new BannerImageAdapter<UserInfoDetailData.LifeImagesData>(bannerImgList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, UserInfoDetailData.LifeImagesData data,
                                              int position, int size) {
                            ImageLoadUtils.loadImageWithPlaceholder(holder.imageView, userInfo.userIcon,
                                    R.drawable.default_image_bg);
                        }
                    }).setIndicator(new CircleIndicator(context),false);
                }
            } else {
                banner.setBackground(null);
                // A one-element array lets the binder update a slot the click lambda can read; it
                // holds the ImageView from the most recent onBindView, which is handed to the
                // preview popup.
                final ImageView[] imageViews = new ImageView[1];
                banner.setAdapter(new BannerImageAdapter<UserInfoDetailData.LifeImagesData>(userInfo.lifeImages) {
                    @Override
                    public void onBindView(BannerImageHolder holder, UserInfoDetailData.LifeImagesData data,
                                              int position, int size) {
                        imageViews[0] = holder.imageView;
                        ImageLoadUtils.loadImageWithPlaceholder(holder.imageView,  data.imageName,
                                R.drawable.default_image_bg);
                    }
                }).setIndicator(new CircleIndicator(context)).setOnBannerListener((obj, position) -> {
                    // Fast-click guard on the banner itself, so repeated taps open only one
                    // preview.
                    if (ClickUtils.isViewFastClick(banner)) {
                        return;
                    }
                    // The preview list is rebuilt from lifeImages on each tap, skipping null
                    // entries, and nothing opens if no URL is left.
                    List urlList = getLifeImageUrls(userInfo.lifeImages);
                    if (CollectionUtils.isEmpty(urlList)) {
                        return;
                    }

                    new XPopup.Builder(context)
                            .e(true)
                            .a(imageViews[0], position, urlList, true, true, -1, -1,
                                    -1, true, Color.BLACK, null, new e(), null)
                            .i();
                });
            }
        } catch (Exception e) {
            // Any exception while building the banner is printed and swallowed, so the rest of
            // bindUserInfo still runs after a bad image record.
            e.printStackTrace();
        }
    }

    /**
     * The completion listener returns the state to FREE and restores the static image, so the next
     * tap replays the clip from the start.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // 设置播放器监听
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            playState = EnumPlay.FREE;
            mVoiceImage.setSelected(false);
            mImage.setVisibility(View.VISIBLE);
            svImage.setVisibility(View.GONE);
            Log.i("setOnCompletionListener", "22222");
        });
    }

    /**
     * Start and end colours are set to the same resource, so the vertical gradient renders as one
     * flat fill. applyBackground runs last so the helper's new values reach the view.
     */
    private void setFollowButtonStyle(boolean heightBg) {
        RoundHelper helper = tvUserFollowStatus.getHelper();
        if (heightBg) {
            helper.setGradientStartColor(ContextCompat.getColor(context, R.color.color_A532FF));
            helper.setGradientEndColor(ContextCompat.getColor(context, R.color.color_A532FF));
        } else {
            helper.setGradientStartColor(ContextCompat.getColor(context, R.color.color_D4D4D4));
            helper.setGradientEndColor(ContextCompat.getColor(context, R.color.color_D4D4D4));
        }
        helper.setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        helper.applyBackground();
    }

    /**
     * The row is disabled until the player is prepared or the download fails. The file is fetched
     * under a ".bin" name, and any leftover file with that name is deleted first. Only on success
     * is it renamed to the ".mp3" name, so the exists() check in setupVoice only ever finds a
     * finished download.
     */
    private void downloadVoice(boolean autoPlay) {
        rllHomePageVoice.setEnabled(false);
        final String name = org.apache.commons.codec.digest.DigestUtils.md5Hex(skillAudioUrl);
        String tempName = name + ".bin";
        File file = new File(BitmapUtil.getDownloadDir(), tempName);
        if (file.exists()) {
            file.delete();
        }
        AppServices.httpApi.download(skillAudioUrl, new FileDownloadCallback(BitmapUtil.getDownloadDir(), tempName) {
            @Override
            public void onError(Exception e) {
                // With autoPlay the row stays and a toast reports the damaged clip; without it the
                // row is hidden, since nothing can be played.
                if (autoPlay) {
                    ToastUtils.showShort("音频损坏");
                } else {
                    rllHomePageVoice.setVisibility(View.GONE);
                }
                playState = EnumPlay.FREE;
                mVoiceImage.setSelected(false);
                rllHomePageVoice.setEnabled(true);
            }

            @Override
            public void onSuccess(Object t) {
                // The rename moves the finished file to the cache name; the player is only loaded
                // if the cached file exists afterwards.
                File file = new File(BitmapUtil.getDownloadDir(), tempName);
                if (file.exists()) {
                    try {
                        file.renameTo(HomePageHeadView.getVoiceFile(name));
                        if (HomePageHeadView.getVoiceFile(name).exists()) {
                            pauseVoice();
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(HomePageHeadView.getVoiceFile(name).getPath());
                            mediaPlayer.setLooping(false);
                            // Re-enabled before prepare; if prepare throws, the catch below hides
                            // the row and enables it again.
                            rllHomePageVoice.setEnabled(true);
                            mediaPlayer.prepare();
                            if (autoPlay) {
                                playState = EnumPlay.PLAY;
                                mediaPlayer.start();
                                mVoiceImage.setSelected(true);
                            } else {
                                // Without autoPlay only the length is shown, in whole seconds as
                                // in setupVoice.
                                tvVoiceTimeLength.setText((mediaPlayer.getDuration() / 1000) + "s");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        rllHomePageVoice.setVisibility(View.GONE);
                        rllHomePageVoice.setEnabled(true);
                    }
                }
            }

            @Override
            public void onProgress(float v, long l) {
            }
        });
    }

    /**
     * Acts only in state PLAY, so calling it when idle, paused or after releaseVoice does nothing;
     * the host can call it freely when the page leaves the screen.
     */
    public void pauseVoice() {
        if (mediaPlayer != null && EnumPlay.PLAY.equals(playState)) {
            mediaPlayer.pause();
            mImage.setVisibility(View.VISIBLE);
            svImage.setVisibility(View.GONE);
            playState = EnumPlay.PAUSE;
            mVoiceImage.setSelected(false);
        }
    }

    /**
     * Lets the host push a relation code from elsewhere; it needs bindUserInfo to have run, since
     * it writes into the stored record.
     */
    public void setRelationStatus(int relationStatus) {
        userInfo.relationStatus = relationStatus;
        bindFollowStatus(userInfo);
    }

    /**
     * name is the MD5 hex of the audio URL, so each URL maps to one fixed cache file in the
     * download directory.
     */
    private static File getVoiceFile(String name) {
        String realName = name + ".mp3";
        return new File(BitmapUtil.getDownloadDir(), realName);
    }

    /**
     * Resets and releases the player, then drops the reference; after this the null check in
     * pauseVoice turns it into a no-op.
     */
    public void releaseVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The share request is sent just before the popup opens and fills shareData when it answers. A
     * share tapped earlier uses whatever value the last successful response stored, possibly null.
     */
    private void showMomentActionPopup() {
        requestShareData();
        new XPopup.Builder(context)
                .e(true)
                .a(new MomentActionPopup(context, userInfo.userId, new MomentActionPopup.MomentActionListener() {
                    @Override
                    public void onWechat() {
                        // Each share channel passes the same shareData and 0, differing only in
                        // the channel label string.
                        shareHelper.share(shareData, 0, "微信");
                    }

                    @Override
                    public void onWechatCircle() {
                        shareHelper.share(shareData, 0, "朋友圈");
                    }

                    @Override
                    public void onQq() {
                        shareHelper.share(shareData, 0, "QQ");
                    }

                    @Override
                    public void onReport() {
                        showReportPopup();
                    }

                    @Override
                    public void onDelete() {

                    }

                    @Override
                    public void onBlock() {
                        // After confirmation the user is added to the block list through EmUtils
                        // and a BlockEvent with value 1 is posted on the event bus. The page is
                        // then closed.
                        DialogHelper.showTipsPopup("温馨提示", "是否将该用户拉黑?", "确定", "取消",
                                new CommonTipsPopup.ActionListener() {
                            @Override
                            public void onOk() {
                                EmUtils.addUserToBlackList(userInfo.userId);
                                AppServices.eventBus.post(new BlockEvent(userInfo.userId, 1));
                                activity.finish();
                            }
                            @Override
                            public void onCancel() {}
                        });
                    }
                })).i();
    }

    /**
     * Requests share content for the viewed user, with shareType 2 and the viewer's id taken from
     * UserManager.getUserInfo().
     */
    private void requestShareData() {
        Map<String, Object> params = new HashMap<>();
        params.put("objId", userInfo.userId);
        params.put("shareType", 2);
        params.put("userId", UserManager.getUserInfo().userId);
        AppServices.fileApi.shareContent(AppServices.gson2.toJson(params), this::handleShareDataResponse);
    }

    /**
     * Failures are ignored, leaving shareData at its previous value.
     */
    private void handleShareDataResponse(ResponseData response) {
        if (response.success()) {
            shareData = (ShareData) response.data;
        }
    }

    private void showReportPopup() {
        new XPopup.Builder(context)
                .e(true)
                .a(new ReportPopup(context, this::submitReport))
                .i();
    }

    /**
     * Files a complaint against the viewed user with sourceType "3" and the chosen reason's name
     * as the opinion; either outcome is reported with a toast.
     */
    private void submitReport(MomentReportData reportData) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("objId", userInfo.userId);
        params.put("opinion", reportData.getReportName());
        params.put("sourceType", "3");
        AppServices.fileApi.complainCm(AppServices.gson2.toJson(params), new DataResponseListener<Object>() {
            @Override
            public void onResponse(ResponseData<Object> response) {
                if(response.success()){
                    ToastUtils.showShort("举报成功");
                }else {
                    ToastUtils.showShort("举报失败，请重试");
                }
            }
        });
    }

    /**
     * Returns null, not an empty list, for a null or empty input; otherwise one banner URL per
     * non-null entry, in the same order.
     */
    private List getLifeImageUrls(List<UserInfoDetailData.LifeImagesData> lifeImages) {
        if (CollectionUtils.isEmpty(lifeImages)) {
            return null;
        } else {
            List<Object> urlList = new ArrayList<>();
            for (UserInfoDetailData.LifeImagesData lifeImage : lifeImages) {
                if (lifeImage != null) {
                    urlList.add(lifeImage.getXBannerUrl());
                }
            }
            return urlList;
        }
    }

}
