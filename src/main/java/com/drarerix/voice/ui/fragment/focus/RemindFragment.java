/*
 * Shows the current user's message reminders page by page, filtered by channel, and opens a moment
 * or a profile when a row is tapped. The list is loaded from page 1 each time the fragment
 * resumes, not in initData, which only sets up the list and listeners. Responses go through
 * onMessagesLoaded, which uses the pageNo field to choose between replacing and appending and then
 * advances it; refresh and reload reset it first.
 */
package com.drarerix.voice.ui.fragment.focus;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.RemindAdapter;
import com.drarerix.voice.data.message.MsgListData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.NetworkUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * <pre>
 *     desc   : 消息提醒列表
 * </pre>
 */
@Layout2(layoutId = R.layout.fragment_remind)
public class RemindFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView rcvFriend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RemindAdapter adapter;

    private int pageNo = 1; //分页号
    private List<MsgListData> dataList = new ArrayList<>();
    /**
     * Chooses the message types requested: 0 asks for types 3 and 5, any other value for type 4.
     */
    private int channelIndex = 0; //频道编号

    /**
     * 创建实例
     *
     * @param channelIndex 频道编号
     */
    public static RemindFragment newInstance(int channelIndex) {
        RemindFragment fragment = new RemindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channelIndex", channelIndex);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData() {
        readArguments();
        initRecyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1, so returning to the screen replaces the list that was
        // shown.
        pageNo = 1;
        loadMessages();
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * 读变量
     */
    private void readArguments() {
        channelIndex = getArguments().getInt("channelIndex");
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvFriend.setLayoutManager(layoutManager);
        adapter = new RemindAdapter(null);
        rcvFriend.setAdapter(adapter);

        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onItemClick(baseQuickAdapter, view, position);
        });
    }

    /**
     * 加载更多监听函数
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Sends the field pageNo, which the last successful response already moved past the page
        // it loaded.
        loadMessages();
    }

    /**
     * 刷新监听函数
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadMessages();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MsgListData data = adapter.getData().get(position);
        // Rows whose object ID is 0 or less are ignored.
        if (data == null || data.getObjId() <= 0) {
            return;
        }
        // Message types 0 and 1 treat objId as a moment ID and open its detail; every other type
        // treats objId as a user ID and opens that profile.
        if (data.getMsgType() == 0 || data.getMsgType() == 1) {
            activityRouter.openMomentDetail(UserManager.getUserId(), String.valueOf(data.getObjId()), getClass().getSimpleName()).start(getActivity());
        } else {
            JumpUtils.jumpToUserProfile(String.valueOf(data.getObjId()), getClass().getSimpleName(), getActivity());
        }
    }

    /**
     * 加载消息提醒内容：如果网络缺省，则显示网络不可用的提示
     */
    private void loadMessages() {
        // With no network, only the no-network view is shown and pageNo stays the same.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNet();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("types", channelIndex == 0 ? Arrays.asList(3, 5) : Arrays.asList(4));
        // The page is sent under the key pageNum, taken straight from the field.
        params.put("pageNum", pageNo);
        String jsonParams = gson2.toJson(params);
        httpApi.getMsgList(jsonParams, (ListResponseListener<MsgListData>) data -> onMessagesLoaded(data));
    }

    private void onMessagesLoaded(ResponseList<MsgListData> data) {
        if (data.success()) {
            // Example: after a resume pageNo is 1, so a page of 10 reminders replaces dataList and
            // pageNo becomes 2; load-more then sends 2 and appends its rows.
            if (pageNo == 1) {
                refreshLayout.l(true);
                // An empty first page returns before pageNo++, so pageNo stays 1.
                if (data.data == null || data.data.size() < 1) {
                    showEmpty();
                    return;
                }
                showContent();
                dataList.clear();
                dataList.addAll(data.data);
                adapter.setList((Collection) dataList);
            } else {
                // An empty later page still advances pageNo.
                if (data.data == null || data.data.size() < 1) {
                    refreshLayout.m(true);
                } else {
                    refreshLayout.m(true);
                    dataList.addAll(data.data);
                    adapter.setList((Collection) dataList);
                }
            }
            pageNo++;
        } else {
            // On failure pageNo does not advance, so the next request repeats the same page.
            showError();
            ToastUtils.showShort(data.msg);
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Reload works like refresh: page 1 is fetched and replaces the list.
        pageNo = 1;
        loadMessages();
    }

}
