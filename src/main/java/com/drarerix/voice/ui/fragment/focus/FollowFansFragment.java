/*
 * Shows a paged list of follow or fan entries for the current user, with pull-to-refresh,
 * load-more, opening a profile on row tap and a follow toggle on each row's status view. initData
 * reads the channel argument, builds the adapter, registers listeners and requests page 1;
 * setListeners must run after initRecyclerView because it uses the adapter created there. Every
 * page response goes through onFansLoaded, which uses the pageNo field to choose between replacing
 * and appending and then advances it. Follow toggles go through followUser and onFollowResult,
 * which update one row in place.
 */
package com.drarerix.voice.ui.fragment.focus;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.FollowFansAdapter;
import com.drarerix.voice.data.mine.FollowFansData;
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
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.NetworkUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * <pre>
 *     desc   : 关注 / 粉丝列表
 * </pre>
 */

@Layout2(layoutId = R.layout.fragment_follow_fans)
public class FollowFansFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView rcvFollowFans;
    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    private FollowFansAdapter adapter;

    /**
     * Next page to request; starts at 1, is reset to 1 on refresh, and advances only after a
     * successful non-empty first page or any successful later page.
     */
    private int pageNo = 1; //分页号
    private List<FollowFansData> dataList = new ArrayList<>();
    /**
     * Row targeted by the last status tap; followUser restores these two fields before
     * onFollowResult reads them.
     */
    private FollowFansData selectedData;
    private int selectedPosition;
    private int channelIndex; //频道编号


    /**
     * 创建实例
     *
     * @param channelIndex 频道编号
     */
    public static FollowFansFragment newInstance(int channelIndex) {
        FollowFansFragment fragment = new FollowFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channelIndex", channelIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        readArguments();
        initRecyclerView();
        setListeners();
        loadFans(pageNo);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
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
     * 为控件添加事件监听回调；
     */
    private void setListeners() {
        refreshLayout.g(true);
        // Only taps on tv_user_status reach onItemChildClick; the item listener below opens the
        // member's profile on a row tap.
        adapter.addChildClickViewIds(new int[]{R.id.tv_user_status});
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onItemChildClick(baseQuickAdapter, view, position));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                JumpUtils.jumpToUserProfile(String.valueOf(FollowFansFragment.this.adapter.getData().get(position).getMemberId()), "FolloWFansFRagment", FollowFansFragment.this.context);

            }
        });
    }

    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        selectedPosition = position;
        selectedData = adapter.getData().get(position);
        if (selectedData == null) {
            return;
        }

        if (view.getId() == R.id.tv_user_status) {
            // Mutual values 1 and 3 send followFlag 0 (unfollow); any other value, such as 0 or 2,
            // sends 1 (follow).
            if (selectedData.getMutual() == 1 || selectedData.getMutual() == 3) {
                //取关
                followUser(selectedData.getMemberId(), 0);
            } else {
                //关注
                followUser(selectedData.getMemberId(), 1);
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvFollowFans.setLayoutManager(layoutManager);
        adapter = new FollowFansAdapter(null);
        rcvFollowFans.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    /**
     * 刷新监听函数
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the field before loading makes onFansLoaded replace the list instead of
        // appending to it.
        pageNo = 1;
        loadFans(pageNo);
    }

    /**
     * 加载更多监听函数
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the field's current page, which the last successful response already moved past
        // the page it loaded.
        loadFans(pageNo);
    }

    /**
     * 加载列表
     *
     * @param pageNo 页号
     */
    private void loadFans(int pageNo) {
        // With no network, no request is sent and pageNo stays the same, so a later refresh or
        // load-more asks for the same page.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNet();
            refreshLayout.l(false);
            refreshLayout.m(false);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", Integer.valueOf(UserManager.getUserId()));
        params.put("fansType", channelIndex);
        // The parameter shadows the field, but the response handler reads the field; callers pass
        // the field itself, so the page sent and the page judged stay equal.
        params.put("pageNo", pageNo);
        String jsonParams = gson2.toJson(params);
        httpApi.getFollowList(jsonParams, (ListResponseListener<FollowFansData>) data -> onFansLoaded(data));
    }

    private void onFansLoaded(ResponseList<FollowFansData> data) {
        if (data.success()) {
            // Example: after a refresh pageNo is 1, so a page of 20 rows replaces dataList and
            // pageNo becomes 2; a load-more then requests page 2, its rows are appended and pageNo
            // becomes 3.
            if (pageNo == 1) {
                refreshLayout.l(true);
                // An empty first page shows the empty state and returns before pageNo++, so the
                // next load asks for page 1 again; dataList keeps its previous rows.
                if (data.data == null || data.data.size() < 1) {
                    showEmpty();
                    return;
                }
                showContent();
                dataList.clear();
                dataList.addAll(data.data);
                adapter.setList((Collection) dataList);
            } else {
                // An empty later page adds no rows but pageNo still advances.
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
            showError();
            refreshLayout.l(false);
            refreshLayout.m(false);
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * 关注用户
     *
     * @param userId     目标用户ID
     * @param followFlag 关注: 1, 取消关注: 0
     */
    private void followUser(long userId, int followFlag) {
        Map<String, Object> params = new HashMap<>();
        params.put("fromUserId", UserManager.getUserId());
        params.put("toUserId", userId);
        params.put("followFlag", followFlag);
        String jsonParams = gson2.toJson(params);
        // Captured now because another row may be tapped before the response arrives; restoring
        // them in the callback applies the result to the row that was tapped.
        final FollowFansData targetData = selectedData;
        final int targetPosition = selectedPosition;
        httpApi.followUser(jsonParams, (DataResponseListener<Object>) data -> {
            selectedData = targetData;
            selectedPosition = targetPosition;
            onFollowResult(data);
        });
    }

    private void onFollowResult(ResponseData data) {
        if (data.success()) {
            // The response value is read as a Double and truncated, so 3.0 becomes mutual 3; only
            // that row is redrawn.
            double mutual = (double) data.data;
            selectedData.setMutual((int) mutual);
            adapter.notifyItemChanged(selectedPosition);
            ToastUtils.showShort(data.msg);
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

}
