/*
 * Shows the intimacy progress toward a CP with one friend and lets the logged-in user invite that
 * friend. The friend arrives as JSON in the launching intent. initViews parses it, fills the
 * avatars and intimacy, sets the invite button state from the intimacy count, and stores memberId,
 * which each request sends as toUserId. initData then fetches growth numbers for the gift,
 * accompany and chat bars. An invite takes two steps: a server check, then a confirmation popup,
 * and only OK sends the request.
 */
package com.drarerix.voice.ui.activity.cp;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.data.cp.CPGrowData;
import com.drarerix.voice.data.mine.FriendData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.CountFormatter;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_cp_relation)
public class UserCPRelationActivity extends BaseActivity {

    @BindView(R.id.iv_cp_back)
    ImageView mIvCpBack;
    @BindView(R.id.iv_cp_help)
    TextView mIvCpHelp;
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView mSivUserAvatar;
    @BindView(R.id.siv_user_cp_avatar)
    ShapeableImageView mSivUserCpAvatar;
    @BindView(R.id.tv_intimacy)
    TextView mTvIntimacy;
    @BindView(R.id.tv_user_cp_invite)
    RoundTextView mTvUserCpInvite;
    @BindView(R.id.bar_cp_gift)
    ProgressBar mBarCpGift;
    @BindView(R.id.bar_cp_accompany)
    ProgressBar mBarCpAccompany;
    @BindView(R.id.bar_cp_chat)
    ProgressBar mBarCpChat;
    @BindView(R.id.gift_num)
    TextView mGiftNum;
    @BindView(R.id.accompany_num)
    TextView mAccompanyNum;
    @BindView(R.id.chat_num)
    TextView mChatNum;
    /**
     * Raw intent extra. It is parsed into friendData only when it is non-empty.
     */
    private String cpRelationJson;
    private FriendData friendData;
    /**
     * The friend's member id, taken from friendData. It stays null when the extra is absent, and
     * each request sends it as toUserId.
     */
    private Integer memberId;
    private Integer friendId;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        // When the extra is empty, nothing is bound and the invite button keeps its layout state.
        // The click listeners are still attached below.
        cpRelationJson = getIntent().getStringExtra("cp_relation_json");
        if (!TextUtils.isEmpty(cpRelationJson)) {
            friendData = gson2.fromJson(cpRelationJson, FriendData.class);
            releaseResources();
        }
        bindClickListeners();
    }

    /**
     * Fills the header from friendData. The own avatar comes from the logged-in user's icon and
     * the partner avatar from the friend's icon, and each load is skipped when its icon is empty.
     * It then sets the formatted intimacy and the invite button state.
     */
    private void releaseResources() {
        if (friendData != null) {
            String icon = friendData.getIcon();
            memberId = friendData.getMemberId();
            friendId = friendData.getFriendId();

            if (!TextUtils.isEmpty(UserManager.getUserInfo().userIcon)) {
                ImageLoadUtils.loadImageWithPlaceholder(mSivUserAvatar, UserManager.getUserInfo().userIcon, R.mipmap.default_head_circular);
            }

            if (!TextUtils.isEmpty(icon)) {
                ImageLoadUtils.loadImageWithPlaceholder(mSivUserCpAvatar, icon, R.mipmap.default_head_circular);
            }

            mTvIntimacy.setText(String.valueOf(CountFormatter.formatCount(friendData.getIntimateNum())));

            // inviting needs an intimacy of at least 5200
            if (friendData.getIntimateNum() >= 5200) {
                // For example, an intimacy of 5200 enables the button, while 5199 greys it out and
                // disables it.
                updateInviteButton(true);
            } else {
                updateInviteButton(false);
            }
        }
    }

    /**
     * The back icon finishes the screen, the invite button starts the server check, and the help
     * text opens the intimacy guide.
     */
    private void bindClickListeners() {
        mIvCpBack.setOnClickListener(this::onRetryClicked);
        mTvUserCpInvite.setOnClickListener(this::initStateManager);
        mIvCpHelp.setOnClickListener(this::wrapWithStatusBar);
    }

    private void onRetryClicked(View view) {
        finish();
    }

    /**
     * Repeated fast taps are dropped before any request is sent.
     */
    private void initStateManager(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        checkInvite();
    }

    private void wrapWithStatusBar(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        activityRouter.openWebView("亲密攻略", AgreementUrls.getIntimacyGuideUrl()).start(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadCpGrow();
    }

    /**
     * Reached only from the confirmation popup's OK, after checkCp has succeeded.
     */
    private void sendCpRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", memberId);
        map.put("fromUserId", UserManager.getUserId());
        httpApi.applyForCp(gson2.toJson(map), UserCPRelationActivity::onSendRequestResponse);
    }

    /**
     * Static because it only shows a toast; no screen state changes after applying.
     */
    private static void onSendRequestResponse(ResponseData data) {
        if (data.success()) {
            ToastUtils.showShort("申请CP成功");
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Here fromUserId is parsed to an int, while checkInvite and sendCpRequest send the id string
     * as it is.
     */
    private void loadCpGrow() {
        Map<String, Object> map = new HashMap<>();
        map.put("fromUserId", Integer.parseInt(UserManager.getUserId()));
        map.put("toUserId", memberId);
        httpApi.closeCpGrow(gson2.toJson(map), this::onGrowResponse);
    }

    /**
     * data.check() guards the cast to CPGrowData. A failure only shows a toast.
     */
    private void onGrowResponse(ResponseData data) {
        if (data.check()) {
            bindGrowData((CPGrowData) data.data);
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Gift growth comes without a maximum, so its bar uses a fixed scale of 100. The accompany and
     * chat bars use the server's maximums, and a null count or maximum counts as 0 on the bars.
     */
    private void bindGrowData(CPGrowData data) {
        Integer growForGift = data.getGrowForGift();
        Integer growForAccompany = data.getGrowForAccompany();
        Integer growForChat = data.getGrowForChat();

        Integer maxChat = data.getMaxChat();
        Integer maxAccompany = data.getMaxAccompany();


        // the gift bar only shows whether any gift growth exists
        mBarCpGift.setMax(100);
        if (growForGift == null || growForGift == 0) {
            // Worked example: a growForGift of null or 0 gives 5 of 100. Any other value gives 50
            // of 100, however large it is.
            mBarCpGift.setProgress(5);
        } else {
            mBarCpGift.setProgress(50);
        }

        // A null maximum sets the bar's max to 0.
        mBarCpAccompany.setMax(maxAccompany == null ? 0 : maxAccompany);
        mBarCpAccompany.setProgress(growForAccompany == null ? 0 : growForAccompany);

        mBarCpChat.setMax(maxChat == null ? 0 : maxChat);
        mBarCpChat.setProgress(growForChat == null ? 0 : growForChat);


        // The gift text is the raw count. Accompany and chat show count/max: a count of 3 and a
        // max of 10 give 3/10, and a null count gives 0/10.
        mGiftNum.setText(growForGift == null ? "0" : "" + growForGift);
        mAccompanyNum.setText(growForAccompany == null ? "0/" + maxAccompany : growForAccompany + "/" + maxAccompany);
        mChatNum.setText(growForChat == null ? "0/" + maxChat : growForChat + "/" + maxChat);

    }

    /**
     * Sets either a pink gradient with the button enabled, or a grey gradient with it disabled.
     * Both colours go to the RoundTextView's delegate, and apply() is then called in either case.
     */
    private void updateInviteButton(boolean enable) {
        RoundHelper helper = mTvUserCpInvite.getDelegate();
        if (enable) {
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_FECEE1));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_FCA0BF));
            mTvUserCpInvite.setEnabled(true);
        } else {
            helper.setStartColor(ContextCompat.getColor(this, R.color.color_888888_49));
            helper.setEndColor(ContextCompat.getColor(this, R.color.color_888888_49));
            mTvUserCpInvite.setEnabled(false);
        }
        helper.apply();
    }

    /**
     * Asks the server whether this pair may apply. The confirmation popup appears only when the
     * check succeeds.
     */
    private void checkInvite() {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", memberId);
        map.put("fromUserId", UserManager.getUserId());
        httpApi.checkCp(gson2.toJson(map), this::onCheckInviteResponse);
    }

    /**
     * On failure the server message is toasted and no popup is shown.
     */
    private void onCheckInviteResponse(ResponseData data) {
        if (data.success()) {
            DialogHelper.showTipsPopup(
                    "温馨提示",
                    "是否发送CP请求呢？",
                    "发送",
                    "取消", new CommonTipsPopup.ActionListener() {
                        @Override
                        public void onOk() {
                            sendCpRequest();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            ToastUtils.showShort(data.msg);
        }

    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

}
