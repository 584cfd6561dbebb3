/*
 * Shows an order form for one skill of another user, taken from the starting intent, lets the
 * buyer pick a count of at least one and shows the diamond total. Submit sends one placeOrder
 * request with a JSON body; the reply either sends the user to the wallet when the balance is
 * short, opens the new order's detail and closes, or shows the server message.
 */
package com.drarerix.voice.ui.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.UserSkillData;
import com.drarerix.voice.data.order.PlaceOrderData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

/**
 * 技能下单：显示主播与技能，选择数量，合计钻石，提交后打开订单详情；余额不足时去充值
 */
@Layout2(layoutId = R.layout.activity_submit_order)
public class SubmitOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_skill_name)
    TextView tvSkillName;
    @BindView(R.id.tv_skill_price)
    TextView tvSkillPrice;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_plus)
    TextView tvPlus;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private UserSkillData skillData;
    private String anchorUserId;
    /**
     * Count of units, never below 1; changeNum updates it and showNum keeps tvNum and the total in
     * step with it.
     */
    private int num = 1;
    /**
     * Set while a placeOrder request is in flight so repeated taps send nothing; onOrderPlaced
     * clears it.
     */
    private boolean submitting;

    @Override
    protected void initViews() {
        skillData = (UserSkillData) getIntent().getSerializableExtra("data");
        anchorUserId = getIntent().getStringExtra("userId");
        tvNickName.setText(getIntent().getStringExtra("nickName"));
        ImageLoadUtils.loadImage(ivUserIcon, getIntent().getStringExtra("userIcon"));
        if (skillData != null) {
            // Shows the skill type alone when there is no stage name, otherwise the type and stage
            // joined by a space.
            tvSkillName.setText(TextUtils.isEmpty(skillData.getStageName()) ? skillData.getSkillType()
                    : skillData.getSkillType() + " " + skillData.getStageName());
            tvSkillPrice.setText(unitPrice() + "钻石/" + unitName());
        }
        ivBack.setOnClickListener(v -> finish());
        tvMinus.setOnClickListener(v -> changeNum(-1));
        tvPlus.setOnClickListener(v -> changeNum(1));
        tvSubmit.setOnClickListener(this::onSubmitClick);
        showNum();
    }

    private int unitPrice() {
        // A missing skill or a null price counts as 0 diamonds, so the total then shows 0 for any
        // count.
        return skillData == null || skillData.getSkillPrice() == null ? 0 : skillData.getSkillPrice();
    }

    private String unitName() {
        // Only a unit code of 1 reads as 局; any other or missing code reads as 小时.
        return skillData != null && skillData.getSkillUnit() != null && skillData.getSkillUnit() == 1 ? "局" : "小时";
    }

    private void changeNum(int delta) {
        // Refuses a step that would go below 1, so tapping minus at 1 does nothing; plus has no
        // upper bound here.
        if (num + delta < 1) {
            return;
        }
        num += delta;
        showNum();
    }

    private void showNum() {
        tvNum.setText(String.valueOf(num));
        tvTotalPrice.setText(String.valueOf(totalPrice(unitPrice(), num)));
    }

    /**
     * Widens to long before multiplying so the product cannot overflow int: a price of 30 and a
     * count of 3 give 90, and 2,000,000,000 times 2 gives 4,000,000,000 instead of a negative
     * number.
     */
    static long totalPrice(int unitPrice, int num) {
        return (long) unitPrice * num;
    }

    private void onSubmitClick(View v) {
        // A missing skill blocks submission, since the request needs its stage price id.
        if (ClickUtils.isViewFastClick(v) || submitting || skillData == null) {
            return;
        }
        submitting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("targetUserId", anchorUserId);
        params.put("skillStagePriceId", skillData.getSkillStagePriceId());
        params.put("skillNum", num);
        fileApi.placeOrder(gson2.toJson(params), this::onOrderPlaced);
    }

    private void onOrderPlaced(ResponseData<PlaceOrderData> response) {
        submitting = false;
        // The short-balance case is tested before check(), so that reply opens the wallet page
        // rather than showing an error; submitting was already cleared, so the user can submit
        // again after topping up.
        if (response.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            activityRouter.openWallet(getPageName()).start(activityContext);
        } else if (response.check()) {
            ToastUtils.showShort("下单成功");
            activityRouter.openOrderDetail(String.valueOf(response.data.orderId)).start(activityContext);
            finish();
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(response.msg) ? "下单失败" : response.msg);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return "SubmitOrderActivity";
    }
}
