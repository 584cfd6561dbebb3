/*
 * Shows a home tab with three parts: a paged list of team rooms, an ad banner, and a user list
 * filtered by labels. Each part is fed by its own call to AppServices.httpApi. initData builds the
 * RecyclerView adapters before bindListeners attaches click handlers to them, then asks for users
 * under label 0. onResume and pull-to-refresh reload teams and ads. The label strip, the choice
 * popup and the user loader share selectedLabelIds, where an empty list or a single 0 means no
 * label filter. Tapping a team either enters a room or fast-joins one, and certain join errors
 * lead to a confirm dialog that leaves the current voice channels before opening the new room.
 */
package com.drarerix.voice.ui.fragment.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.AnchorLabelFilterAdapter;
import com.drarerix.voice.adapter.HomeLabelAdapter;
import com.drarerix.voice.adapter.OpenBlackTeamAdapter;
import com.drarerix.voice.adapter.UserLabelFlowAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.AdListData;
import com.drarerix.voice.data.EntertainmentPageData;
import com.drarerix.voice.data.OpenBlackTeamData;
import com.drarerix.voice.data.UserAndLabelData;
import com.drarerix.voice.data.chatroom.EnterRoomData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.RefreshOpenBlackEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.ChoiceLabelPopup;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.BuryingPointUtils;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

/**
 * The layout comes from the Layout2 annotation. onFirstShow and onFragmentReady are empty, so all
 * loading starts in initData and onResume.
 */
@Layout2(layoutId = R.layout.fragment_open_black)
public class OpenBlackFragment extends BaseFragment implements LazyLoadable {

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.rcv_team)
    RecyclerView rcvTeam;
    @BindView(R.id.ll_team_refresh)
    LinearLayout llTeamRefresh;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.rcv_filter)
    RecyclerView rcvFilter;
    @BindView(R.id.ll_filter_label)
    LinearLayout llFilterLabel;

    private AnchorLabelFilterAdapter filterAdapter;
    private OpenBlackTeamAdapter teamAdapter;
    private UserLabelFlowAdapter contextAdapter;
    /**
     * Backing list for teamAdapter. Each accepted page replaces its contents rather than adding to
     * them, so the team area shows only the latest accepted page.
     */
    private List<OpenBlackTeamData> teamList = new ArrayList<>();
    private UserAndLabelData userAndLabelData;
    /**
     * Current team page, starting at 1. The refresh link raises it on each tap and pull-to-refresh
     * resets it to 1. onTeamsLoaded reads this field, not the page that was sent, so each reply is
     * judged by the page that is current when it arrives.
     */
    private int pageNo = 1;
    private int pageSize = 4;
    /**
     * Stays 0 until the first successful user load, then becomes 1. Because of this,
     * userAndLabelData and the label strip are set only from that first reply.
     */
    private int dataLoaded = 0;
    /**
     * Shared by the strip click handler, the popup callbacks, loadUsers and onUsersLoaded. The
     * popup's confirm callback replaces this reference with the list the popup returns.
     */
    private List<Integer> selectedLabelIds = new ArrayList<>();//选择标签

    /**
     * Creates the fragment with the index stored under the "channelIndex" argument key.
     */
    public static OpenBlackFragment newInstance(int index) {
        OpenBlackFragment fragment = new OpenBlackFragment();
        Bundle args = new Bundle();
        args.putInt("channelIndex", index);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv_lable)
    RecyclerView mRvLable;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HomeLabelAdapter labelAdapter;

    /**
     * The order matters: the three init methods create the adapters that bindListeners
     * dereferences. The first user request asks for label 0, the no-filter value, and because
     * dataLoaded is still 0 its reply also builds the label strip.
     */
    @Override
    protected void initData() {
        initTeamList();
        initFilterList();
        initLabelList();
        bindListeners();
        List<Integer> list = new ArrayList<>();
        list.add(0);
        loadUsers(list);
        refreshLayout.e(false);
    }

    /**
     * Horizontal strip of label chips. It starts empty and is filled by showLabelFilter.
     */
    private void initLabelList() {
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        labelAdapter = new HomeLabelAdapter(null);
        mRvLable.setLayoutManager(linearLayoutManager);
        mRvLable.setAdapter(labelAdapter);
    }

    private void bindListeners() {
        searchLayout.setOnClickListener(this::onSearchClick);
        llTeamRefresh.setOnClickListener(this::onRefreshTeamClick);
        teamAdapter.setOnItemClickListener((adapter, view, position) -> onTeamItemClick(adapter, view, position));
        labelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                EntertainmentPageData.UserLabelsData userLabelsAll = labelAdapter.getItem(position);
                if (position == 0) {
                    userLabelsAll.setLabelSelect(true);
                    selectedLabelIds.clear();
                    for (int i = 1; i < labelAdapter.getItemCount(); i++) {
                        EntertainmentPageData.UserLabelsData userLabels = labelAdapter.getItem(i);
                        userLabels.setLabelSelect(false);
                    }
                    labelAdapter.notifyDataSetChanged();
                } else {
                    EntertainmentPageData.UserLabelsData userLabelsAll1 = labelAdapter.getItem(0);
                    userLabelsAll1.setLabelSelect(false);
                    EntertainmentPageData.UserLabelsData userLabels = labelAdapter.getItem(position);
                    userLabels.setLabelSelect(!userLabels.isLabelSelect());
                    if (userLabels.isLabelSelect()) {
                        selectedLabelIds.add(userLabels.getUserLabelId());
                    } else {
                        // Finds the tapped chip's id and removes it by index. If that leaves the
                        // list empty, chip 0 is marked selected again.
                        for (int i = 0; i < selectedLabelIds.size(); i++) {
                            if (selectedLabelIds.get(i) == userLabels.getUserLabelId()) {
                                if (userLabels.isLabelSelect()) {
                                    selectedLabelIds.add(userLabels.getUserLabelId());
                                } else {
                                    selectedLabelIds.remove(i);
                                    if (selectedLabelIds.size() == 0) {
                                        userLabelsAll1.setLabelSelect(true);
                                    }
                                }
                            }
                        }
                    }
                    labelAdapter.notifyDataSetChanged();
                }
                // Runs for every tap, including position 0. In that case the emptied list makes
                // loadUsers add 0 to selectedLabelIds itself, and onUsersLoaded clears it again
                // when the [0] reply arrives.
                loadUsers(selectedLabelIds);
            }
        });

        llFilterLabel.setOnClickListener(this::onFilterClick);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> onAnchorItemClick(adapter, view, position));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadTeams(pageNo);
                loadAds();
                loadUsers(selectedLabelIds);
            }
        });
    }

    @Override
    protected void onFragmentReady() {

    }

    @Override
    public void onFirstShow() {

    }

    /**
     * Runs on every resume, so teams and banners are fetched again each time the fragment returns.
     * The current page number is kept, and users are not reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTeams(pageNo);
        loadAds();
    }

    private void onSearchClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        AppServices.activityRouter.openSearch().a(getActivity());
    }

    /**
     * Asks for the next team page. onTeamsLoaded keeps the old page visible if the new page is
     * empty or its last item has chat room id 0.
     */
    private void onRefreshTeamClick(View view) {
        pageNo++;
        loadTeams(pageNo);
    }

    private void initTeamList() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        teamAdapter = new OpenBlackTeamAdapter(null);
        rcvTeam.setLayoutManager(layoutManager);
        rcvTeam.setAdapter(teamAdapter);
    }

    /**
     * A team whose child room id is 0 or below goes to enterRoom with roomLabelId 1 and the user
     * id. Otherwise fastJoin joins that child room, and handleJoinTeamRoom decides which room
     * screen to open.
     */
    private void onTeamItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        OpenBlackTeamData teamData = teamAdapter.getData().get(position);
        if (teamData == null) {
            return;
        }
        if (teamData.getChildRoomId() <= 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("roomLabelId", 1);
            params.put("userId", UserManager.getUserId());
            AppServices.httpApi.enterRoom(AppServices.gson2.toJson(params), (DataResponseListener<EnterRoomData>) response -> this.handleEnterRoom(response));
        } else {
            AppServices.httpApi.fastJoin(UserManager.getUserId(), String.valueOf(teamData.getChildRoomId()), response -> this.handleJoinTeamRoom(teamData, response));
        }

    }

    /**
     * Opens the returned room only when its id is positive. The last argument is 0 when
     * VoiceChatRoomUserData already records this same room with isService set, and 1 otherwise.
     */
    private void handleEnterRoom(ResponseData<EnterRoomData> response) {
        if (response.check()) {
            EnterRoomData enterData = response.data;
            if (enterData.getRoomId() <= 0) {
                return;
            }

            AppServices.activityRouter.openVoiceChatRoom(
                    "OpenBlackFragment",
                    enterData.getRoomId(),
                    (VoiceChatRoomUserData.roomId == enterData.getRoomId() && VoiceChatRoomUserData.isService) ? 0 : 1)
                    .a(getActivity());
        }
    }

    /**
     * On success it logs a goin_room event, stores the tone quality in VoiceChatRoomUserData, and
     * opens the fleet room for game type 1 or the game room for type 2; any other type opens
     * nothing. On failure, enter-exit and close-join errors offer a dialog that retries through
     * closeAndAddManager. A VIP-close error shows a plain tip, and any other error is shown as a
     * toast.
     */
    private void handleJoinTeamRoom(OpenBlackTeamData teamData, ResponseData<VoiceTokenData> response) {
        if (response.check()) {
            trackEnterRoom("OpenBlackFragment", "MainActivity", String.valueOf(teamData.getChildRoomId()));
            VoiceChatRoomUserData.audioProfileMusicQuality = response.data.getToneQuality();
            if (teamData.getGameType() == 1) {
                AppServices.activityRouter.openVoiceFleetRoom("OpenBlackFragment", teamData.getChildRoomId(), response.data).a(getActivity());
            } else if (teamData.getGameType() == 2) {
                AppServices.activityRouter.openVoiceGameRoom("OpenBlackFragment", teamData.getChildRoomId(), response.data).a(getActivity());
            }
        } else {
            if (response.userEnterExitRoomError() || response.userCloseJoinRoomError()) {
                showJoinConfirm(teamData.getGameType(), String.valueOf(teamData.getChildRoomId()), response.msg, false);
            } else if (response.userCloseVipRoomError()) {
                showJoinTip(response.msg);
            } else {
                ToastUtils.showShort(response.msg);
            }
        }
    }

    /**
     * Builds the vertical user list that onUsersLoaded fills. Its items open user profiles.
     */
    private void initFilterList() {
        contextAdapter = new UserLabelFlowAdapter(getContext());
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        filterAdapter = new AnchorLabelFilterAdapter(null);
        rcvFilter.setLayoutManager(layoutManager);
        rcvFilter.setAdapter(filterAdapter);
    }

    private void onFilterClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        showLabelChoicePopup();
    }

    /**
     * Opens the tapped user's profile and passes this class's simple name as the source page. Fast
     * repeat taps and null items are ignored.
     */
    private void onAnchorItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        EntertainmentPageData.UsersData userData = filterAdapter.getData().get(position);
        if (userData == null) {
            return;
        }

        String userId = String.valueOf(userData.getUserId());
        JumpUtils.jumpToUserProfile(userId, getClass().getSimpleName(), getActivity());
    }

    /**
     * Requests banners with type 3 for the current user. onAdsLoaded passes a successful list to
     * showBanners and ignores failures, so the previous banners stay.
     */
    private void loadAds() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("type", 3);
        AppServices.httpApi.getHomeBanners(AppServices.gson2.toJson(params), (ListResponseListener<AdListData>) list -> onAdsLoaded(list));
    }

    private void onAdsLoaded(ResponseList<AdListData> response) {
        if (response.check()) {
            List<AdListData> advertises = response.data;
            showBanners(advertises);
        }
    }

    /**
     * Sends the label list as JSON under userLabelId together with the user id. The same list
     * object is captured for onUsersLoaded, so the reply can tell whether the request was the
     * unfiltered [0].
     */
    private void loadUsers(List<Integer> labelIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        if (labelIds != null && labelIds.size() > 0) {
            params.put("userLabelId", labelIds);
        } else {
            // an empty selection is sent as label 0; the passed list itself is changed
            labelIds.add(0);
            params.put("userLabelId", labelIds);
        }
        AppServices.httpApi.getUsersAndLabels(AppServices.gson2.toJson(params), (ResponseData<UserAndLabelData> data) -> onUsersLoaded(labelIds,data));
    }

    /**
     * Only the first successful reply stores userAndLabelData and builds the label strip. Later
     * replies only replace the user list, and a null user list leaves the previous one showing.
     * When the request was exactly [0], selectedLabelIds is cleared, which undoes the 0 that
     * loadUsers may have added to it.
     */
    private void onUsersLoaded(List labelIds,ResponseData<UserAndLabelData> data) {
        if (data.check()) {
            refreshLayout.l(true);
            if (dataLoaded == 0) {
                dataLoaded = 1;
                userAndLabelData = data.data;
                showLabelFilter(data.data.getUserLabels());//展示标签
            }
            if (data.data.getUsers() != null) {
                filterAdapter.setList((Collection) data.data.getUsers());
            }
            if (labelIds.size() == 1 && labelIds.get(0).toString().equals("0")) {
                selectedLabelIds.clear();
            }
        } else {
            refreshLayout.l(true);
        }
    }

    /**
     * Sends the given page with pageSize 4 and the user id, and routes the reply to onTeamsLoaded.
     */
    private void loadTeams(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("", UserManager.getUserId());
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        AppServices.httpApi.getFastGangList(AppServices.gson2.toJson(params), (ListResponseListener<OpenBlackTeamData>) list -> onTeamsLoaded(list));
    }

    /**
     * On page 1 the list is replaced with whatever arrives, even an empty result. On later pages,
     * an empty reply or one whose last item has chat room id 0 leaves the current teams showing.
     * Example: if page 3 returns no items, the page-2 teams stay, while pageNo keeps growing on
     * each further tap.
     */
    private void onTeamsLoaded(ResponseList<OpenBlackTeamData> response) {
        if (response.check()) {
            List<OpenBlackTeamData> list = response.data;
            if (pageNo == 1) {
                teamList.clear();
                teamList.addAll(list);
                teamAdapter.setList((Collection) teamList);
            } else if (!list.isEmpty()) {
                int lastChatRoomId = list.get(list.size() - 1).getChatRoomId();
                if (lastChatRoomId != 0) {
                    teamList.clear();
                    teamList.addAll(list);
                    teamAdapter.setList((Collection) teamList);
                }
            }

        }
    }

    /**
     * Banner callback for each page. The model is cast to AdListData, and its app image is loaded
     * center-cropped into siv_banner with default_image_bg passed as the default drawable.
     */
    private static void loadBannerImage(XBanner banner, Object model, View view, int position) {
        AdListData adsData = (AdListData) model;
        ImageView bannerImageView = view.findViewById(R.id.siv_banner);
        ImageLoadUtils.loadImageWithScaleType(bannerImageView, adsData.getAdImageApp(), R.drawable.default_image_bg, ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Routes through JumpUtils using the ad's target type and value, with this class's simple name
     * as the source. Fast repeat clicks and null models are ignored.
     */
    private void onBannerClick(XBanner banner, Object model, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        AdListData adsData = (AdListData) model;
        if (adsData == null) {
            return;
        }
        JumpUtils.jumpToTarget(getActivity(), adsData.getTargetType(), adsData.getTargetValue(), getClass().getSimpleName());
    }

    @Event(runOn = ThreadType.MAIN)
    void refreshEvent(RefreshOpenBlackEvent openBlackEvent) {

    }

    /**
     * Passes the banner the item layout with the ads, then loadBannerImage and onBannerClick. Any
     * exception is printed and swallowed here, so it never reaches onAdsLoaded.
     */
    private void showBanners(List<AdListData> uriList) {
        try {
            xbanner.a(R.layout.banner_item_entertainment, uriList);
            xbanner.a((XBanner.XBannerAdapter) OpenBlackFragment::loadBannerImage);
            xbanner.a((XBanner.OnItemClickListener) this::onBannerClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the filter row when there are no labels. Otherwise it builds the strip as an
     * all-labels chip with id 0 followed by the labels. Up to four labels are shown in full, but a
     * longer list is cut to its first three. Example: 4 labels give 5 chips, while 6 labels give 4
     * chips. Chip 0 is selected only while selectedLabelIds is empty.
     */
    private void showLabelFilter(List<EntertainmentPageData.UserLabelsData> userLabels) {
        if (userLabels == null || userLabels.size() < 1) {
            llFilterLabel.setVisibility(View.GONE);
            return;
        }
        llFilterLabel.setVisibility(View.VISIBLE);
        List<EntertainmentPageData.UserLabelsData> userLabelsLessThan4 = new ArrayList<>();
        //所有
        userLabelsLessThan4.add(new EntertainmentPageData.UserLabelsData(0, ""));
        if (userLabels.size() > 4) {
            userLabelsLessThan4.addAll(userLabels.subList(0, 3));
        } else {
            userLabelsLessThan4.addAll(userLabels);
        }
        if (selectedLabelIds.size() == 0) {
            userLabelsLessThan4.get(0).setLabelSelect(true);
        } else {
            userLabelsLessThan4.get(0).setLabelSelect(false);
        }
        labelAdapter.setList((Collection) userLabelsLessThan4);
    }

    /**
     * Opens ChoiceLabelPopup with the full label list from the first successful user reply and the
     * current selection, so userAndLabelData must already be set. Confirming rebuilds the strip
     * from the chosen labels and reloads users. An empty choice resets the strip to chip 0 and
     * loads label 0 using a fresh list.
     */
    private void showLabelChoicePopup() {
        new XPopup.Builder(getActivity())
                .a(false)
                .e(true)
                .a(new ChoiceLabelPopup(getActivity(), userAndLabelData.getUserLabels(),selectedLabelIds, new ChoiceLabelPopup.LabelSelectListener() {
                    @Override
                    public void onLabelsSelected(List<Integer> selectedIds, List<EntertainmentPageData.UserLabelsData> selectNames) {
                       // After this assignment the field refers to the popup's list, so later
                       // strip taps and loadUsers change that list.
                       selectedLabelIds = selectedIds;
                       showLabelFilter(selectNames);
                        loadUsers(selectedLabelIds);
                    }

                    @Override
                    public void onEmptySelection() {
                        selectedLabelIds.clear();
                        for (int i = 0; i < labelAdapter.getItemCount(); i++) {
                            EntertainmentPageData.UserLabelsData userLabels = labelAdapter.getItem(i);
                            if (i == 0) {
                                userLabels.setLabelSelect(true);
                            } else {
                                userLabels.setLabelSelect(false);
                            }
                        }
                        labelAdapter.notifyDataSetChanged();
                        List<Integer> list = new ArrayList<>();
                        list.add(0);
                        loadUsers(list);

                    }

                })).i();
    }

    @Override
    protected String getPageName() {
        return "OpenBlackFragment";
    }

    /**
     * checkOrder picks the dialog. True shows a single-action confirm, and false shows a tips
     * popup whose Cancel does nothing. Either positive action calls closeAndAddManager for the
     * room and hands the result to onJoinResult. handleJoinTeamRoom always passes false.
     */
    private void showJoinConfirm(int gameType, String roomId, String msg, boolean checkOrder) {
        if (checkOrder) {
            DialogHelper.showConfirmPopup("", msg, "", new CommonTipsPopup.OnlyActionListener() {
                @Override
                public void onCommonOnlyClick() {
                    AppServices.httpApi.closeAndAddManager(roomId, UserManager.getUserId(), data -> onJoinResult(roomId, gameType, data));
                }
            });
        } else {
            DialogHelper.showTipsPopup("", msg, "", "",
                    new CommonTipsPopup.ActionListener() {
                        @Override
                        public void onOk() {
                            AppServices.httpApi.closeAndAddManager(roomId, UserManager.getUserId(), data -> onJoinResult(roomId, gameType, data));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Shows the server message in a confirm popup whose action is noOp.
     */
    private void showJoinTip(String msg) {
        DialogHelper.showConfirmPopup("", msg, "", () -> noOp());
    }

    /**
     * On success it leaves the RTC channel, resets VoiceChatRoomUserData and leaves the RTM
     * channel before logging and opening the new room. The tone quality is written only after the
     * reset runs. roomId is parsed back into the int it was built from in handleJoinTeamRoom, and
     * failures are shown as a toast.
     */
    private void onJoinResult(String roomId, int gameType, ResponseData<VoiceTokenData> response) {
        if (response.check()) {
            RtcManager.leaveChannel();
            VoiceChatRoomUserData.reSet();
            RtmManager.leaveChannel();
            trackEnterRoom("OpenBlackFragment", "MainActivity", roomId);

            VoiceChatRoomUserData.audioProfileMusicQuality = response.data.getToneQuality();
            if (gameType == 1) {
                AppServices.activityRouter.openVoiceFleetRoom("OpenBlackFragment", Integer.parseInt(roomId), response.data).a(getActivity());
            } else if (gameType == 2) {
                AppServices.activityRouter.openVoiceGameRoom("OpenBlackFragment", Integer.parseInt(roomId), response.data).a(getActivity());
            }
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    /**
     * Records a goin_room event with the current page, parent page and room id, then hands it to
     * BuryingPointUtils to save and report. An empty room id records nothing.
     */
    private void trackEnterRoom(String currentPage, String fromPage, String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        BuryingPointEntity buryingPointEntity = BuryingPointUtils.createBaseEntity();
        buryingPointEntity.setEventCode("goin_room");
        buryingPointEntity.setFromCurrentPage(currentPage);
        buryingPointEntity.setFromParentPage(fromPage);
        buryingPointEntity.setTargetId(roomId);
        BuryingPointUtils.saveAndScheduleReport(buryingPointEntity);
    }

    /**
     * Empty action for the confirm button in showJoinTip.
     */
    private static void noOp() {

    }
}
