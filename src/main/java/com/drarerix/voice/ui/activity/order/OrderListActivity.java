/*
 * Lists the current user's orders in a RecyclerView and opens the detail page for a tapped row.
 * initViews builds the adapter and then attaches listeners. initData and onRetry both fetch the
 * list through loadOrders, which switches between no-network, loading, empty, normal and failed
 * states. When the detail page posts an OrderStateEvent, the row last tapped is patched in place
 * rather than refetched.
 */
package com.drarerix.voice.ui.activity.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.OrderListAdapter;
import com.drarerix.voice.data.order.OrderData;
import com.drarerix.voice.event.OrderStateEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.NetworkUtils;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_order_list)
public class OrderListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcv_order)
    RecyclerView rcvOrder;
    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;

    /**
     * Row last tapped and its index, kept so onOrderStateEvent knows which item to update; null
     * until the first tap.
     */
    private OrderData selectedOrder;
    private int selectedPosition;
    private OrderListAdapter adapter;

    @Override
    protected String getPageName() {
        return "OrderListActivity";
    }

    @Override
    protected void initViews() {
        // Order matters: releaseResources creates the adapter that bindListeners registers the
        // item listener on.
        releaseResources();
        bindListeners();
    }

    private void releaseResources() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.rcvOrder.setLayoutManager(layoutManager);

        // The adapter starts with no data; rows arrive in onOrdersLoaded.
        adapter = new OrderListAdapter(null);
        this.rcvOrder.setAdapter(adapter);
    }

    private void bindListeners() {
        this.ivBack.setOnClickListener(this::wrapWithStatusBar);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void wrapWithStatusBar(View v) {
        finish();
    }

    /**
     * Guards against fast repeat taps and an empty list, then remembers the row before opening its
     * detail by orderId.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) return;
        List<OrderData> list = this.adapter.getData();
        if (list == null || list.size() < 1) return;
        this.selectedPosition = position;
        this.selectedOrder = list.get(position);
        if (this.selectedOrder == null) return;
        activityRouter.openOrderDetail(this.selectedOrder.orderId).start(this);
    }

    @Override
    protected void initData() {
        loadOrders();
    }

    @Override
    protected void onRetry() {
        loadOrders();
    }

    private void loadOrders() {
        flRefresh.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(activityContext)) {
            showNoNet();
            return;
        } else {
            showLoading();
        }

        Map<String, Object> map = new HashMap<>();
        // userId is parsed to an int here, while the detail page sends it unparsed; a non-numeric
        // id throws NumberFormatException.
        map.put("userId", Integer.parseInt(UserManager.getUserId()));

        httpApi.getOrderList(gson2.toJson(map), (ListResponseListener<OrderData>) this::onOrdersLoaded);
    }

    /**
     * Null or empty data shows the empty state and leaves flRefresh visible. Only a non-empty
     * success hides flRefresh and replaces the adapter list.
     */
    private void onOrdersLoaded(ResponseList<OrderData> list) {
        if (list.success()) {
            if (list.data == null || list.data.size() < 1) {
                showNoData();
                return;
            }
            showNormal();
            this.flRefresh.setVisibility(View.GONE);
            this.adapter.setList((Collection) list.data);
        } else {
            showFailed();
            ToastUtils.showShort(list.msg);
        }
    }

    /**
     * Runs on the main thread. The posted state (1 accepted, 2 completed, 4 rejected, from the
     * detail page) is written onto the remembered row; for example, rejecting the tapped order
     * sets its orderState to 4 and redraws that position.
     */
    @Event(runOn = ThreadType.MAIN)
    void onOrderStateEvent(OrderStateEvent event) {
        if (this.selectedOrder == null) return;
        this.selectedOrder.orderState = event.state;
        this.adapter.notifyItemChanged(this.selectedPosition);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {

    }
}
