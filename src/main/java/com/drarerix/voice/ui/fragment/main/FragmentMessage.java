/*
 * Runs the message tab: a conversation list that ZimSdkManager queries from the ZIM SDK in pages
 * of 10, plus fixed rows for the system conversation (ID "0") and for a dispatch-order entry
 * stored in UserManager. Each page arrives in onConversationListQueried. That method takes the
 * system row's unread count, appends the other conversations to conversationList and puts their
 * IDs in userIds. fetchUserInfos then requests each peer's profile, and a conversation enters the
 * adapter only when its response arrives. Live changes come through onConversationChanged, which
 * fetches profiles one at a time through fetchUserInfo. Kick-out and login events from the event
 * bus trigger reconnection and new queries.
 */
package com.drarerix.voice.ui.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chat.ConversationListAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chat.ChatConversation;
import com.drarerix.voice.data.login.UserFourElements;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.KickedOutEvent;
import com.drarerix.voice.event.LoggedInEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;

import im.zego.zim.ZIM;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.util.DateTimeUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * 消息列表
 */
@Layout2(layoutId = R.layout.message_list)
public class FragmentMessage extends BaseFragment implements LazyLoadable, ZIMConversationListQueriedCallback {
    /**
     * The bound view fields are filled by FragmentMessage_ViewBinding and set back to null by its
     * unbind. That is why delayed and async callbacks check refreshLayout, noDataLayout or
     * clOrderConversation for null before they touch views.
     */
    @BindView(R.id.conversation_list)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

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
    /**
     * The fixed system row opens the system chat for conversation "0". Its badge, tvSystemCount,
     * is driven by unreadSystemCount rather than by the adapter.
     */
    @BindView(R.id.cl_system_conversation)
    RelativeLayout clSystemConversation;
    @BindView(R.id.tv_system_count)
    TextView tvSystemCount;
    @BindView(R.id.system_avatar)
    ShapeableImageView systemAvatar;
    //会话列表对话
    private ConversationListAdapter conversationAdapter = new ConversationListAdapter();
    //是否正在加载更多
    private boolean isLoadingMore = false;

    /**
     * Conversation IDs from the latest queried page, excluding "0" and "undefined". fetchUserInfos
     * sends one request per ID in this list.
     */
    private List<String> userIds = new ArrayList<>();

    private List<String> pendingUserIds = new ArrayList<>();

    /**
     * Unread count of conversation "0", taken from the latest query page or change event that
     * carried it. The badge shows it only when it is above zero and hides it otherwise.
     */
    private int unreadSystemCount;
    /**
     * Holds the non-system conversations from every queried page, growing with each load-more page
     * and emptied only by onRefresh. fetchUserInfos responses find their targets here. Entries
     * with ID "undefined" are kept but get no profile request, so they never reach the adapter
     * through that path.
     */
    private ArrayList<ChatConversation> conversationList = new ArrayList<>();
    /**
     * True only while resumed and not hidden. Kick-out events are acted on only while this
     * is set.
     */
    private boolean isResumed = false;
    //是否提示清登陆回调
    private boolean pendingReconnect = false;


    public static FragmentMessage newInstance() {
        return new FragmentMessage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so the kick-out and login
        // handlers fire only while the view exists.
        eventBus.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(conversationAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.g(true);
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMore(refreshlayout));
        //延迟加载会话列表
        new Handler().postDelayed(() -> loadConversationsDelayed(), 600);
        clSystemConversation.setOnClickListener(view -> onSystemConversationClick(view));
        clOrderConversation.setOnClickListener(view -> onOrderConversationClick(view));

        setHasOptionsMenu(true);
        // This is registered after the views are bound, because onConversationChanged writes to
        // tvSystemCount and noDataLayout directly. onDestroyView clears the listener again.
        registerConversationListener();
        setupAdapterListeners();
        ImageLoadUtils.loadImageWithPlaceholder(systemAvatar, "https://cdn.chatapp.example/official.png", R.mipmap.default_head_circular);
    }

    /**
     * Resets all paging state before querying the first page. With isLoadingMore false, the result
     * takes the refresh branch of onConversationListQueried. Because conversationList is emptied,
     * profile responses still in flight from old pages find nothing to fill, unless the new page
     * brings the same ID back.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.e(true);
        isLoadingMore = false;
        conversationAdapter.clearConversations();
        userIds.clear();
        conversationList.clear();
        queryConversations();
    }

    /**
     * The paging anchor comes from the adapter, which gains a conversation only after its profile
     * response has arrived. The flag sends the result down the load-more branch, and it is cleared
     * by the first successful profile response or by a failed query.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        isLoadingMore = true;
        ZimSdkManager.getInstance().queryConversationList(conversationAdapter.getLastConversation(), 10, this);
    }

    private void loadConversationsDelayed() {
        // The delayed post can run after the views have been unbound, when refreshLayout is null.
        // In that case no query is sent.
        if (refreshLayout == null) {
            return;
        }
        //回调 onConversationListQueried
        queryConversations();
    }

    //跳转系统消息
    private void onSystemConversationClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        // Opens the system chat with ID "0", the same ID that the list treats as the system
        // conversation. Tapping a list item with that ID routes here as well.
        AppServices.activityRouter
                .openSystemChat("0", "FragmentMessage")
                .start(context);
    }
    //跳转派单消息
    private void onOrderConversationClick(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        // Precondition: the host activity is a MainActivity, or this cast throws a
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        activity.updateMessageBadge(0);
        // Clearing the unread flag before leaving means that refreshOrderConversation, which runs
        // again in onResume on return, hides the order badge.
        UserManager.setOrderCountUnRead(false);
        activityRouter.openVoiceDispatchOrder().start(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResumed is set only after the order row is refreshed. A reconnect left pending by
        // onReconnected is retried on every resume until hiding the fragment clears it.
        refreshOrderConversation();
        isResumed = true;
        if (pendingReconnect) {
            reconnectIfNeeded();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragment显示时再刷新数据
        if (!hidden) {
            refreshOrderConversation();
            // Takes the framework's resumed state, so a fragment shown again while it is still
            // paused keeps the flag false.
            isResumed = isResumed();
        }
        if (hidden) { // fragment变为隐藏
            isResumed = false;
            // Dropping the pending reconnect here means that a later onResume no longer retries
            // it.
            pendingReconnect = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    private void setupAdapterListeners() {
        conversationAdapter.setOnItemClickListener(new ConversationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ZIMConversation conversation) {
                // Only PEER conversations react to a tap; other types are ignored. The
                // conversation ID is used as the chat target, and the same ID serves as the user
                // ID in profile lookups.
                if (conversation.type == ZIMConversationType.PEER) {
                    if (conversation.conversationID.equals("0")) {
                        AppServices.activityRouter
                                .openSystemChat(conversation.conversationID, getClass().getSimpleName())
                                .start(context);
                    } else {
                        AppServices.activityRouter
                                .openChatById(conversation.conversationID, getClass().getSimpleName())
                                .start(context);
                    }
                }
            }
        });

        conversationAdapter.setOnItemLongClickListener(new ConversationListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, ZIMConversation conversation) {
                // The system conversation cannot be deleted by long press.
                if (conversation.conversationID.equals("0")) {
                    return;
                }
                DialogHelper.showTipsPopup("温馨提示", "确定要删除吗?", "确定", "取消", new CommonTipsPopup.ActionListener() {
                    @Override
                    public void onOk() {
                        // The row stays in the adapter until this callback reports success. On
                        // failure the list is left unchanged and no message is shown.
                        ZimSdkManager.getInstance().deleteConversation(conversation, new ZIMConversationDeletedCallback() {
                            @Override
                            public void onConversationDeleted(String conversationID, ZIMConversationType type, ZIMError errorInfo) {
                                // Runs only when the deletion succeeded. The empty
                                // state is shown once the last row is removed.
                                if (errorInfo.code != ZIMErrorCode.SUCCESS) {
                                    return;
                                }
                                conversationAdapter.removeConversation(conversation);
                                conversationAdapter.sortConversations();
                                ToastUtils.showShort("删除成功");
                                if (conversationAdapter.getItemCount() == 0){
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

    /**
     * Always starts from the first page, with a null anchor and a page size of 10. It is used for
     * the delayed initial load, for refresh and after login. It leaves isLoadingMore, userIds and
     * conversationList as they are; only onRefresh clears them first.
     */
    private void queryConversations() {
        //回调 onConversationListQueried
        ZimSdkManager.getInstance().queryConversationList(null, 10, this);
    }

    private void registerConversationListener() {
        // If registration throws, the exception is printed and the fragment keeps working without
        // live conversation updates.
        try {
            ZimSdkManager.getInstance().setConversationListener(this::onConversationChanged);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The changed conversations leave conversationList, so a fetchUserInfos response still in
     * flight for one of them finds no match and cannot overwrite the newer copy. The other queried
     * conversations still get theirs. Added or updated conversations go through fetchUserInfo
     * instead.
     */
    private void onConversationChanged(ZIM zim, ArrayList<ZIMConversationChangeInfo> infoList) {
        pendingUserIds.clear();
        for (ZIMConversationChangeInfo changeInfo : infoList) {
            // Removes every entry with the changed ID, not just the first one, whatever the event
            // type.
            for (Iterator<ChatConversation> queried = conversationList.iterator(); queried.hasNext(); ) {
                if (queried.next().getZimConversation().conversationID.equals(changeInfo.conversation.conversationID)) {
                    queried.remove();
                }
            }
            // ADDED and UPDATED are handled the same way, except that ADDED also hides the
            // empty-state layout.
            if (changeInfo.event == ZIMConversationEvent.ADDED) {
                ChatConversation conversation = new ChatConversation();
                conversation.setZimConversation(changeInfo.conversation);
                // The system conversation only updates the badge and is never added to the
                // adapter.
                if ("0".equals(changeInfo.conversation.conversationID)) {
                    unreadSystemCount = changeInfo.conversation.unreadMessageCount;
                    if (unreadSystemCount > 0) {
                        tvSystemCount.setText(String.valueOf(unreadSystemCount));
                        tvSystemCount.setVisibility(View.VISIBLE);
                    } else {
                        tvSystemCount.setVisibility(View.GONE);
                    }
                } else {
                    // The new ChatConversation wraps the event's conversation and reaches the
                    // adapter only if fetchUserInfo gets a successful profile response. Without
                    // one, the row does not change.
                    fetchUserInfo(changeInfo.conversation.conversationID, conversation);
                }
                noDataLayout.setVisibility(View.GONE);

            } else if (changeInfo.event == ZIMConversationEvent.UPDATED) {
                ChatConversation conversation = new ChatConversation();
                conversation.setZimConversation(changeInfo.conversation);
                if ("0".equals(changeInfo.conversation.conversationID)) {
                    unreadSystemCount = changeInfo.conversation.unreadMessageCount;
                    if (unreadSystemCount > 0) {
                        tvSystemCount.setText(String.valueOf(unreadSystemCount));
                        tvSystemCount.setVisibility(View.VISIBLE);
                    } else {
                        tvSystemCount.setVisibility(View.GONE);
                    }
                } else {
                    fetchUserInfo(changeInfo.conversation.conversationID, conversation);
                }

            } else if (changeInfo.event == ZIMConversationEvent.DISABLED) {

                // DISABLED removes the row directly and leaves the empty-state layout as it is.
                // Any other event type gets only the conversationList removal above.
                conversationAdapter.removeConversation(changeInfo.conversation);
            }
        }

    }

    /**
     * Sends one profile request per ID in userIds. Each response fills every conversationList
     * entry whose ID equals the ID that was requested.
     */
    public void fetchUserInfos() {
        try {
            if (userIds == null) {
                return;
            }
            //遍历会话
            for (int i = 0; i < userIds.size(); i++) {
                Map<String, String> param = new HashMap<>();
                param.put("userId", userIds.get(i));
                String finalUserId = userIds.get(i);
                // The callback checks the activity and the fragment, then switches to the UI
                // thread before it reads conversationList or changes the adapter.
                AppServices.fileApi.getUserFourElements(AppServices.gson2.toJson(param), response -> {
                    if (response.success()) {
                        if(response.data != null){
                            // Responses that arrive after the activity is destroyed, or after the
                            // fragment is detached, are dropped.
                            if(ChatRoomUtils.isActivityDestroyed(getActivity())){
                                return;
                            }
                            if(!isAdded()){
                                return;
                            }
                            getActivity().runOnUiThread(()->{
                                for (ChatConversation conversation : conversationList) {

                                    // Matched by the requested ID because userIds may have been
                                    // cleared or replaced by a refresh or a later page before this
                                    // response arrived.
                                    if(finalUserId.equals(conversation.getZimConversation().conversationID)){
                                        conversation.setUserIcon(response.data.getUserIcon());
                                        conversation.setUserName(response.data.getNickName());
                                        conversation.setUserSex(response.data.getUserSex());
                                        conversationAdapter.addConversation(conversation);
                                    }

                                }
                                conversationAdapter.sortConversations();//排序
                                // Cleared on each successful response, so the load-more flag drops
                                // as soon as the first profile of a page comes back.
                                isLoadingMore = false;
                            });
                        }
                    }
                });
                // Pauses 8 ms between requests on the thread that called this method. A full page
                // of 10 IDs therefore adds about 80 ms. An interruption lands in the catch below
                // and ends the loop, so the remaining IDs get no request.
                Thread.sleep(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView. The conversation listener is cleared with
        // it, before the views go away.
        eventBus.unregister(this);
        // The conversation slot is cleared with the views it updates.
        ZimSdkManager.getInstance().setConversationListener(null);
        super.onDestroyView();
    }

    @Override
    public void onConversationListQueried(ArrayList<ZIMConversation> conversations, ZIMError errorInfo) {
        // Results that arrive after the views are unbound are ignored.
        if (refreshLayout == null) {
            return;
        }
        // On failure the load-more flag is reset, and the empty state appears only if the adapter
        // has no rows at all.
        if (errorInfo.code != ZIMErrorCode.SUCCESS) {
            // 加载失败
            if (isLoadingMore) {
                isLoadingMore = false;
                refreshLayout.m(false);
            } else {
                refreshLayout.l(true);
            }
            if (conversationAdapter.getItemCount() <= 0) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (isLoadingMore) {
            refreshLayout.m(true);
            if (conversations != null && conversations.size() == 0) {
                refreshLayout.e(false);
            }
        } else {
            refreshLayout.l(true);
        }
        // Paging state is updated above even when the activity or fragment is gone; only the list
        // update below is skipped.
        if(ChatRoomUtils.isActivityDestroyed(getActivity())){
            return;
        }
        if(!isAdded()){
            return;
        }
        getActivity().runOnUiThread(()->{
            if (noDataLayout == null) {
                return;
            }
            // userIds is replaced on each page, so fetchUserInfos requests only this page's IDs,
            // while conversationList keeps the entries from earlier pages.
            userIds.clear();
            for (ZIMConversation zimConversation : conversations) {
                ChatConversation conversation = new ChatConversation();
                conversation.setZimConversation(zimConversation);
                if ("0".equals(zimConversation.conversationID)) {
                    // 处理系统通知
                    unreadSystemCount = zimConversation.unreadMessageCount;
                    if (unreadSystemCount > 0) {
                        tvSystemCount.setText(String.valueOf(unreadSystemCount));
                        tvSystemCount.setVisibility(View.VISIBLE);
                    } else {
                        tvSystemCount.setVisibility(View.GONE);
                    }
                } else {
                    conversationList.add(conversation);
                    if(!TextUtils.equals(zimConversation.conversationID, "undefined")){
                        userIds.add(zimConversation.conversationID);

                    }
                }
            }
            // Example: a first page holding only "0" and "undefined", on an empty adapter, leaves
            // userIds empty, so the empty state is shown. One real peer ID on that page hides it,
            // even before its profile arrives.
            if (userIds.size() == 0 && conversationAdapter.getItemCount() == 0) {
                refreshLayout.e(false);
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
            fetchUserInfos();//获取用户信息
        });


    }
    //被踢了
    @Event(runOn = ThreadType.MAIN)
    void onKickedOutEvent(KickedOutEvent event) {
        // A kick-out that arrives while the fragment is paused or hidden is dropped, not queued.
        if (isResumed) {
            reconnectIfNeeded();
        }
    }
    //登录成功
    @Event(runOn = ThreadType.MAIN)
    void onLoggedInEvent(LoggedInEvent event) {
        if (event != null) {
            // Re-queries the first page without clearing earlier state, which only onRefresh does.
            queryConversations();
        }

    }

    /**
     * Guards against a destroyed activity or a detached fragment before posting the dialog to the
     * UI thread.
     */
    private void handleKickedOut() {
        if(ChatRoomUtils.isActivityDestroyed(getActivity())){
            return;
        }
        if(!isAdded()){
            return;
        }
        getActivity().runOnUiThread(()->{
            // 显示重新登陆弹框
            showKickedOutDialog();
        });

    }

    /**
     * Confirming logs in again through EmUtils. Cancelling runs the empty onLoginCancel.
     */
    private static void showKickedOutDialog() {
        DialogHelper.showCommonDialog("提示",
                "该账号已在其他设备登录,是否重新登录",
                "确定", "退出",
                () -> {
                    reLoginIm();
                },
                () -> {
                    onLoginCancel();

                }
        );
    }

    private static void onLoginCancel() {
    }

    private static void reLoginIm() {
        EmUtils.login();
    }

    /**
     * Checks the connection at once, then marks the fragment as resumed and sets pendingReconnect
     * so the next onResume checks again. onPause and hiding clear isResumed, but only hiding
     * clears pendingReconnect.
     */
    public void onReconnected() {
        reconnectIfNeeded();
        isResumed = true;
        pendingReconnect = true;
    }

    /**
     * The single-conversation counterpart of fetchUserInfos, used by onConversationChanged. It
     * fills and adds the given object itself instead of looking it up in conversationList, so that
     * object never enters conversationList. IDs equal to "undefined" are skipped.
     */
    public void fetchUserInfo(String zimConversationId, ChatConversation conversation) {
        try {
            if (pendingUserIds == null) {
                return;
            }
            if(TextUtils.equals(zimConversationId, "undefined")){
                return;
            }

            Map<String, String> param = new HashMap<>();
            param.put("userId", zimConversationId);
            AppServices.fileApi.getUserFourElements(AppServices.gson2.toJson(param), response -> {
                if (response.success()) {
                    if(response.data != null){
                        if(ChatRoomUtils.isActivityDestroyed(getActivity())){
                            return;
                        }
                        if(!isAdded()){
                            return;
                        }
                        getActivity().runOnUiThread(()->{
                            conversation.setUserIcon(response.data.getUserIcon());
                            conversation.setUserName(response.data.getNickName());
                            conversation.setUserSex(response.data.getUserSex());
                            conversationAdapter.addConversation(conversation);
                            conversationAdapter.sortConversations();//排序
                            isLoadingMore = false;
                        });
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新派单消息
     */
    public void refreshOrderConversation() {
        try {
            // Called from onResume and onHiddenChanged, which can run while the views are unbound.
            if (clOrderConversation == null) {
                return;
            }
            String dispatchOrderJson = UserManager.getDispatchOrderJson();
            LogUtil.d("ORDER", "addDispatchOrderConversation dispatchOrderJson: Message" + dispatchOrderJson);
            // A null or empty stored JSON hides the order row entirely.
            if (TextUtils.isEmpty(dispatchOrderJson)) {
                clOrderConversation.setVisibility(View.GONE);
                return;
            }
            // A parse failure is caught below, which leaves the row's visibility and text as they
            // were.
            ChatConversation chatConversation = gson.fromJson(dispatchOrderJson, ChatConversation.class);
            if (chatConversation != null) {
                clOrderConversation.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImageWithPlaceholder(sivAvatar, "https://cdn.chatapp.example/order_center.png", R.mipmap.default_head_circular);
                // The badge shows "1" whenever the unread flag is set; it is not a real count.
                if (UserManager.isOrderCountUnRead()) {
                    tvOrderCount.setText("1");
                    tvOrderCount.setVisibility(View.VISIBLE);
                } else {
                    tvOrderCount.setText("");
                    tvOrderCount.setVisibility(View.GONE);
                }
                tvOrderTime.setText(DateTimeUtils.formatChatTime(context, DateTimeUtils.parseDateTime(chatConversation.getOrderTime())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing while connected. After a kick-out it shows the re-login dialog and lets the
     * user choose; after any other disconnect it logs in again right away, with no prompt.
     */
    private void reconnectIfNeeded() {
        if (GlobalApplication.isDisconnected) {
            if (GlobalApplication.isKickedOut) {
                // 被踢，显示对话框
                handleKickedOut();
            } else {
                // 其他原因掉线时自动尝试重连
                EmUtils.login();
            }
        }
    }

}
