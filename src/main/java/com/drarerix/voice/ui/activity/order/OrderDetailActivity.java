/*
 * Shows one order, fetched by the "orderId" intent extra, and lets the current user act on it
 * through two buttons whose meaning depends on the order's state and on orderUserType. Each
 * onResume calls loadOrderDetail, whose callback stores peerUserId and the data, redraws the page
 * and sets orderStep in updateOrderState. The cancel and done click handlers map orderStep and
 * orderUserType to a targetState key. handleAction then either opens another screen or calls the
 * server. A successful server call posts an OrderStateEvent and reloads the detail, so the buttons
 * are redrawn for the new state.
 */
package com.drarerix.voice.ui.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.message.MessageExtInfoData;
import com.drarerix.voice.data.order.OrderDetailData;
import com.drarerix.voice.db.UserDBOperation;
import com.drarerix.voice.db.im.UserEntity;
import com.drarerix.voice.event.OrderStateEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.DateTimeUtils;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.siv_user_avatar)
    ShapeableImageView sivUserAvatar;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_remake)
    RoundTextView tvOrderRemark;
    @BindView(R.id.ll_order_cancel_chat)
    LinearLayout llOrderCancelChat;

    @BindView(R.id.tv_order_chat_ta)
    RoundTextView tvOrderChatTa;

    @BindView(R.id.tv_order_cancel)
    RoundTextView tvOrderCancel;
    @BindView(R.id.tv_order_done)
    RoundTextView tvOrderDone;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.ll_order_action)
    LinearLayout llOrderAction;
    @BindView(R.id.tv_order_skill_number)
    TextView tvOrderSkillNumber;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_order_skill_name)
    TextView tvOrderSkillName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_skill_unit)
    TextView tvSkillUnit;
    @BindView(R.id.tv_order_canceled)
    RoundTextView tvOrderCanceled;
    @BindView(R.id.tv_order_cancel_content)
    RoundTextView tvOrderCancelContent;
    @BindView(R.id.ll_order_cancel)
    LinearLayout llOrderCancel;
    @BindView(R.id.tv_order_user_role)
    TextView tvOrderUserRole;

    //0: 待接单 1: 已接单 2: 已完成 3: 已取消 4: 已拒绝
    private int orderStep;
    /**
     * Read from the "orderId" extra in initViews and sent with every request; it is null if the
     * extra is absent.
     */
    private String orderId;
    /**
     * Last detail shown; it stays null until the first successful load, and every click handler
     * returns early while it is null.
     */
    private OrderDetailData orderDetail;
    /**
     * Action key chosen by a click handler and passed to handleAction; see handleAction for what
     * each value does.
     */
    private int targetState;
    /**
     * userId of the other party from the latest detail response, used as the chat id and as the
     * key of the cached chat profile.
     */
    private int peerUserId;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        // Only the id is read here; the first request is made in onResume, so loading starts when
        // the page becomes visible.
        orderId = getIntent().getStringExtra("orderId");
        releaseResources();
    }

    /**
     * Attaches the four click listeners: back finishes, tvOrderCancel goes to onRetryClicked,
     * tvOrderDone goes to initStateManager and tvOrderChatTa opens a chat with the peer.
     */
    private void releaseResources() {
        this.ivBack.setOnClickListener(this::onBackClick);
        this.tvOrderCancel.setOnClickListener(this::onRetryClicked);
        this.tvOrderDone.setOnClickListener(this::initStateManager);
        this.tvOrderChatTa.setOnClickListener(this::wrapWithStatusBar);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Handler for tvOrderCancel; it disables both buttons so the pending action cannot run twice.
     * The mapping is: step 0 with orderUserType 1 gives 2 (reject); step 0 otherwise, and step 1,
     * give 0 (cancel screen); step 2 gives 5 (support chat). Steps 3 and 4 hide llOrderAction, so
     * this button is not shown then.
     */
    private void onRetryClicked(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        if (orderDetail == null) return;
        tvOrderDone.setEnabled(false);
        tvOrderCancel.setEnabled(false);

        if (orderStep == 0) {
            if (orderDetail.orderUserType == 1) targetState = 2;
            else targetState = 0;
        } else if (orderStep == 1) {
            targetState = 0;
        } else if (orderStep == 2) {
            targetState = 5;
        }
        handleAction(targetState);
    }

    /**
     * Handler for tvOrderDone; only this button is disabled. Step 0 with orderUserType 1 gives 3
     * (accept); step 0 otherwise, and step 2, give 1 (chat with the peer); step 1 gives 4
     * (complete). For example, an accepted order seen with orderUserType 0 labels this button
     * "完成订单", and a click sends the complete request.
     */
    private void initStateManager(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        if (orderDetail == null) return;
        tvOrderDone.setEnabled(false);

        if (orderStep == 0) {
            if (orderDetail.orderUserType == 1) targetState = 3;
            else targetState = 1;
        } else if (orderStep == 1) {
            targetState = 4;
        } else if (orderStep == 2) {
            targetState = 1;
        }
        handleAction(targetState);
    }

    /**
     * Same chat opening as key 1 of handleAction, used by the tvOrderChatTa button on accepted
     * orders with orderUserType 1. The peer's name and icon are stored as a local user entry keyed
     * by peerUserId before the chat is opened.
     */
    private void wrapWithStatusBar(View v) {
        if (ClickUtils.isViewFastClick(v)) return;
        if (orderDetail == null) return;

        MessageExtInfoData myInfo = UserDBOperation.buildChatMessageExtInfo(orderDetail.nickName, peerUserId, orderDetail.userIcon);
        UserDBOperation.setUser(new UserEntity(null, String.valueOf(peerUserId), AppServices.gson2.toJson(myInfo)));
        AppServices.activityRouter.openChatById(String.valueOf(peerUserId), getClass().getSimpleName()).start(activityContext);
    }

    /**
     * Runs the action for a targetState key. Keys 0, 1 and 5 open another screen and re-enable the
     * buttons at once; key 1 re-enables only tvOrderDone, the one button disabled on that path.
     * Keys 2, 3 and 4 send a request and leave the buttons disabled until the callback.
     */
    private void handleAction(int key) {
        if (key == 0) {
            // 取消订单
            AppServices.activityRouter.openOrderCancel(orderId).start(activityContext);
            tvOrderDone.setEnabled(true);
            tvOrderCancel.setEnabled(true);
        } else if (key == 1) {
            // 联系TA
            MessageExtInfoData myInfo = UserDBOperation.buildChatMessageExtInfo(orderDetail.nickName, peerUserId, orderDetail.userIcon);
            UserDBOperation.setUser(new UserEntity(null, String.valueOf(peerUserId), AppServices.gson2.toJson(myInfo)));
            AppServices.activityRouter.openChatById(String.valueOf(peerUserId), getClass().getSimpleName()).start(activityContext);
            tvOrderDone.setEnabled(true);
        } else if (key == 2) {
            // 拒绝接单
            requestOrderAction(0);
        } else if (key == 3) {
            // 立即接单
            requestOrderAction(1);
        } else if (key == 4) {
            // 完成订单
            requestOrderComplete();
        } else if (key == 5) {
            // 客服申诉
            AppServices.activityRouter.openChatById("1", getClass().getSimpleName()).start(activityContext);
            tvOrderDone.setEnabled(true);
            tvOrderCancel.setEnabled(true);
        }
    }

    /***
     * 处理订单操作
     * @param type 0: 拒绝接单 1: 立即接单
     */
    private void requestOrderAction(int type) {
        // Request body is the JSON of userId, orderId and type, where type 0 rejects and 1
        // accepts.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("orderId", orderId);
        map.put("type", type);

        httpApi.acceptOrRejectOrder(gson2.toJson(map), data -> onActionResult(type, data));
    }

    /**
     * On success it maps type to the new order state, 0 to 4 (rejected) and 1 to 1 (accepted). It
     * posts that state so OrderListActivity can patch its selected row, then reloads so
     * updateOrderState draws the new buttons. On failure it shows the server message and
     * re-enables both buttons.
     */
    private void onActionResult(int type, ResponseData data) {
        if (data.success()) {
            int state = 1;
            if (type == 0) state = 4;
            eventBus.post(new OrderStateEvent(state));
            loadOrderDetail();
        } else {
            ToastUtils.showShort(data.msg);
            tvOrderDone.setEnabled(true);
            tvOrderCancel.setEnabled(true);
        }
    }

    /**
     * 完成订单
     */
    private void requestOrderComplete() {
        // Same body shape as requestOrderAction, with type fixed at 1.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("orderId", orderId);
        map.put("type", 1);

        httpApi.completeOrder(gson2.toJson(map), this::onCompleteResult);
    }

    /**
     * Success posts state 2 (completed) and reloads; failure re-enables only tvOrderDone, the one
     * button this path disabled.
     */
    private void onCompleteResult(ResponseData data) {
        if (data.success()) {
            eventBus.post(new OrderStateEvent(2));
            loadOrderDetail();
        } else {
            tvOrderDone.setEnabled(true);
            ToastUtils.showShort(data.msg);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the order is refetched each time the page
        // returns to the foreground, for instance after the cancel screen opened by handleAction.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("orderId", orderId);
        httpApi.getOrderDetails(gson2.toJson(map), this::onOrderDetailLoaded);
    }

    /**
     * peerUserId is set before drawing so the chat actions use the newest peer. When the check
     * fails, a toast is shown only for a nonzero code.
     */
    private void onOrderDetailLoaded(ResponseData<OrderDetailData> data) {
        if (data.check()) {
            peerUserId = data.data.userId;
            showOrderDetail(data.data);
        } else if (data.code != 0) {
            ToastUtils.showShort(data.msg);
        }

    }

    /**
     * A null payload leaves the previous view and orderDetail unchanged. The action row is shown
     * and the cancel/chat row hidden as defaults, so updateOrderState only has to swap them for
     * the states that need it.
     */
    private void showOrderDetail(OrderDetailData data) {
        if (data == null) return;
        orderDetail = data;
        llOrderAction.setVisibility(View.VISIBLE);
        llOrderCancelChat.setVisibility(View.GONE);
        // orderUserType 1 labels the peer section "用户信息" and any other value "主播信息"; the same
        // value picks the accept/reject buttons in updateOrderState.
        if (orderDetail.orderUserType == 1) {
            tvOrderUserRole.setText("用户信息");
        } else {
            tvOrderUserRole.setText("主播信息");
        }
        ImageLoadUtils.loadImageFitXYCached(sivUserAvatar, data.userIcon);
        tvUserName.setText(data.nickName);
        tvOrderSkillName.setText(data.skillType);
        // A null price shows "0".
        tvPrice.setText(String.valueOf(data.skillPrice == null ? "0" : data.skillPrice));
        // skillUnit 1 counts rounds and any other value counts hours. For example, skillNum 3
        // shows "3局" with unit "/局", otherwise "3小时" with "/小时".
        if (data.skillUnit == 1) {
            tvSkillUnit.setText("/局");
            tvOrderSkillNumber.setText(data.skillNum + "局");
        } else {
            tvSkillUnit.setText("/小时");
            tvOrderSkillNumber.setText(data.skillNum + "小时");
        }
        tvTotalPrice.setText(String.valueOf(data.totalDiamondNum));
        tvOrderTime.setText(DateTimeUtils.formatDateTime(data.orderCreateTime));

        updateOrderState(data);

        if (TextUtils.isEmpty(data.orderComment)) {
            tvOrderRemark.setText("未填写备注");
        } else {
            tvOrderRemark.setText(data.orderComment);
        }
        // The cancel block is hidden only when both cause and remark are empty. When the cause is
        // "其他原因", the free-text remark is shown instead of the cause.
        if (TextUtils.isEmpty(data.cancelOrderCause) && TextUtils.isEmpty(data.cancelOrderCauseRemark)) {
            llOrderCancel.setVisibility(View.GONE);
        } else {
            llOrderCancel.setVisibility(View.VISIBLE);
            if ("其他原因".equals(data.cancelOrderCause)) {
                tvOrderCancelContent.setText(data.cancelOrderCauseRemark);
            } else {
                tvOrderCancelContent.setText(data.cancelOrderCause);
            }

        }
    }

    /**
     * Sets orderStep from orderState and relabels the two buttons. The click handlers ignore the
     * labels and branch on orderStep, so a label change here must match the mappings in
     * onRetryClicked and initStateManager. An unlisted state leaves orderStep and the labels as
     * they were.
     */
    private void updateOrderState(OrderDetailData data) {
        //0: 待接单 1: 已接单 2: 已完成 3: 已取消 4: 已拒绝
        if (data.orderState == 0) {
            orderStep = 0;
            tvOrderStatus.setText("等待接单");
            if (data.orderUserType == 1) {
                tvOrderCancel.setText("拒绝接单");
                tvOrderDone.setText("立即接单");
            } else {
                tvOrderDone.setEnabled(true);
                tvOrderCancel.setText("取消订单");
                tvOrderDone.setText("联系TA");
            }
        } else if (data.orderState == 1) {
            orderStep = 1;
            tvOrderStatus.setText("已接单");
            if (data.orderUserType == 1) {
                // A peer with orderUserType 1 on an accepted order gets only the chat button, with
                // no cancel or complete.
                llOrderAction.setVisibility(View.GONE);
                llOrderCancelChat.setVisibility(View.VISIBLE);
                tvOrderCanceled.setVisibility(View.GONE);
                tvOrderChatTa.setVisibility(View.VISIBLE);
            } else {
                tvOrderCancel.setText("取消订单");
                tvOrderDone.setText("完成订单");
            }

        } else if (data.orderState == 2) {
            orderStep = 2;
            tvOrderDone.setEnabled(true);
            tvOrderStatus.setText("已完成");
            tvOrderCancel.setText("客服申诉");
            tvOrderDone.setText("联系TA");
        } else if (data.orderState == 3) {
            // States 3 and 4 hide the action row and show the tvOrderCanceled badge; only state 4
            // sets its text, so state 3 keeps the badge's existing text.
            orderStep = 3;
            tvOrderStatus.setText("已取消接单");
            llOrderAction.setVisibility(View.GONE);
            llOrderCancelChat.setVisibility(View.VISIBLE);
            tvOrderCanceled.setVisibility(View.VISIBLE);
            tvOrderChatTa.setVisibility(View.GONE);
        } else if (data.orderState == 4) { //已拒绝
            orderStep = 4;
            tvOrderStatus.setText("已拒绝");
            tvOrderCanceled.setText("已拒绝");
            llOrderAction.setVisibility(View.GONE);
            llOrderCancelChat.setVisibility(View.VISIBLE);
            tvOrderCanceled.setVisibility(View.VISIBLE);
            tvOrderChatTa.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {

    }
}
