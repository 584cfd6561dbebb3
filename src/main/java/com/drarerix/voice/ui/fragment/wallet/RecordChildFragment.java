/*
 * Shows a paged list of bill records for one bill type, reloading page 1 on every resume and
 * fetching later pages when the refresh layout asks for more. initViews reads the arguments set by
 * newInstance before it builds the recycler and wires the refresh and load-more listeners.
 * requestPage sends the user id, bill type and page number as JSON. onPageLoaded then uses the
 * pageNum field to choose between replacing and appending the adapter data, and advances that
 * field on success. Refresh resets the field to 1, while load-more requests whatever value it
 * currently holds.
 */
package com.drarerix.voice.ui.fragment.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.RecordChildAdapter;
import com.drarerix.voice.data.mine.BillRecordData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.recycleview.RCWrapperAdapter;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.NetworkUtils;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.layout.Layout2;

/**
 * 收支记录
 */
@Layout2(layoutId = R.layout.fragment_records_child)
public class RecordChildFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.placeholder_view)
    View mPlaceHolderView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecordChildAdapter adapter;
    /**
     * Both come from the arguments in readArguments; billType is sent as billTypeCode with every
     * page request.
     */
    private int channelIndex;
    /**
     * Next page to request: onPageLoaded reads it to choose replace versus append, and raises it
     * by one after each successful response.
     */
    private int pageNum = 1;
    private int billType = 0;

    public static RecordChildFragment newInstance(int pos, int billType) {
        RecordChildFragment fragment = new RecordChildFragment();
        Bundle args = new Bundle();
        args.putInt("channelIndex", pos);
        // The bill type is stored under the key "billId", which readArguments reads back into
        // billType.
        args.putInt("billId",billType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        readArguments();
        setupRecycler();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to the fragment always reloads from page 1.
        super.onResume();
        loadFirstPage();

    }
    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {

    }

    private void loadFirstPage() {
        // The placeholder stays visible until a successful, non-empty first page hides it.
        mPlaceHolderView.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNet();
            return;
        }
        pageNum = 1;
        requestPage(1);
    }

    /**
     * The parameter shadows the field; the response handler reads the field, not this value.
     */
    private void requestPage(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("billTypeCode", billType);
        map.put("pageNum", pageNum);
        String json = gson.toJson(map);
        httpApi.getBillTypeList(json, (ListResponseListener<BillRecordData>) list1 -> onPageLoaded(list1));
    }

    private void onPageLoaded(ResponseList<BillRecordData> list) {
        if (list.success()) {
            // Example: the first successful call leaves pageNum at 2, so the next load-more
            // requests page 2 and its result is appended.
            if (pageNum == 1) {
                refreshLayout.l(true);
                refreshLayout.e(true);
                // An empty first page shows the empty state and returns before pageNum is
                // advanced, so the placeholder stays shown.
                if (list.data == null || list.data.size() < 1) {
                    refreshLayout.e(false);
                    showEmpty();
                    return;
                }
                adapter.setData(list.data);
            } else {
                // A later page advances pageNum even when it comes back empty.
                if (list.data == null || list.data.size() < 1) {
                    refreshLayout.m(true);
                    refreshLayout.e(false);
                } else {
                    refreshLayout.m(true);
                }
                adapter.addData(list.data);
            }
            showContent();
            mPlaceHolderView.setVisibility(View.GONE);
            pageNum++;
        } else if (pageNum == 1) {
            refreshLayout.l(false);
            showError();
            ToastUtils.showShort(list.msg);
        } else {
            refreshLayout.m(false);
        }
    }

    private void onRefresh() {
        pageNum = 1;
        requestPage(pageNum);
    }

    private void loadMore() {
        requestPage(pageNum);
    }

    private void setupRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecordChildAdapter(context);
        RCWrapperAdapter wrapperAdapter = new RCWrapperAdapter(adapter);
        mRecycler.setAdapter(wrapperAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshListener(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreListener(refreshLayout));
    }

    private void onRefreshListener(RefreshLayout refreshLayout) {
        onRefresh();
    }

    private void onLoadMoreListener(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    protected String getPageName() {
        return "RecordChildFragment";
    }


    private void readArguments() {
        // The fragment must be created through newInstance; without an arguments Bundle,
        // getArguments returns null here.
        channelIndex = getArguments().getInt("channelIndex");
        billType = getArguments().getInt("billId");
    }
}
