/*
 * Bottom popup that collects a gift, a count and the receivers, then hands them to
 * OnGiftSendListener. u() builds the gift page and the package page up front, fills the receiver
 * strip from the room's mic seats and starts a query for a running gift activity. When that query
 * finds one, a third page is appended, so list positions match PAGE_GIFT, PAGE_PACKAGE and
 * PAGE_ACTIVITY. Each page's fragment writes its pick into a field of its own, and sendGift reads
 * the field of the page on screen. Between S() and O(), the popup is registered on the event bus
 * for balance updates.
 */
package com.drarerix.voice.popuwindow.voice;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceSelectPeopleAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.GiftNumberData;
import com.drarerix.voice.data.chatroom.SelectPeopleData;
import com.drarerix.voice.data.chatroom.VoiceHeadData;
import com.drarerix.voice.data.voiceroom.ActivitySearchData;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.event.VoiceGiftBalanceEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.chatroom.SelectGiftNumberPopup;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.ui.fragment.voice.VoiceGiftListFragment;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;
import aldevel.appbase.net.ResponseList;

/**
 * The room's gift panel. Its pages are the gift list, the user's package and, when a gift activity
 * runs, that activity's gifts; above them the people on the mic to send to, below them the count,
 * the balance and the send button. Sending hands the chosen gift and people to the room's
 * presenter: package items through onSendWithLocation (a box is opened where the send button is),
 * the others through onSend.
 */
public class VoiceGiftListPopup extends BottomPopupView {

    /**
     * Page indices in the pager; they equal positions in pages because the activity page is only
     * ever appended after the other two.
     */
    private static final int PAGE_GIFT = 0;
    private static final int PAGE_PACKAGE = 1;
    private static final int PAGE_ACTIVITY = 2;

    /**
     * In onSend the location argument receives the current page index (0 or 2), not a position;
     * onSendWithLocation instead carries the send button's screen coordinates.
     */
    public interface OnGiftSendListener<T> {
        void onSend(VoiceGiftListPopup popup, T gift, List<Integer> users, int location, boolean isExhibitionGift);

        void onSendWithLocation(VoiceGiftListPopup popup, T gift, List<Integer> users, int[] location);
    }

    public interface OnGiftSelectedListener<T> {
        void onSelected(T gift, boolean isActivityMode);
    }

    TextView mTvGift;
    TextView mTvPack;
    TextView mTvDiscount;
    View giftIndicator;
    View packagerIndicator;
    View discountIndicator;
    LinearLayout llDiscount;
    RelativeLayout rlDiscountMask;
    RoundTextView tvDiscountShow;
    ViewPager2 pagerView;
    LinearLayout mLlBottom;
    TextView mTvNumber;
    ImageView mIvBlindDoubt;
    TextView mTvDiamondNumber;
    TextView mTvMoneyNumber;
    RoundTextView mTvSendGift;
    FrameLayout mFrameLayoutBox;
    FrameLayout mFlClickable;
    FrameLayout flGiftReceivers;
    RecyclerView rvSelected;
    RoundTextView tvSelectedUserAll;

    private final BaseActivity activity;
    private final boolean isPKRoom;
    private final VoiceMemberData receiver;
    private final OnGiftSendListener<VoiceGiftDetailData> listener;
    /**
     * Fragments in page order; the adapter hands out these same instances, so packageFragment and
     * activityFragment refer to the fragments actually shown.
     */
    private final List<VoiceGiftListFragment> pages = new ArrayList<>();
    private VoiceGiftListFragment packageFragment;
    private VoiceGiftListFragment activityFragment;
    private VoiceSelectPeopleAdapter peopleAdapter;
    /**
     * One pick per page, each written only by that page's fragment callback; picks survive page
     * switches, so returning to a page sends its earlier choice.
     */
    private VoiceGiftDetailData selectedGift;
    private VoiceGiftDetailData selectedPackage;
    private VoiceGiftDetailData selectedActivityGift;
    /**
     * Shared by all pages; it starts at 1 and changes only through the count list.
     */
    private int giftNumber = 1;

    /**
     * receiver is the person the panel was opened for (from a user card), chosen alone; with none
     * every person on the mic is chosen.
     */
    public VoiceGiftListPopup(BaseActivity activity, boolean isPKRoom, VoiceMemberData receiver,
                              OnGiftSendListener<VoiceGiftDetailData> listener) {
        super(activity);
        this.activity = activity;
        this.isPKRoom = isPKRoom;
        this.receiver = receiver;
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.voice_gift_list_popup;
    }

    @Override
    protected void u() {
        super.u();
        // Binding has to happen before any view field is touched below.
        ButterKnife.bind(this);

        // The callback's second argument is ignored; which field gets set is fixed by the page the
        // fragment belongs to.
        pages.add(new VoiceGiftListFragment((gift, isPackage) -> selectedGift = gift, false));
        // Kept in a field because package counts are later merged into and consumed on this
        // fragment.
        packageFragment = new VoiceGiftListFragment((gift, isPackage) -> selectedPackage = gift, true);
        pages.add(packageFragment);
        pagerView.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return pages.get(position);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        pagerView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        mTvGift.setOnClickListener(v -> pagerView.setCurrentItem(PAGE_GIFT));
        mTvPack.setOnClickListener(v -> pagerView.setCurrentItem(PAGE_PACKAGE));
        mTvDiscount.setOnClickListener(v -> pagerView.setCurrentItem(PAGE_ACTIVITY));
        // The activity tab stays hidden until onActivityLoaded finds a running activity.
        llDiscount.setVisibility(GONE);
        rlDiscountMask.setVisibility(GONE);
        mTvNumber.setText(String.valueOf(giftNumber));

        peopleAdapter = new VoiceSelectPeopleAdapter(getContext(), buildReceivers());
        rvSelected.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvSelected.setAdapter(peopleAdapter);
        peopleAdapter.selectAll();

        // Sets the indicators and selection for the gift page, the pager's first page.
        showTab(PAGE_GIFT);
        // Runs last, so the activity page can only be appended after the first two pages exist.
        loadActivity();
    }

    /**
     * The people on the mic, the first seat of a voice room being its host. The receiver the panel
     * was opened for is added when not on the mic.
     */
    private List<SelectPeopleData> buildReceivers() {
        List<SelectPeopleData> people = new ArrayList<>();
        boolean receiverListed = false;
        for (int i = 0; i < VoiceChatRoomUserData.voiceHeadData.size(); i++) {
            VoiceHeadData head = VoiceChatRoomUserData.voiceHeadData.get(i);
            VoiceMemberData member = head == null ? null : head.getMemberData();
            // Empty seats and members without an id are skipped, so the list keeps the seat order
            // but not the seat indices.
            if (member == null || member.getMemberId() == null) {
                continue;
            }
            // Matching is by member id; for example, a receiver sitting on seat 3 is listed once,
            // chosen, and receiverListed becomes true.
            boolean isReceiver = receiver != null && member.getMemberId().equals(receiver.getMemberId());
            receiverListed |= isReceiver;
            // The third argument is true only for seat 0 outside a PK room; the fourth chooses
            // everyone when there is no receiver, and otherwise only the receiver.
            people.add(new SelectPeopleData(member.getMemberId(), member.getMemberIcon(),
                    !isPKRoom && i == 0, receiver == null || isReceiver));
        }
        // A receiver who is not on the mic is appended last, chosen, with the third flag false.
        if (receiver != null && receiver.getMemberId() != null && !receiverListed) {
            people.add(new SelectPeopleData(receiver.getMemberId(), receiver.getMemberIcon(), false, true));
        }
        return people;
    }

    private void loadActivity() {
        Map<String, Object> params = new HashMap<>();
        // The query asks for gift-info activities with validState 1; only the first result is
        // used.
        params.put("groupType", "giftInfoActivity");
        params.put("validState", 1);
        AppServices.httpApi.searchActivity(AppServices.gson2.toJson(params), this::onActivityLoaded);
    }

    private void onActivityLoaded(ResponseList<ActivitySearchData> data) {
        // The activityFragment check keeps a second response from adding a second activity page.
        if (!data.check() || CollectionUtils.isEmpty(data.data) || activityFragment != null) {
            return;
        }
        ActivitySearchData giftActivity = data.data.get(0);
        llDiscount.setVisibility(VISIBLE);
        mTvDiscount.setText(giftActivity.getName());
        // The new page is given the first activity's id.
        activityFragment = new VoiceGiftListFragment((gift, isPackage) -> selectedActivityGift = gift, false, true, giftActivity.getId());
        pages.add(activityFragment);
        // Index 2 matches the append just above, since pages then holds exactly three entries.
        pagerView.getAdapter().notifyItemInserted(PAGE_ACTIVITY);
    }

    private void showTab(int position) {
        giftIndicator.setVisibility(position == PAGE_GIFT ? VISIBLE : INVISIBLE);
        packagerIndicator.setVisibility(position == PAGE_PACKAGE ? VISIBLE : INVISIBLE);
        discountIndicator.setVisibility(position == PAGE_ACTIVITY ? VISIBLE : INVISIBLE);
        mTvGift.setSelected(position == PAGE_GIFT);
        mTvPack.setSelected(position == PAGE_PACKAGE);
        mTvDiscount.setSelected(position == PAGE_ACTIVITY);
        // The discount mask can show only on the activity page, and only when UserManager allows
        // it; on pages 0 and 1 it is gone.
        boolean showDiscount = position == PAGE_ACTIVITY && UserManager.isShowLuckDiscount();
        rlDiscountMask.setVisibility(showDiscount ? VISIBLE : GONE);
    }

    /**
     * Routes taps by view id; ids that are not listed here do nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_send_gift) {
            sendGift(view);
        } else if (id == R.id.tv_selected_user_all) {
            peopleAdapter.toggleSelectAll();
        } else if (id == R.id.ll_bottom) {
            showNumberPopup();
        } else if (id == R.id.tv_recharge) {
            // The wallet route is given the simple class name of the hosting activity.
            AppServices.activityRouter.openWallet(activity.getClass().getSimpleName()).navigate(activity);
        } else if (id == R.id.iv_blind_doubt) {
            AppServices.activityRouter.openBlindBoxAgreement().start(getContext());
        } else if (id == R.id.tv_discount_show) {
            // The discount popup's callback argument is ignored; confirming only reloads the
            // activity page's gifts.
            new XPopup.Builder(getContext()).a(new VoiceGiftDiscountPopup(getContext(), giftName -> onDiscountOk())).i();
        }
    }

    private void onDiscountOk() {
        if (activityFragment != null) {
            activityFragment.loadActivityGifts();
        }
    }

    private void showNumberPopup() {
        // The count list is anchored to mLlBottom, the count row that was tapped.
        new XPopup.Builder(getContext())
                .a(mLlBottom)
                .a(new SelectGiftNumberPopup(getContext(), this::onNumberSelected))
                .i();
    }

    private void onNumberSelected(GiftNumberData data) {
        // The cast to int truncates; all the preset counts, from 1 to 1314, fit.
        giftNumber = (int) data.giftNumber;
        mTvNumber.setText(String.valueOf(giftNumber));
    }

    private void sendGift(View sendView) {
        if (listener == null) {
            return;
        }
        // Receivers are read at send time, so selection changes made after opening the panel take
        // effect.
        List<Integer> users = peopleAdapter.getSelectedIds();
        int page = pagerView.getCurrentItem();
        // Package items go out with the send button's screen position; on every branch the count
        // is written onto the gift object itself before it is handed on.
        if (page == PAGE_PACKAGE) {
            if (selectedPackage == null) {
                return;
            }
            selectedPackage.setSendGiftNumber(giftNumber);
            int[] location = new int[2];
            // Fills location with the x and y of the button's top-left corner on screen.
            sendView.getLocationOnScreen(location);
            listener.onSendWithLocation(this, selectedPackage, users, location);
        } else {
            // Page 0 uses selectedGift and page 2 uses selectedActivityGift; with no pick on that
            // page, nothing is sent.
            VoiceGiftDetailData gift = page == PAGE_ACTIVITY ? selectedActivityGift : selectedGift;
            if (gift == null) {
                return;
            }
            gift.setSendGiftNumber(giftNumber);
            // The page index fills the location slot, and the last flag is true only on the
            // activity page.
            listener.onSend(this, gift, users, page, page == PAGE_ACTIVITY);
        }
    }

    /**
     * Adds the gifts that an opened box gave to the package page.
     */
    public void setPackageBoxList(List<PackageBoxData> packageBoxList) {
        // Ignored before u() has built the package page, and ignored for a null list.
        if (packageFragment != null && packageBoxList != null) {
            packageFragment.mergePackages(packageBoxList);
        }
    }

    public void updateBalance(String balance, Integer diamond) {
        if (mTvMoneyNumber != null && !TextUtils.isEmpty(balance)) {
            mTvMoneyNumber.setText(balance);
        }
        if (mTvDiamondNumber != null && diamond != null) {
            mTvDiamondNumber.setText(String.valueOf(diamond));
        }
    }

    /**
     * A package gift went to everyone chosen: its count on the package page goes down by that
     * many sends.
     */
    public void refreshSelectedCount() {
        if (packageFragment != null) {
            // Passes the number of chosen receivers, not giftNumber; for example, three chosen
            // people pass 3.
            packageFragment.consumeGift(peopleAdapter.getSelectedIds().size());
        }
    }

    /**
     * The gift from an opened box rises from where the box was opened, inside the panel.
     */
    public void playGiftAnimation(PackageBoxData box, int[] location) {
        if (box == null || box.getGift() == null || mFrameLayoutBox == null) {
            return;
        }
        ImageView giftView = new ImageView(getContext());
        // 60dp converted to pixels; for example, a density of 3 gives 180 px.
        int size = (int) (getResources().getDisplayMetrics().density * 60);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        int[] boxLocation = new int[2];
        mFrameLayoutBox.getLocationOnScreen(boxLocation);
        // Screen coordinates become margins inside the box layer by subtracting the layer's own
        // screen origin. For example, a tap at (500, 1600) with the layer at (0, 1200) gives
        // margins of 500 and 400. Without a location, the view sits at the layer's top-left.
        if (location != null && location.length >= 2) {
            params.leftMargin = location[0] - boxLocation[0];
            params.topMargin = location[1] - boxLocation[1];
        }
        mFrameLayoutBox.addView(giftView, params);
        ImageLoadUtils.loadImageSimple(getContext(), giftView, box.getGift().getGiftImg());
        // The view rises by two sizes while growing and fading over 1200 ms, then removes itself,
        // so repeated openings do not pile up views.
        giftView.animate().translationY(-size * 2f).scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(1200)
                .withEndAction(() -> mFrameLayoutBox.removeView(giftView)).start();
    }

    /**
     * A gift was sent: the activity page's gifts are reloaded while that activity runs, since
     * sending changes them.
     */
    public void onBalanceChanged(long giftActivitiesId) {
        // Only a positive activity id triggers a reload, and only once the activity page exists.
        if (giftActivitiesId > 0 && activityFragment != null) {
            activityFragment.loadActivityGifts();
        }
    }

    public boolean isPackageShowing() {
        // True only when K() holds, the pager has been bound and page 1 is shown.
        return K() && pagerView != null && pagerView.getCurrentItem() == PAGE_PACKAGE;
    }

    /**
     * Delivered on the main thread, so updateBalance can touch views; the event's currency fills
     * the money text and its balance fills the diamond text.
     */
    @Event(runOn = ThreadType.MAIN)
    void onBalanceEvent(VoiceGiftBalanceEvent event) {
        updateBalance(event.getCurrency(), event.getBalance());
    }

    @Override
    protected void S() {
        super.S();
        // Registered in S() and unregistered in O(), so balance events reach this popup only
        // between those two calls.
        AppServices.eventBus.register(this);
    }

    @Override
    protected void O() {
        super.O();
        AppServices.eventBus.unregister(this);
    }
}
