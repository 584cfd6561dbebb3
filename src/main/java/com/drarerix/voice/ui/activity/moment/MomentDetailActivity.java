/*
 * Shows one moment in full, loads it from the server, and lets the user like it, follow its
 * author, comment, share, report, delete it or block the author. initViews reads the articleId,
 * userId and source extras, starts the share-data request, attaches a CommentFragment and wires
 * the listeners. initData then fetches the detail, and bindData copies it into the views and into
 * momentDetail, which the like and follow handlers later read and change in place. Each server
 * call is a JSON-encoded map or request object passed to AppServices.httpApi with a callback that
 * updates the views on success. A global layout listener detects the soft keyboard from changes in
 * the visible window height and moves or hides the input bar, while like, comment-count, follow
 * and delete results are posted on the event bus.
 */
package com.drarerix.voice.ui.activity.moment;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.moment.MomentDetailData;
import com.drarerix.voice.data.moment.MomentReportData;
import com.drarerix.voice.data.request.MomentLikeRequest;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.BlockEvent;
import com.drarerix.voice.event.DeleteCommentEvent;
import com.drarerix.voice.event.DynamicDeleteEvent;
import com.drarerix.voice.event.DynamicUpdateEvent;
import com.drarerix.voice.event.FollowStateEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.photo.PhotoViewActivity;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.MomentActionPopup;
import com.drarerix.voice.popuwindow.ReportPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.fragment.main.dynamic.CommentFragment;
import com.drarerix.voice.ui.share.ShareData;
import com.drarerix.voice.ui.share.media.ShareSender;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ColorUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.SoftInputUtils;
import com.drarerix.voice.view.moment.MomentGridLayout;
import com.drarerix.voice.view.roundview.RoundLinearLayout;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.drarerix.voice.view.text.FolderTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.AppConstants;
import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * 动态详情页
 * 展示动态完整内容、评论列表、关注/分享/举报等功能
 */
@Layout2(layoutId = R.layout.activity_moment_detail)
public class MomentDetailActivity extends BaseActivity {

    /**
     * Made visible by bindData only when the moment has a non-empty chat room name; clicking it
     * opens that room.
     */
    @BindView(R.id.card_room)
    RoundLinearLayout cardView;
    @BindView(R.id.cover_video)
    ImageView coverVideo;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.fl_comment)
    FrameLayout flComment;
    @BindView(R.id.fl_moment_picture)
    FrameLayout flMomentPicture;
    @BindView(R.id.fl_video)
    CardView flVideo;
    @BindView(R.id.img_single)
    ShapeableImageView imgSingle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_detail_more)
    ImageView ivDetailMore;
    @BindView(R.id.iv_moment_comment)
    ImageView ivMomentComment;
    @BindView(R.id.iv_moment_like)
    ImageView ivMomentLike;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.moment_picture_layout)
    MomentGridLayout momentPictureLayout;
    @BindView(R.id.siv_room_bg)
    ShapeableImageView sivRoomBg;
    @BindView(R.id.siv_room_user)
    ShapeableImageView sivRoomUser;
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.sv_image)
    SVGAImageView svImage;
    /**
     * Text row that opens the keyboard when tapped; it is cleared after every send.
     */
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    /**
     * Send button used while the input bar is up; its colour is highlighted for non-empty input
     * and grey for empty input.
     */
    @BindView(R.id.tv_comment_Send)
    TextView tvCommentSend;
    @BindView(R.id.tv_comment_send_normal)
    TextView tvCommentSendNormal;
    @BindView(R.id.tv_follow)
    RoundTextView tvFollow;
    @BindView(R.id.tv_moment_content)
    FolderTextView tvMomentContent;
    @BindView(R.id.tv_moment_like_number)
    TextView tvMomentLikeNumber;
    @BindView(R.id.tv_moment_time)
    TextView tvMomentTime;
    @BindView(R.id.tv_moment_user_name)
    TextView tvMomentUserName;
    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;

    /**
     * Added to fl_comment under the tag "comment"; outgoing comments are handed to it through
     * sendCommentOrReply.
     */
    private CommentFragment commentFragment;
    private ShareSender shareHelper;
    private SVGAParser svgaLoader;

    // 动态数据
    private String articleId;
    /**
     * Author id from the loaded detail; null until bindData runs. It is sent as the entity user in
     * like requests and passed to the action popup.
     */
    private String articleUserId;
    /**
     * Author id from the intent; used for follow requests, the profile jump and blocking, and to
     * hide the follow button on one's own moment.
     */
    private String userId;
    /**
     * Stays 0 unless the loaded detail has a chat room name.
     */
    private int chatRoomId;
    /**
     * Null until the first successful detail response. The like and follow handlers read and
     * change its like and follower state in place.
     */
    private MomentDetailData momentDetail;
    /**
     * Null until the share request succeeds; it is passed unchanged to every share action.
     */
    private ShareData shareData;

    /**
     * Latest text seen by onTextChanged; afterTextChanged reads its length both for trimming and
     * for the send-button colour.
     */
    private CharSequence inputText;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Character limit for a comment; longer input is cut back in afterTextChanged.
     */
    private int maxInputLength = 50;

    /**
     * Visible window height from the previous layout pass; 0 means no baseline has been taken yet.
     */
    private int lastWindowHeight = 0;
    /**
     * Page the user came from, logged by trackOpenArticle; it is replaced by the intent extra,
     * which may be null.
     */
    private String source = "";

    @Override
    protected void initViews() {
        // The extras must be read before loadShareData and initCommentFragment, because both use
        // articleId.
        Intent intent = getIntent();
        if (intent != null) {
            articleId = intent.getStringExtra("articleId");
            userId = intent.getStringExtra("userId");
            source = intent.getStringExtra("source");
        }

        loadShareData();
        initCommentFragment();
        bindListeners();
        shareHelper = new ShareSender(this);

        // Viewing one's own moment hides the follow button; when userId is null the button stays.
        if (userId != null && userId.equals(UserManager.getUserId())) {
            tvFollow.setVisibility(View.GONE);
        }

        // The parser must exist before bindData calls loadSvgaAnimation.
        svgaLoader = SVGAParser.Companion.shareParser();

        trackOpenArticle();
    }

    private void bindListeners() {
        // One listener on the decor view sees every layout pass, which is how keyboard show and
        // hide are detected.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);

        ivBack.setOnClickListener(view -> onBackClick(view));
        ivDetailMore.setOnClickListener(view -> onMoreClick(view));
        tvFollow.setOnClickListener(view -> onFollowClick(view));

        // 输入框文字监控
        etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps a reference to the live text so afterTextChanged can check its length.
                inputText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etCommentContent.getSelectionStart();
                selectionEnd = etCommentContent.getSelectionEnd();
                // When over the limit, the text from one before the caret start to the selection
                // end is deleted and the text is set again. setText re-enters this watcher, but
                // the length is then within the limit, so no second trim happens. Example: with 50
                // characters and the caret at the end, typing one more gives 51 with the caret at
                // 51, so the range 50..51 is removed and 50 remain.
                if (inputText.length() > maxInputLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int pos = selectionStart;
                    etCommentContent.setText(s);
                    etCommentContent.setSelection(pos);
                }

                // This is only a colour change; onSendClick checks the length itself before
                // sending.
                if (inputText.length() > 0) {
                    tvCommentSend.setTextColor(ColorUtils.getColorById(R.color.color_A532FF));
                } else {
                    tvCommentSend.setTextColor(ColorUtils.getColorById(R.color.color_D4D4D4));
                }
            }
        });

        ivMomentComment.setOnClickListener(view -> onCommentIconClick(view));
        ivMomentLike.setOnClickListener(view -> onLikeClick(view));
        tvCommentContent.setOnClickListener(view -> onCommentInputClick(view));
        tvCommentSendNormal.setOnClickListener(view -> onSendNormalClick(view));
        tvCommentSend.setOnClickListener(view -> onSendClick(view));
        sivUserAvatar.setOnClickListener(view -> onAvatarClick(view));
        cardView.setOnClickListener(view -> onRoomCardClick(view));
    }

    private void onBackClick(View view) {
        // Repeated quick taps are dropped by ClickUtils.isViewFastClick before any action.
        if (ClickUtils.isViewFastClick(view)) return;
        SoftInputUtils.hideKeyboard(MomentDetailActivity.this, etCommentContent);
        finish();
    }

    private void onMoreClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        showMoreMenu();
    }

    private void onFollowClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        if (momentDetail != null) {
            // Follower states 0 and 2 send followFlag 1, which follows; any other state sends 0,
            // which unfollows. Nothing happens before the detail has loaded.
            int state = momentDetail.getFollowerState();
            if (state == 0 || state == 2) {
                requestFollow(1);
            } else {
                requestFollow(0);
            }
        }
    }

    private void onCommentIconClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        // Both the comment icon and the input row reset the static
        // CommentFragment.CURRENT_MESSAGE_STATE and the click position to 0 before opening the
        // keyboard, so the next sendCommentOrReply sees those values rather than any set earlier.
        CommentFragment.CURRENT_MESSAGE_STATE = 0;
        commentFragment.setClickPosition(0);
        SoftInputUtils.showKeyboard(MomentDetailActivity.this, etCommentContent);
    }

    private void onLikeClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        if (momentDetail == null) return;

        MomentLikeRequest request = new MomentLikeRequest();
        request.setArticleId(articleId);
        request.setEntityUserId(articleUserId);
        request.setUserId(UserManager.getUserId());

        if (momentDetail != null) {
            // Type 1 likes when the moment is not liked yet, and type 2 removes the like. No
            // request is sent before the detail has loaded.
            request.setType(momentDetail.getLikeState() == 0 ? 1 : 2);
        }

        // The callback gets the same request object, so handleLikeResponse can tell from its type
        // which way the like went.
        AppServices.httpApi.likeMoment(AppServices.gson2.toJson(request), data -> handleLikeResponse(request, data));
    }

    private void handleLikeResponse(MomentLikeRequest request, ResponseData<Object> data) {
        // Failures leave the UI and momentDetail unchanged. On success the icon follows the sent
        // type, then likeState is flipped and likes is adjusted from the new state. For example,
        // state 0 with 5 likes becomes state 1 with 6, and state 1 with 6 becomes state 0 with 5.
        if (data.success()) {
            if (request.getType() == 1) {
                ivMomentLike.setImageResource(R.mipmap.ic_liked);
                tvMomentLikeNumber.setTextColor(ColorUtils.getColorById(R.color.color_835fec));
            } else {
                ivMomentLike.setImageResource(R.mipmap.ic_like_normal);
                tvMomentLikeNumber.setTextColor(ColorUtils.getColorById(R.color.color_666666));
            }
            momentDetail.setLikeState(momentDetail.getLikeState() == 0 ? 1 : 0);
            momentDetail.setLikes(momentDetail.getLikeState() == 0 ? momentDetail.getLikes() - 1 : momentDetail.getLikes() + 1);
            tvMomentLikeNumber.setText(String.valueOf(momentDetail.getLikes()));

            // Type 1 of DynamicUpdateEvent carries the new like count and like state.
            eventBus.post(new DynamicUpdateEvent(1, momentDetail.getLikes(), momentDetail.getLikeState()));
        }
    }

    private void onCommentInputClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        CommentFragment.CURRENT_MESSAGE_STATE = 0;
        commentFragment.setClickPosition(0);
        SoftInputUtils.showKeyboard(MomentDetailActivity.this, etCommentContent);
    }

    private void onSendNormalClick(View view) {
        if (!ClickUtils.isFastClick()) {
            SoftInputUtils.hideKeyboard(MomentDetailActivity.this, etCommentContent);
            // This sends the text in the EditText, and it does not check for empty text.
            commentFragment.sendCommentOrReply(etCommentContent.getText().toString());
            // After sending, the field, its hint and the text row are reset.
            etCommentContent.setText("");
            etCommentContent.setHint("说点好听的...");
            tvCommentContent.setText("");
        }
    }

    private void onSendClick(View view) {
        String content = etCommentContent.getText().toString();
        // Unlike onSendNormalClick, this button does nothing when the text is empty.
        if (!ClickUtils.isFastClick() && content.length() > 0) {
            SoftInputUtils.hideKeyboard(MomentDetailActivity.this, etCommentContent);
            commentFragment.sendCommentOrReply(etCommentContent.getText().toString());
            etCommentContent.setText("");
            etCommentContent.setHint("说点好听的...");
            tvCommentContent.setText("");
        }
    }

    private void onAvatarClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        // The profile opened is the one for the userId from the intent, with this class's simple
        // name given as the origin.
        JumpUtils.jumpToUserProfile(userId, getClass().getSimpleName(), MomentDetailActivity.this);
    }

    private void onRoomCardClick(View view) {
        // mic is 0 only when the user is already in this same room and
        // VoiceChatRoomUserData.isService is set; otherwise it is 1.
        int mic = VoiceChatRoomUserData.roomId == chatRoomId
                && VoiceChatRoomUserData.isService ? 0 : 1;
        AppServices.activityRouter
                .openVoiceChatRoom("MomentDetailActivity", chatRoomId, mic)
                .start(this);
    }

    private void initCommentFragment() {
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // was saved, in which case the transaction may be lost on restore.
        commentFragment = CommentFragment.newInstance(articleId);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_comment, commentFragment, "comment")
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        // Both ids are sent as integers; an empty articleId is sent as the string "0" instead.
        params.put("userId", Integer.parseInt(UserManager.getUserId()));
        params.put("articleId", TextUtils.isEmpty(articleId) ? "0" : Integer.parseInt(articleId));

        AppServices.httpApi.getMomentDetail(AppServices.gson2.toJson(params), data -> handleDetailResponse(data));
    }

    private void handleDetailResponse(ResponseData<MomentDetailData> data) {
        // A success with null data does nothing. A postDeletion response shows the server message
        // and closes the page, and other failures are silent.
        if (data.success()) {
            MomentDetailData detail = data.data;
            if (detail != null) bindData(detail);
        } else if (data.postDeletion()) {
            ToastUtils.showShort(data.msg);
            finish();
        }
    }

    private void requestFollow(int followFlag) {
        Map<String, Object> params = new HashMap<>();
        // followFlag is 1 to follow and 0 to unfollow; the callback receives the same flag to
        // store as the new follower state.
        params.put("fromUserId", UserManager.getUserId());
        params.put("toUserId", userId);
        params.put("followFlag", followFlag);

        AppServices.httpApi.followUser(AppServices.gson2.toJson(params), data -> handleFollowResponse(followFlag, data));
    }

    private void handleFollowResponse(int state, ResponseData<Object> data) {
        if (data.success()) {
            // The sent flag (0 or 1) is stored as the follower state, so a later tap toggles it
            // back. Flag 0 shows the unfollow toast and flag 1 the follow toast; a failure shows
            // the server message and changes nothing.
            momentDetail.setFollowerState(state);
            updateFollowText(state);
            eventBus.post(new FollowStateEvent(state));

            if (state == 0 || state == 2) {
                ToastUtils.showShort("取消关注成功");
            } else {
                ToastUtils.showShort("关注成功");
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    private void bindData(MomentDetailData detail) {
        if (detail == null) return;
        // Stored before any view update so the like and follow handlers can read it.
        momentDetail = detail;

        articleUserId = detail.getArticleUserId();

        ImageLoadUtils.loadImageWithPlaceholder(sivUserAvatar, detail.getUserIcon(), R.mipmap.default_head_circular);
        tvMomentUserName.setText(detail.getNickName());
        tvMomentLikeNumber.setText(String.valueOf(detail.getLikes()));
        tvCommentNumber.setText(String.valueOf(detail.getComments()));

        // Null content hides the text view, and setText still runs; an empty non-null string keeps
        // the view visible.
        if (detail.getArticleContent() == null) {
            tvMomentContent.setVisibility(View.GONE);
        }
        tvMomentContent.setText(detail.getArticleContent());
        tvMomentTime.setText(AppUtils.formatRelativeTime(detail.getCreateTime()));

        // Only like state 1 gets the liked icon and colour; any other value shows the normal one.
        if (detail.getLikeState() == 1) {
            ivMomentLike.setImageResource(R.mipmap.ic_liked);
            tvMomentLikeNumber.setTextColor(ColorUtils.getColorById(R.color.color_835fec));
        } else {
            ivMomentLike.setImageResource(R.mipmap.ic_like_normal);
            tvMomentLikeNumber.setTextColor(ColorUtils.getColorById(R.color.color_666666));
        }

        updateFollowText(momentDetail.getFollowerState());

        // The room card and its animation appear only for a non-empty room name; the room avatar
        // reuses the author's icon.
        if (!TextUtils.isEmpty(detail.getChatRoomName())) {
            loadSvgaAnimation();
            chatRoomId = detail.getChatRoomId();
            cardView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageWithPlaceholder(sivRoomUser, detail.getUserIcon(), R.mipmap.default_head_circular);
            tvRoomTitle.setText("Ta正在" + detail.getChatRoomName() + "直播");
        }

        // A video with a non-empty URL takes precedence over images: the image views are hidden
        // and the video card is sized by orientation.
        if (detail.getArticleVideo() != null && !TextUtils.isEmpty(detail.getArticleVideo().getVideo())) {
            imgSingle.setVisibility(View.GONE);
            momentPictureLayout.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lp = flVideo.getLayoutParams();
            int width = DensityUtil2.dp2px(this, 120);
            int height = DensityUtil2.dp2px(this, 153);
            // A width at least as large as the height picks the 190x130 dp landscape box, and
            // anything else picks the 120x153 dp portrait box. For example, 1920x1080 is landscape
            // and 720x1280 is portrait, and a square video counts as landscape.
            if (detail.getArticleVideo().getWide() >= detail.getArticleVideo().getHigh()) {
                width = DensityUtil2.dp2px(this, 190);
                height = DensityUtil2.dp2px(this, 130);
            }
            lp.width = width;
            lp.height = height;
            flVideo.setLayoutParams(lp);

            ImageLoadUtils.loadImageCached(coverVideo, detail.getArticleVideo().getSmallImage());
            flVideo.setOnClickListener(view -> onVideoClick(detail, view));
        } else {
            flVideo.setVisibility(View.GONE);
            // Without a video, a single image gets a fixed 230x185 dp view and opens the photo
            // viewer at index 0. Two or more images go to the grid, and none hides the picture
            // frame.
            if (detail.getArticleImages() != null && detail.getArticleImages().size() > 0) {
                flMomentPicture.setVisibility(View.VISIBLE);

                if (detail.getArticleImages().size() == 1) {
                    imgSingle.setVisibility(View.VISIBLE);
                    momentPictureLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = imgSingle.getLayoutParams();
                    lp.width = DensityUtil2.dp2px(this, 230);
                    lp.height = DensityUtil2.dp2px(this, 185);
                    imgSingle.setLayoutParams(lp);

                    String imgUrl = detail.getArticleImages().get(0).getBigImage();
                    ImageLoadUtils.loadImageCached(imgSingle, imgUrl);
                    imgSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoViewActivity.start(MomentDetailActivity.this,
                                    extractBigImages(detail.getArticleImages()), 0);
                        }
                    });
                } else {
                    imgSingle.setVisibility(View.GONE);
                    momentPictureLayout.setVisibility(View.VISIBLE);
                    // The grid receives the big-image URLs in list order, with a width of the
                    // screen minus 65 dp from calcImageWidth.
                    momentPictureLayout.setData(extractBigImages(detail.getArticleImages()), calcImageWidth(65));
                }
            } else {
                flMomentPicture.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens full-screen playback of the video URL from the detail captured when bindData ran.
     */
    private void onVideoClick(MomentDetailData detail, View view) {
        AppServices.activityRouter.openFullScreenPlay(detail.getArticleVideo().getVideo()).start(this);
    }

    private void updateFollowText(int state) {
        // Only state 0 shows the follow label; 1, 2 or any other value shows the followed label.
        if (state == 0) {
            tvFollow.setText("关注");
        } else {
            tvFollow.setText("已关注");
        }
    }

    private int calcImageWidth(int margin) {
        // Screen width in pixels minus the margin converted from dp. For example, a 1080 px screen
        // where 65 dp converts to 195 px gives 885 px.
        int width = DensityUtil2.getScreenWidth(MomentDetailActivity.this);
        return width - DensityUtil2.dp2px(MomentDetailActivity.this, margin);
    }

    private List<String> extractBigImages(List<MomentDetailData.ArticleImagesData> images) {
        // Keeps the order of the input list; an empty list gives an empty result.
        List<String> urls = new ArrayList<>();
        for (MomentDetailData.ArticleImagesData img : images) {
            urls.add(img.getBigImage());
        }
        return urls;
    }

    /**
     * Public so that other code can change the hint; it also opens the keyboard.
     */
    public void setCommentHint(String hint) {
        SoftInputUtils.showKeyboard(MomentDetailActivity.this, etCommentContent);
        etCommentContent.setHint(hint);
    }

    private void moveInputAboveKeyboard(int keyboardHeight) {
        // The bar is shown and lifted by the keyboard height minus 75 dp, and the cast requires
        // llInput's parent to be a LinearLayout. Example: an 800 px drop, with 75 dp as 225 px,
        // gives a bottom margin of 575 px.
        llInput.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llInput.getLayoutParams();
        lp.bottomMargin = keyboardHeight - DensityUtil2.dp2px(MomentDetailActivity.this, 75);
        llInput.setLayoutParams(lp);
    }

    private void hideInput() {
        // The hint is reset only when the field is empty, so a draft keeps whatever hint it had.
        llInput.setVisibility(View.GONE);
        if (etCommentContent.getText().length() == 0) {
            etCommentContent.setHint("说点好听的…");
        }
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Measures the visible part of the window, which shrinks when the soft
                    // keyboard covers it.
                    final Rect windowVisibleDisplayFrame = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                    final int rootInvisibleHeight = windowVisibleDisplayFrame.height();

                    // The first pass only records a baseline.
                    if (lastWindowHeight == 0) {
                        lastWindowHeight = rootInvisibleHeight;
                        return;
                    }

                    if (lastWindowHeight == rootInvisibleHeight) {
                        return;
                    }

                    // Only changes larger than 200 px count, with a shrink treated as the keyboard
                    // opening and growth as it closing. Smaller changes and equal heights leave
                    // lastWindowHeight unchanged. Example: a baseline of 2000 and a new height of
                    // 1200 moves the bar by 800 and makes 1200 the baseline, and a later 2000
                    // hides the bar.
                    if (lastWindowHeight - rootInvisibleHeight > 200) {
                        moveInputAboveKeyboard(lastWindowHeight - rootInvisibleHeight);
                        lastWindowHeight = rootInvisibleHeight;
                    } else if (rootInvisibleHeight - lastWindowHeight > 200) {
                        hideInput();
                        lastWindowHeight = rootInvisibleHeight;
                    }
                }
            };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only on finger down: if the focused view is an EditText and the touch falls outside it,
        // the keyboard is hidden. The event is always passed on, so the tap still reaches its
        // target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, event)) {
                SoftInputUtils.hideKeyboard(MomentDetailActivity.this, view);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isOutsideEditText(View view, MotionEvent event) {
        // Compares the touch point with the view's bounds in window coordinates, and points
        // exactly on an edge count as outside. A null or non-EditText focus returns false.
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom ? false : true;
        }
        return false;
    }

    private void showMoreMenu() {
        // The action popup gets articleUserId. The share callbacks pass shareData, which is still
        // null if the share request has not succeeded, together with type 0 and a platform label.
        new com.lxj.xpopup.XPopup.Builder(this)
                .e(true)
                .a(new MomentActionPopup(MomentDetailActivity.this, articleUserId, new MomentActionPopup.MomentActionListener() {
                    @Override
                    public void onWechat() {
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
                        // Deleting and blocking each ask for confirmation first; cancelling does
                        // nothing.
                        DialogHelper.showTipsPopup("温馨提示", "确定要删除吗?",
                                "确定", "取消", new CommonTipsPopup.ActionListener() {
                                    @Override
                                    public void onOk() {
                                        deleteMoment();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }

                    @Override
                    public void onBlock() {
                        DialogHelper.showTipsPopup("温馨提示", "是否将该用户拉黑?",
                                "确定", "取消", new CommonTipsPopup.ActionListener() {
                                    @Override
                                    public void onOk() {
                                        // Blocking adds userId to the block list through EmUtils,
                                        // posts a BlockEvent with 1 on AppConstants.eventBus and
                                        // closes the page.
                                        EmUtils.addUserToBlackList(userId);
                                        AppConstants.eventBus.post(new BlockEvent(userId, 1));
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }))
                .i();
    }

    private void showReportPopup() {
        new com.lxj.xpopup.XPopup.Builder(this)
                .e(true)
                .a(new ReportPopup(MomentDetailActivity.this, data -> submitReport(data)))
                .i();
    }

    private void submitReport(MomentReportData data) {
        // The report names the moment by articleId, uses sourceType "0" and sends the chosen
        // entry's name as the opinion; the result only shows a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("objId", articleId);
        params.put("opinion", data.getReportName());
        params.put("sourceType", "0");

        AppServices.httpApi.complainCm(AppServices.gson2.toJson(params), new DataResponseListener<Object>() {
            @Override
            public void onResponse(ResponseData<Object> data) {
                if (data.success()) {
                    ToastUtils.showShort("举报成功");
                } else {
                    ToastUtils.showShort("举报失败，请重试");
                }
            }
        });
    }

    private void deleteMoment() {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("userId", UserManager.getUserId());

        // On success the delete toast is shown, a DynamicDeleteEvent is posted and the page
        // closes; a failure is silent.
        AppServices.httpApi.deleteMoment(AppServices.gson2.toJson(params), data -> handleDeleteResponse(data));
    }

    private void handleDeleteResponse(ResponseData<Object> data) {
        if (data.success()) {
            ToastUtils.showShort("删除成功");
            eventBus.post(new DynamicDeleteEvent());
            finish();
        }
    }

    private void loadShareData() {
        Map<String, Object> params = new HashMap<>();
        params.put("objId", articleId);
        params.put("shareType", 1);
        // Unlike the other requests, the current user id here comes from
        // UserManager.getUserInfo(). The result is kept in shareData for later share actions, and
        // a failure leaves it null.
        params.put("userId", UserManager.getUserInfo().userId);

        AppServices.httpApi.shareContent(AppServices.gson2.toJson(params), data -> handleShareResponse(data));
    }

    private void handleShareResponse(ResponseData<ShareData> data) {
        if (data.success()) {
            shareData = data.data;
        }
    }

    @Event(runOn = ThreadType.MAIN)
    void onDeleteCommentEvent(DeleteCommentEvent event) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", Integer.parseInt(UserManager.getUserId()));
        params.put("articleId", Integer.parseInt(articleId));

        AppServices.httpApi.getMomentDetail(AppServices.gson2.toJson(params), data -> handleCommentCountResponse(data));
    }

    private void handleCommentCountResponse(ResponseData<MomentDetailData> data) {
        if (data.success()) {
            MomentDetailData detail = data.data;
            if (detail != null) {
                tvCommentNumber.setText(String.valueOf(detail.getComments()));
                // Type 2 of DynamicUpdateEvent carries the comment count.
                eventBus.post(new DynamicUpdateEvent(2, detail.getComments()));
            }
        }
    }

    public void updateCommentCount(int delta) {
        // Reads the count back from the text view and adds delta, which may be negative: "12" with
        // -1 shows 11 and posts 11.
        int currentCount = Integer.valueOf(tvCommentNumber.getText().toString()) + delta;
        tvCommentNumber.setText(String.valueOf(currentCount));
        eventBus.post(new DynamicUpdateEvent(2, currentCount));
    }

    private void loadSvgaAnimation() {
        // Decodes an SVGA file from assets and, on success, plays it from frame 0. Decoding errors
        // are ignored, so the card is then shown without animation.
        svgaLoader.decodeFromAssets("person_voice.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svImage.setLoops(0);
                svImage.setVideoItem(videoItem);
                svImage.stepToFrame(0, true);
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    private void trackOpenArticle() {
        // Builds an "open_article" tracking record naming the moment, the page given in the source
        // extra and this class as the current page, then saves it.
        BuryingPointEntity entity = BuryingPointUtils.createBaseEntity();
        entity.setEventCode("open_article");
        entity.setTargetId(articleId);
        entity.setFromParentPage(source);
        entity.setFromCurrentPage(getClass().getSimpleName());
        BuryingPointUtils.save(entity);
    }
}
