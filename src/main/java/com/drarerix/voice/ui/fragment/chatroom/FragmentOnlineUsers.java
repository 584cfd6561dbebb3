/*
 * Lists a chat room's online users page by page, 30 per page, in a RankingAdapter, and ends the
 * host activity with the tapped user as its result. initViews loads page 1 and registers a
 * load-more listener that asks for pageNo. handlePageResponse replaces the list on page 1, appends
 * on later pages and advances pageNo after each successful reply. The online total is posted as an
 * OnlineUserEvent on AppServices.eventBus, both from page 1 replies and from a separate page 1
 * request made in every onResume.
 */
package com.drarerix.voice.ui.fragment.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.RankingAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.ContributeRankData;
import com.drarerix.voice.data.chatroom.OnlineNumData;
import com.drarerix.voice.event.OnlineUserEvent;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;

@Layout2(layoutId = R.layout.fragment_online_users)
public class FragmentOnlineUsers extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_refresh)
    View mFlRefreshView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RankingAdapter rankingAdapter;
    List<ContributeRankData> onlineUserList = new ArrayList<>();
    private Gson gson = new Gson();
    private long chatRoomId;
    private ItemClickSetter<ContributeRankData> itemClickCallback = data -> FragmentOnlineUsers.this.onRankItemClick(data);
    /**
     * Next page to request. It starts at 1 and advances only in handlePageResponse on success, so
     * a failed load is retried for the same page.
     */
    private int pageNo = 1;
    /**
     * Rows of page 1 handed to the adapter; later pages go through addData instead.
     */
    private List<ContributeRankData> pageUsers = new ArrayList<>();

    private void onRankItemClick(ContributeRankData data) {
        returnSelectedUser(data);
    }

    public FragmentOnlineUsers() {

    }

    public FragmentOnlineUsers(long chatRoomId) {
        this.chatRoomId = chatRoomId;
        Bundle arguments = new Bundle();
        arguments.putLong("chatRoomId", chatRoomId);
        setArguments(arguments);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            chatRoomId = getArguments().getLong("chatRoomId");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankingAdapter = new RankingAdapter(getActivity(), onlineUserList, 2, itemClickCallback);
        mRecyclerView.setAdapter(rankingAdapter);
        requestOnlineUsers();
        refreshLayout.f(false);
        // Each load-more pull requests whatever page pageNo has reached.
        refreshLayout.setOnLoadMoreListener(layout -> FragmentOnlineUsers.this.onRefresh(layout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestOnlineUsers();
    }

    /**
     * Same rule as the contribution list: the signed-in user and ids below 1 are skipped. Any
     * other entry goes back as JSON under json with result code 1002.
     */
    private void returnSelectedUser(ContributeRankData data) {
        if (data == null) return;
        //用户点击自己
        if (TextUtils.equals(String.valueOf(data.getMemberId()), UserManager.getUserId()))
            return;
        if (data.getMemberId() < 1) return;
        Intent returnIntent = new Intent();
        returnIntent.putExtra("json", gson.toJson(data));
        getActivity().setResult(1002, returnIntent);
        getActivity().finish();
    }

    private void requestOnlineUsers() {
        Map<String, Object> map = new HashMap<>();
        map.put("chatRoomId", chatRoomId);
        map.put("pageNo", pageNo);
        map.put("pageSize", 30);
        AppServices.httpApi.getOnlineNum(AppServices.gson2.toJson(map), data -> {
            handlePageResponse(data);
        });
    }

    private void handlePageResponse(ResponseData<OnlineNumData> pageResponse) {
        if (pageResponse.success() && pageResponse.data != null) {
            if (pageNo == 1) {
                List<ContributeRankData> dataList = pageResponse.data.pageInfo;
                // An empty first page returns before pageNo++, so the next load-more asks for page
                // 1 again.
                if (CollectionUtils.isEmpty(dataList)) {
                    refreshLayout.c();
                    refreshLayout.e(false);
                    return;
                }
                showContent();
                mFlRefreshView.setVisibility(View.GONE);
                pageUsers.clear();
                pageUsers.addAll(dataList);
                rankingAdapter.setData(pageUsers);
                AppServices.eventBus.post(new OnlineUserEvent(pageResponse.data.total));
            } else {
                // A later page that is empty or missing still advances pageNo below.
                if (pageResponse.data != null && pageResponse.data.pageInfo != null && pageResponse.data.pageInfo.size() >= 1) {
                    refreshLayout.d();
                    rankingAdapter.addData(pageResponse.data.pageInfo);
                } else {
                    refreshLayout.e(false);
                    refreshLayout.d();
                }
            }
            pageNo++;
        } else {
            // On failure the count is reported as 0 and pageNo stays put, so the same page is
            // requested next time.
            AppServices.eventBus.post(new OnlineUserEvent(0));
            mFlRefreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refreshes only the online total on each resume; the reply goes to updateOnlineCount, which
     * leaves the list and pageNo alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        map.put("chatRoomId", chatRoomId);
        map.put("pageNo", 1);
        map.put("pageSize", 30);
        AppServices.httpApi.getOnlineNum(AppServices.gson2.toJson(map), data -> {
            updateOnlineCount(data);
        });
    }

    /**
     * Static, so it touches no views and no paging state; a failed reply posts nothing.
     */
    private static void updateOnlineCount(ResponseData<OnlineNumData> pageResponse) {
        if (pageResponse.success() && pageResponse.data != null) {
            AppServices.eventBus.post(new OnlineUserEvent(pageResponse.data.total));
        }
    }

}
