/*
 * Shows a paged list of dispatch orders and lets the user open an order's room. initData requests
 * page 1. Each response fills or extends orders, which is also the adapter's list, advances
 * pageNum on success, and then scrolls. The refresh gesture requests the next page until the
 * loaded count reaches the server's total. addDispatchOrder can push items in at the front, and
 * tapping an item with state 2 opens its voice chat room.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceDispatchAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceDispatchOrderData;
import com.drarerix.voice.data.voiceroom.VoiceDispatchOrderInfo;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.LogUtil;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_dispatch_order)
public class VoiceDispatchOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv_dispatch_order)
    RecyclerView rcvDispatchOrder;

    //订单列表
    private int pageNum = 1;
    /**
     * Order count reported by the server with the first page. It is compared with orders.size() to
     * stop paging.
     */
    private int total;
    private List<VoiceDispatchOrderData> orders = new ArrayList<>();
    private VoiceDispatchAdapter adapter;

    private WrapContentLinearLayoutManager layoutManager;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        initAdapter();
        initListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        loadOrders();
    }

    @Override
    protected void releaseData() {

    }

    private void loadOrders(){
        // Skips the request once everything is loaded: with total 25 and 25 orders held, nothing
        // is sent. On the first call orders is empty, so page 1 is always requested.
        if (!CollectionUtils.isEmpty(orders)
                && orders.size() >= total) {
            refreshLayout.e();
            return;
        }

        List<Integer> states = new ArrayList<>();
        states.add(2);
        states.add(3);
        // The map is serialized to JSON with gson2 and carries the page number, type 1 and states
        // [2, 3].
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("type", 1);
        map.put("states", states);

        AppServices.httpApi.getDispatchOrderList(AppServices.gson2.toJson(map),
                (DataResponseListener<VoiceDispatchOrderInfo>) (data) -> {
                    handleOrderResponse(data);
                });
    }

    private void handleOrderResponse(ResponseData<VoiceDispatchOrderInfo> data) {
        if (data.success()) {
            if (pageNum == 1) {
                refreshLayout.c();
                // An empty first page returns early without raising pageNum or scrolling, so the
                // next load asks for page 1 again.
                if (CollectionUtils.isEmpty(data.data.getDispatchOrders())) {
                    showNoData();
                    return;
                }

                // total is only read from page 1; later pages keep the first value.
                total = data.data.getTotal();
                List<VoiceDispatchOrderData> respOrders = data.data.getDispatchOrders();
                orders.clear();
                orders.addAll(respOrders);
                adapter.setList((Collection) orders);
            } else {
                if (!CollectionUtils.isEmpty(data.data.getDispatchOrders())) {
                    orders.addAll(data.data.getDispatchOrders());
                    adapter.setList((Collection) orders);
                    refreshLayout.c();
                } else {
                    refreshLayout.e();
                }
            }
            // Advances after every success that reaches here, including an empty later page. For
            // example, after page 1 loads, the next refresh requests page 2.
            pageNum++;
        }else {
            // A failure keeps pageNum unchanged, so the next refresh retries the same page.
            if (pageNum == 1) {
                showNoData();
            }
            refreshLayout.c();
            ToastUtils.showShort(data.msg);
        }

        scrollToBottom();
    }

    private void initListeners(){
        ivBack.setOnClickListener(view -> onBackClick(view));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Uses the current pageNum, which this class never resets to 1, so a refresh
                // gesture fetches the next page rather than reloading.
                loadOrders();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    private void onBackClick(View view){
        finish();
    }

    private void onItemClick(BaseQuickAdapter ad, View v, int pos) {
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }

        List<VoiceDispatchOrderData> items = adapter.getData();
        if (CollectionUtils.isEmpty(items) || items.get(pos) == null) {
            return;
        }

        Integer state = items.get(pos).getState();
        Integer targetId = items.get(pos).getTargetId();
        // Only orders with state 2 react to a tap; for other states nothing happens. The toast
        // stops the user from re-entering the room they are already in.
        if (state == 2) {
            if (targetId == VoiceChatRoomUserData.roomId) {
                ToastUtils.showShort("您已经在该派单厅");
                return;
            }

            boolean isOwner = VoiceChatRoomUserData.roomId == targetId
                    && VoiceChatRoomUserData.isService;
            AppServices.activityRouter.openVoiceChatRoom("VoiceDispatchOrderActivity", targetId, isOwner ? 0 : 1).start(this);
        }
    }

    private void initAdapter(){
        adapter = new VoiceDispatchAdapter(null);
        layoutManager = new WrapContentLinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        // With reverseLayout, position 0 is drawn at the bottom. The newest order, which
        // addDispatchOrder inserts at index 0, therefore appears at the bottom edge, and so does
        // the target of the scroll to position 0.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        rcvDispatchOrder.setLayoutManager(layoutManager);
        rcvDispatchOrder.setAdapter(adapter);
        refreshLayout.e(false);
    }

    @Override
    public void addDispatchOrder(VoiceDispatchOrderData order){
        if (order == null){
            return;
        }

        orders.add(0, order);
        adapter.setList((Collection) orders);
        scrollToBottom();
    }

    /**
     * Returns quietly if the views are not set up yet. The scroll is posted with a 200 ms delay so
     * it runs after setList has returned. The try block covers only the scheduling, not the later
     * scroll.
     */
    private void scrollToBottom() {
        try {
            if (rcvDispatchOrder == null
                    || adapter == null) {
                return;
            }
            LogUtil.d("ORDER", "scrollToBottom");
            rcvDispatchOrder.postDelayed(() -> {
                scrollToTop();
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToTop(){
        rcvDispatchOrder.scrollToPosition(0);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
