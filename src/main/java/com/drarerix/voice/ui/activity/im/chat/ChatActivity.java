/*
 * Opens a one-to-one chat screen for the user id in the "chatId" extra. initViews starts a
 * user-info request and a blacklist check, and both answer asynchronously in either order. Only a
 * successful, non-null user-info answer sets the title and adds the chat fragment, and 300 ms
 * later it may show the order panel and check for a CP request. The blocked flag is set by the
 * blacklist check, a confirmed block or setBlocked, and it is read when the more menu is built.
 * dispatchTouchEvent closes the fragment's gift, audio and emoji panels when a press lands on the
 * message list.
 */
package com.drarerix.voice.ui.activity.im.chat;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.black.BlackListData;
import com.drarerix.voice.data.login.UserFourElements;
import com.drarerix.voice.data.mine.UserSkillData;
import com.drarerix.voice.data.moment.MomentReportData;
import com.drarerix.voice.db.UserDBOperation;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.BlockEvent;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.MoreActionPopup;
import com.drarerix.voice.popuwindow.ReportPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.chat.ChatAudioLayout;
import com.drarerix.voice.view.chat.ChatEmojiLayout;
import com.drarerix.voice.view.chat.ChatGiftLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_chat)
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_title_bar_back_image)
    View mBackView;

    @BindView(R.id.common_title_bar_title_text)
    TextView mTitleView;

    @BindView(R.id.tv_user_status)
    RoundTextView mUsStatus;

    @BindView(R.id.more_image)
    View mMoreView;

    private ChatZIMFragment chatFragment;
    private String chatId;
    private boolean blocked;
    private String nickname;
    private String userName;
    private String source;

    /**
     * Returns the "source" extra read in initViews.
     */
    public String releaseResources() {
        return source;
    }

    @Override
    protected void initViews() {
        // chatId must be present: initChatInfo calls chatId.equals and chatId.equalsIgnoreCase
        // directly.
        this.chatId = getIntent().getStringExtra("chatId");
        this.source = getIntent().getStringExtra("source");

        //获取服务端信息
        fetchUserInfo();

        bindClickListeners();

        // Runs alongside fetchUserInfo. The blocked flag may be set before or after the fragment
        // appears, so its value is only final once this answer arrives.
        checkBlocked(chatId);
    }

    private void initChatInfo() {
        // Read from the local database; used only in the CP request text.
        userName = UserDBOperation.getNameById(chatId);

        // Ids "1" and "0" get fixed titles ("my service" and "system messages"). Every other id
        // shows the server nickname.
        if ("1".equals(chatId)) {
            mTitleView.setText("我的客服");
        } else if ("0".equals(chatId)) {
            mTitleView.setText("系统消息");
        } else {
            mTitleView.setText(nickname);
        }

        // Only chat "1" resets the unread service count and hides the more button; chat "0" keeps
        // the button.
        if (chatId.equals("1")) {
            UserManager.setUnreadServiceMessageCount(0);
            mMoreView.setVisibility(View.GONE);
        } else {
            mMoreView.setVisibility(View.VISIBLE);
        }

        mUsStatus.setVisibility(View.GONE);

        addChatFragment();

        // The system chat "0" skips both the order panel and the CP check.
        if (!chatId.equalsIgnoreCase("0")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserSkillData orderData = (UserSkillData) getIntent().getSerializableExtra("orderData");
                    //如果有订单数据的话,弹出显示下单的界面
                    if (orderData != null && AppConfig.isAuditPassed()) {
                        // Runs 300 ms after the fragment was added, so its layouts may still be
                        // missing; the null checks skip the panel in that case.
                        if (chatFragment != null && chatFragment.getPopGameLayout() != null) {
                            chatFragment.getPopGameLayout().setVisibility(View.VISIBLE);
                            chatFragment.getPopGameLayout().showGame(orderData.getSkillType(),
                                    orderData.getSkillLevelName(), orderData.getSkillNum(),
                                    orderData.getSkillStagePriceId(), orderData.getSkillBgImg(),
                                    orderData.getSkillImage());
                        }
                    }
                    // Runs whether or not order data was present.
                    requestCpRelation();
                }
            }, 300);
        }
    }

    private void addChatFragment() {
        // This method is reached from a network callback, so it skips adding the fragment when
        // ChatRoomUtils reports the activity invalid.
        if (ChatRoomUtils.isActivityInvalid(this)) {
            return;
        }
        chatFragment = ChatZIMFragment.newInstance(chatId, nickname);
        ChatRoomUtils.addFragment(getSupportFragmentManager(), chatFragment, R.id.container);
    }

    private void bindClickListeners() {
        mBackView.setOnClickListener(this);
        mMoreView.setOnClickListener(this);
    }

    private void requestCpRelation() {
        ChatZIMFragment fragment = this.chatFragment;
        if (fragment != null && fragment.getInviteApplyCpLayout() != null) {
            Map<String, String> map = new HashMap<>();
            // Asks whether the chat partner (from) has a CP request pending toward the current
            // user (to).
            map.put("fromUserId", chatId);
            map.put("toUserId", UserManager.getUserId());
            AppServices.httpApi.checkCp(AppServices.gson2.toJson(map),
                    response -> handleCpRelation(response));
        }
    }

    private void handleCpRelation(ResponseData response) {
        if (response.success()) {
            Object dataObj = response.data;
            // An untyped numeric JSON value arrives as a Double through Gson. Any other type
            // leaves the prompt unchanged.
            if (dataObj instanceof Double) {
                int typeValue = ((Double) dataObj).intValue();
                // Values 0 to 6 show the prompt: 3.0 becomes 3 and shows it; 7.0 or -1.0 hide it.
                if (typeValue < 7 & typeValue >= 0) {
                    chatFragment.getInviteApplyCpLayout().setRootVisible(true);
                    chatFragment.getInviteApplyCpLayout().showContent(userName + "请求和你组成CP关系");
                } else {
                    chatFragment.getInviteApplyCpLayout().setRootVisible(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores repeated fast clicks on the same view.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        if (v == mBackView) {
            finish();
        } else if (v == mMoreView) {
            showMoreMenu();
        }
    }

    private void showMoreMenu() {
        // The popup takes blocked by value when it is built, so it shows the state as of this
        // click.
        MoreActionPopup popup = new MoreActionPopup(this, blocked, new MoreActionPopup.MoreActionListener() {
            @Override
            public void onReport() {
                showReportPopup();
            }

            @Override
            public void onBlack() {
                showBlockConfirm();
            }
        });
        new XPopup.Builder(this).a(false).e(true).a(popup).i();
    }

    private void showBlockConfirm() {
        // Blocks only after the user confirms; cancelling does nothing.
        DialogHelper.showTipsPopup("温馨提示", "是否将该用户拉黑", "确定", "取消", new CommonTipsPopup.ActionListener() {
            @Override
            public void onOk() {
                blockUser(chatId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showReportPopup() {
        new XPopup.Builder(activityContext)
                .e(true)
                .a(new ReportPopup(activityContext, data -> submitReport(data)))
                .i();
    }

    private void submitReport(MomentReportData data) {
        Map<String, String> map = new HashMap();
        map.put("userId", UserManager.getUserId());
        // The report targets the chat partner, with the chosen reason name as the opinion.
        map.put("objId", chatId);
        map.put("opinion", data.getReportName());
        map.put("sourceType", "3");

        AppServices.httpApi.complainCm(AppServices.gson2.toJson(map), new DataResponseListener<Object>() {
            @Override
            public void onResponse(ResponseData<Object> response) {
                if (response.success()) {
                    ToastUtils.showShort("举报成功");
                } else {
                    ToastUtils.showShort("举报失败，请重试");
                }
            }
        });
    }

    public void fetchUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", this.chatId);
        AppServices.httpApi.getUserFourElements(AppServices.gson2.toJson(map),
                response -> handleUserInfo(response));
    }

    private void handleUserInfo(ResponseData response) {
        if (response.success()) {
            // On failure or empty data, nickname stays unset and initChatInfo never runs, so there
            // is no title and no chat fragment.
            if (response.data == null) {
                return;
            }

            UserFourElements data = (UserFourElements) response.data;
            // Set before initChatInfo, which uses it for the title and to create the fragment.
            nickname = data.getNickName();

            initChatInfo();
        }
    }

    private void blockUser(String blockId) {

        // The API takes a list of ids; this sends a list holding only the chat partner.
        List userIds = new ArrayList();
        userIds.add(blockId);

        Map<String, Object> map = new HashMap();
        map.put("userIds", userIds);

        AppServices.httpApi.addBlack(AppServices.gson2.toJson(map),
                response -> handleBlockResult(response));
    }

    private void handleBlockResult(ResponseData response) {
        if (response.success()) {
            // Refreshes the blacklist through EmUtils, marks this chat blocked and posts a
            // BlockEvent for chatId so other screens can react.
            EmUtils.getBlackList();
            blocked = true;
            eventBus.post(new BlockEvent(chatId, 1));
            ToastUtils.showShort("您已将对方拉黑");
        }
    }

    private void checkBlocked(String userId) {

        Map<String, String> map = new HashMap<>();
        // Fetches the current user's whole blacklist; handleBlackList then scans it for the chat
        // partner.
        map.put("userId", UserManager.getUserId());

        AppServices.httpApi.getBlackList(AppServices.gson2.toJson(map),
                response -> handleBlackList(userId, response));
    }

    private void handleBlackList(String userId, ResponseData response) {
        if (response.success() && response.data != null) {
            BlackListData data = (BlackListData) response.data;

            List<String> blacks = data.getBlackList().getUserIds();
            // Stops at the first match. It only ever sets blocked to true and never clears it.
            for (String id : blacks) {
                if (id.equals(userId)) {
                    blocked = true;
                    break;
                }
            }
        }
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) is checked; moves and releases pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                // The cast sits inside the try: a fragment of another type in the container, or
                // any other exception, is only printed.
                ChatZIMFragment fragment = (ChatZIMFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null && fragment.getGiftLayout() != null && fragment.getAudioLayout() != null && fragment.getEmojiLayout() != null && fragment.getRecyclerView() != null) {
                    ChatGiftLayout giftLayout = fragment.getGiftLayout();
                    ChatAudioLayout audioLayout = fragment.getAudioLayout();
                    ChatEmojiLayout emojiLayout = fragment.getEmojiLayout();
                    // Compares the raw screen coordinates of the press with the list's on-screen
                    // bounds.
                    if (isTouchInside(fragment.getRecyclerView(), (int) ev.getRawX(), (int) ev.getRawY())) {
                        if (giftLayout.getVisibility() == View.VISIBLE) {
                            giftLayout.setVisibility(View.GONE);
                        }
                        if (audioLayout.getVisibility() == View.VISIBLE) {
                            audioLayout.setVisibility(View.GONE);
                            // The input menu is refreshed only when the audio panel was actually
                            // closed.
                            fragment.refreshInputMenu();
                        }
                        if (emojiLayout.getVisibility() == View.VISIBLE) {
                            emojiLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always passes the event on, so closing panels never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchInside(View view, int rawX, int rawY) {
        if (null == view) {
            return false;
        }
        // Edges are inclusive. For a view at screen (0, 200) measuring 1080×1500, bottom is 1700:
        // rawY 1700 is inside and 1701 is outside.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (rawY >= top && rawY <= bottom && rawX >= left && rawX <= right) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {

    }

    @Override
    protected String getPageName() {
        return ChatActivity.class.getSimpleName();
    }

}
