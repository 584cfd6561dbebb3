/*
 * Shows a two-column grid of personalization items of one type for the current user, loaded from
 * the server. newInstance stores the type id in the arguments, and initViews reads it before it
 * builds the adapter. The first lazy load, pull-to-refresh and onReload all call requestDressList.
 * That method posts the type and user id as JSON, and handleResult then picks the empty, content
 * or error state and fills the adapter.
 */
package com.drarerix.voice.ui.fragment.dress;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.PeopleDressAdapter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.base.callback.LazyLoadable;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.view.GridSpacingItemDecoration;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.fragment_people_dress)
public class PeopleDressFragment extends BaseFragment implements LazyLoadable {

    /**
     * Type id read from the arguments, sent as personalizedTypeId and also passed to the adapter.
     */
    private int dressedType;
    private PeopleDressAdapter adapter;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @BindView(R.id.placeholder_view)
    View mPlaceHolderView;

    @BindView(R.id.no_data_text)
    TextView mNoDataText;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * The "dressedType" key must match the one readArguments reads, or the type falls back to 0.
     */
    public static PeopleDressFragment newInstance(int dressedType) {
        PeopleDressFragment fragment = new PeopleDressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dressedType", dressedType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Must run before setupRecycler, because the adapter is built with dressedType.
        readArguments();
        setupRecycler();
        mNoDataText.setText("暂时没有哦~");
        refreshLayout.e(false);
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
    }

    private void onRefresh(RefreshLayout refresh) {
        requestDressList();
    }

    private void readArguments() {
        // Relies on the arguments set by newInstance, since getArguments() is null on a fragment
        // created any other way.
        dressedType = getArguments().getInt("dressedType");
    }

    private void setupRecycler() {
        mRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 26, true));
        adapter = new PeopleDressAdapter(getActivity(), dressedType);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestDressList();
    }

    public void requestDressList() {
        // Shown before every request and hidden only when a success brings a non-empty list, so it
        // stays visible in the empty and error states.
        mPlaceHolderView.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("personalizedTypeId", dressedType);
        params.put("userId", UserManager.getUserId());
        // Produces a body such as {"personalizedTypeId":3,"userId":...}, with key order left to
        // the HashMap.
        httpApi.getPersonalityInfo(gson.toJson(params), result -> handleResult(result));
    }

    private void handleResult(ResponseList result) {
        refreshLayout.l(true);
        if (result.success()) {
            // An empty result leaves the adapter's previous items in place, because setData is
            // skipped.
            if (CollectionUtils.isEmpty(result.data)) {
                showEmpty();
                return;
            }
            showContent();
            mPlaceHolderView.setVisibility(View.GONE);
            adapter.setData(result.data);
        } else {
            // A failed response shows the error state and the server's message as a toast.
            showError();
            ToastUtils.showShort(result.msg);
        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onReload() {
        // Takes the same request path as the first load and pull-to-refresh.
        requestDressList();
    }

    @Override
    protected String getPageName() {
        return "PeopleDressFragment";
    }

    @Override
    public void onHide() {

    }

}
