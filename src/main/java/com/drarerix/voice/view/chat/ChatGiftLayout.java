/*
 * Builds the gift panel of a chat screen, which has three tabs: regular gifts, the user's package
 * items and activity gifts. Each tab is a ViewPager of GridView pages holding up to pageSize
 * items, with a row of dots below it. Data comes in through AppServices.httpApi callbacks, which
 * drop the old pages and views and rebuild them through the matching show method. Each tab keeps
 * its own selected page, index and gift, restores them after a rebuild, and getSelectedGift reads
 * them according to which pager is visible. Pager, dot and indicator visibility change only in
 * switchTab. Package counts are also changed locally by deductGiftNum and updateAfterPackageBox,
 * which edit the shared giftList and redraw it through showPackageList.
 */
package com.drarerix.voice.view.chat;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chat.GiftPageAdapter;
import com.drarerix.voice.adapter.chat.MyViewPagerAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.GiftNumberData;
import com.drarerix.voice.data.voiceroom.ActivityQueryGiftListData;
import com.drarerix.voice.data.voiceroom.ActivitySearchData;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.PackageBoxListData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.data.voiceroom.VoiceGiftListData;
import com.drarerix.voice.data.voiceroom.VoicePackageBoxData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.chatroom.SelectGiftNumberPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGiftDiscountPopup;
import com.drarerix.voice.popuwindow.voice.VoiceGoldGiftPopup;
import com.drarerix.voice.popuwindow.voice.VoiceZimGoldPackagePopup;
import com.drarerix.voice.ui.activity.im.chat.ChatZIMFragment;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.ResponseList;
import aldevel.appbase.util.ToastUtils;

public class ChatGiftLayout extends RelativeLayout {
    private TextView moneyText;
    private TextView diamondText;
    private ViewPager giftPager;
    private LinearLayout giftDots;
    private ViewPager packagePager;
    private ViewPager discountPager;
    private LinearLayout packageDots;
    private LinearLayout discountDots;
    private LinearLayout giftTab;
    private LinearLayout packageTab;
    private LinearLayout discountTab;
    private View packageIndicator;
    private View giftIndicator;
    private View discountIndicator;
    private RoundTextView rechargeButton;
    private ImageView blindDoubtIcon;
    private RoundTextView sendGiftButton;
    private LinearLayout bottomLayout;
    private TextView numberText;
    private RelativeLayout discountLayout;
    private TextView discountText;
    private RoundTextView discountButton;
    private ImageView noDataView;

    /**
     * Items per grid page. Page counts are ceil(size / pageSize): 17 items give 3 pages (8, 8, 1),
     * 16 give 2 and 0 give 0. deductGiftNum uses the literal 8 for the same value when it maps a
     * page slot back to giftList.
     */
    private int pageSize = 8;
    /**
     * One GridView per gift page, indexed the same as the giftPager positions; showGiftList
     * replaces it on each build.
     */
    private List<View> giftPages;
    private List<View> packagePages;
    /**
     * Created up front and only appended to by showDiscountList, so onActivityGiftsLoaded clears
     * it before each rebuild to keep pages from piling up.
     */
    private List<View> discountPages = new ArrayList<>();
    private int giftPageCount;
    /**
     * The page-change listener reads this field when the user swipes, so it always uses the count
     * from the latest rebuild.
     */
    int packagePageCount;
    private int discountPageCount;
    /**
     * Kept as a field so the gift pager's listener can recolour the dots made by the last
     * showGiftList.
     */
    private ImageView[] pageDots;
    protected Context context;

    // 当前选中的礼物信息
    private int selectedGiftPage = -1;  // 初始化为-1
    /**
     * Position within the selected page, not within the full list; page 1, index 3 with pageSize 8
     * is list item 11.
     */
    private int selectedGiftIndex = 0;
    /**
     * Returned by getSelectedGift while neither the package pager nor the discount pager is
     * visible.
     */
    private VoiceGiftDetailData selectedGift;
    /**
     * -1 means no selection yet. The show methods turn it into page 0, and the click handler skips
     * clearing an earlier highlight while it is still -1.
     */
    private int selectedPackagePage = -1;  // 初始化为-1
    private int selectedPackageIndex = 0;
    private VoiceGiftDetailData selectedPackageGift;

    /**
     * Id of the first activity from loadActivities. It stays 0 until that search succeeds, and it
     * is sent in loadActivityGifts' request body.
     */
    private long activityId;
    private int selectedDiscountPage = -1;
    private int selectedDiscountIndex = 0;
    private VoiceGiftDetailData selectedDiscountGift;
    /**
     * Package tab items, set by showPackageGiftList and then edited in place by deductGiftNum and
     * updateAfterPackageBox. showGiftList and showDiscountList use local lists with the same name
     * instead.
     */
    List<VoiceGiftDetailData> giftList;

    /**
     * Replaced on every showGoldPackage call.
     */
    private VoiceZimGoldPackagePopup goldPackagePopup;
    /**
     * Built on the first showNumberPopup call and reused afterwards.
     */
    private SelectGiftNumberPopup selectGiftNumberPopup;

    public ChatGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view before initViews, because the findViewById calls there
     * need its children. context is assigned first because the request started in initViews and
     * the show methods use it.
     */
    public ChatGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_gift, this);
        this.context = context;
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        // 初始化所有UI组件
        moneyText = findViewById(R.id.tv_money_number);
        diamondText = findViewById(R.id.tv_diamond_number);
        giftPager = findViewById(R.id.view_pager);
        giftDots = findViewById(R.id.gift_dots_container);
        packagePager = findViewById(R.id.package_view_pager);
        discountPager = findViewById(R.id.discount_view_pager);
        packageDots = findViewById(R.id.package_dots_container);
        discountDots = findViewById(R.id.discount_dots_container);
        giftTab = findViewById(R.id.ll_gift);
        packageTab = findViewById(R.id.ll_packager);
        discountTab = findViewById(R.id.ll_discount);
        packageIndicator = findViewById(R.id.view_packager_indicator);
        giftIndicator = findViewById(R.id.view_gift_indicator);
        discountIndicator = findViewById(R.id.view_discount_indicator);
        rechargeButton = findViewById(R.id.tv_recharge);
        blindDoubtIcon = findViewById(R.id.iv_blind_doubt);
        sendGiftButton = findViewById(R.id.tv_send_gift);
        bottomLayout = findViewById(R.id.ll_bottom);
        numberText = findViewById(R.id.tv_number);
        discountLayout = findViewById(R.id.layout_discount);
        discountText = findViewById(R.id.tv_discount);
        discountButton = findViewById(R.id.rtv_discount);
        noDataView = findViewById(R.id.no_data);

        // 设置初始点击事件
        blindDoubtIcon.setOnClickListener(this::onRechargeClick);
        // Opens the wallet screen with the "ChatActivity" source tag so the user can top up.
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppServices.activityRouter.openWallet("ChatActivity").start(context);
            }
        });

        // 加载初始数据
        AppServices.httpApi.queryGiftList(UserManager.getUserId(), this::onGiftListLoaded);
        // The first gift load goes to onGiftListLoaded, which draws straight into empty views. The
        // activity search follows 500 ms later on a Handler bound to the calling thread's Looper.
        new Handler().postDelayed(() -> loadActivities(), 500);
    }

    private void onRechargeClick(View view) {
        AppServices.activityRouter.openBlindBoxAgreement().start(getContext());
    }

    /**
     * A response that fails check() is ignored, so the gift tab stays empty until a later refresh.
     */
    private void onGiftListLoaded(ResponseData<VoiceGiftListData> data) {
        if (data.check()) {
            showGiftList(data.data);
        }
    }

    /**
     * Sends a JSON body with groupType and validState. The result decides whether the discount tab
     * appears.
     */
    private void loadActivities() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupType", "giftInfoActivity");
        params.put("validState", 1);
        AppServices.httpApi.searchActivity(AppServices.gson2.toJson(params), this::onActivitiesLoaded);
    }

    /**
     * The discount tab becomes visible only when at least one activity comes back. The first entry
     * supplies the label and activityId, and any further entries are unused.
     */
    private void onActivitiesLoaded(ResponseList<ActivitySearchData> data) {
        if (data.check()) {
            List<ActivitySearchData> dataList = data.data;
            if (!CollectionUtils.isEmpty(dataList)) {
                discountTab.setVisibility(VISIBLE);
                discountText.setText(dataList.get(0).getName());
                activityId = dataList.get(0).getId();
            }
        }
    }

    /**
     * Tab, number and discount-button clicks are wired here. The recharge icons are wired in
     * initViews.
     */
    private void bindClickListeners() {
        giftTab.setOnClickListener(this::onGiftTabClick);
        packageTab.setOnClickListener(this::onPackageTabClick);
        numberText.setOnClickListener(this::onNumberClick);
        discountTab.setOnClickListener(this::onDiscountTabClick);
        discountButton.setOnClickListener(this::onDiscountButtonClick);
    }

    /**
     * Hides the discount bar and the empty image and shows the send area at once, then asks for a
     * fresh gift list.
     */
    private void onGiftTabClick(View view) {
        discountLayout.setVisibility(GONE);
        noDataView.setVisibility(GONE);
        bottomLayout.setVisibility(VISIBLE);
        AppServices.httpApi.queryGiftList(UserManager.getUserId(), this::onGiftRefreshed);
        // 更新body state
        if (selectedGift != null) {
            // Value 1 falls into switchTab's gift branch. It runs only when a gift is already held
            // and before the refresh response arrives, so the gift pager is shown right away with
            // the previous selection.
            switchTab(1);
        }
    }

    /**
     * The old pages, pager children and dots are dropped first, because showGiftList appends new
     * dots to giftDots without clearing it; without this, each refresh would add another row of
     * dots.
     */
    private void onGiftRefreshed(ResponseData<VoiceGiftListData> data) {
        if (data.check()) {
            // 重置所有礼物相关变量
            giftPageCount = 0;
            if (giftPages != null) {
                giftPages.clear();
            }
            giftPager.removeAllViews();
            giftDots.removeAllViews();
            // 显示新数据
            showGiftList(data.data);
        }
    }

    /**
     * Unlike the gift tab, no switchTab call is made here. The package pager becomes visible only
     * when showPackageGiftList runs switchTab(2) after a successful response.
     */
    private void onPackageTabClick(View view) {
        discountLayout.setVisibility(GONE);
        noDataView.setVisibility(GONE);
        bottomLayout.setVisibility(VISIBLE);
        AppServices.httpApi.getUserPackage(UserManager.getUserId(), this::onPackageRefreshed);
    }

    /**
     * Clears packagePages and the old views before rebuilding, for the same reason as
     * onGiftRefreshed, since showPackageGiftList also appends dots.
     */
    private void onPackageRefreshed(ResponseData<VoiceGiftListData> data) {
        if (data.check()) {
            // 重置所有背包相关变量
            packagePageCount = 0;
            if (packagePages != null) {
                packagePages.clear();
            }
            packagePager.removeAllViews();
            packageDots.removeAllViews();
            // 显示新数据
            showPackageGiftList(data.data);
        }
    }

    private void onNumberClick(View view) {
        showNumberPopup();
    }

    /**
     * The tab change happens later: loadActivityGifts leads to onActivityGiftsLoaded, which calls
     * switchTab(3).
     */
    private void onDiscountTabClick(View view) {
        loadActivityGifts();
    }

    /**
     * The popup's submit callback is onDataSubmitted, which stores the value and reloads the
     * activity gifts.
     */
    private void onDiscountButtonClick(View view) {
        showDiscountPopup();
    }

    // 基础UI操作方法
    public void showGiftList(VoiceGiftListData data) {
        // Fills the balance texts, builds one grid page per pageSize slice, restores the stored
        // page and index, then adds the dots and the page listener. Any exception is printed and
        // ends the build early, so steps after the failing one do not run.
        try {
            moneyText.setText(data.getMoney());
            diamondText.setText(String.valueOf(data.getDiamonds()));

            List<VoiceGiftDetailData> giftList = data.getGiftList();
            if (giftList == null) return;

            // 初始化分页信息
            giftPageCount = (int) Math.ceil(giftList.size() * 1.0 / pageSize);
            // giftPageCount is ceil(size / pageSize): 20 gifts give 3 pages. An empty list gives 0
            // pages, so giftPages.get below throws, the catch ends the method, and no dots or
            // listener are added.
            giftPages = new ArrayList<>();

            // 创建每一页的 GridView
            for (int i = 0; i < giftPageCount; i++) {
                // Every page adapter gets the whole list plus its page index and pageSize, so all
                // pages share one list and each adapter shows its own slice.
                GridView gridView = (GridView) View.inflate(context, R.layout.chat_viewpage_items_gridview, null);
                GiftPageAdapter pageAdapter = new GiftPageAdapter(context, giftList, i, pageSize, true);
                gridView.setAdapter(pageAdapter);

                // 设置点击事件
                gridView.setOnItemClickListener((parent, view, position, id) ->
                        onPackageItemClick(gridView, pageAdapter, parent, view, position, id));

                giftPages.add(gridView);
            }

            MyViewPagerAdapter adapter = new MyViewPagerAdapter(giftPages);
            giftPager.setAdapter(adapter);

            // 如果之前没有选中页面，默认选中第一页
            if (selectedGiftPage == -1) {
                // The first build selects page 0. Later builds keep whatever page the user picked
                // last.
                selectedGiftPage = 0;
            }

            // 恢复之前的选中状态
            GridView currentGridView = (GridView) giftPages.get(selectedGiftPage);
            // The stored page and index survive a refresh, so the same slot is selected again and
            // selectedGift now points to whatever item the new list holds in that slot.
            Object obj = currentGridView.getItemAtPosition(selectedGiftIndex);
            if (obj != null && obj instanceof VoiceGiftDetailData) {
                selectedGift = (VoiceGiftDetailData) obj;
            }
            GiftPageAdapter currentAdapter = (GiftPageAdapter) currentGridView.getAdapter();
            currentAdapter.setSelectedPosition(selectedGiftIndex);

            // 显示分页圆点
            pageDots = new ImageView[giftPageCount];
            // The dots start with dot 0 highlighted. The listener is attached after
            // setCurrentItem, so restoring a later page does not move the highlight; only a later
            // swipe does.
            for (int i = 0; i < giftPageCount; i++) {
                pageDots[i] = new ImageView(context);
                if (i == 0) {
                    pageDots[i].setImageResource(R.drawable.chat_point_select);
                } else {
                    pageDots[i].setImageResource(R.drawable.chat_point_unselect);
                }
                // Right padding of 10 pixels keeps the dots apart in the horizontal container.
                pageDots[i].setPadding(0, 0, 10, 0);
                giftDots.addView(pageDots[i]);
            }
            // 设置到之前选中的页面
            giftPager.setCurrentItem(selectedGiftPage);
            // 设置页面切换监听器
            giftPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                // Recolours every dot on each page change: the dot whose index equals the new
                // position is selected and all others are unselected.
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < giftPageCount; i++) {
                        if (i == position) {
                            pageDots[i].setImageResource(R.drawable.chat_point_select);
                        } else {
                            pageDots[i].setImageResource(R.drawable.chat_point_unselect);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles clicks on gift tab pages, as wired in showGiftList. The previous page's highlight is
     * cleared first so that only one grid across all pages shows a selection.
     */
    private void onPackageItemClick(GridView gridView, GiftPageAdapter pageAdapter,
                                    AdapterView<?> parent, View clickedView, int position, long id) {
        Object obj = gridView.getItemAtPosition(position);
        if (obj != null && obj instanceof VoiceGiftDetailData) {
            selectedGift = (VoiceGiftDetailData) obj;

            // 清除之前选中页面的状态
            if (selectedGiftPage != -1) {
                // When the earlier selection is on the same page as the click, that adapter is
                // cleared and then re-marked a few lines below, which leaves a single highlight.
                GridView prevGridView = (GridView) giftPages.get(selectedGiftPage);
                GiftPageAdapter prevAdapter = (GiftPageAdapter) prevGridView.getAdapter();
                prevAdapter.setSelectedPosition(-1);
                prevAdapter.notifyDataSetChanged();
            }

            // 更新当前选中信息
            selectedGiftPage = giftPager.getCurrentItem();
            // The page comes from the pager's current item, because a click can only land on the
            // visible page. The index is the position within that page.
            selectedGiftIndex = position;
            // 更新当前页面的适配器
            pageAdapter.setSelectedPosition(position);
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same build as showGiftList, but it keeps the list in the giftList field, clamps the stored
     * page and index to the new sizes, and handles an empty package list.
     */
    public void showPackageGiftList(VoiceGiftListData data) {
        try {
            moneyText.setText(data.getMoney());
            diamondText.setText(String.valueOf(data.getDiamonds()));

            // This field assignment is what deductGiftNum and updateAfterPackageBox later edit in
            // place.
            giftList = data.getPackages();
            if (giftList == null) return;

            // 初始化分页信息
            packagePageCount = (int) Math.ceil(giftList.size() * 1.0 / pageSize);
            packagePages = new ArrayList<>();

            // 创建每一页的 GridView
            for (int i = 0; i < packagePageCount; i++) {
                GridView gridView = (GridView) View.inflate(context, R.layout.chat_viewpage_items_gridview, null);
                // Built with false as the last flag; the gift and discount tabs pass true.
                GiftPageAdapter pageAdapter = new GiftPageAdapter(context, giftList, i, pageSize, false);
                gridView.setAdapter(pageAdapter);

                // 设置点击事件
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                        // switchTab(2) runs before the indices are updated. It refreshes the send
                        // area and the button label for the clicked item, and it also opens the
                        // gold package popup whenever that item's checkGiftGoldPackager() is true.
                        Object object = gridView.getItemAtPosition(position);
                        if (object != null && object instanceof VoiceGiftDetailData) {
                            selectedPackageGift = (VoiceGiftDetailData) object;
                            switchTab(2);
                            // 清除之前选中页面的状态
                            if (selectedPackagePage != -1) {
                                GridView prevGridView = (GridView) packagePages.get(selectedPackagePage);
                                GiftPageAdapter prevAdapter = (GiftPageAdapter) prevGridView.getAdapter();
                                prevAdapter.setSelectedPosition(-1);
                                prevAdapter.notifyDataSetChanged();
                            }
                            // 更新当前选中信息
                            selectedPackagePage = packagePager.getCurrentItem();
                            selectedPackageIndex = position;
                            // 更新当前页面的适配器
                            pageAdapter.setSelectedPosition(position);
                            pageAdapter.notifyDataSetChanged();
                        }
                    }
                });

                packagePages.add(gridView);
            }

            MyViewPagerAdapter adapter = new MyViewPagerAdapter(packagePages);
            packagePager.setAdapter(adapter);
            // Clamps the stored page to the new page count: with the stored page at 2 and only 2
            // pages left, it becomes 1. With 0 pages, max(-1, 0) gives 0.
            if (selectedPackagePage == -1) {
                selectedPackagePage = 0;
            } else if (selectedPackagePage > packagePageCount - 1) {
                selectedPackagePage = Math.max(packagePageCount - 1, 0);
            }
            // With no package items, the selection is cleared and the package pager is still
            // shown. switchTab returns early on a null gift, so the send area keeps its current
            // visibility, and no dots or listener are made.
            if (packagePageCount == 0) {
                selectedPackageGift = null;
                switchTab(2);
                return;
            }
            // 恢复之前的选中状态
            GridView currentGridView = (GridView) packagePages.get(selectedPackagePage);
            // Clamps the index to the current page: an adapter reporting 3 items with a stored
            // index of 5 gives index 2.
            if (((GiftPageAdapter) currentGridView.getAdapter()).getCount() - 1 < selectedPackageIndex) {
                selectedPackageIndex = ((GiftPageAdapter) currentGridView.getAdapter()).getCount() - 1;
            }
            Object obj = currentGridView.getItemAtPosition(selectedPackageIndex);
            if (obj != null && obj instanceof VoiceGiftDetailData) {
                selectedPackageGift = (VoiceGiftDetailData) obj;
            }
            // Called after the selection is refreshed, so the label and send area match it. This
            // can also open the gold package popup.
            switchTab(2);
            GiftPageAdapter currentAdapter = (GiftPageAdapter) currentGridView.getAdapter();
            currentAdapter.setSelectedPosition(selectedPackageIndex);

            // Moves to the restored page. The dot matching selectedPackagePage is drawn as
            // selected below, so the dots agree with this page.
            packagePager.setCurrentItem(selectedPackagePage);

            // 显示分页圆点
            ImageView[] dots = new ImageView[packagePageCount];
            // The dots array is local and captured by this build's listener; the next rebuild
            // makes a new array and a new listener.
            for (int i = 0; i < packagePageCount; i++) {
                dots[i] = new ImageView(context);
                if (i == selectedPackagePage) {
                    dots[i].setImageResource(R.drawable.chat_point_select);
                } else {
                    dots[i].setImageResource(R.drawable.chat_point_unselect);
                }
                dots[i].setPadding(0, 0, 10, 0);
                packageDots.addView(dots[i]);
            }
            // 设置页面切换监听器
            packagePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                // Uses the packagePageCount field, which is read at swipe time.
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < packagePageCount; i++) {
                        if (i == position) {
                            dots[i].setImageResource(R.drawable.chat_point_select);
                        } else {
                            dots[i].setImageResource(R.drawable.chat_point_unselect);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup opens above bottomLayout with PopupPosition.Top and reports the chosen count to
     * onNumberSelected.
     */
    private void showNumberPopup() {
        if (selectGiftNumberPopup == null) {
            selectGiftNumberPopup = (SelectGiftNumberPopup) new XPopup.Builder(getContext())
                    .b(13)
                    .a(bottomLayout)
                    .d(false)
                    .popupPosition(PopupPosition.Top)
                    .asCustom(new SelectGiftNumberPopup(
                            getContext(),
                            this::onNumberSelected
                    ));
        }
        selectGiftNumberPopup.i();
    }

    /**
     * The chosen number is stored only as the text of numberText, and getNumberText reads it back
     * trimmed. A null choice leaves the text as it is.
     */
    private void onNumberSelected(GiftNumberData data) {
        if (data != null) {
            numberText.setText("" + data.giftNumber);
        }
    }

    // 数据相关方法
    public void deductGiftNum(int num) {
        // Lowers the selected package item's count by num after it is sent, and skips items whose
        // getType() is 1 or 2. A count left above 0 only refreshes the page adapter. At 0 or
        // below, the item is removed and the tab is redrawn.
        try {
            if (selectedPackageGift != null && selectedPackageGift.getType() != 1 && selectedPackageGift.getType() != 2) {
                selectedPackageGift.setGiftNum(selectedPackageGift.getGiftNum() - num);
                GiftPageAdapter adapter = (GiftPageAdapter) ((GridView) packagePages.get(selectedPackagePage)).getAdapter();
                if (selectedPackageGift.getGiftNum() <= 0) {
                    // The page's own item slice loses the entry here, and the shared giftList
                    // loses it on the next line.
                    List<VoiceGiftDetailData> items = adapter.getPageItems(selectedPackagePage);
                    items.remove(selectedPackageIndex);
                    // Maps the page slot back to giftList: page 1, index 2 is item 1 * 8 + 2 = 10.
                    giftList.remove(selectedPackagePage * 8 + selectedPackageIndex);
                    // The views are cleared here because showPackageList appends new dots without
                    // removing the old ones.
                    packagePager.removeAllViews();
                    packageDots.removeAllViews();
                    showPackageList(giftList);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the items returned by opening a package into giftList. temList starts as a copy of
     * every returned entry. Entries merged into an existing item are removed from it, and the rest
     * are added as new items.
     */
    public void updateAfterPackageBox(List<PackageBoxData> packageBoxList) {
        try {
            List<PackageBoxData> temList = new ArrayList<>();
            temList.addAll(packageBoxList);
            // 更新背包物品数量
            for (VoiceGiftDetailData item : giftList) {
                for (PackageBoxData packageItem : packageBoxList) {
                    // 礼物类型为7或8时合并数量
                    if (Objects.equals(item.getGiftId(), packageItem.getGift().getGiftId())
                            && (packageItem.getGift().getGiftType() == 7 || packageItem.getGift().getGiftType() == 8)) {
                        // When gift ids match and the returned gift's getGiftType() is 7 or 8, the
                        // counts are added: 3 held plus 2 returned gives 5. Objects.equals also
                        // copes with null ids.
                        item.setGiftNum(packageItem.getGiftNum() + item.getGiftNum());
                        // Removal touches only temList, not the packageBoxList being iterated, so
                        // the inner loop carries on.
                        temList.remove(packageItem);
                    }
                    // 处理背包物品
                    if (item.getType() > 0 && selectedPackageGift != null &&
                            selectedPackageGift.getType() > 0 &&
                            item.getGiftId().equals(selectedPackageGift.getGiftId()) &&
                            selectedPackageGift.getPriceState() == 0) {

                        // Only for the item matching the selected package gift, with both
                        // getType() values above 0 and getPriceState() 0. When both types are 4,
                        // adjustGiftNum decides. Otherwise the count drops only if the result
                        // stays positive: 5 minus 2 gives 3, but 2 minus 2 leaves 2.
                        if (item.getType() == 4 && selectedPackageGift.getType() == 4) {
                            // 类型4单独计算数量
                            adjustGiftNum(item, packageItem);
                        } else if (item.getGiftNum() - packageItem.getGiftNum() > 0) {
                            // 普通礼物处理
                            item.setGiftNum(item.getGiftNum() - packageItem.getGiftNum());
                        }
                    }
                }
            }
            packagePager.removeAllViews();
            packageDots.removeAllViews();
            // Leftover entries are added only with a positive count and a gift whose getType() is
            // above 0 or whose getGiftType() is 7 or 8. The returned count is first copied onto
            // the gift.
            for (PackageBoxData packageBoxData : temList) {
                if (packageBoxData.getGiftNum() > 0) {
                    if (packageBoxData.getGift().getType() > 0 || packageBoxData.getGift().getGiftType() == 7 || packageBoxData.getGift().getGiftType() == 8) {
                        packageBoxData.getGift().setGiftNum(packageBoxData.getGiftNum());
                        giftList.add(packageBoxData.getGift());
                    }
                }
            }
            // Skips the sort and redraw when the package tab was never built; giftList has still
            // been updated above.
            if (packagePages != null) {
                final List<VoiceGiftDetailData> sendList = new ArrayList<>();
                final List<VoiceGiftDetailData> freeList = new ArrayList<>();
                final List<VoiceGiftDetailData> priceZo = new ArrayList<>();
                sendList.clear();
                freeList.clear();
                priceZo.clear();

                for (VoiceGiftDetailData gift : giftList) {
                    // Items with getType() 0 go into freeList. Everything else, null entries
                    // included, goes into sendList.
                    if (gift != null && gift.getType() == 0) {
                        freeList.add(gift);
                    } else {
                        sendList.add(gift);
                    }
                }

                //对freeList进行排序,按价值从低到高排列
                Collections.sort(freeList, new Comparator<VoiceGiftDetailData>() {
                    @Override
                    public int compare(VoiceGiftDetailData o1, VoiceGiftDetailData o2) {
                        return comparePrice(o1, o2);
                    }

                    // Compares by ascending getGiftPrice(): prices 10 and 20 give -1, and equal
                    // prices give 0. Collections.sort is stable, so items with equal prices keep
                    // their order.
                    public int comparePrice(VoiceGiftDetailData o1, VoiceGiftDetailData o2) {
                        int compare1 = o1.getGiftPrice();
                        int compare2 = o2.getGiftPrice();
                        if (compare1 < compare2) {
                            return -1;
                        } else if (compare2 == compare1) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });

                //将付费礼物和免费礼物组合
                priceZo.addAll(sendList);
                // The result is every non-zero-type item in its original order, followed by the
                // type 0 items sorted by price.
                priceZo.addAll(freeList);
                // giftList is cleared and refilled in place, so the list object the other methods
                // hold stays the same.
                giftList.clear();
                giftList.addAll(priceZo);
                showPackageList(giftList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host attaches the send action to this button; the layout itself only sets its label.
     */
    public RoundTextView getSendButton() {
        return sendGiftButton;
    }

    public String getNumberText() {
        return numberText.getText().toString().trim();
    }

    /**
     * The active tab is found from pager visibility, checked in the same order as getSelectedTab:
     * package first, then discount, then gift.
     */
    public VoiceGiftDetailData getSelectedGift() {
        if (packagePager.getVisibility() == View.VISIBLE) {
            if (selectedPackageGift == null) {
                return null;
            }
        } else if (discountPager.getVisibility() == View.VISIBLE) {
            if (selectedDiscountGift == null) {
                return null;
            }
        } else {
            if (selectedGift == null) {
                return null;
            }
        }
        return packagePager.getVisibility() == View.VISIBLE ? selectedPackageGift : discountPager.getVisibility() == View.VISIBLE ? selectedDiscountGift : selectedGift;
    }

    /**
     * Returns 1 for the package tab, 2 for the discount tab and 0 for the gift tab. switchTab's
     * argument uses 2 for package, 3 for activity, and any other value for gift.
     */
    public int getSelectedTab() {
        if (packagePager.getVisibility() == View.VISIBLE) {
            return 1;
        } else if (discountPager.getVisibility() == View.VISIBLE) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Stays 0 until onActivitiesLoaded receives at least one activity.
     */
    public long getActivityId() {
        return activityId;
    }

    private void switchTab(int selectTab) {
        // Each branch shows one pager with its dots and indicator and hides the other two. Then
        // the send area and the button label are set from that tab's selected gift.
        if (selectTab == 2) { // 背包
            discountIndicator.setVisibility(View.INVISIBLE);
            giftIndicator.setVisibility(View.INVISIBLE);
            packageIndicator.setVisibility(View.VISIBLE);
            giftPager.setVisibility(View.GONE);
            giftDots.setVisibility(View.GONE);
            discountPager.setVisibility(View.GONE);
            discountDots.setVisibility(View.GONE);
            packagePager.setVisibility(View.VISIBLE);
            packageDots.setVisibility(View.VISIBLE);
            // A null selection returns right after the visibility switch, so bottomLayout and the
            // button label keep their previous state.
            if (selectedPackageGift == null) return;
            // getSendState() 0 hides the send area. Otherwise it is shown, and items whose
            // checkGiftPackager() is true get the "开启" label instead of "赠送".
            if (selectedPackageGift.getSendState() == 0) { //当前不可选则不显示底部控制区间
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                if (selectedPackageGift.checkGiftPackager()) {
                    sendGiftButton.setText("开启");
                    if (selectedPackageGift.checkGiftGoldPackager()) {
                        // The popup opens from inside switchTab, so every switchTab(2) with such
                        // an item selected opens it, including the calls made after a package
                        // rebuild.
                        showGoldPackage(selectedPackageGift, ChatZIMFragment.currentConversationId);
                    }
                } else {
                    sendGiftButton.setText("赠送");
                }
            }
        } else if (selectTab == 3) { //活动
            // Unlike the other two branches, a null discount selection still shows the send area
            // and sets the label.
            giftIndicator.setVisibility(View.INVISIBLE);
            packageIndicator.setVisibility(View.INVISIBLE);
            discountIndicator.setVisibility(View.VISIBLE);
            giftPager.setVisibility(View.GONE);
            giftDots.setVisibility(View.GONE);
            packagePager.setVisibility(View.GONE);
            packageDots.setVisibility(View.GONE);
            discountPager.setVisibility(View.VISIBLE);
            discountDots.setVisibility(View.VISIBLE);
            if (selectedDiscountGift != null) {
                if (selectedDiscountGift.getSendState() == 0) { //当前不可选则不显示底部控制区间
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(VISIBLE);
                }
            } else {
                bottomLayout.setVisibility(VISIBLE);
            }
            sendGiftButton.setText("赠送");
        } else {
            // Gift branch, used for every value other than 2 and 3. A null gift returns before the
            // label is reset.
            giftIndicator.setVisibility(View.VISIBLE);
            packageIndicator.setVisibility(View.INVISIBLE);
            discountIndicator.setVisibility(View.INVISIBLE);
            discountPager.setVisibility(View.GONE);
            discountDots.setVisibility(View.GONE);
            packagePager.setVisibility(View.GONE);
            packageDots.setVisibility(View.GONE);
            giftPager.setVisibility(View.VISIBLE);
            giftDots.setVisibility(View.VISIBLE);
            if (selectedGift == null) return;
            if (selectedGift.getSendState() == 0) { //当前不可选则不显示底部控制区间
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(VISIBLE);
            }
            sendGiftButton.setText("赠送");
        }
    }

    /**
     * Both values are set as text exactly as given.
     */
    public void setMoneyAndDiamonds(String money, String diamonds) {
        moneyText.setText(money);
        diamondText.setText(diamonds);
    }

    /**
     * Subtracts the returned count when enough remains: 5 minus 2 gives 3. Otherwise it uses (held
     * - 1) + returned: 2 held with 5 returned gives 6.
     */
    private void adjustGiftNum(VoiceGiftDetailData item, PackageBoxData packageItem) {
        if (item == null || packageItem == null) return;

        if (item.getGiftNum() - packageItem.getGiftNum() >= 0) {
            item.setGiftNum(item.getGiftNum() - packageItem.getGiftNum());
        } else {
            item.setGiftNum((item.getGiftNum() - 1) + packageItem.getGiftNum());
        }
    }

    private void showGoldPackage(VoiceGiftDetailData voiceGiftDetailData, String IMUserId) {
        // A new popup is built on each call. Its callbacks handle a low balance and a successful
        // open.
        if (voiceGiftDetailData == null) return;
        // Created on each call so it holds the current gift and conversation.
        goldPackagePopup = (VoiceZimGoldPackagePopup) new XPopup.Builder(context).asCustom(
                new VoiceZimGoldPackagePopup(getContext(), voiceGiftDetailData, IMUserId, new VoiceZimGoldPackagePopup.Callback2() {
                    @Override
                    public void onDiamondLack() {
                        ToastUtils.showShort("您的余额不足，请尽快充值！");
                        AppServices.activityRouter.openWallet("ChatActivity").start(context);
                    }

                    @Override
                    public void onOpenSuccess(VoicePackageBoxData voicePackageBoxData, PackageBoxData packageBoxData) {
                        // Without result data, a message is shown and nothing is updated, the
                        // balances included.
                        if (packageBoxData == null) {
                            ToastUtils.showShort("开启金福袋错误，请稍后再试");
                            return;
                        }
                        // Updates the balances first, then merges only the first result entry's
                        // gift list into the package tab, then shows the result popup.
                        setMoneyAndDiamonds(voicePackageBoxData.getBalance(), String.valueOf(voicePackageBoxData.getDiamond()));
                        updateAfterPackageBox(voicePackageBoxData.getList().get(0).getGiftList());
                        showGoldGiftPopup(packageBoxData);
                    }
                })
        );

        goldPackagePopup.i();
    }

    /**
     * A new popup is built and shown for each opened package.
     */
    private void showGoldGiftPopup(PackageBoxData packageBoxData) {
        // 显示金福袋弹窗
        new XPopup.Builder(context).e(true).asCustom(new VoiceGoldGiftPopup(getContext(), packageBoxData)).i();
    }

    // 刷新余额
    public void updateBalance(String money, Integer diamond) {
        // Both views are checked before writing. A null diamond count leaves the diamond text
        // unchanged while the money text still updates.
        if (moneyText != null && diamondText != null) {
            moneyText.setText(money);
            if (diamond != null) {
                diamondText.setText(String.valueOf(diamond));
            }
        }
    }

    // 打开当前选中背包礼物的金福袋弹窗
    public void openSelectedPackage() {
        // With no package item selected, showGoldPackage returns without building a popup.
        showGoldPackage(selectedPackageGift, ChatZIMFragment.currentConversationId);
    }

    /**
     * Redraws the package tab from a list already edited in place. Unlike showPackageGiftList, it
     * leaves the balances alone and does not clear packageDots, so callers clear the views first.
     * It expects selectedPackageGift to be non-null.
     */
    public void showPackageList(List<VoiceGiftDetailData> data) {
        if (data == null) return;

        // 初始化分页信息
        packagePageCount = (int) Math.ceil(data.size() * 1.0 / pageSize);
        // Same page maths as the other tabs: 9 items give 2 pages.
        packagePages = new ArrayList<>();

        // 创建每一页的 GridView
        for (int i = 0; i < packagePageCount; i++) {
            GridView gridView = (GridView) View.inflate(context, R.layout.chat_viewpage_items_gridview, null);
            GiftPageAdapter pageAdapter = new GiftPageAdapter(context, data, i, pageSize, false);
            gridView.setAdapter(pageAdapter);

            // 设置点击事件
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Same click handling as in showPackageGiftList, bound to the new pages.
                @Override
                public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                    Object object = gridView.getItemAtPosition(position);
                    if (object != null && object instanceof VoiceGiftDetailData) {
                        selectedPackageGift = (VoiceGiftDetailData) object;
                        switchTab(2);
                        // 清除之前选中页面的状态
                        if (selectedPackagePage != -1) {
                            GridView prevGridView = (GridView) packagePages.get(selectedPackagePage);
                            GiftPageAdapter prevAdapter = (GiftPageAdapter) prevGridView.getAdapter();
                            prevAdapter.setSelectedPosition(-1);
                            prevAdapter.notifyDataSetChanged();
                        }
                        // 更新当前选中信息
                        selectedPackagePage = packagePager.getCurrentItem();
                        selectedPackageIndex = position;
                        // 更新当前页面的适配器
                        pageAdapter.setSelectedPosition(position);
                        pageAdapter.notifyDataSetChanged();
                    }
                }
            });

            packagePages.add(gridView);
        }

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(packagePages);
        packagePager.setAdapter(adapter);

        // For an item whose checkGiftPackager() is false, the stored page is clamped to the last
        // page. With 2 pages and a stored page of 2, 2 + 1 >= 2, so the page becomes 1.
        if (!selectedPackageGift.checkGiftPackager()) {
            if (selectedPackagePage + 1 >= packagePageCount) {
                selectedPackagePage = packagePageCount - 1;
            }
            // 恢复之前的选中状态
            GridView currentGridView = (GridView) packagePages.get(selectedPackagePage);
            GiftPageAdapter currentAdapter = (GiftPageAdapter) currentGridView.getAdapter();
            List<VoiceGiftDetailData> items = currentAdapter.getPageItems(selectedPackagePage);
            // An index of 0 moves to the last item of the page: a page now holding 4 items gives
            // index 3.
            if (selectedPackageIndex == 0) {
                selectedPackageIndex = items.size() - 1;
            }
            Object obj = currentGridView.getItemAtPosition(selectedPackageIndex);
            if (obj != null && obj instanceof VoiceGiftDetailData) {
                selectedPackageGift = (VoiceGiftDetailData) obj;
            }
            currentAdapter.setSelectedPosition(selectedPackageIndex);
            packagePager.setCurrentItem(selectedPackagePage);
            switchTab(2);
        } else {
            // 恢复之前的选中状态
            GridView currentGridView = (GridView) packagePages.get(0);
            // For an item whose checkGiftPackager() is true, the stored index is restored on page
            // 0, with no setCurrentItem or switchTab call.
            Object obj = currentGridView.getItemAtPosition(selectedPackageIndex);
            if (obj != null && obj instanceof VoiceGiftDetailData) {
                selectedPackageGift = (VoiceGiftDetailData) obj;
            }
            GiftPageAdapter currentAdapter = (GiftPageAdapter) currentGridView.getAdapter();
            currentAdapter.setSelectedPosition(selectedPackageIndex);
        }

        // 显示分页圆点
        final ImageView[] dots = new ImageView[packagePageCount];
        // Dot 0 is highlighted whichever page was restored. The listener recolours the dots on
        // later swipes.
        for (int i = 0; i < packagePageCount; i++) {
            dots[i] = new ImageView(context);
            if (i == 0) {
                dots[i].setImageResource(R.drawable.chat_point_select);
            } else {
                dots[i].setImageResource(R.drawable.chat_point_unselect);
            }
            dots[i].setPadding(0, 0, 10, 0);
            packageDots.addView(dots[i]);
        }
        packagePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < packagePageCount; i++) {
                    if (i == position) {
                        dots[i].setImageResource(R.drawable.chat_point_select);
                    } else {
                        dots[i].setImageResource(R.drawable.chat_point_unselect);
                    }
                }
            }
        });
    }

    /**
     * Sends userId and the current activityId as a JSON body. It is called both from the tab click
     * and after a discount is submitted.
     */
    public void loadActivityGifts() {
        Map<String, Object> data1 = new HashMap<>();
        data1.put("userId", UserManager.getUserId());
        data1.put("activityId", activityId);

        AppServices.httpApi.queryActivityGifts(AppServices.gson2.toJson(data1), this::onActivityGiftsLoaded);
    }

    /**
     * A failed response leaves the tab as it was. On success the old pages and views are cleared
     * before anything is rebuilt.
     */
    private void onActivityGiftsLoaded(ResponseData<ActivityQueryGiftListData> data) {
        if (data.check()) {
            bottomLayout.setVisibility(VISIBLE);
            // 重置所有活动相关变量
            discountPageCount = 0;
            if (discountPages != null) {
                discountPages.clear();
            }
            discountPager.removeAllViews();
            discountDots.removeAllViews();
            // 显示新数据
            ActivityQueryGiftListData activityData = data.data;

            // The discount bar appears only when discount info exists and getShowLuckDrawPage() is
            // 1.
            if (activityData.getDiscountInfo() != null && activityData.getDiscountInfo().getShowLuckDrawPage() == 1) {
                discountLayout.setVisibility(VISIBLE);
            } else {
                discountLayout.setVisibility(GONE);
            }
            switchTab(3);
            // switchTab(3) has already run, so the empty image shows inside the activity tab when
            // no gifts come back. The send area is then hidden.
            if (!CollectionUtils.isEmpty(activityData.getGiftList())) {
                noDataView.setVisibility(GONE);
                showDiscountList(activityData);
            } else {
                noDataView.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);
            }
        }
    }

    // 那些更新UI的方法
    public void showDiscountList(ActivityQueryGiftListData data) {
        // Pages are appended to discountPages, which the caller has cleared. The dots always start
        // at dot 0, and the listener is attached after setCurrentItem, like in the gift tab.
        try {
            moneyText.setText(data.getMoney());
            diamondText.setText(String.valueOf(data.getDiamonds()));

            List<VoiceGiftDetailData> giftList = data.getGiftList();
            if (giftList == null) return;
            // 初始化分页信息
            discountPageCount = (int) Math.ceil(giftList.size() * 1.0 / pageSize);
            // 创建每一页的 GridView
            for (int i = 0; i < discountPageCount; i++) {
                GridView gridView = (GridView) View.inflate(context, R.layout.chat_viewpage_items_gridview, null);
                // When discount info exists, the adapter also gets its discount string; otherwise
                // it is built the same way as in the gift tab.
                GiftPageAdapter pageAdapter = data.getDiscountInfo() != null
                        ? new GiftPageAdapter(context, giftList, i, pageSize, true, data.getDiscountInfo().getDiscountStr())
                        : new GiftPageAdapter(context, giftList, i, pageSize, true);
                // Without discount info the adapter is built without a discount label.
                gridView.setAdapter(pageAdapter);

                // 设置点击事件
                gridView.setOnItemClickListener((parent, view, position, id) ->
                        onDiscountItemClick(gridView, pageAdapter, parent, view, position, id));
                discountPages.add(gridView);
            }

            MyViewPagerAdapter adapter = new MyViewPagerAdapter(discountPages);
            discountPager.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            // Clamps the stored page to the new page count: a stored page of 3 with 2 pages gives
            // 1.
            if (selectedDiscountPage == -1) {
                selectedDiscountPage = 0;
            } else if (selectedDiscountPage > discountPages.size() - 1) {
                selectedDiscountPage = discountPages.size() - 1;
            }
            GridView currentGridView = (GridView) discountPages.get(selectedDiscountPage);
            // 选中位置超出当前页数量时取最后一项
            GiftPageAdapter currentAdapter = (GiftPageAdapter) currentGridView.getAdapter();
            // Clamps the index the same way as the package tab: an adapter reporting 2 items with
            // a stored index of 6 gives index 1.
            if (currentAdapter.getCount() - 1 < selectedDiscountIndex) {
                selectedDiscountIndex = currentAdapter.getCount() - 1;
            }
            Object obj = currentGridView.getItemAtPosition(selectedDiscountIndex);
            if (obj != null && obj instanceof VoiceGiftDetailData) {
                selectedDiscountGift = (VoiceGiftDetailData) obj;
            }
            currentAdapter.setSelectedPosition(selectedDiscountIndex);
            // Runs again after the selection is refreshed, so the send area follows the new
            // selectedDiscountGift.
            switchTab(3);

            // 显示分页圆点
            final ImageView[] pageDots = new ImageView[discountPageCount];
            // Dots for the activity tab, captured by this build's listener.
            for (int i = 0; i < discountPageCount; i++) {
                pageDots[i] = new ImageView(context);
                if (i == 0) {
                    pageDots[i].setImageResource(R.drawable.chat_point_select);
                } else {
                    pageDots[i].setImageResource(R.drawable.chat_point_unselect);
                }
                pageDots[i].setPadding(0, 0, 10, 0);
                discountDots.addView(pageDots[i]);
            }
            // 设置到之前选中的页面
            discountPager.setCurrentItem(selectedDiscountPage);
            // 设置页面切换监听器
            discountPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < discountPageCount; i++) {
                        if (i == position) {
                            pageDots[i].setImageResource(R.drawable.chat_point_select);
                        } else {
                            pageDots[i].setImageResource(R.drawable.chat_point_unselect);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same selection bookkeeping as the gift tab. No switchTab call is made, so the send area
     * keeps the state set for the previous discount selection.
     */
    private void onDiscountItemClick(GridView gridView, GiftPageAdapter pageAdapter,
                                     AdapterView<?> parent, View clickedView, int position, long id) {
        Object obj = gridView.getItemAtPosition(position);
        if (obj != null && obj instanceof VoiceGiftDetailData) {
            selectedDiscountGift = (VoiceGiftDetailData) obj;

            // 清除之前选中页面的状态
            if (selectedDiscountPage != -1) {
                GridView prevGridView = (GridView) discountPages.get(selectedDiscountPage);
                GiftPageAdapter prevAdapter = (GiftPageAdapter) prevGridView.getAdapter();
                prevAdapter.setSelectedPosition(-1);
                prevAdapter.notifyDataSetChanged();
            }

            // 更新当前选中信息
            selectedDiscountPage = discountPager.getCurrentItem();
            selectedDiscountIndex = position;
            // 更新当前页面的适配器
            pageAdapter.setSelectedPosition(position);
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new popup opens from the top on each click, and a submitted value goes to onDataSubmitted.
     */
    private void showDiscountPopup() {
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .e(true)
                .asCustom(new VoiceGiftDiscountPopup(context, this::onDataSubmitted))
                .i();
    }

    /**
     * Stores the submitted discount through UserManager and then requests the activity gifts
     * again.
     */
    private void onDataSubmitted(String discount) {
        UserManager.setGiftDiscount(discount);
        loadActivityGifts();
    }
}
