/*
 * Lists the users the current user has blocked and lets each one be unblocked with one tap.
 * initData asks the server for the list with the user id. The reply either fills the adapter or,
 * when the data is null or empty, shows the placeholder. Tapping a row's status text sends a
 * removal request for that member; on success the row is removed on the UI thread, a BlockEvent is
 * posted and EmUtils.getBlackList is called. Pull-to-refresh repeats the same request and replaces
 * the whole list.
 */
package com.drarerix.voice.ui.activity.account;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.BlackListAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.black.BlackListData;
import com.drarerix.voice.data.black.BlackMemberDetails;
import com.drarerix.voice.event.BlockEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.EmUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;

@Layout2(layoutId = R.layout.activity_black_list)
public class BlackListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler)
    RecyclerView rcvBlack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.placeholder_view)
    View mPlaceHolderView;
    private BlackListAdapter adapter;
    private List<BlackListData> blackListData = new ArrayList<>();


    @Override
    protected String getPageName() {
        return "BlackListActivity";
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }


    @Override
    protected void initViews() {
        // initRecyclerView must run before bindListeners, because bindListeners registers click
        // handling on the adapter that initRecyclerView creates. In the other order, adapter would
        // still be null.
        initRecyclerView();
        bindListeners();
    }

    @Override
    protected void initData() {
        releaseResources();
    }

    /**
     * Sends the user id as a JSON body, and the reply goes to onBlackListLoaded. The same call
     * serves both the first load and pull-to-refresh.
     */
    private void releaseResources() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        AppServices.fileApi.getBlackList(AppServices.gson2.toJson(map), responseData -> BlackListActivity.this.onBlackListLoaded(responseData));

    }
    /**
     * Handles three outcomes: a failed request, a successful reply with members, or a successful
     * reply whose data is null or whose member list is empty. The last two both show the
     * placeholder.
     */
    private void onBlackListLoaded(ResponseData responseData) {
        if (responseData.success()) {
            refreshLayout.l(true);
            if (responseData.data != null) {
                BlackListData response = (BlackListData) responseData.data;
                if (response.getBlackMemberDetails() != null && response.getBlackMemberDetails().size() != 0) {
                    // setList replaces any rows already shown, so a refresh does not append
                    // duplicates. The raw Collection cast lets the member list pass to setList.
                    adapter.setList((Collection) response.getBlackMemberDetails());
                    refreshLayout.c();
                } else {
                    mPlaceHolderView.setVisibility(View.VISIBLE);
                    showNoData();
                }
            } else {
                mPlaceHolderView.setVisibility(View.VISIBLE);
                showNoData();
            }
        } else {
            refreshLayout.l(false);
        }
    }

    private void bindListeners() {
        ivBack.setOnClickListener(v -> wrapWithStatusBar(v));
        // Only tv_user_status inside a row is registered, so taps elsewhere in the row reach no
        // child listener.
        adapter.addChildClickViewIds(new int[]{R.id.tv_user_status});
        adapter.setOnItemChildClickListener((adapter1, view, position) -> BlackListActivity.this.onItemChildClick(adapter1, view, position));
    }

    private void wrapWithStatusBar(View v) {
        finish();
    }

    /**
     * position is the row index at click time. It is used here to read the member, and again later
     * to remove the row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        BlackMemberDetails blackMemberDetails = this.adapter.getData().get(position);
        if (blackMemberDetails == null) {
            return;
        }
        if (view.getId() == R.id.tv_user_status) {
            // The numeric member id is turned into a String, because the removal request carries a
            // list of string ids.
            unblockMember(String.valueOf(blackMemberDetails.getMemberId()), position);
        }
    }

    /**
     * Wraps the single id in a list under userIds; for example, member 42 gives
     * {"userIds":["42"]}. The position is carried through to the callback so the right row can be
     * removed.
     */
    private void unblockMember(String uids, int position) {
        List<String> idList = new ArrayList<>();
        idList.add(uids);
        Map<String, Object> map = new HashMap<>();
        map.put("userIds", idList);
        AppServices.fileApi.removeBlack(AppServices.gson2.toJson(map), responseData -> BlackListActivity.this.onUnblockResult(uids, position, responseData));

    }

    /**
     * On failure nothing changes and the row stays. On success the adapter work is posted with
     * runOnUiThread, so the list is changed on the UI thread whichever thread delivers the reply.
     */
    private void onUnblockResult(String uids, int position, ResponseData responseData) {
        if (responseData.success()) {
            runOnUiThread(() -> BlackListActivity.this.removeBlackItem(uids, position));
        }
    }

    /**
     * Removing the last row shows the placeholder, the same empty state as an empty first load.
     */
    private void removeBlackItem(String userIds, int position) {
        eventBus.post(new BlockEvent(userIds, 0));
        adapter.removeAt(position);
        if (adapter.getItemCount() == 0) {
            mPlaceHolderView.setVisibility(View.VISIBLE);
            showNoData();
        }
        EmUtils.getBlackList();
    }

    /**
     * The adapter starts with no rows; rows arrive from the first onBlackListLoaded. The refresh
     * listener reloads the list through refreshData.
     */
    private void initRecyclerView() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvBlack.setLayoutManager(wrapContentLinearLayoutManager);
        rcvBlack.setLayoutManager(new LinearLayoutManager(activityContext));
        adapter = new BlackListAdapter(null);
        rcvBlack.setAdapter(adapter);
        refreshLayout.f(true);
        refreshLayout.e(false);
        refreshLayout.setOnRefreshListener((refreshLayout1) -> BlackListActivity.this.onRefresh(refreshLayout1));
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Reloads through the same request as initData.
     */
    private void refreshData() {
        blackListData.clear();
        releaseResources();
    }


    @Override
    protected void releaseData() {
    }
}
