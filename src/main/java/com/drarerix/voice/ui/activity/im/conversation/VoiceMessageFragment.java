/*
 * Lists the user's chat conversations in a pull-to-refresh list, with a separate dispatch-order
 * row shown apart from them. Pages of up to 10 conversations reach onConversationListQueried and
 * are staged as ChatConversation wrappers in conversations, with their ids in conversationIds.
 * fetchAllUserInfo then requests each peer's icon and name, and a conversation is added to the
 * adapter only once its profile arrives. The conversation change listener takes the same
 * fetch-then-add path for added or updated conversations and removes disabled ones directly.
 * Conversations "0" and "1" are never staged here, and loadingMore tells a next-page result apart
 * from a first page.
 */
package com.drarerix.voice.ui.activity.im.conversation;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chat.ConversationListAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chat.ChatConversation;
import com.drarerix.voice.data.login.UserFourElements;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.LoggedInEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;

import im.zego.zim.callback.ZIMConversationDeletedCallback;
import im.zego.zim.callback.ZIMConversationListQueriedCallback;
import im.zego.zim.entity.ZIMConversation;
import im.zego.zim.entity.ZIMConversationChangeInfo;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.enums.ZIMConversationEvent;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.util.DateTimeUtils;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.fragment_voice_message_list)
public class VoiceMessageFragment extends BaseFragment implements ZIMConversationListQueriedCallback {

    @BindView(R.id.conversation_list)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The list actually shown; conversations and conversationIds only stage the latest queried
     * page until the profiles are fetched.
     */
    private ConversationListAdapter adapter = new ConversationListAdapter();
    /**
     * Set true by onLoadMore and read in onConversationListQueried to tell a next-page result from
     * a first page; it goes back to false once a profile response is applied.
     */
    private boolean loadingMore = false;
    private List<String> conversationIds = new ArrayList<>();
    /**
     * Cleared by the change listener; fetchUserInfo only checks it for null before sending its
     * request.
     */
    private List<String> pendingIds = new ArrayList<>();
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.cl_order_conversation)
    ConstraintLayout clOrderConversation;
    @BindView(R.id.avatar)
    ShapeableImageView sivAvatar;
    @BindView(R.id.time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    private ArrayList<ChatConversation> conversations = new ArrayList<>();

    public static VoiceMessageFragment newInstance() {
        return new VoiceMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so onLoggedInEvent is only delivered while
        // the view exists.
        eventBus.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViews() {
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.g(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        setHasOptionsMenu(true);
        registerConversationListener();
        bindListeners();
    }

    /**
     * A full refresh empties the shown list and both staging lists before asking for the first
     * page, so the new page does not mix with old rows.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.e(true);
        loadingMore = false;
        adapter.clearConversations();
        conversationIds.clear();
        conversations.clear();
        loadConversations();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadingMore = true;
        // The next page starts after the adapter's last conversation and holds at most 10; the
        // result goes through the same handler as a first page.
        ZimSdkManager.getInstance().queryConversationList(adapter.getLastConversation(), 10, (list, error) -> {
            loadingMore = true;
            onConversationListQueried(list, error);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload runs 600 ms after the page becomes visible; the Handler is created on the
        // main thread, so the reload runs there.
        new Handler().postDelayed(this::reloadConversations, 600L);
    }

    private void reloadConversations() {
        loadConversations();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onFirstShow() {

    }

    private void bindListeners() {
        clOrderConversation.setOnClickListener( v->onOrderClick(v));
        adapter.setOnItemClickListener(new ConversationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ZIMConversation item) {
                // Only one-to-one conversations open: id "0" goes to the system-notice page and
                // any other id goes to the normal chat page.
                if (item.type == ZIMConversationType.PEER) {
                    if(item.conversationID.equals("0")){
                        AppServices.activityRouter.openSystemChat(item.conversationID, VoiceMessageFragment.class.getSimpleName()).start(context);
                    }
                    else {
                        AppServices.activityRouter.openChatById(item.conversationID, VoiceMessageFragment.class.getSimpleName()).start(context);
                    }

                }
            }
        });
        adapter.setOnItemLongClickListener(new ConversationListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, ZIMConversation item) {

                DialogHelper.showTipsPopup("\u6e29\u99a8\u63d0\u793a", "\u786e\u5b9a\u8981\u5220\u9664\u5417?", "\u786e\u5b9a", "\u53d6\u6d88", new CommonTipsPopup.ActionListener() {
                    @Override
                    public void onOk() {
                        ZimSdkManager.getInstance().deleteConversation(item, new ZIMConversationDeletedCallback() {
                            @Override
                            public void onConversationDeleted(String s, ZIMConversationType zimConversationType, ZIMError zimError) {
                                // A null error counts as success; with any other error code the
                                // row stays and nothing is shown.
                                if (zimError != null && zimError.code != ZIMErrorCode.SUCCESS) {
                                    return;
                                }

                                adapter.removeConversation(item);
                                adapter.sortConversations();
                                ToastUtils.showShort("\u5220\u9664\u6210\u529f");
                                // Emptying the list here shows the empty layout; only an ADDED
                                // event in the change listener hides it again.
                                if(adapter.getItemCount() == 0){
                                    noDataLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    private void onOrderClick(View v) {
        // Repeated fast taps are ignored.
        if (ClickUtils.isViewFastClick(v)){
            return;
        }
        // Opening the dispatch order list marks orders as read. The cast below requires the host to be
        // VoiceChatRoomActivity.
        UserManager.setOrderCountUnRead(false);
        ((VoiceChatRoomActivity)getActivity()).bottomBar.refreshUnreadCount();
        AppServices.activityRouter.openVoiceDispatchOrder().start(context);
    }

    private void loadConversations() {
        // Always asks for the first page (no anchor conversation, 10 items) and refreshes the
        // order row at the same time.
        ZimSdkManager.getInstance().queryConversationList(null, 10, this);
        refreshOrderConversation();
    }

    private void registerConversationListener() {
        try {
            ZimSdkManager.getInstance().setConversationChangeListener((zim, arrayList) -> {
                // Each change batch resets the staging lists; rows already in the adapter stay
                // until they are removed.
                pendingIds.clear();
                conversations.clear();
                for (ZIMConversationChangeInfo item : arrayList) {
                    // Conversations "0" and "1" are not shown in this list
                    if (TextUtils.equals("1", item.conversation.conversationID) || TextUtils.equals("0", item.conversation.conversationID))continue;
                    // Added and updated conversations reach the adapter only after fetchUserInfo
                    // gets the peer's profile; only an added one hides the empty layout.
                    if (item.event == ZIMConversationEvent.ADDED) {
                        ChatConversation conversation = new ChatConversation();
                        conversation.setZimConversation(item.conversation);
                        fetchUserInfo(item.conversation.conversationID, conversation);
                        noDataLayout.setVisibility(View.GONE);
                    } else if (item.event == ZIMConversationEvent.UPDATED) {
                        ChatConversation conversation = new ChatConversation();
                        conversation.setZimConversation(item.conversation);
                        fetchUserInfo(item.conversation.conversationID,conversation);
                    } else if (item.event == ZIMConversationEvent.DISABLED) {
                        // Disabled conversations are removed at once, with no profile request.
                        adapter.removeConversation(item.conversation);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one peer's profile with the JSON {"userId": id}. On success with data, and only
     * while the fragment is attached and its activity is not finishing, it sets icon, name and sex
     * on the UI thread, adds the conversation and re-sorts. A failed or empty response leaves the
     * conversation out of the list.
     */
    public void fetchUserInfo(String chatId,ChatConversation conversation) {
        try {
            if (pendingIds == null) return;
            Map<String, String> dataMap = new HashMap();
            dataMap.put("userId", chatId);

            String reqJson = AppServices.gson2.toJson(dataMap);
            AppServices.fileApi.getUserFourElements(reqJson, response -> {
                if (response.success()) {
                    if (response.data != null) {
                        if(!ChatRoomUtils.isActivityFinishing(getActivity()) && this.isAdded()) {
                            getActivity().runOnUiThread(()->{
                                conversation.setUserIcon(response.data.getUserIcon());
                                conversation.setUserName(response.data.getNickName());
                                conversation.setUserSex(response.data.getUserSex());
                                adapter.addConversation(conversation);
                                adapter.sortConversations();
                                loadingMore = false;
                            });
                        }

                    }
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one profile request per staged id. The responses are handled separately in whatever
     * order they come back, and each one adds its matching conversations and re-sorts the adapter;
     * unlike fetchUserInfo, sex is not set here.
     */
    public void fetchAllUserInfo() {
        // With no staged ids nothing is requested; showConversations has already set the empty
        // state if it was needed.
        if(CollectionUtils.isEmpty(conversationIds)){
            Log.i("ZIMonConversationList","\u7a7a");
            return;
        }
        Log.i("ZIMonConversationList",conversationIds.size()+"\uff1f\uff1f\uff1f");
        for (int i = 0; i < conversationIds.size(); i++) {
            Map<String, String> dataMap = new HashMap();
            dataMap.put("userId", conversationIds.get(i));
            int finalI = i;
            String requestedId = conversationIds.get(i);
            AppServices.fileApi.getUserFourElements(AppServices.gson2.toJson(dataMap), response -> {
                if (response.success()) {
                    if (response.data != null) {
                        if(!ChatRoomUtils.isActivityFinishing(getActivity()) && this.isAdded()) {
                            getActivity().runOnUiThread(()->{
                                for (ChatConversation conversation : conversations){

                                    // The response is matched by the id it was requested for, so a
                                    // newer page that replaced the ids in the meantime does not
                                    // receive it.
                                    if(requestedId.equals(conversation.getZimConversation().conversationID)){
                                        conversation.setUserIcon(response.data.getUserIcon());
                                        conversation.setUserName(response.data.getNickName());
                                        adapter.addConversation(conversation);

                                    }

                                }
                                Log.i("ZIMonConversationList",adapter.getItemCount()+"~~~"+conversations.size());
                                adapter.sortConversations();
                                loadingMore = false;
                            });
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onConversationListQueried(ArrayList<ZIMConversation> conversations, ZIMError error) {
        Log.i("ZIMonConversationList",conversations.size()+"\uff1a\uff1a\uff1a"+error.message);
        // On a failed query the empty layout is shown and the staging lists are left as they were.
        if (error.code != ZIMErrorCode.SUCCESS) {
            refreshLayout.l(true);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (loadingMore) {
            refreshLayout.m(true);
            if (conversations != null && conversations.size() == 0) {
                refreshLayout.e(false);
            }
        } else {
            refreshLayout.l(true);
        }

        Log.i("ZIMonConversationList",conversations.size()+"\uff1f\uff1f\uff1f"+error.message);
        // The rows are rebuilt on the UI thread, and only while the fragment is attached and its
        // activity is not finishing.
        if(!ChatRoomUtils.isActivityFinishing(getActivity()) && this.isAdded()) getActivity().runOnUiThread(()->showConversations(conversations));
    }

    private void showConversations(ArrayList<ZIMConversation> conversations) {
        // Only the id list is reset for each page; conversations keeps growing across pages until
        // onRefresh or the change listener clears it.
        conversationIds.clear();
        for (ZIMConversation conversation : conversations) {
            ChatConversation conversation1 = new ChatConversation();
            conversation1.setZimConversation(conversation);
            // The wrapper is built before this check, but ids "0" and "1" are kept out of both
            // staging lists.
            if (TextUtils.equals("1", conversation.conversationID) || TextUtils.equals("0", conversation.conversationID))continue;
            this.conversations.add(conversation1);
            conversationIds.add(conversation.conversationID);

        }
        // The empty state is shown only when this page adds nothing and the adapter is already
        // empty, such as a first load of zero conversations; an empty next page leaves the
        // existing rows visible.
        if (conversationIds.size() == 0 && adapter.getItemCount() == 0) {
            refreshLayout.e(false);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        fetchAllUserInfo();
    }

    @Event(runOn = ThreadType.MAIN)
    void onLoggedInEvent(LoggedInEvent event) {
        // After a login the first page is loaded again.
        if (event == null) return;
        loadConversations();
    }

    /**
     * Builds the dispatch-order row from the JSON stored by UserManager. An empty string hides the
     * row; otherwise the parsed order time is shown, and the badge reads "1" while orders are
     * marked unread. A parse or format exception is printed and leaves the row as far as it got.
     */
    public void refreshOrderConversation() {
        try {
            String dispatchOrderJson = UserManager.getDispatchOrderJson();
            LogUtil.d("ORDER", "addDispatchOrderConversation dispatchOrderJson: Message" + dispatchOrderJson);
            if (TextUtils.isEmpty(dispatchOrderJson)) {
                clOrderConversation.setVisibility(View.GONE);
                return;
            } else {
                ChatConversation conversation = AppServices.gson2.fromJson(dispatchOrderJson, ChatConversation.class);
                if (conversation != null) {
                    clOrderConversation.setVisibility(View.VISIBLE);
                    String image = "https://images.example/order_center.png";
                    ImageLoadUtils.loadImageWithPlaceholder(sivAvatar, image, R.mipmap.default_head_circular);
                    if (UserManager.isOrderCountUnRead()){
                        tvOrderCount.setText("1");
                        tvOrderCount.setVisibility(View.VISIBLE);
                    } else {
                        tvOrderCount.setText("");
                        tvOrderCount.setVisibility(View.GONE);
                    }
                    tvOrderTime.setText(DateTimeUtils.formatChatTime(context, DateTimeUtils.parseDateTime(conversation.getOrderTime())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
