/*
 * Runs an alchemy event screen that combines a prize wheel with a three-slot pot. Three server
 * requests fill it: the rule text, the wheel panel and the player's material packages. A wheel
 * spin asks the server for a result, then turns the wheel to the matching slot. Picking a material
 * lowers its count locally, flies its image into the next free pot slot, and adds it to
 * alchemyGifts. Starting the pot sends the three gift ids to the exchange call. After a spin, a
 * finished exchange or a cancel, the pot is emptied and the packages are reloaded, which restores
 * the real counts.
 */
package com.drarerix.voice.ui.fragment.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.activities.LuckAlchemyAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.activities.ActivitiesLuckDrawInfo;
import com.drarerix.voice.data.activities.LuckAlchemyGiftData;
import com.drarerix.voice.data.activities.LuckAlchemyIdData;
import com.drarerix.voice.data.activities.LuckAlchemyInfo;
import com.drarerix.voice.data.activities.LuckAlchemyRuleInfo;
import com.drarerix.voice.data.activities.LuckGiftData;
import com.drarerix.voice.data.activities.LuckResultInfo;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.activities.ActivitiesAlchemyWheelPopup;
import com.drarerix.voice.popuwindow.activities.ActivitiesExchangePopup;
import com.drarerix.voice.popuwindow.activities.ActivitiesExchangeRulePopup;
import com.drarerix.voice.popuwindow.activities.ActivitiesPayPopup;
import com.drarerix.voice.popuwindow.activities.ActivitiesPrizePopup;
import com.drarerix.voice.popuwindow.activities.ActivitiesRulePopup;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.VibratorUtils;
import com.drarerix.voice.util.chatroom.ChatRoomUtils;
import com.drarerix.voice.view.roundview.RoundTextView;
import com.drarerix.voice.view.wheellucky.LuckItem;
import com.drarerix.voice.view.wheellucky.WheelFortuneView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.DateTimeUtils;
import aldevel.appbase.util.ToastUtils;

@Layout2(layoutId = R.layout.fragment_saints)
public class ActivitiesSaintsFragment extends BaseFragment {
    public static HashMap<Integer, ImageView> imageCache = new HashMap<>();
    @BindView(R.id.tv_rules)
    RoundTextView rtvRules;
    @BindView(R.id.tv_alchemy)
    RoundTextView rtvAlchemy;
    @BindView(R.id.tv_exchange)
    RoundTextView rtvExchange;
    @BindView(R.id.wheel_luck)
    WheelFortuneView luckView;
    @BindView(R.id.iv_alchemy)
    ImageView ivAlchemy;
    @BindView(R.id.iv_alchemy_cancel)
    ImageView ivAlchemyCancel;
    @BindView(R.id.iv_alchemy_start)
    ImageView ivAlchemyStart;
    @BindView(R.id.rcv_alchemy)
    RecyclerView rcvAlchemy;
    @BindView(R.id.iv_alchemy_1)
    ImageView ivAlchemy1;
    @BindView(R.id.iv_alchemy_2)
    ImageView ivAlchemy2;
    @BindView(R.id.iv_alchemy_3)
    ImageView ivAlchemy3;

    /**
     * Passed to the wallet route when a draw fails for lack of diamonds.
     */
    private String TAG = "ActivitiesSaintsFragment";
    //根视图，为了方便在根视图中添加图片视图，当做动画元素
    private ViewGroup rootView;
    /**
     * Last gift list from the wheel panel; findLuckIndex searches it to turn a drawn id into a
     * wheel index.
     */
    private List<LuckGiftData> luckGifts = new ArrayList<> ();
    /**
     * Materials in the pot in slot order; the click handler never lets it grow past three entries.
     */
    private List<LuckAlchemyGiftData> alchemyGifts = new ArrayList<> ();
    private LuckAlchemyAdapter alchemyAdapter;
    /**
     * Null until requestRules succeeds, so both rule buttons do nothing before then.
     */
    private String ruleJson;
    /**
     * Holds the latest draw result so the result popup can be shown once the wheel stops turning.
     */
    private String luckResultJson;

    public static ActivitiesSaintsFragment newInstance() {
        ActivitiesSaintsFragment fragment = new ActivitiesSaintsFragment ();
        return fragment;
    }
    @Override
    protected void initListener() { }
    @Override
    protected String getPageName() { return null; }

    @Override
    protected void initViews() {
        // The decor view covers the whole window, so a flying image added to it can be placed with
        // the same window coordinates that getLocationInWindow reports.
        rootView = (ViewGroup) getActivity ().getWindow ().getDecorView ();
        initRecycler ();
        initListeners ();
    }

    private void initRecycler() {
        // Material packages are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        rcvAlchemy.setLayoutManager (layoutManager);
        // Starts without data; onAlchemyInfo fills the list once the package request returns.
        alchemyAdapter = new LuckAlchemyAdapter (null);
        rcvAlchemy.setAdapter (alchemyAdapter);
        alchemyAdapter.setOnItemClickListener ((adapter, view, position) ->
                onAlchemyItemClick(adapter,view,position)
        );
    }

    /**
     * Handles a tap on a material: it checks the count and the pot's capacity, then launches the
     * fly-in animation and lowers the shown count by one.
     */
    private void onAlchemyItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick (view)) {
            return;
        }
        if (ChatRoomUtils.isActivityInvalid (getActivity ())) {
            return;
        }
        List<LuckAlchemyGiftData> gifts = alchemyAdapter.getData ();
        if (CollectionUtils.isEmpty (gifts)) {
            return;
        }
        LuckAlchemyGiftData gift = gifts.get (position);
        if (gift == null) {
            return;
        }
        // A material with a count of zero cannot be picked.
        if (gift.getGiftNum () < 1) {
            ToastUtils.showShort("材料用完啦");
            return;
        }
        // With three materials already in the pot, further taps only show a toast.
        if (alchemyGifts.size () >= 3) {
            ToastUtils.showShort("锅已经满啦~");
        } else {
            if (gift.getGiftNum () <= 0) {
                ToastUtils.showShort("材料用完啦");
                return;
            }
            // The gift is added before the size check below, so the new size picks the slot; for
            // example, with one material already in the pot the size becomes 2 and the image flies
            // to ivAlchemy2.
            alchemyGifts.add(gift);
            ImageView itemView = new ImageView (getActivity ());
            ImageLoadUtils.loadImageIfContextAlive(getActivity (),itemView,gift.getGiftImg ());
            rootView.addView(itemView);
            // The flying copy takes the measured size of the gift image in the tapped cell, so it
            // starts out looking the same as that image.
            itemView.getLayoutParams().width = view.findViewById (R.id.iv_gift).getMeasuredWidth();
            itemView.getLayoutParams().height = view.findViewById (R.id.iv_gift).getMeasuredHeight();
            int[] xy = new int[2];
            // The copy starts at the cell image's window position, which matches the decor view's
            // coordinates.
            view.findViewById (R.id.iv_gift).getLocationInWindow(xy);
            itemView.setX(xy[0]);
            itemView.setY(xy[1]);
            if (alchemyGifts.size () == 1) {
                flyToPot(itemView,ivAlchemy1);
            } else if (alchemyGifts.size () == 2) {
                flyToPot(itemView,ivAlchemy2);
            } else if (alchemyGifts.size () == 3) {
                flyToPot(itemView,ivAlchemy3);
            }
            // Only the local count drops here; the next requestAlchemyInfo replaces the list with
            // the server's counts.
            gift.setGiftNum(gift.getGiftNum() - 1);
            alchemyAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void initData() {
        // The three requests are independent, and their callbacks may arrive in any order.
        super.initData ();
        requestRules();
        requestLuckDrawInfo();
        requestAlchemyInfo();
    }

    private void initListeners() {
        rtvRules.setOnClickListener (view -> onRulesClick(view));
        rtvAlchemy.setOnClickListener (view -> onAlchemyRuleClick(view));
        rtvExchange.setOnClickListener (view -> onExchangeClick(view));
        luckView.setListener (new WheelFortuneView.WheelFortuneListener () {
            @Override
            public void onStartWithDiamond(String luckDrawId) {
                showPayPopup(luckDrawId);
            }

            @Override
            public void onStart() {
                requestLuckResult();
            }

            @Override
            public void onItemSelected(LuckItem result) {
                // The result is shown only after the wheel stops, and only when a draw result was
                // stored.
                if (!TextUtils.isEmpty (luckResultJson)) {
                    showAlchemyWheel(luckResultJson);
                }
                requestLuckDrawInfo();
                // The reload restores the locally lowered counts, so the pot is emptied with it.
                resetPot();
                requestAlchemyInfo();
            }
        });
        ivAlchemyCancel.setOnClickListener (view -> onCancelClick(view));
        ivAlchemyStart.setOnClickListener (view -> onStartClick(view));
    }

    /**
     * Shows the event rules built from the cached rule JSON.
     */
    private void onRulesClick(View view) {
        if (ClickUtils.isViewFastClick (view)) {
            return;
        }
        if (ChatRoomUtils.isActivityInvalid (getActivity ())) {
            return;
        }
        if (TextUtils.isEmpty (ruleJson)) {
            return;
        }
        new XPopup.Builder (getActivity ()).e (true)
                .a (new ActivitiesRulePopup (getActivity (), ruleJson)).i ();
    }

    /**
     * Uses the same cached rule JSON but gives it to the exchange-rule popup.
     */
    private void onAlchemyRuleClick(View view) {
        if (ClickUtils.isViewFastClick (view)) {
            return;
        }
        if (ChatRoomUtils.isActivityInvalid (getActivity ())) {
            return;
        }
        if (TextUtils.isEmpty (ruleJson)) {
            return;
        }
        new XPopup.Builder (getActivity ()).e (true)
                .a (new ActivitiesExchangeRulePopup (getActivity (), ruleJson)).i ();
    }

    private void onExchangeClick(View view) {
        if (ClickUtils.isViewFastClick (view)) {
            return;
        }
        if (ChatRoomUtils.isActivityInvalid (getActivity ())) {
            return;
        }
        // The popup's callback reloads the wheel panel once an exchange finishes.
        new XPopup.Builder (getActivity ()).e (true)
                .a (new ActivitiesExchangePopup (getActivity (), () -> onExchangeDone())).i ();
    }

    private void onExchangeDone() {
        requestLuckDrawInfo();
    }

    /**
     * Empties the pot and reloads the packages, which brings back the counts lowered by earlier
     * picks.
     */
    private void onCancelClick(View view) {
        if (ClickUtils.isViewFastClick (view)) {
            return;
        }
        alchemyGifts.clear ();
        resetPot();
        requestAlchemyInfo ();
    }

    private void onStartClick(View view) {
        if (ClickUtils.isViewFastClick (view)) {
            return;
        }
        // The pot holds at most three materials, so this accepts only a full pot.
        if (CollectionUtils.isEmpty (alchemyGifts) || alchemyGifts.size () < 3) {
            ToastUtils.showShort("材料太少啦！");
            return;
        }
        List<LuckAlchemyIdData> gifts = buildAlchemyIds();
        if (CollectionUtils.isEmpty (gifts)) {
            return;
        }
        // Vibration and a one-second shake of the pot play right away, before the server replies.
        VibratorUtils.vibratePattern ();
        shakeView(ivAlchemy,10);
        HashMap<String, Object> param = new HashMap<> ();
        param.put("groupCode","halloween-alchemy");
        param.put("gifts",gifts);
        // Sends the three chosen gift ids under the event group code and asks for one target gift.
        param.put("targetGiftNum","1");
        AppServices.fileApi.startExchange2(AppServices.gson2.toJson(param), data ->
                onAlchemyResult(data)
        );
    }

    /**
     * On success the pot is cleared and the packages are reloaded before the prize popup is shown.
     * On failure the pot keeps its contents and only the server message is shown.
     */
    private void onAlchemyResult(ResponseData data){
        if (data.check()) {
            resetPot();
            requestAlchemyInfo();
            showPrizePopup(AppServices.gson2.toJson(data.data));
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Uses the same three parameters as requestLuckResult, so the ids in the panel match the id a
     * draw returns.
     */
    private void requestLuckDrawInfo() {
        HashMap<String, Object> param = new HashMap<> ();
        param.put("panelCode","alchemy");
        param.put("targetId","66");
        param.put("type","2");
        AppServices.fileApi.getLuckDrawPanel(AppServices.gson2.toJson(param), data ->
                onLuckDrawResult(data)
        );
    }

    private void onLuckDrawResult(ResponseData data) {
        if (data.check()) {
            // The cast assumes the wheel panel call puts an ActivitiesLuckDrawInfo into data.
            ActivitiesLuckDrawInfo info = (ActivitiesLuckDrawInfo)data.data;
            onLuckDrawInfo(info);
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * A null panel or an empty gift list leaves the previous wheel and luckGifts as they were.
     */
    private void onLuckDrawInfo(ActivitiesLuckDrawInfo info) {
        if (info == null) {
            return;
        }
        if (CollectionUtils.isEmpty (info.getGifts ())) {
            return;
        }
        luckGifts = info.getGifts ();
        if (luckView != null) {
            List<LuckItem> mItems = buildWheelItems(info.getGifts ());
            luckView.bindData(mItems,info);
        }
    }

    /**
     * Null gifts are skipped, and each remaining gift becomes one wheel item holding its image and
     * draw id.
     */
    private List<LuckItem> buildWheelItems(List<LuckGiftData> gifts) {
        List<LuckItem> items = new ArrayList<> ();
        for (LuckGiftData gift : gifts) {
            if (gift == null) {
                continue;
            }
            items.add(new LuckItem (gift.getGiftImg (),gift.getLuckDrawId ()));
        }
        return items;
    }

    /**
     * Fetches the player's material packages for the alchemy group; onAlchemyInfo then replaces
     * the whole adapter list.
     */
    private void requestAlchemyInfo() {
        HashMap<String, Object> param = new HashMap<> ();
        param.put("groupCode","halloween-alchemy");
        AppServices.fileApi.exchangePackage(AppServices.gson2.toJson(param), data ->
                onAlchemyInfo(data)
        );
    }

    private void onAlchemyInfo(ResponseData data) {
        if (data.check()) {
            LuckAlchemyInfo info = (LuckAlchemyInfo)data.data;
            if (alchemyAdapter != null) {
                // setList replaces the data, which drops any counts lowered locally during
                // picking.
                alchemyAdapter.setList ((Collection) info.getPackages ());
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    private void requestRules() {
        HashMap<String, Object> param = new HashMap<> ();
        param.put("groupCode","halloween-alchemy");
        AppServices.fileApi.getExchange2RuleList(AppServices.gson2.toJson(param), data ->
                onRuleInfo(data)
        );
    }

    /**
     * A failed rule request is silent, and ruleJson keeps its previous value.
     */
    private void onRuleInfo(ResponseData data) {
        if (data.check()) {
            LuckAlchemyRuleInfo info = (LuckAlchemyRuleInfo)data.data;
            ruleJson = AppServices.gson2.toJson(info);
        }
    }

    private void showPayPopup(String luckDrawId) {
        if (ChatRoomUtils.isActivityInvalid (getActivity ())) {
            return;
        }
        // If the stored tip time from UserManager falls on today, the payment popup is skipped and
        // the draw starts at once.
        if (DateTimeUtils.isSameDay(UserManager.getSaintsAgainTipsTime())) {
            requestLuckResult();
            return;
        }
        new XPopup.Builder (getActivity ()).e (true)
                .a (new ActivitiesPayPopup (getActivity (), luckDrawId, () -> onPayComplete())).i ();
    }

    /**
     * Called by the payment popup when it completes, and starts the draw.
     */
    private void onPayComplete() {
        requestLuckResult();
    }

    private void requestLuckResult() {
        HashMap<String, Object> param = new HashMap<> ();
        param.put("panelCode","alchemy");
        param.put("targetId","66");
        param.put("type","2");
        AppServices.fileApi.startLuckDraw(AppServices.gson2.toJson(param), data ->
                onLuckResult(data)
        );
    }

    /**
     * A diamond balance error is checked before check(). It shows a toast and opens the wallet
     * when the activity is still valid.
     */
    private void onLuckResult(ResponseData data) {
        if (data.diamondBalanceError()) {
            ToastUtils.showShort("您的余额不足，请尽快充值！");
            if (!ChatRoomUtils.isActivityInvalid (getActivity ())) {
                AppServices.activityRouter.openWallet(TAG).start(getActivity ());
            }
        } else if (data.check()) {
            // The result is saved as JSON before the spin starts, so onItemSelected can read it
            // when the wheel stops.
            LuckResultInfo result = (LuckResultInfo)data.data;
            String currentLuckId = result.getLuckDrawId ();
            luckResultJson = AppServices.gson2.toJson(result);
            if (luckView != null) {
                // If no panel gift has the drawn id, the index is -1 and the wheel does not spin.
                int index = findLuckIndex(currentLuckId);
                if (index >= 0) {
                    luckView.spin(index);
                }
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * Returns the position of the first gift in luckGifts whose draw id equals luckDrawId, or -1.
     * For example, with ids [a, b, c] and input b it returns 1. Null entries are skipped but still
     * counted.
     */
    private int findLuckIndex(String luckDrawId) {
        if (CollectionUtils.isEmpty (luckGifts)) {
            return -1;
        }
        int size = luckGifts.size ();
        for (int i = 0; i < size; i ++) {
            if (luckGifts.get (i) == null) {
                continue;
            }
            if (TextUtils.equals (luckGifts.get (i).getLuckDrawId (),luckDrawId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads the image of each material in the pot into its slot, in list order. Any size other
     * than one to three loads nothing.
     */
    private void updatePotImages(List<LuckAlchemyGiftData> gifts) {
        if (ChatRoomUtils.isActivityInvalid (getActivity ())) {
            return;
        }
        if (CollectionUtils.isEmpty (gifts)) {
            return;
        }
        if (gifts.size () == 1) {
            ImageLoadUtils.loadImageIfContextAlive(getActivity (),ivAlchemy1,gifts.get (0).getGiftImg ());
        } else if (gifts.size () == 2) {
            ImageLoadUtils.loadImageIfContextAlive(getActivity (),ivAlchemy1,gifts.get (0).getGiftImg ());
            ImageLoadUtils.loadImageIfContextAlive(getActivity (),ivAlchemy2,gifts.get (1).getGiftImg ());
        } else  if (gifts.size () == 3) {
            ImageLoadUtils.loadImageIfContextAlive(getActivity (),ivAlchemy1,gifts.get (0).getGiftImg ());
            ImageLoadUtils.loadImageIfContextAlive(getActivity (),ivAlchemy2,gifts.get (1).getGiftImg ());
            ImageLoadUtils.loadImageIfContextAlive(getActivity (),ivAlchemy3,gifts.get (2).getGiftImg ());
        }
    }

    /**
     * Clears the pot's list and its three slot images. After unbinding the view fields are null,
     * so only the list is cleared then.
     */
    private void resetPot() {
        alchemyGifts.clear ();
        if (ivAlchemy1 == null) {
            return;
        }
        ivAlchemy1.setImageResource(0);
        ivAlchemy2.setImageResource(0);
        ivAlchemy3.setImageResource(0);
    }

    /**
     * Turns the three pot materials into id objects for the exchange request, or returns null when
     * the pot is not full.
     */
    private List<LuckAlchemyIdData> buildAlchemyIds() {
        if (CollectionUtils.isEmpty (alchemyGifts) || alchemyGifts.size () < 3) {
            return null;
        }
        List<LuckAlchemyIdData> gifts = new ArrayList<> ();
        for (LuckAlchemyGiftData giftData : alchemyGifts) {
            gifts.add(new LuckAlchemyIdData (giftData.getGiftId ()));
        }
        return gifts;
    }

    //炼金结果
    private void showAlchemyWheel(String luckResult) {
        // Shows the draw result popup built from the stored result JSON.
        if (ChatRoomUtils.isActivityInvalid (getActivity ())) {
            return;
        }
        new XPopup.Builder (getActivity ()).e (true)
                .a (new ActivitiesAlchemyWheelPopup (getActivity (), luckResult)).i ();
    }

    //炼金奖励展示
    private void showPrizePopup(String prizeJson) {
        // Shows the exchange prize popup built from the exchange response data serialised as JSON.
        if (ChatRoomUtils.isActivityInvalid (getActivity ())) {
            return;
        }
        new XPopup.Builder (getActivity ()).e (true)
                .a (new ActivitiesPrizePopup (getActivity (), prizeJson)).i ();
    }

    //--------------------------------锅动画-------------
    //飞入锅动画
    private void flyToPot(View flyView, View potView) {
        //动画初始位置
        int[] xy = new int[2];
        // Reads the start point after the caller's setX/setY, in window coordinates.
        flyView.getLocationInWindow(xy);
        //动画结束位置
        int[] xy1 = new int[2];
        potView.getLocationInWindow(xy1);
        // The image shrinks to a tenth of its size while it moves.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(flyView, "scaleX", 1f, 0.1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(flyView, "scaleY", 1f,  0.1f);
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(flyView, "translationX", xy[0], xy1[0]);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(flyView, "translationY", xy[1], xy1[1]);
        // X moves at a constant rate while Y speeds up, so the image follows a curved path that
        // drops into the slot.
        xAnim.setInterpolator(new LinearInterpolator());
        yAnim.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        //四个动画同时播放
        animatorSet.play(scaleXAnim).with(scaleYAnim).with(xAnim).with(yAnim);
        // All four animations share one duration of 1000 ms.
        animatorSet.setDuration(1000);
        animatorSet.start();
        //动画监听
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary image is removed from the decor view, then the slots are redrawn
                // from the current pot list, which also shows materials added during the flight.
                if (rootView != null) {
                    rootView.removeView(flyView);
                }
                //刷新锅图片
                updatePotImages (alchemyGifts);
            }
        });
    }
    //炼金动画
    private void shakeView(View shakeView, float angle) {
        // Nothing happens after unbinding has set the pot view to null.
        if (shakeView == null) {
            return;
        }
        // Over 1000 ms the rotation swings between -angle and +angle nine times, once every 100
        // ms, then returns to 0. With angle 10 the swings go -10, 10, -10 and so on.
        PropertyValuesHolder pvhAnim = PropertyValuesHolder.ofKeyframe(
                View.ROTATION,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(.1f, -angle),
                Keyframe.ofFloat(.2f, angle),
                Keyframe.ofFloat(.3f, -angle),
                Keyframe.ofFloat(.4f, angle),
                Keyframe.ofFloat(.5f, -angle),
                Keyframe.ofFloat(.6f, angle),
                Keyframe.ofFloat(.7f, -angle),
                Keyframe.ofFloat(.8f, angle),
                Keyframe.ofFloat(.9f, -angle),
                Keyframe.ofFloat(1f, 0)
        );

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(shakeView, pvhAnim);

        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }
}
