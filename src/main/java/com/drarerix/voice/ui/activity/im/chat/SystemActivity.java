/*
 * Shows the system-notice conversation for one chat id as a vertical list. On start it clears that
 * chat's unread count and asks ZimSdkManager for up to 50 stored messages, with itself as the
 * query callback. Each JSON text message becomes a ChatNewsData whose type comes from its event
 * field, and the batch replaces the adapter's data on the UI thread. Later notices come in through
 * onSystemMessageAction and are added one at a time. A login-conflict dialog appears when the
 * app-wide kicked-out flag is set or a KickedOutEvent arrives.
 */
package com.drarerix.voice.ui.activity.im.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chat.ChatSysAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chat.ChatNews;
import com.drarerix.voice.data.chat.ChatNewsData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.event.KickedOutEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.EmUtils;

import im.zego.zim.callback.ZIMMessageQueriedCallback;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.enums.ZIMConversationType;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.util.AppUtils;

@Layout2(layoutId = R.layout.activity_system)
public class SystemActivity extends BaseActivity implements ZIMMessageQueriedCallback {
    /**
     * Collects parsed notices from onMessageQueried; the whole list is handed to the adapter by
     * showQueriedMessages.
     */
    private List<ChatNewsData> chatNewsList = new ArrayList<>();
    @BindView(R.id.sys_list)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Taken from the launching intent's "chatId" extra; both the unread clearing and the history
     * query are keyed on it, so a missing extra leaves it null.
     */
    public String chatId;
    ChatSysAdapter adapter;

    @Override
    protected void initViews() {
        chatId = getIntent().getStringExtra("chatId");
        bindListeners();

        adapter = new ChatSysAdapter(this);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stable ids have to be set before the adapter is attached, because RecyclerView refuses
        // the change once the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // Checked at creation, so a login conflict that happened before this page opened is still
        // shown; the block below also logs in again when the connection is down too.
        if (GlobalApplication.isKickedOut) {
            showKickedOutDialog();
        }

        /**
         * 处理被踢出事件
         */
        if (GlobalApplication.isKickedOut && GlobalApplication.isDisconnected) {
            EmUtils.login();
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    private void bindListeners() {
        // Opening the page counts every system message as seen and resets the stored badge count
        // to zero.
        UserManager.setUnreadSystemMessageCount(0);
        wrapWithStatusBar(ivBack);
    }

    @Override
    protected void releaseData() {

    }

    private void wrapWithStatusBar(View view) {
        view.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected String getPageName() {
        return className;
    }

    @Override
    protected void initData() {

        // Unread is cleared before the query, so the badge drops even if the query fails; the
        // query result arrives in onMessageQueried.
        ZimSdkManager.getInstance().clearUnreadCount(this.chatId, ZIMConversationType.PEER);
        ZimSdkManager.getInstance().queryMessages(this.chatId, null, 50, true, this);
    }

    @Override
    public void onSystemMessageAction(String fromUserID,ZIMMessage message) {
        // The JSON is parsed from fromUserID, which BaseActivity fills with the command message's
        // text, not a sender id. Events "1", "3" and "4"
        // keep their number as the type, and any other event, including none, gets type 0. A
        // non-text message, or a null parse result, throws; the exception is logged and the
        // message is dropped.
        try {
            ChatNewsData data = AppServices.gson2.fromJson(fromUserID, ChatNewsData.class);
            data.setTimestamp(message.getTimestamp());
            if ("1".equals(data.getEvent())) {
                data.setType(1);
            } else if ("3".equals(data.getEvent())) {
                data.setType(3);
            } else if ("4".equals(data.getEvent())) {
                data.setType(4);
            } else {
                data.setType(0);
            }
            if(data.getData() == null){
                ChatNews news = new ChatNews();
                news.setMessage(((ZIMTextMessage)message).message);
                data.setData(news);
            }
            // The adapter is only touched on the UI thread, and unread is cleared after each
            // arrival so notices read while the page is open are not counted.
            runOnUiThread(()->showNewMessage(data));
            ZimSdkManager.getInstance().clearUnreadCount(this.chatId, ZIMConversationType.PEER);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showNewMessage(ChatNewsData data) {
        adapter.addData(data);
        releaseResources();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageQueried(String s, ZIMConversationType zimConversationType, ArrayList<ZIMMessage> arrayList, ZIMError e) {
        try {
            // A non-text message is skipped, and so is text that is not JSON.
            for (ZIMMessage message: arrayList ) {
                if (!(message instanceof ZIMTextMessage)) {
                    continue;
                }
                String jsonString = ((ZIMTextMessage)message).message;
                if (AppUtils.isJsonString(jsonString)){
                    ChatNewsData data = AppServices.gson2.fromJson(((ZIMTextMessage)message).message, ChatNewsData.class);
                    if(data != null) {
                        data.setTimestamp(message.getTimestamp());
                        // Same mapping as onSystemMessageAction: an event of "4" gives type 4,
                        // while "2" or a missing event gives 0.
                        if ("1".equals(data.getEvent())) {
                            data.setType(1);
                        } else if ("3".equals(data.getEvent())) {
                            data.setType(3);
                        } else if ("4".equals(data.getEvent())) {
                            data.setType(4);
                        } else {
                            data.setType(0);
                        }
                        // When the JSON has no data object, the raw text is wrapped in a ChatNews
                        // so the row still has content.
                        if(data.getData() == null){
                            ChatNews news = new ChatNews();
                            news.setMessage(((ZIMTextMessage)message).message);
                            data.setData(news);
                        }
                        chatNewsList.add(data);

                    }
                }

            }
            // Posted once after the whole batch, so the adapter is replaced and scrolled in one
            // pass.
            runOnUiThread(this::showQueriedMessages);
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    private void showQueriedMessages() {
        adapter.setData(chatNewsList);
        releaseResources();

        adapter.notifyDataSetChanged();
    }


    /**
     * Scrolls to the last item so the newest notice is visible; with 12 items that is position 11.
     */
    public void releaseResources() {
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Event(runOn = ThreadType.MAIN)
    void onKickedOutEvent(KickedOutEvent event) {
        showKickedOutDialog();
    }

    private void showKickedOutDialog() {
        // initViews calls this too; runOnUiThread runs the dialog at once when the caller is
        // already on the UI thread.
        runOnUiThread(this::showLoginConflictDialog);
    }

    private void showLoginConflictDialog() {
        // Confirming calls the static relogin; the other button finishes this page.
        DialogHelper.showCommonDialog("\u63d0\u793a",
                "\u8be5\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55,\u662f\u5426\u91cd\u65b0\u767b\u5f55",
                "\u786e\u5b9a", "\u9000\u51fa",
                SystemActivity::relogin,
                this::closeActivity);
    }

    private static void relogin() {
        EmUtils.login();
    }

    private void closeActivity() {
        finish();
    }
}
