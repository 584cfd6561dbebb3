/*
 * Shows the chat rooms for one label in a two-column grid and, optionally, a panel of four game
 * tiles that lead into game rooms. Arguments stored by newInstance are read in initViews before
 * the adapter is built. loadData then picks a room-list request by findRoom and, when readConf is
 * 1, fetches the game list and wires the tiles. A tile click asks the server for a room, then
 * either fast-joins a child room or opens the voice chat room, with join failures routed to
 * dialogs or toasts. Tab selection and attention-status events re-fetch the label chat rooms, but
 * only when labelId is -1.
 */
package com.drarerix.voice.ui.fragment.main.chatroom;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.HomeChatRoomAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.GameListData;
import com.drarerix.voice.data.GotoRoom;
import com.drarerix.voice.data.HotRecommendItemData;
import com.drarerix.voice.data.LabelChatRoomsData;
import com.drarerix.voice.data.LabelChatRoomsListData;
import com.drarerix.voice.data.LabelRoomListData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceTokenData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.AttentionStatusEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ScreenUtils;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.fragment_chat)
public class ChatRoomFragment extends BaseFragment implements LazyLoadable {

    @BindView(R.id.rcv_hot_recommend)
    RecyclerView rcvHotRecommend;
    @BindView(R.id.ll_game_layout)
    RelativeLayout mGameLayout;

    @BindView(R.id.no_data_view)
    LinearLayout noDataView;

    private List<HotRecommendItemData> hotRecommendList = new ArrayList<>();

    @BindView(R.id.game_one)
    ShapeableImageView gameOne;
    @BindView(R.id.game_two)
    ShapeableImageView gameTwo;
    @BindView(R.id.game_three)
    ShapeableImageView gameThree;
    @BindView(R.id.game_four)
    ShapeableImageView gameFour;

    private HomeChatRoomAdapter adapter;
    /**
     * Replaced by the argument in initViews; -1 is the only value for which loadLabelRooms sends a
     * request.
     */
    private int labelId = 0;
    /**
     * 1 loads the label-room list and 0 the label chat-room list; any other value loads no rooms
     * at all. Also passed to the adapter.
     */
    private int findRoom;
    /**
     * 1 turns on the game panel and also keeps the empty-state view hidden even when no rooms come
     * back.
     */
    private int readConf = 0;
    /**
     * Filled by handleGameList in tile order, and left at 0 until a list of at least four games
     * arrives.
     */
    private int gameOneId;
    private int gameTwoId;
    private int gameThreeId;
    private int gameFourId;
    public ChatRoomFragment() {

    }

    /**
     * The keys written here must match the ones read in initViews; keeping the values in the
     * arguments bundle lets them survive fragment re-creation.
     */
    public static ChatRoomFragment newInstance(int labelId, int isFindRoom, int isReadConf) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        Bundle args = new Bundle();
        args.putInt("labelId", labelId);
        args.putInt("isFindRoom", isFindRoom);
        args.putInt("isReadConf", isReadConf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstShow() {

    }

    @Override
    protected void initViews() {
        // Must come before setupRecyclerView, because the adapter constructor takes labelId and
        // findRoom.
        labelId = getArguments().getInt("labelId");
        findRoom = getArguments().getInt("isFindRoom");
        readConf = getArguments().getInt("isReadConf");
        setupRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentReady() {

    }

    @Override
    protected void loadData() {
        if(findRoom == 1){
            Map<String, Object> params = new HashMap<>();
            // Sent as a one-element JSON array, e.g. labelId 7 gives {"labelIds":[7]}.
            List<Integer> labelIds = Arrays.asList(labelId);
            params.put("labelIds",labelIds);
            AppServices.httpApi.getLabelRoomList(AppServices.gson2.toJson(params),this::handleRoomList);
        }else if(findRoom == 0){
            Map<String, Object> params = new HashMap<>();
            List<Integer> labelIds = Arrays.asList(labelId);
            params.put("labelIds",labelIds);
            AppServices.httpApi.getLabelChatRoomList(AppServices.gson2.toJson(params),this::handleLabelChatRooms);
        }
        // Tile click listeners are attached only on this branch, so with readConf other than 1 the
        // tiles are hidden and inert.
        if(readConf==1){
            HashMap<String,String> hashMap = new HashMap<>();
            AppServices.httpApi.getGameList(AppServices.gson2.toJson(hashMap),this::handleGameList);
            gameOne.setOnClickListener(this::onGameOneClick);
            gameTwo.setOnClickListener(this::onGameTwoClick);
            gameThree.setOnClickListener(this::onGameThreeClick);
            gameFour.setOnClickListener(this::onGameFourClick);
        }else{
            mGameLayout.setVisibility(View.GONE);
        }
    }
    /**
     * A failed check leaves the views as they were. With readConf 1 an empty room list still takes
     * the else branch, hiding the empty view and handing the adapter an empty list.
     */
    private void handleRoomList(ResponseData<LabelRoomListData> data) {
        if (!data.check()){
            return;
        }
        if (readConf != 1 && data.data.getRooms().size() == 0){
            noDataView.setVisibility(View.VISIBLE);
        }else{
            noDataView.setVisibility(View.GONE);
            adapter.replaceLabelRooms(data.data.getRooms());
        }
    }
    private void handleLabelChatRooms(ResponseData<LabelChatRoomsListData> data) {
        if (!data.check()){
            return;
        }
        // Uses the first entry whose label id matches; if none matches, the adapter keeps the
        // rooms it already had.
        ArrayList<LabelChatRoomsData> list = data.data.getLabelChatRooms();
        for (int i = 0; i < list.size(); i++){
            if(labelId == list.get(i).getLabelId()){
                adapter.replaceChatRooms(data.data.getLabelChatRooms().get(i).getChatRooms());
                break;
            }
        }
        // The empty state is judged from what the adapter now holds, not from the response itself.
        if (readConf != 1 && adapter.getChatRooms().size() == 0){
            noDataView.setVisibility(View.VISIBLE);
        }else{
            noDataView.setVisibility(View.GONE);
        }
    }
    /**
     * A failed check hides the panel; a null or empty list leaves its visibility unchanged; one to
     * three games show the panel without setting any image or id.
     */
    private void handleGameList(ResponseList<GameListData> list){
        if (!list.check()){
            mGameLayout.setVisibility(View.GONE);
            return;
        }
        if(list.data == null || list.data.size() == 0) return;
        mGameLayout.setVisibility(View.VISIBLE);
        if(list.data.size() >= 4){
            // The first tile uses the vertical image and the other three the horizontal one; the
            // mipmap drawables serve as placeholders.
            ImageLoadUtils.loadImageWithRequestSize(gameOne,list.data.get(0).getImageVertical(),R.mipmap.game_one_bg);
            ImageLoadUtils.loadImageWithRequestSize(gameTwo,list.data.get(1).getImageHorizontal(),R.mipmap.game_two_bg);
            ImageLoadUtils.loadImageWithRequestSize(gameThree,list.data.get(2).getImageHorizontal(),R.mipmap.game_three_bg);
            ImageLoadUtils.loadImageWithRequestSize(gameFour,list.data.get(3).getImageHorizontal(),R.mipmap.game_four_bg);
            gameOneId = list.data.get(0).getId();
            gameTwoId = list.data.get(1).getId();
            gameThreeId = list.data.get(2).getId();
            gameFourId = list.data.get(3).getId();
        }
    }
    /**
     * Each tile sends whatever id was last stored for it, 0 if no full list has arrived yet.
     */
    private void onGameOneClick(View v){
        requestGameRoom(gameOneId);
    }
    private void onGameTwoClick(View v){
        requestGameRoom(gameTwoId);
    }
    private void onGameThreeClick(View v){
        requestGameRoom(gameThreeId);
    }
    private void onGameFourClick(View v){
        requestGameRoom(gameFourId);
    }
    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        rcvHotRecommend.setLayoutManager(layoutManager);
        // Screen width minus 45dp, halved for two columns; e.g. a 1080px screen at density 3 gives
        // (1080 - 135) / 2 = 472px by integer division.
        int itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(45))/2;
        adapter = new HomeChatRoomAdapter(itemWidth,labelId,findRoom);
        rcvHotRecommend.setAdapter(adapter);
    }
    /**
     * Skips the request when checkActivityValid fails, and prints any exception instead of letting
     * it propagate.
     */
    private void requestGameRoom(int gameId){
        try{
            if (!checkActivityValid()) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("gameId",gameId);
            AppServices.httpApi.gotoGameRoom(AppServices.gson2.toJson(params),this::handleGotoRoom);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handleGotoRoom(ResponseData<GotoRoom> data){
        if(!data.check()){
            return;
        }
        // A non-null, non-empty child room id leads to fastJoin on that child room; otherwise the
        // voice chat room for roomId opens, passing 0 when it matches the room in
        // VoiceChatRoomUserData and isService is set, else 1.
        if(data.data.getChildRoomId() != null && !data.data.getChildRoomId().equals("")){
            httpApi.fastJoin(UserManager.getUserId(),String.valueOf(data.data.getChildRoomId()),res->handleJoinRoomResult(data,res));
        }else{
            if (ChatRoomUtils.cannotEnterRoom(getActivity())) {
                return;
            }
            AppServices.activityRouter.openVoiceChatRoom("ChatRoomFragment", data.data.getRoomId(), VoiceChatRoomUserData.roomId == data.data.getRoomId() && VoiceChatRoomUserData.isService ? 0 : 1).start(getActivity());
        }
    }
    /**
     * Success opens the game room with the returned token; enter/exit or close-join errors offer
     * the join-fail dialog; a close-VIP error shows a plain tip; any other error only toasts the
     * message.
     */
    private void handleJoinRoomResult(ResponseData<GotoRoom> data, ResponseData<VoiceTokenData> result) {
        if (result.check()) {
            if (ChatRoomUtils.cannotEnterRoom(getActivity())) {
                return;
            }
            activityRouter.openVoiceGameRoom("ChatRoomFragment", data.data.getChildRoomId(), result.data).start(getActivity());
        } else if (result.userEnterExitRoomError() || result.userCloseJoinRoomError()) {
            showJoinFailDialog(String.valueOf(data.data.getChildRoomId()), result.msg,false);
        } else if (result.userCloseVipRoomError()) {
            showTipsDialog(result.msg);
        } else {
            ToastUtils.showShort(result.msg);
        }
    }
    /**
     * Both branches end in closeAndAddManager and handleOpenBlackRoom: true goes through a confirm
     * popup, false through a tips popup whose OK sends the request directly. The only caller
     * passes false.
     */
    private void showJoinFailDialog(String roomId, String msg,boolean isOpen) {
        if(isOpen){
            DialogHelper.showConfirmPopup("", msg, "", () -> this.requestOpenBlackRoom(roomId));
        }else{
            DialogHelper.showTipsPopup("", msg, "", "", new CommonTipsPopup.ActionListener() {
                @Override
                public void onOk() {
                    AppServices.httpApi.closeAndAddManager(roomId, UserManager.getUserId(), j ->handleOpenBlackRoom(roomId,j));
                }
                @Override
                public void onCancel() {

                }
            });
        }
    }
    private void requestOpenBlackRoom(String roomId) {
        httpApi.closeAndAddManager(roomId, UserManager.getUserId(), j -> this.handleOpenBlackRoom(roomId, j));
    }
    /**
     * On success it leaves the RTC channel, resets VoiceChatRoomUserData and leaves the RTM
     * channel before the activity checks, so those steps happen even if no room is opened. roomId
     * must be numeric text, since Integer.parseInt throws otherwise.
     */
    private void handleOpenBlackRoom(String roomId, ResponseData<VoiceTokenData> json) {
        if (json.check()) {
            RtcManager.leaveChannel();
            VoiceChatRoomUserData.reSet();
            RtmManager.leaveChannel();
            if (!checkActivityValid()) {
                return;
            }
            if (ChatRoomUtils.cannotEnterRoom(getActivity())) {
                return;
            }
            activityRouter.openVoiceGameRoom("OpenBlackFragment", Integer.parseInt(roomId), json.data).start(getActivity());
        } else {
            ToastUtils.showShort(json.msg);
        }
    }
    private void showTipsDialog(String msg) {
        // The confirm action is a no-op, so the popup only displays the message.
        DialogHelper.showConfirmPopup("", msg, "", () -> doNothing());
    }
    private void delayedRefresh() {
        loadLabelRooms();
    }

    /**
     * Refreshes after an 800 ms delay. The no-argument Handler binds to the current thread's
     * looper, which is the main thread here because of runOn MAIN.
     */
    @Event(runOn = ThreadType.MAIN)
    void onAttentionStatusEvent(AttentionStatusEvent event) {
        new Handler().postDelayed(this::delayedRefresh, 800);
    }
    @Override
    public void onSelected() {
        loadLabelRooms();
    }
    /**
     * Shared by tab selection and the delayed refresh; for any labelId other than -1 nothing is
     * requested.
     */
    private void loadLabelRooms() {
        if(labelId == -1) {
            Map<String, Object> params = new HashMap<>();
            List<Integer> labelIds = Arrays.asList(labelId);
            params.put("labelIds",labelIds);
            AppServices.httpApi.getLabelChatRoomList(AppServices.gson2.toJson(params),this::handleLabelRooms);
        }
    }
    /**
     * Unlike handleLabelChatRooms, a failed check here clears the adapter and shows the empty
     * view, whatever readConf is.
     */
    private void handleLabelRooms(ResponseData<LabelChatRoomsListData> data) {
        if (!data.check()){
            adapter.replaceChatRooms(null);
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<LabelChatRoomsData> list = data.data.getLabelChatRooms();
        for (int i = 0; i < list.size(); i++){
            if(labelId == list.get(i).getLabelId()){
                adapter.replaceChatRooms(data.data.getLabelChatRooms().get(i).getChatRooms());
                break;
            }
        }
        if (readConf != 1 && adapter.getChatRooms().size() == 0){
            noDataView.setVisibility(View.VISIBLE);
        }else{
            noDataView.setVisibility(View.GONE);
        }
    }

    private static void doNothing() {
    }
    @Override
    protected String getPageName() {
        return "ChatRoomFragment";
    }
}
