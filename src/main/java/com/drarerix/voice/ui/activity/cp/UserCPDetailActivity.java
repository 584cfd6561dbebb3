/*
 * Shows the CP detail between the logged-in user and the user whose id comes in the launching
 * intent. initViews reads that id and wires the click handlers. initData queries the relation,
 * sending the logged-in user as fromUserId and the intent id as toUserId. The response fills the
 * avatars, intimacy, labels and time range, and stores startTime, cpId and cpHidden, which the
 * later click handlers read. Cancelling and hiding/showing send cpId back to the server, so they
 * rely on that query having bound a result. On success these handlers update the views in place
 * rather than querying again.
 */
package com.drarerix.voice.ui.activity.cp;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.AgreementUrls;
import com.drarerix.voice.data.cp.CPDetailData;
import com.drarerix.voice.data.cp.CPInfoData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.CountFormatter;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_cp_detail)
public class UserCPDetailActivity extends BaseActivity {

    @BindView(R.id.iv_cp_back)
    ImageView mIvCpBack;
    @BindView(R.id.iv_cp_help)
    ImageView mIvCpHelp;
    @BindView(R.id.iv_cp_rank)
    ImageView mIvCpRank;
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView mSivUserAvatar;
    @BindView(R.id.tv_user_label)
    RoundTextView mTvUserLabel;
    @BindView(R.id.siv_user_cp_avatar)
    ShapeableImageView mSivUserCpAvatar;
    @BindView(R.id.tv_user_cp_label)
    RoundTextView mTvUserCpLabel;
    @BindView(R.id.tv_intimacy)
    TextView mTvIntimacy;
    @BindView(R.id.cl_cp_heart)
    ConstraintLayout mClCpHeart;
    @BindView(R.id.tv_user_cp_time)
    RoundTextView mTvUserCpTime;
    @BindView(R.id.tv_user_cp_day)
    TextView mTvUserCpDay;
    @BindView(R.id.tv_user_cp_cancel)
    RoundTextView mTvUserCpCancel;
    @BindView(R.id.tv_user_cp_gone)
    RoundTextView mTvUserCpGone;

    /**
     * Taken from the launching intent. It is compared with the logged-in user id to decide whether
     * the cancel and hide/show buttons are shown.
     */
    private String userId;
    /**
     * Relation id from the last bound query result. It is null until bindCpInfo sets it, and both
     * the delete request and the state request send it unchanged.
     */
    private Integer cpId;
    /**
     * Start time from the last query. When it is empty, tapping the partner avatar opens the
     * binding flow. It is set to null after a successful cancel, so the avatar starts opening that
     * flow again.
     */
    private String startTime;
    /**
     * Mirrors the server's hide state, true for state 1. It changes only when the server confirms
     * a state update, or when a query result carries state 0 or 1.
     */
    private boolean cpHidden;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        // loadCpInfo sends this value as toUserId, and bindCpInfo compares it with the logged-in
        // id, so it must be read before the query runs.
        userId = getIntent().getStringExtra("userId");
        releaseResources();
    }

    /**
     * Only wires the click listeners; nothing is freed here. Every handler except back first drops
     * repeated taps through ClickUtils.isViewFastClick.
     */
    private void releaseResources() {
        mIvCpBack.setOnClickListener(this::onBackClick);
        mTvUserCpCancel.setOnClickListener(this::onCancelClick);
        mTvUserCpGone.setOnClickListener(this::onGoneClick);
        mTvUserCpTime.setOnClickListener(this::onTimeClick);
        mIvCpRank.setOnClickListener(this::onRetryClicked);
        mIvCpHelp.setOnClickListener(this::initStateManager);
        mSivUserCpAvatar.setOnClickListener(this::wrapWithStatusBar);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Asks for confirmation first. Only the popup's OK path calls cancelRelation; its cancel path
     * does nothing.
     */
    private void onCancelClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        DialogHelper.showTipsPopup(
                "温馨提示",
                "解除关系后将清除所有亲密值以及榜单排名，恋爱不易，且行且珍惜",
                "立即解除",
                "取消",
                new CommonTipsPopup.ActionListener() {
                    @Override
                    public void onOk() {
                        cancelRelation();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Sends the opposite of cpHidden without flipping it. The flag and button text change only in
     * onGoneStateResponse, so a failed request leaves both as they were.
     */
    private void onGoneClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        // 0 shows the CP, 1 hides it
        if (cpHidden) {
            updateGoneState(0);
        } else {
            updateGoneState(1);
        }
    }

    /**
     * Opens the router's focus page with argument 0, whether or not a relation exists.
     */
    private void onTimeClick(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        activityRouter.openFocus(0).start(this);
    }

    /**
     * Tapping the rank icon opens the home ranking list with argument 2.
     */
    private void onRetryClicked(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        activityRouter.openHomeRankingListAt(2).start(this);
    }

    /**
     * The help icon opens the intimacy guide web page, using the URL from AgreementUrls.
     */
    private void initStateManager(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        activityRouter.openWebView("亲密攻略", AgreementUrls.getIntimacyGuideUrl()).start(this);
    }

    /**
     * Opens the same page as the time button, but only while startTime is empty, so tapping a
     * bound partner's avatar does nothing.
     */
    private void wrapWithStatusBar(View view) {
        if (ClickUtils.isViewFastClick(view)) return;
        if (TextUtils.isEmpty(startTime)) {
            activityRouter.openFocus(0).start(this);
        }
    }

    /**
     * Deletes the relation by cpId on behalf of the logged-in user. cpId comes from the earlier
     * query.
     */
    private void cancelRelation() {
        Map<String, Object> map = new HashMap<>();
        map.put("cpId", cpId);
        map.put("fromUserId", UserManager.getUserId());
        httpApi.deleteCp(gson2.toJson(map), this::onCancelRelationResult);
    }

    /**
     * On success the screen switches to the unbound look without a new query. The own avatar is
     * reloaded from the logged-in user's icon. The partner avatar falls back to the default head
     * with its background removed. The day count, cancel, hide and intimacy views are hidden.
     */
    private void onCancelRelationResult(ResponseData data) {
        if (data.success()) {
            startTime = null;
            mTvUserCpTime.setText("去绑定CP");
            ImageLoadUtils.loadImageWithPlaceholder(mSivUserAvatar, UserManager.getUserIcon(), R.mipmap.default_head_circular);
            mSivUserCpAvatar.setImageResource(R.mipmap.default_head_circular);
            mSivUserCpAvatar.setBackground(null);
            mTvUserCpDay.setVisibility(View.GONE);
            mTvUserCpCancel.setVisibility(View.GONE);
            mTvUserCpGone.setVisibility(View.GONE);
            mTvIntimacy.setVisibility(View.GONE);
        } else {
            ToastUtils.showShort(data.msg);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        loadCpInfo();
    }

    /**
     * fromUserId is always the logged-in user. When toUserId equals it, the user is viewing their
     * own relation, and bindCpInfo can show the cancel and hide buttons.
     */
    private void loadCpInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("fromUserId", UserManager.getUserId());
        map.put("toUserId", userId);
        httpApi.queryCp(gson2.toJson(map), this::onCpInfoResponse);
    }

    /**
     * data.check() guards the cast. startTime is kept in a field because click handlers read it
     * after this callback has returned.
     */
    private void onCpInfoResponse(ResponseData data) {
        if (data.check()) {
            CPInfoData cpInfoData = (CPInfoData) data.data;
            startTime = cpInfoData.getStartTime();
            bindCpInfo(cpInfoData);
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * The lambda captures state so that the response handler knows which toast, button text and
     * flag to apply.
     */
    private void updateGoneState(int state) {
        Map<String, Object> map = new HashMap<>();
        map.put("cpId", cpId);
        map.put("state", state);
        map.put("fromUserId", UserManager.getUserId());
        httpApi.updateCpState(gson2.toJson(map), data -> onGoneStateResponse(state, data));
    }

    /**
     * Only states 0 and 1 change the UI. On failure the server message is toasted and cpHidden
     * keeps its value.
     */
    private void onGoneStateResponse(int state, ResponseData data) {
        if (data.success()) {
            if (state == 0) {
                ToastUtils.showShort("显示成功");
                mTvUserCpGone.setText("隐藏CP");
                cpHidden = false;
            } else if (state == 1) {
                ToastUtils.showShort("隐藏成功");
                mTvUserCpGone.setText("显示CP");
                cpHidden = true;
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Applies one query result in this order: the hide state, then cpId, the avatars and the
     * intimacy text. It then chooses the unbound or the bound layout by whether the result's
     * startTime is empty.
     */
    private void bindCpInfo(CPInfoData data) {

        CPDetailData cpInfo = data.getCpInfo();

        // A null cpState, or any value other than 0 or 1, leaves cpHidden and the button text
        // untouched.
        if (data.getCpState() != null) {
            if (data.getCpState() == 0) {
                mTvUserCpGone.setText("隐藏CP");
                cpHidden = false;
            } else if (data.getCpState() == 1) {
                mTvUserCpGone.setText("显示CP");
                cpHidden = true;
            }
        }

        cpId = cpInfo.getCpId();

        // An empty icon skips the load, so that avatar keeps whatever the view already shows.
        String icon1 = cpInfo.getMemberIcon1();
        String icon2 = cpInfo.getMemberIcon2();

        Integer num = cpInfo.getNum();
        Integer days = data.getDays();

        if (!TextUtils.isEmpty(icon1)) {
            ImageLoadUtils.loadImageWithPlaceholder(mSivUserAvatar, icon1, R.mipmap.default_head_circular);
        }

        if (!TextUtils.isEmpty(icon2)) {
            ImageLoadUtils.loadImageWithPlaceholder(mSivUserCpAvatar, icon2, R.mipmap.default_head_circular);
        }

        // The newline puts the count above its label. The unbound branch below hides this view
        // again.
        mTvIntimacy.setText(num + "\n亲密值");


        // no start time means there is no CP relation yet
        if (TextUtils.isEmpty(data.getStartTime())) {
            mTvUserCpTime.setText("去绑定CP");
            mTvUserCpDay.setVisibility(View.GONE);
            mTvUserCpCancel.setVisibility(View.GONE);
            mTvUserCpGone.setVisibility(View.GONE);
            mTvIntimacy.setVisibility(View.GONE);
            mTvUserLabel.setText("暂无CP");
            mTvUserCpLabel.setText("暂无CP");
        } else {
            // Shows the range as start~end, joined by a tilde.
            mTvUserCpTime.setText(data.getStartTime() + "~" + data.getEndTime());
            mTvUserCpDay.setVisibility(View.VISIBLE);
            // The day count is formatted by CountFormatter and parsed back to an int, then passed
            // with both nicknames into the cp_relation_day format string.
            mTvUserCpDay.setText(String.format(getResources().getString(R.string.cp_relation_day),
                                               cpInfo.getNickName1(),
                                               cpInfo.getNickName2(),
                                               Integer.parseInt(CountFormatter.formatCount(days))));
            // Both labels get the same text when a relation exists, just as both get the same text
            // in the unbound branch.
            mTvUserLabel.setText("初定终生");
            mTvUserCpLabel.setText("初定终生");

            // Cancel and hide/show are offered only when the viewed user is the logged-in user.
            if (TextUtils.equals(userId, UserManager.getUserId())) {
                mTvUserCpCancel.setVisibility(View.VISIBLE);
                mTvUserCpGone.setVisibility(View.VISIBLE);
            } else {
                mTvUserCpCancel.setVisibility(View.GONE);
                mTvUserCpGone.setVisibility(View.GONE);
            }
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
