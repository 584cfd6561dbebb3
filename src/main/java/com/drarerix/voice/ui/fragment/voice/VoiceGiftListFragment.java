/*
 * Shows gifts in pages, from one of three sources: the shop list, the user's package or an
 * activity's gift list. The gift the user picks is passed to a callback. onResume chooses the
 * source, each response replaces gifts and posts a balance event, and refreshPager rebuilds the
 * pager from gifts. After a send, consumeGift and mergePackages edit the pager's per-page gift
 * lists in place. When a gift is removed, each later page's first gift is pulled into the page
 * before it, so pages stay filled up to eight.
 */
package com.drarerix.voice.ui.fragment.voice;

import butterknife.BindView;

import com.rd.PageIndicatorView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.ActivityQueryGiftListData;
import com.drarerix.voice.data.voiceroom.PackageBoxData;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.data.voiceroom.VoiceGiftListData;
import com.drarerix.voice.event.AlchemyRemindEvent;
import com.drarerix.voice.event.VoiceGiftBalanceEvent;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.voice.VoiceGiftListPopup;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.ui.view.VoiceGiftPagerView;
import com.drarerix.voice.ui.view.VoiceGiftView;
import com.drarerix.voice.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.DateTimeUtils;

@Layout2(layoutId = R.layout.fragment_voice_gift_list)
public class VoiceGiftListFragment extends BaseFragment {

    /**
     * The last gift reported by the pager; consumeGift and mergePackages read its send count,
     * type, id and price state.
     */
    private VoiceGiftDetailData selectedGift;

    @BindView(R.id.view_pager)
    VoiceGiftPagerView pagerView;

    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    /**
     * Receives a message text when rebuilding the package list in mergePackages fails.
     */
    private ItemClickSetter<String> listener;

    private int selectedPosition;
    /**
     * Each flag is set only after a successful response, so a failed request is tried again on the
     * next onResume.
     */
    private boolean giftsLoaded;
    private boolean packagesLoaded;

    private List<VoiceGiftDetailData> gifts = new ArrayList<>();

    /**
     * Discount text handed to the pager; it stays empty until an activity response carries
     * discount info.
     */
    private String discountStr = "";
    /**
     * When true, the package is loaded instead of the shop list, and the flag is passed both to
     * the pager and to the callback.
     */
    private boolean isActivityMode;
    private VoiceGiftListPopup.OnGiftSelectedListener<VoiceGiftDetailData> callback;
    private boolean hasActivityId;
    private long activityId;//活动id

    /**
     * Android uses this constructor when it recreates the fragment; it leaves callback null and
     * every mode off, so the shop list loads and selections are only stored.
     */
    public VoiceGiftListFragment() {
    }

    /**
     * The callback and modes live in fields rather than in arguments, so only instances built by
     * these constructors have them.
     */
    public VoiceGiftListFragment(VoiceGiftListPopup.OnGiftSelectedListener<VoiceGiftDetailData> callback, boolean isActivityMode) {
        super();

        this.isActivityMode = isActivityMode;
        this.callback = callback;
    }

    /**
     * hasActivityId with a positive activityId makes onResume load the activity's gifts, unless
     * isActivityMode is also true, which is checked first.
     */
    public VoiceGiftListFragment(VoiceGiftListPopup.OnGiftSelectedListener<VoiceGiftDetailData> callback, boolean isActivityMode, boolean hasActivityId, long activityId){
        this.isActivityMode = isActivityMode;
        this.hasActivityId = hasActivityId;
        this.activityId = activityId;
        this.callback = callback;

    }

    public void setListener(ItemClickSetter<String> listener) {
        this.listener = listener;
    }


    @Override
    protected void onFirstShow() {
        super.onFirstShow();

    }

    @Override
    public void onResume() {
        super.onResume();

        // No loaded flag is kept for activity gifts, so they are requested again on each resume,
        // while the package and the shop list load once.
        if (isActivityMode) {
            if (!packagesLoaded) {
                loadGifts(true);
            }
        } else if (hasActivityId && activityId > 0){
            loadActivityGifts();
        } else {
            if (!giftsLoaded) {
                loadGifts(false);
            }
        }
    }

    /**
     * Ids below 1 do nothing. Otherwise the id is stored in the static
     * VoiceChatRoomUserData.giftActivitiesId and sent as a JSON body with the single key
     * activityId.
     */
    public void loadActivityGifts(){
        if(activityId < 1){
            return;
        }

        VoiceChatRoomUserData.giftActivitiesId = activityId;

        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        String jsonStr = AppServices.gson2.toJson(map);

        AppServices.httpApi.queryActivityGifts(jsonStr, data -> onActivityGiftsLoaded(data));
    }


    /**
     * Discount text and the lucky-draw flag change only when discount info is present, but
     * setGiftDiscount always runs. Without discount info it saves the previous discountStr again,
     * which is empty at first. A failed check changes nothing.
     */
    private void onActivityGiftsLoaded(ResponseData data) {
        if(data.check()){
            ActivityQueryGiftListData listData = (ActivityQueryGiftListData) data.data;
            if(listData.getDiscountInfo() != null){
                discountStr = listData.getDiscountInfo().getDiscountStr();
                UserManager.setShowLuckDiscount(listData.getDiscountInfo().getShowLuckDrawPage() == 1);
            }
            UserManager.setGiftDiscount(discountStr);

            gifts = listData.getGiftList();
            AppServices.eventBus.post(new VoiceGiftBalanceEvent(listData.getMoney(), listData.getDiamonds()));
            refreshPager();
        }
    }


    /**
     * Both branches share one listener type; the flag only picks the endpoint and the handler,
     * package or shop list.
     */
    public void loadGifts(boolean loadPackages) {
        final DataResponseListener<VoiceGiftListData> listener;
        if (loadPackages) {
            listener = data -> onPackagesLoaded(data);
            httpApi.getUserPackage(UserManager.getUserId(), listener);
        } else {
            listener = data -> onGiftsLoaded(data);
            httpApi.queryGiftList(UserManager.getUserId(), listener);
        }
    }

    private void onPackagesLoaded(ResponseData responseData) {
        if (responseData.check()) {

            VoiceGiftListData listData = (VoiceGiftListData) responseData.data;
            gifts = listData.getPackages();
            AppServices.eventBus.post(new VoiceGiftBalanceEvent(listData.getMoney(), listData.diamonds));

            // The alchemy reminder event is posted only when the stored reminder time is not today
            // and the reminder flag is false.
            if (!DateTimeUtils.isSameDay(UserManager.getAlchemyRemindTipsTime()) && !UserManager.isShowAlchemyRemind()) {
                AppServices.eventBus.post(new AlchemyRemindEvent(gifts));
            }
            refreshPager();
            packagesLoaded = true;
        }
    }

    private void onGiftsLoaded(ResponseData responseData) {
        if (responseData.check()) {

            VoiceGiftListData listData = (VoiceGiftListData) responseData.data;
            gifts = listData.getGiftList();
            AppServices.eventBus.post(new VoiceGiftBalanceEvent(listData.getMoney(), listData.diamonds));
            refreshPager();

            giftsLoaded = true;
        }
    }

    /**
     * Passes the whole list to the pager, with callbacks for the selected gift and the selected
     * position; the indicator is attached again so its page count follows the new pages.
     */
    private void refreshPager() {
        pagerView.setData(gifts, data -> onGiftSelected(data), selectedPos -> setSelectedPosition(selectedPos), isActivityMode, discountStr);
        pageIndicatorView.setViewPager(pagerView);
    }


    /**
     * The gift is stored before the callback runs, so later consumption works on the same
     * selection the callback was given.
     */
    private void onGiftSelected(VoiceGiftDetailData data) {
        this.selectedGift = data;
        if (callback != null) {
            callback.onSelected(data, isActivityMode);
        }
    }

    private void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    //减去使用的礼物数量
    public void consumeGift(int giftNum) {
        // Takes giftNum times the selected gift's per-send count off the gift selected on the
        // current page; for example, 2 sends of a gift counted 10 per send take 20. Gifts of type
        // 1 or 2 are left unchanged. Any exception is printed and swallowed.
        try {
            if (pagerView == null || selectedGift == null || pagerView.getGiftViews() == null) {
                return;
            }

            VoiceGiftView currentVoiceGiftView = pagerView.getCurrentGiftView();
            if (currentVoiceGiftView == null) {
                return;
            }
            int currentSelectIndex = currentVoiceGiftView.getSelectedPosition();
            if (currentSelectIndex >= 0 && currentVoiceGiftView.gifts.size() > currentSelectIndex) {
                VoiceGiftDetailData voiceGiftDetailData = currentVoiceGiftView.gifts.get(currentSelectIndex);
                if (voiceGiftDetailData != null) {
                    int selectedGiftType = voiceGiftDetailData.getType();
                    if (selectedGiftType != 1 && selectedGiftType != 2) {
                        voiceGiftDetailData.setGiftNum(voiceGiftDetailData.getGiftNum() - giftNum * selectedGift.getSendGiftNumber());
                        // When the count reaches zero or below, the entry is removed, and later
                        // pages each pass their first gift to the page before them.
                        if (voiceGiftDetailData.getGiftNum() <= 0) {    //礼物用完后，礼物列表集体前移一位
                            currentVoiceGiftView.gifts.remove(currentSelectIndex);
                            currentVoiceGiftView.notifyAdapterChanged();

                            // The page where shifting starts is the in-page index divided by 8,
                            // the per-page gift count used here; an index of 5 gives page 0.
                            int currentPagerIndex = currentSelectIndex / 8;
                            VoiceGiftView currentPagerView = pagerView.getGiftViews().get(currentPagerIndex);
                            // Nothing is shifted when that page is the last one.
                            if (currentPagerView == null || currentPagerView.gifts == null || currentPagerIndex + 1 >= pagerView.getGiftViews().size()) {
                                return;
                            }
                            // Walks forward in pairs: a page with fewer than 8 gifts takes the
                            // head of the next page, then that next page becomes the one to
                            // refill, so the gap moves to the last page.
                            for (int i = currentPagerIndex + 1; i < pagerView.getGiftViews().size(); i++) {
                                VoiceGiftView view = pagerView.getGiftViews().get(i);
                                if (currentPagerView != null && view != null && currentPagerView.gifts != null && view.gifts != null) {
                                    if (currentPagerView.gifts.size() < 8 && view.gifts.size() > 0) {
                                        VoiceGiftDetailData detailData = view.gifts.get(0);
                                        currentPagerView.gifts.add(detailData);
                                        view.gifts.remove(0);
                                        currentPagerView.notifyAdapterChanged();
                                        view.notifyAdapterChanged();
                                    }
                                }
                                currentPagerView = view;
                            }
                        } else {
                            currentVoiceGiftView.notifyAdapterChanged();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies package entries to the pages already shown. An entry of gift type 7 or 8 adds its
     * count to the gift with the same id. When the selected gift has a type above 0 and price
     * state 0, each entry's count is taken off it. Entries that matched nothing are appended, then
     * all gifts are packed eight per page again. Exceptions in the merge loop are printed and
     * swallowed.
     */
    public void mergePackages(List<PackageBoxData> packages) {
        try {
            if(pagerView != null) {
                HashSet mergedGiftIds = new HashSet<>();

                List<VoiceGiftView> views = pagerView.getGiftViews();
                for (int i = 0; i < views.size(); i++) {

                    VoiceGiftView view = views.get(i);
                    // Iterates over a copy, because consumeSingleGift may remove from view.gifts
                    // during the loop.
                    for (VoiceGiftDetailData data : new ArrayList<VoiceGiftDetailData>(view.gifts)) {
                        for (PackageBoxData packageBoxData : packages) {

                            if (data.getGiftId().equals(packageBoxData.getGift().getGiftId()) &&
                                    (packageBoxData.getGift().getGiftType() == 7 || packageBoxData.getGift().getGiftType() == 8)) {
                                data.setGiftNum(data.getGiftNum() + packageBoxData.getGiftNum());
                                // Merged ids are recorded so the append step can tell which
                                // package entries are new.
                                mergedGiftIds.add(data.getGiftId());
                            }

                            // This branch does not compare the entry's gift id, so once the gift
                            // is the selected one, each entry in packages is applied to it.
                            if (data.getType() > 0) {       //不是0类型礼物直接当消费后也直接删除
                                if ((selectedGift != null && selectedGift.getType() > 0) && (data.getGiftId().equals(selectedGift.getGiftId()))) {
                                    if(selectedGift.getPriceState() == 0) {
                                        // A type 4 gift only has its count changed through
                                        // reduceGiftNum and is never removed; other types go
                                        // through consumeSingleGift, which can remove the gift and
                                        // shift pages.
                                        if(data.getType() == 4){
                                            if(selectedGift != null && selectedGift.getType() == 4){
                                                reduceGiftNum(data, packageBoxData);
                                                continue;
                                            }
                                        }

                                        // view becomes the page consumeSingleGift ended on, which
                                        // is the last page after a shift, so the rest of this
                                        // iteration works on that page.
                                        view = consumeSingleGift(view, data, packageBoxData);
                                    }
                                }
                            }
                        }
                    }
                    view.notifyAdapterChanged();
                }

                try {
                    List newGifts = new ArrayList<>();
                    // New entries are looked for only when fewer ids were merged than there are
                    // entries. An entry counts as new when its count is positive, its gift type is
                    // 7 or 8 and its id was not merged; its count is copied onto the gift.
                    if (mergedGiftIds.size() < packages.size()) {     //有新加的礼物，加入礼物列表
                        for (PackageBoxData data : packages) {
                            if (data.getGiftNum() > 0 && !mergedGiftIds.contains(data.getGift().getGiftId()) && (data.getGift().getGiftType() == 7 || data.getGift().getGiftType() == 8)) {
                                if(data.getGift() != null){
                                    data.getGift().setGiftNum(data.getGiftNum());
                                }
                                newGifts.add(data.getGift());
                            }
                        }

                        // New gifts go onto the last page if its total stays at 8 or under.
                        // Otherwise that page is filled up to 7 and the rest start a new page, or
                        // all go to a new page if it already holds 7 or more. With 5 held and 4
                        // new, num is 2: 2 are added and 2 start a new page.
                        VoiceGiftView view = pagerView.getGiftViews().get(pagerView.getGiftViews().size() - 1);
                        if (view != null && view.gifts != null) {
                            int size = view.gifts.size() + newGifts.size();
                            if (size <= 8) {
                                view.gifts.addAll(newGifts);
                                view.notifyAdapterChanged();
                            } else {
                                int num = 7 - view.gifts.size();
                                if (num > 0) {

                                    List tempList = new ArrayList<>(newGifts.subList(0, num));
                                    view.gifts.addAll(tempList);
                                    view.notifyAdapterChanged();

                                    List tempList2 = new ArrayList<>(newGifts.subList(num, newGifts.size()));
                                    pagerView.appendGiftPage(tempList2);
                                } else {
                                    pagerView.appendGiftPage(newGifts);
                                }
                            }
                        }
                    }

                    //重排礼物，type 不为 0 的礼物靠前摆放，type 为 0 的礼物靠后摆放
                    if (pagerView != null && pagerView.getGiftViews() != null) {
                        // Gathers the gifts of every page into type 0 gifts and all others; null
                        // entries go with the others.
                        List<VoiceGiftDetailData> normalGifts = new ArrayList<>();
                        List<VoiceGiftDetailData> comNormalGifts = new ArrayList<>();
                        List<VoiceGiftDetailData> freeGifts = new ArrayList<>();

                        normalGifts.clear();
                        comNormalGifts.clear();
                        freeGifts.clear();
                        List<VoiceGiftView> voiceGiftPagerAdapter = pagerView.getGiftViews();
                        for (int i = 0; i < voiceGiftPagerAdapter.size(); i++) {
                            if (voiceGiftPagerAdapter.get(i) != null && voiceGiftPagerAdapter.get(i).gifts != null) {
                                for (VoiceGiftDetailData g : voiceGiftPagerAdapter.get(i).gifts) {
                                    if (g != null && g.getType() == 0) {
                                        freeGifts.add(g);
                                    } else {
                                        comNormalGifts.add(g);
                                    }
                                }
                            }
                        }

                        //type 为 0 的礼物按价格升序排列
                        Collections.sort(freeGifts, new Comparator<VoiceGiftDetailData>() {
                            // Sorts by ascending price; Collections.sort is stable, so equal
                            // prices keep their page order.
                            @Override
                            public int compare(VoiceGiftDetailData o1, VoiceGiftDetailData o2) {
                                return comparePrice(o1, o2);
                            }

                            public int comparePrice(VoiceGiftDetailData o1, VoiceGiftDetailData o2) {
                                int price1 = o1.getGiftPrice();
                                int price2 = o2.getGiftPrice();
                                if (price1 < price2) {
                                    return -1;
                                } else if (price2 == price1) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });
                        // Gifts of non-zero type come first in page order, then type 0 gifts by
                        // price.
                        normalGifts.addAll(comNormalGifts);
                        normalGifts.addAll(freeGifts);

                        // Packs the combined list over the existing pages: page i gets indices
                        // from loadGiftsNum up to the smaller of (i+1)*8 and the size. With 19
                        // gifts on three pages that is 0-8, 8-16 and 16-19; pages past the end are
                        // left empty.
                        int loadGiftsNum = 0;
                        for (int i = 0; i < pagerView.getGiftViews().size(); i++) {
                            VoiceGiftView view = pagerView.getGiftViews().get(i);
                            if (view != null && view.gifts != null) {
                                int maxCount = (i + 1) * 8;
                                if (maxCount >= normalGifts.size()) {
                                    maxCount = normalGifts.size();
                                }
                                view.gifts.clear();
                                List<VoiceGiftDetailData> tempList = new ArrayList<VoiceGiftDetailData>(normalGifts.subList(loadGiftsNum, maxCount));
                                view.gifts.addAll(tempList);

                                view.notifyAdapterChanged();
                                loadGiftsNum = maxCount;
                            }
                        }
                    }

                    // Fetches the package again only to raise the alchemy reminder, under the same
                    // two conditions as onPackagesLoaded.
                    if(!DateTimeUtils.isSameDay(UserManager.getAlchemyRemindTipsTime()) && UserManager.isShowAlchemyRemind() == false) {
                        httpApi.getUserPackage(UserManager.getUserId(), (DataResponseListener<VoiceGiftListData>) response -> postAlchemyRemind(response));
                    }
                } catch (Exception e) {
                    // A failure while appending or repacking is logged and reported through
                    // listener as a message for the user.
                    LogUtil.d("GiftListFragment", "添加新礼物失败:" + e.toString());
                    if(listener != null){
                        listener.setOnItemClickListener("包裹列表刷新失败，请重新打开");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the reminder with the fresh package list only for a successful response that carries
     * data.
     */
    private static void postAlchemyRemind(ResponseData data) {
        if(data.check() && data.data != null) {
            AppServices.eventBus.post(new AlchemyRemindEvent(((VoiceGiftListData) data.data).getPackages()));
        }
    }

    /**
     * While the result stays above zero, the entry's count is taken off the gift; a gift counted 3
     * with an entry of 3 is removed instead. After a removal, the removed-from page is paired with
     * page 1, then each page with the next, and a page under 8 takes its partner's first gift.
     * Returns the last page visited, or the original page when nothing was removed or there is
     * only one page.
     */
    private VoiceGiftView consumeSingleGift(VoiceGiftView view, VoiceGiftDetailData data, PackageBoxData packageBoxData) {
        if (data.getGiftNum() - packageBoxData.getGiftNum() > 0) {
            data.setGiftNum(data.getGiftNum() - packageBoxData.getGiftNum());
        } else {
            view.gifts.remove(data);
            view.notifyAdapterChanged();
            int gitfSize = pagerView.getGiftViews().size();
            if (gitfSize > 1) {
                for (int viewIndex = 1; viewIndex < pagerView.getGiftViews().size(); viewIndex++) {
                    VoiceGiftView nexView = pagerView.getGiftViews().get(viewIndex);
                    if (view != null && nexView != null && view.gifts != null && nexView.gifts != null) {
                        if (view.gifts.size() < 8 && nexView.gifts.size() > 0) {
                            VoiceGiftDetailData detailData = nexView.gifts.get(0);
                            view.gifts.add(detailData);
                            nexView.gifts.remove(0);
                            view.notifyAdapterChanged();
                            nexView.notifyAdapterChanged();
                        }
                    }
                    view = nexView;
                }
            }
        }
        return view;
    }

    //更新礼物数量
    private void reduceGiftNum(VoiceGiftDetailData selectGift, PackageBoxData package_){
        // If the entry's count fits, it is taken off. Otherwise the gift's count becomes its count
        // minus 1 plus the entry's count: 2 held with an entry of 5 gives 6.
        if(selectGift != null && package_ != null){
            if(selectGift.getGiftNum() - package_.getGiftNum() >= 0){
                selectGift.setGiftNum(selectGift.getGiftNum() - package_.getGiftNum());
            }else {
                int num_ = selectGift.getGiftNum() - 1;
                selectGift.setGiftNum(num_ + package_.getGiftNum());
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        return "GiftListFragment";
    }
}
