/*
 * Home entertainment screen. In initData it requests three lists from AppServices.httpApi:
 * recommended anchors, hot rooms and configurable entry buttons. It keeps the full lists in fields
 * and shows anchors ten at a time and hot rooms six at a time, moving to the next page on each
 * change press. Taps either open activityRouter screens or start more requests: a button of type 2
 * posts a CurrentItemEvent, while a higher type goes through enterRoomByType. For types other than
 * 3, enterRoomByType asks fastJoin for a voice token before opening a fleet room, and on certain
 * join errors it offers a popup that leaves the current RTC and RTM channels first. The page
 * counters and lists are shared by the load callbacks, the refresh handler and the change buttons.
 */
package com.drarerix.voice.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.AnchorRecommendAdapter;
import com.drarerix.voice.adapter.QuickEntryAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.HomeAanchors;
import com.drarerix.voice.data.HomeAanchorsData;
import com.drarerix.voice.data.chatroom.EnterRoomData;
import com.drarerix.voice.data.home.ButtonsData;
import com.drarerix.voice.data.home.HomeButtons;
import com.drarerix.voice.data.home.HotConfQueryData;
import com.drarerix.voice.data.home.HotsData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.CurrentItemEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CertificationPopup;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.roundview.RoundRelativeLayout;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * 娱乐界面
 */
@Layout2(layoutId = R.layout.fragment_entertainment)
public class FragmentHomeNew extends BaseFragment implements
        View.OnClickListener,
        LazyLoadable {

    /**
     * Adapter for the hot-room grid; it is created in initRecyclerViews, so it is null until
     * initData has run.
     */
    private QuickEntryAdapter quickEntryAdapter;
    private AnchorRecommendAdapter anchorRecommendAdapter;

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.rcv_quick_entry)
    RecyclerView rcvQuickEntry;
    @BindView(R.id.rcv_recommend)
    RecyclerView revRecommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_top) LinearLayout layoutTop;

    @BindView(R.id.quick_change)
    RoundTextView quickChange;
    @BindView(R.id.recommend_change)
    RoundTextView recommendChange;

    @BindView(R.id.entertainment) RoundRelativeLayout mEntertainment;
    @BindView(R.id.layout_game) RoundRelativeLayout mLayoutGame;
    @BindView(R.id.layout_music) RoundRelativeLayout mLayoutMusic;
    @BindView(R.id.speech_matching) RoundRelativeLayout mSpeechMatching;
    @BindView(R.id.tv_name_1) TextView tvName1;
    @BindView(R.id.tv_matching_1) TextView tvMatching1;
    @BindView(R.id.tv_name_2) TextView tvName2;
    @BindView(R.id.tv_name_3) TextView tvName3;
    @BindView(R.id.tv_name_4) TextView tvName4;
    @BindView(R.id.tv_matching_2) TextView tvMatching2;

    private int page = 1;
    /**
     * Entry buttons in server order. Index 0 only labels the first card, and indexes 1, 2 and 3
     * drive the entertainment, game and music cards. onButtonsLoaded replaces the whole list.
     */
    private List<HomeButtons> buttons = new ArrayList<>();

    /**
     * Full anchor list from the last non-empty response; showNextAnchors shows one slice of it at
     * a time.
     */
    private List<HomeAanchors> anchors = new ArrayList<>();
    private List<HotConfQueryData> hots = new ArrayList<>();
    /**
     * 1-based number of the next anchor page to show. It advances after each display and goes back
     * to 1 on refresh or when it passes the end.
     */
    private int anchorPage = 1;
    private int anchorPageSize = 10;
    private int hotPage = 1;
    /**
     * Six hot rooms per page fill two rows of the three-column grid.
     */
    private int hotPageSize = 6;


    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static FragmentHomeNew newInstance() {
        FragmentHomeNew instance = new FragmentHomeNew();
        return instance;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Moves the top bar below the status bar plus 12dp: with a 63px status bar and dp2px
        // returning 36, the top margin is 99px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        lp.setMargins(0, DensityUtil2.getStatusBarHeight(getActivity()) + DensityUtil2.dp2px(context, 12.0F), 0, 0);
        layoutTop.setLayoutParams(lp);
        refreshLayout.e(true);
        // The adapters must exist before initListeners attaches item listeners to them and before
        // any load callback writes into them.
        initRecyclerViews();
        initListeners();
        List<Integer> exclude = new ArrayList<>();
        exclude.add(0);
        // The three requests run independently, and each callback updates only its own section.
        loadAnchors(exclude);
        loadHots();
        loadButtons();
    }

    private void initRecyclerViews() {
        // Three columns for hot rooms, so a page of six fills two rows.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 3);
        quickEntryAdapter = new QuickEntryAdapter(null);
        rcvQuickEntry.setLayoutManager(gridLayoutManager1);
        rcvQuickEntry.setAdapter(quickEntryAdapter);
        // A one-column grid lists the anchors vertically.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 1);
        anchorRecommendAdapter = new AnchorRecommendAdapter(null);
        revRecommend.setLayoutManager(gridLayoutManager2);
        revRecommend.setAdapter(anchorRecommendAdapter);
    }

    private void initListeners() {
        searchLayout.setOnClickListener(this);

        quickEntryAdapter.setOnItemClickListener(this::onQuickEntryItemClick);

        // Pull-to-refresh reloads anchors and hot rooms but not the buttons.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        quickChange.setOnClickListener(this::onQuickChangeClick);
        recommendChange.setOnClickListener(this::onRecommendChangeClick);

        anchorRecommendAdapter.setOnItemClickListener(this::onAnchorItemClick);
        mEntertainment.setOnClickListener(this::onEntertainmentClick);
        mLayoutGame.setOnClickListener(this::onGameClick);
        mLayoutMusic.setOnClickListener(this::onMusicClick);
        mSpeechMatching.setOnClickListener(this::onSpeechMatchingClick);
    }

    private void onQuickEntryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that ClickUtils reports as too fast on this view are dropped.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        List<HotConfQueryData> lists = quickEntryAdapter.getData();
        if (lists == null || lists.size() < 1) {
            return;
        }
        HotConfQueryData data = lists.get(position);
        // Only rooms with a positive id are opened. The last router argument is 0 when
        // VoiceChatRoomUserData shows this same roomId with isService set, and 1 otherwise.
        if (data != null && data.getChatRoomId().intValue() > 0) {
            boolean sameRoom = (VoiceChatRoomUserData.roomId == data.getChatRoomId().intValue() && VoiceChatRoomUserData.isService);
            AppServices.activityRouter.openVoiceChatRoom("FragmentHomeNew", data.getChatRoomId().intValue(), sameRoom ? 0 : 1).a(getActivity());
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Both counters go back to 1 so the reloaded lists start at their first page. Only the
        // anchor callback touches refreshLayout afterwards; the hot-room callback does not.
        anchorPage = 1;
        hotPage = 1;
        loadHots();
        loadAnchors(Arrays.asList(0));
    }

    private void onQuickChangeClick(View view) {
        // Each press shows the next six hot rooms and wraps to the first page after the last one.
        if (hots != null) {
            showNextHots();
        }
    }

    private void onRecommendChangeClick(View view) {
        if (anchors != null) {
            showNextAnchors();
        }
    }

    private void onAnchorItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // position indexes the adapter's current page, not the full anchors list; the profile
        // opened is the one for that anchor's user id.
        HomeAanchors data = anchorRecommendAdapter.getData().get(position);
        if (data == null) {
            return;
        }
        JumpUtils.jumpToUserProfile(String.valueOf(data.getUserId()),
                getClass().getSimpleName(), getActivity());
    }

    /**
     * Empty action for single-button popups that need no follow-up.
     */
    private static void noop() {
    }

    private void onEntertainmentClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (CollectionUtils.isEmpty(buttons)) {
            return;
        }
        // buttons[1] drives this card. Type 2 posts a CurrentItemEvent with 2 and the target id,
        // and a type above 2 enters a room by type. A lower type, or fewer than two buttons, does
        // nothing.
        if (buttons.size() >= 2) {
            if (buttons.get(1).getType() == 2) {
                AppServices.eventBus.post(new CurrentItemEvent(2, buttons.get(1).getTargetId().intValue()));
            }else if(buttons.get(1).getType() > 2){
                enterRoomByType(buttons.get(1).getType(),buttons.get(1).getTargetId());
            }
        }

    }

    private void onGameClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (CollectionUtils.isEmpty(buttons)) {
            return;
        }
        // Same rule as onEntertainmentClick, using buttons[2].
        if (buttons.size() >= 3) {
            if (buttons.get(2).getType() == 2) {
                AppServices.eventBus.post(new CurrentItemEvent(2, buttons.get(2).getTargetId().intValue()));
            }else if(buttons.get(2).getType() > 2){
               enterRoomByType(buttons.get(2).getType(),buttons.get(2).getTargetId());
            }
        }
    }

    private void onMusicClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (CollectionUtils.isEmpty(buttons)) {
            return;
        }
        // Same rule, using buttons[3].
        if (buttons.size() >= 4) {
            if (buttons.get(3).getType() == 2) {
                AppServices.eventBus.post(new CurrentItemEvent(2, buttons.get(3).getTargetId().intValue()));
            }else if(buttons.get(3).getType() > 2){
                enterRoomByType(buttons.get(3).getType(),buttons.get(3).getTargetId());
            }
        }
    }

    private void onSpeechMatchingClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // The match request carries an empty JSON object.
        Map<String, Object> request = new HashMap();
        AppServices.httpApi.enterVoiceMatch(AppServices.gson2.toJson(request), this::onMatchingResult);
    }

    private void onMatchingResult(ResponseData response) {
        // Success opens the match screen, and an authentication error shows a certification popup
        // on the latest activity. A low diamond balance shows a toast and opens the wallet only
        // when the user is not in a chat room. Any other failure is silent.
        if (response.success()) {
            AppServices.activityRouter.openVoiceMatch().a(getActivity());
        } else if (response.authenticationError()) {
            new XPopup.Builder(GlobalApplication.getLatestActivity())
                    .e(Boolean.valueOf(false))
                    .e(true)
                    .b(Boolean.valueOf(false))
                    .a(Boolean.valueOf(false))
                    .a(new CertificationPopup(GlobalApplication.getLatestActivity()))
                    .i();
        } else if (response.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            boolean inRoom = ChatRoomUtils.isInChatRoom(getActivity());
            if (!inRoom) {
                AppServices.activityRouter.openWallet("FragmenthomeNew").a(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onReload() {

    }


    private void loadAnchors(List<Integer> exclude) {
        Map<String, Object> request = new HashMap();
        AppServices.httpApi.getHomeAnchorList(AppServices.gson2.toJson(request), this::onAnchorsLoaded);
    }

    private void onAnchorsLoaded(ResponseData response) {
        if (response.check()) {
            refreshLayout.l(true);
            refreshLayout.e(false);
            // A checked response with no anchors calls showEmpty and leaves the previous anchors
            // list and the displayed page untouched.
            if (response.data == null || ((HomeAanchorsData) response.data).getAnchors() == null || ((HomeAanchorsData) response.data).getAnchors().size() < 1) {
                showEmpty();
                return;
            }
            if (((HomeAanchorsData) response.data).getAnchors() != null) {
                // The displayed anchors are cleared before the list is replaced. anchorPage is not
                // reset here, so a fresh start relies on its initial value or on onRefresh.
                anchorRecommendAdapter.getData().clear();
                anchors = ((HomeAanchorsData) response.data).getAnchors();
                showNextAnchors();

            }
        } else {
            refreshLayout.l(false);
        }
    }

    private void loadButtons() {
        Map<String, Object> request = new HashMap();
        AppServices.httpApi.getLoyoButtonList(AppServices.gson2.toJson(request), this::onButtonsLoaded);
    }

    private void onButtonsLoaded(ResponseData response) {
        // A failed check or a null button list keeps the previous buttons.
        if (response.check() && (((ButtonsData) response.data).getButtons()) != null) {
            buttons = ((ButtonsData) response.data).getButtons();
            // Labels are filled for as many buttons as arrived. With two buttons, only tvName1,
            // tvMatching1 and tvName2 change, and the other labels keep their previous text.
            if (buttons.size() > 0) {
                tvName1.setText(buttons.get(0).getName());
                tvMatching1.setText(buttons.get(0).getButtonText());
            }
            if (buttons.size() >= 2) {
                tvName2.setText(buttons.get(1).getName());
            }
            if (buttons.size() >= 3) {
                tvName3.setText(buttons.get(2).getName());
            }
            if (buttons.size() >= 4) {
                tvName4.setText(buttons.get(3).getName());
                tvMatching2.setText(buttons.get(3).getButtonText());
            }
        }

    }


    private void loadHots() {
        Map<String, Object> request = new HashMap();
        AppServices.httpApi.getLoyoHotConf(AppServices.gson2.toJson(request), this::onHotsLoaded);
    }

    private void onHotsLoaded(ResponseData response) {
        // Unlike anchors, an empty hot list is stored and shown as an empty page.
        if (response.check() && (((HotsData) response.data).getHots()) != null) {
            hots = ((HotsData) response.data).getHots();
            showNextHots();
        }
    }

    /**
     * 进房逻辑
     *
     * @param type     按钮类型
     * @param targetId 目标ID
     */
    private void enterRoomByType(int type, Long targetId) {
        // Sends the button's type and target id; the reply is read as EnterRoomData to get the
        // room to enter.
        Map<String, Object> request = new HashMap<>();
        request.put("type", type);
        request.put("targetId", targetId);
        // type is captured so the callback can choose between direct entry and fastJoin.
        AppServices.httpApi.enterRoom(AppServices.gson2.toJson(request), (data) -> onEnterRoomResult(type, data));
    }

    private void onEnterRoomResult(int type, ResponseData data) {
        if (data.check()) {
            EnterRoomData enterRoomData = (EnterRoomData) data.data;
            // A room id of zero or less ends the flow with no feedback.
            if (enterRoomData.getRoomId() <= 0)
                return;

            // Type 3 opens the chat room directly, with the same 0/1 flag as a hot-room tap. Any
            // other type, which from the click handlers means 4 or above, first requests a voice
            // token through fastJoin.
            if (type == 3) {
                boolean sameRoom = (VoiceChatRoomUserData.roomId == enterRoomData.getRoomId().intValue() && VoiceChatRoomUserData.isService);
                AppServices.activityRouter.openVoiceChatRoom("FragmentHomeNew", enterRoomData.getRoomId().intValue(), sameRoom ? 0 : 1).a(getActivity());
            } else {
                AppServices.httpApi.fastJoin(UserManager.getUserId(), String.valueOf(enterRoomData.getRoomId()), (response) -> onVoiceTokenResult(enterRoomData, response));
            }
        }

    }

    private void onVoiceTokenResult(EnterRoomData enterRoomData, ResponseData response) {
        if (response.check()) {
            // The returned tone quality is stored in static VoiceChatRoomUserData before the fleet
            // room opens.
            VoiceChatRoomUserData.audioProfileMusicQuality = ((VoiceTokenData) response.data).getToneQuality();
            AppServices.activityRouter.openVoiceFleetRoom(getPageName(), enterRoomData.getRoomId().intValue(), (VoiceTokenData) response.data).a(getActivity());
        } else if (response.userEnterExitRoomError() || response.userCloseJoinRoomError()) {
            showEnterRoomTips(1, String.valueOf(enterRoomData.getRoomId()), response.msg, false);
        } else if (response.userCloseVipRoomError()) {
            showTipDialog(response.msg);
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        // Only searchLayout registers this fragment as its click listener, so in the shown code
        // other views never reach here.
        if (v == searchLayout) {
            AppServices.activityRouter.openSearch().a(getActivity());
        }
    }

    @Override
    protected String getPageName() {
        // Also passed as the source name when a fleet room opens from onVoiceTokenResult.
        return "FragmentEntertainment";
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void showEnterRoomTips(final int action, final String roomId, String message, boolean isOneBtn) {
        // isOneBtn picks a single-button confirm popup or an OK/Cancel popup. Both run the same
        // sequence on confirm and differ only in the source name passed to the router. Cancel does
        // nothing.
        if (isOneBtn) {
            DialogHelper.showConfirmPopup("", message, "", new CommonTipsPopup.OnlyActionListener() {
                @Override
                public void onCommonOnlyClick() {
                    AppServices.httpApi.closeAndAddManager(roomId, UserManager.getUserId(), data -> {
                        if (data.check()) {
                            // Once closeAndAddManager succeeds, the steps run in order: leave RTC,
                            // reset room data, leave RTM, and only then store the new tone
                            // quality, so the stored value is set after the reset.
                            RtcManager.leaveChannel();
                            VoiceChatRoomUserData.reSet();
                            RtmManager.leaveChannel();
                            VoiceChatRoomUserData.audioProfileMusicQuality = data.data.getToneQuality();
                            // roomId arrives as a string and is parsed back to int. Action 1 opens
                            // a fleet room, action 2 a game room, and any other value opens
                            // nothing.
                            if (action == 1) {
                                AppServices.activityRouter.openVoiceFleetRoom("OpenBlackFragment", Integer.parseInt(roomId), data.data).a(getActivity());
                            } else if (action == 2) {
                                AppServices.activityRouter.openVoiceGameRoom("OpenBlackFragment", Integer.parseInt(roomId), data.data).a(getActivity());
                            }
                        } else {
                            ToastUtils.showShort(data.msg);
                        }
                    });
                }
            });
        } else {
            DialogHelper.showTipsPopup("", message, "", "", new CommonTipsPopup.ActionListener() {
                @Override
                public void onOk() {
                    // Same sequence as the single-button branch.
                    AppServices.httpApi.closeAndAddManager(roomId, UserManager.getUserId(), data -> {
                        if (data.check()) {
                            RtcManager.leaveChannel();
                            VoiceChatRoomUserData.reSet();
                            RtmManager.leaveChannel();
                            VoiceChatRoomUserData.audioProfileMusicQuality = data.data.getToneQuality();
                            if (action == 1) {
                                AppServices.activityRouter.openVoiceFleetRoom("FragmentHomeNew", Integer.parseInt(roomId), data.data).a(getActivity());
                            } else if (action == 2) {
                                AppServices.activityRouter.openVoiceGameRoom("FragmentHomeNew", Integer.parseInt(roomId), data.data).a(getActivity());
                            }
                        } else {
                            ToastUtils.showShort(data.msg);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }

    }

    private void showTipDialog(String message) {
        // Single-button notice whose button does nothing more.
        DialogHelper.showConfirmPopup("", message, "", FragmentHomeNew::noop);
    }

    /**
     * 分页轮换显示推荐主播，翻到末尾后回到第一页
     */
    private void showNextAnchors() {
        // Goes back to page 1 once a page would start past the end. With 23 anchors, pages 1, 2
        // and 3 show indexes 0-10, 10-20 and 20-23, and on page 4 the check gives 40-23=17, which
        // is at least 10, so it wraps. With exactly 20 anchors, page 3 gives 30-20=10 and wraps,
        // so no empty page appears; an empty list gives 10-0=10 and an empty slice.
        if (anchorPage * anchorPageSize - anchors.size() >= anchorPageSize) {
            anchorPage = 1;
        }
        int fromIndex = Math.max(anchorPage - 1, 0) * anchorPageSize;
        // toIndex is clamped to the list size, so the last page may be shorter than
        // anchorPageSize.
        int toIndex = Math.min(anchorPage * anchorPageSize, anchors.size());
        anchorRecommendAdapter.setList((Collection) anchors.subList(fromIndex, toIndex));
        // Advances so the next call shows the following page.
        ++anchorPage;
    }

    /**
     * 分页轮换显示热门入口，翻到末尾后回到第一页
     */
    private void showNextHots() {
        // Same rotation with six per page. For 8 hot rooms, page 1 shows 0-6 and page 2 shows 6-8;
        // page 3 gives 18-8=10, which is at least 6, so it resets to page 1.
        if (hotPage * hotPageSize - hots.size() >= hotPageSize) {
            hotPage = 1;
        }
        int fromIndex = Math.max(hotPage - 1, 0) * hotPageSize;
        int toIndex = Math.min(hotPage * hotPageSize, hots.size());
        // The adapter data is cleared first, then the new slice is set.
        quickEntryAdapter.getData().clear();
        quickEntryAdapter.setList((Collection) hots.subList(fromIndex, toIndex));
        ++hotPage;
    }
}
