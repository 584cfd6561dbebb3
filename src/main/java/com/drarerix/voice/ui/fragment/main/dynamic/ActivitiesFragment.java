/*
 * Shows the user's activity entries as a vertical list, with pull-to-refresh and separate
 * no-network, loading, empty, error and content states. A load runs from loadData, from each
 * onVisible and from each pull. Each load posts the user id and a fixed type to httpApi, and
 * onActivitiesLoaded either fills the adapter or switches to the empty or error view. A tapped
 * entry passes a fast-click guard and a chat-room check before JumpUtils opens its target.
 */
package com.drarerix.voice.ui.fragment.main.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.ActivitiesAdapter;
import com.drarerix.voice.data.AdListData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.JumpUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.NetworkUtils;
import aldevel.appbase.util.ToastUtils;

/**
 * The annotation names the layout that holds the views below; ActivitiesFragment_ViewBinding fills
 * these fields by id and nulls them on unbind.
 */
@Layout2(layoutId = R.layout.fragment_activities)
public class ActivitiesFragment extends BaseFragment {
    @BindView(R.id.rcv_activities)
    RecyclerView rcvActivities;
    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter starts with no data; only a non-empty successful response puts rows into it,
     * through setList.
     */
    private ActivitiesAdapter activitiesAdapter;
    /**
     * This image and the text field below are set just before showEmpty, so the empty view always
     * shows the activities picture and message.
     */
    @BindView(R.id.empty_image)
    ImageView mNoDataView;
    @BindView(R.id.no_data_text)
    TextView mNoDataText;
    public static ActivitiesFragment newInstance() {
        return new ActivitiesFragment();
    }

    @Override
    protected void initViews() {
        initView();
    }

    private void initView() {
        refreshLayout.e(false);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Null initial data: rows arrive only through setList in onActivitiesLoaded.
        activitiesAdapter = new ActivitiesAdapter(null);
        rcvActivities.setLayoutManager(wrapContentLinearLayoutManager);
        rcvActivities.setAdapter(activitiesAdapter);
        activitiesAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // A pull reruns the same unpaged request, so each success replaces the whole list rather
        // than appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadActivities();
            }
        });
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A repeated tap in quick succession on the same view is dropped before any lookup.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        // The position indexes the adapter's current data, which is the list last passed to
        // setList.
        AdListData currData = activitiesAdapter.getData().get(position);
        if (currData == null) {
            return;
        }

        // While the user is in a chat room the tap does nothing, so no jump starts from here.
        if ( ChatRoomUtils.isInChatRoom(getActivity()) ) return;

        // The page's simple class name is passed with the target type and value as the source of
        // the jump.
        JumpUtils.jumpToTarget(getActivity(), currData.getTargetType(),currData.getTargetValue(),getClass().getSimpleName());
    }

    @Override
    protected void loadData() {
        loadActivities();
    }

    private void loadActivities() {
        // The refresh frame is shown at the start of every load and hidden again only after a
        // non-empty success.
        flRefresh.setVisibility(View.VISIBLE);
        // Without a network, no request is sent and the adapter keeps its previous rows behind the
        // no-network view.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showNoNet();
            refreshLayout.l(true);
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        // The request body is the JSON of this map: the current user id plus a fixed type of 2.
        params.put("type",2);
        httpApi.getHomeBanners2(gson.toJson(params), (ListResponseListener<AdListData>) list -> onActivitiesLoaded(list));
    }

    private void onActivitiesLoaded(ResponseList<AdListData> listResponse) {
        if (listResponse.success()) {
            refreshLayout.l(true);
            // A null or empty list counts as empty, not as an error; the adapter keeps whatever it
            // showed before.
            if (listResponse.data == null || listResponse.data.size() < 1) {
                mNoDataView.setImageResource(R.mipmap.ic_activities_empty);
                mNoDataText.setText("暂无活动");
                showEmpty();
                return;
            }
            showContent();
            flRefresh.setVisibility(View.GONE);
            // setList replaces the whole adapter list; the raw Collection cast only satisfies the
            // adapter's parameter type.
            activitiesAdapter.setList((Collection) listResponse.data);
        } else {
            // On failure the error view is shown and the server's message is toasted.
            showError();
            ToastUtils.showShort(listResponse.msg);
            refreshLayout.l(true);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads on every return to visibility, so a first display may request both here and from
        // loadData.
        loadActivities();
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
