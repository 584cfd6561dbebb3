/*
 * Lists the current user's friends page by page, with pull-to-refresh, load-more and reload,
 * opening a profile on row tap and a CP-relation page when a row's cl_cp view is tapped.
 * loadFriends hides the flRefresh overlay and shows loading before each request. onFriendsLoaded
 * then either fills the list or shows flRefresh again with an empty or error state. The pageNo
 * field decides whether a response replaces or extends dataList and advances after success, so
 * refresh and reload reset it to 1 before asking for page 1.
 */
package com.drarerix.voice.ui.fragment.focus;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.FriendAdapter;
import com.drarerix.voice.data.mine.FriendData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.NetworkUtils;

/**
 * <pre>
 *     desc   : 好友列表
 * </pre>
 */

@Layout2(layoutId = R.layout.fragment_friend)
public class FriendFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView rcvFriend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_image)
    ImageView mEmptyImage;
    @BindView(R.id.no_data_text)
    TextView mNoDataText;
    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;

    private FriendAdapter adapter;

    /**
     * Page the next load-more requests; onFriendsLoaded compares it with 1 to choose between
     * replacing and appending.
     */
    private int pageNo = 1; //分页号
    private List<FriendData> dataList = new ArrayList<>();
    private int channelIndex; //频道编号

    public static FriendFragment newInstance(int channelIndex) {
        FriendFragment fragment = new FriendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channelIndex", channelIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        readArguments();
        initRecyclerView();
        loadFriends(1);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void readArguments() {
        channelIndex = getArguments().getInt("channelIndex");
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvFriend.setLayoutManager(layoutManager);
        adapter = new FriendAdapter(null);
        rcvFriend.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // Registers cl_cp so taps on it reach onItemChildClick.
        adapter.addChildClickViewIds(new int[]{R.id.cl_cp});

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            onItemChildClick(baseQuickAdapter, view, position);
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A row tap opens that member's profile, passing this class's simple name as the
                // source.
                JumpUtils.jumpToUserProfile(String.valueOf(FriendFragment.this.adapter.getData().get(position).getMemberId()), FriendFragment.this.getClass().getSimpleName(), FriendFragment.this.context);
            }
        });
    }

    /**
     * 刷新监听函数
     */
    private void onRefresh(RefreshLayout state) {
        refreshList();
    }

    /**
     * 加载更多监听函数
     */
    private void onLoadMore(RefreshLayout state) {
        loadNextPage();
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A tap that ClickUtils reports as a fast repeat click is ignored.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        FriendData data = adapter.getData().get(position);
        if (data == null) {
            return;
        }
        if (view.getId() == R.id.cl_cp) {
            // The whole row is serialized with gson2 and passed as the route argument.
            activityRouter.openUserCPRelation(gson2.toJson(data)).start(getActivity());
        }
    }

    /**
     * 加载列表：如果网络缺省，则显示网络不可用的提示
     *
     * @param pageNo 页号
     */
    private void loadFriends(int pageNo) {
        // With no network, no request is sent, pageNo is unchanged and flRefresh keeps its current
        // visibility.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNet();
            refreshLayout.l(false);
            refreshLayout.m(false);
            return;
        }
        // Hidden before every request; onFriendsLoaded shows it again only for an empty first page
        // or a failure.
        flRefresh.setVisibility(View.GONE);
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The argument is sent, not the field; callers pass 1 right after setting the field to 1,
        // or pass the field itself, so the two stay equal.
        params.put("pageNo", pageNo);
        params.put("toUserId", UserManager.getUserId());
        String jsonString = gson2.toJson(params);
        httpApi.getFriendList(jsonString, (ListResponseListener<FriendData>) data -> onFriendsLoaded(data));
    }

    private void onFriendsLoaded(ResponseList<FriendData> data) {
        if (data.success()) {
            // Example: a first page with 15 friends replaces the list and pageNo becomes 2; the
            // next load-more sends page 2 and appends its rows.
            if (pageNo == 1) {
                refreshLayout.l(true);
                // For an empty first page, flRefresh is shown with the friends-empty image and
                // text, and the return skips pageNo++, so pageNo stays 1.
                if (data.data == null || data.data.size() < 1) {
                    flRefresh.setVisibility(View.VISIBLE);
                    mEmptyImage.setImageResource(R.mipmap.ic_friends_empty);
                    mNoDataText.setText("暂无好友");
                    showEmpty();
                    return;
                }
                showContent();
                dataList.clear();
                dataList.addAll(data.data);
                adapter.setList((Collection) dataList);
            } else {
                // An empty later page changes no rows but pageNo still advances.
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
            // On failure pageNo does not advance, so the next request asks for the same page.
            flRefresh.setVisibility(View.VISIBLE);
            showError();
            refreshLayout.l(false);
            refreshLayout.m(false);
        }
    }

    /**
     * 用户上拉加载操作，加载下一页
     */
    private void loadNextPage() {
        loadFriends(pageNo);
    }

    /**
     * 用户下拉刷新操作，重新加载第一页
     */
    private void refreshList() {
        pageNo = 1;
        loadFriends(1);
    }

    @Override
    protected void onReload() {
        super.onReload();
        // This requests page 1; the field is reset too, because replace-versus-append is decided by pageNo.
        pageNo = 1;
        loadFriends(1);
    }
}
