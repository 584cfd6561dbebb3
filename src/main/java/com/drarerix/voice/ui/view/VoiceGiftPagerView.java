/*
 * Splits a gift list into pages of up to eight, each a VoiceGiftView grid, and shows them in a
 * ViewPager. setData must run first: it creates the adapter over the shared giftViews list, which
 * setGifts and appendGiftPage then fill, and it registers a page listener. Gift clicks inside a
 * page come back through pageClickListener into onGiftSelected, which records the choice for the
 * current page in giftByPosition. On a page change, the gift stored for that page is reported
 * again, or null if that page has none. dispatchTouchEvent lets ancestors take vertical drags and
 * swipes past the first or last page.
 */
package com.drarerix.voice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarerix.voice.data.voiceroom.VoiceGiftDetailData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceGiftPagerView extends ViewPager {

    /**
     * Shared by reference with the adapter, so changes here show up after notifyDataSetChanged.
     */
    private List<VoiceGiftView> giftViews = new ArrayList<>();
    private Adapter adapter;
    /**
     * 缓存数据
     */
    private List<VoiceGiftDetailData> gifts = new ArrayList<>();
    /**
     * Last gift picked on each page index; cleared whenever the gift list is replaced.
     */
    private HashMap<Integer, VoiceGiftDetailData> giftByPosition = new HashMap<>();

    private VoiceGiftDetailData currentGift;
    private ItemClickSetter<VoiceGiftDetailData> itemClickListener;


    /**
     * Index of the visible page, updated in onPageSelected and used by onGiftSelected as the key
     * into giftByPosition.
     */
    int currentPage = 0;

    private int lastPageIndex;
    private boolean showPrice;
    private String discountText;

    public VoiceGiftPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * A null gift is ignored. A real one becomes the current gift, is remembered for the current
     * page and is forwarded to the outer item listener.
     */
    private void onGiftSelected(VoiceGiftDetailData tempEmotion) {
        if (tempEmotion == null) {
            return;
        }
        currentGift = tempEmotion;
        LogUtil.d("GiftPagerView", (currentGift == null) + "  currentPagePosition:" + currentPage);
        if (currentGift != null) {
            LogUtil.d("GiftPagerView", currentGift.getGiftName() + "  " + currentGift.getGiftId());
        }

        giftByPosition.put(currentPage, currentGift);
        if (itemClickListener != null) {
            itemClickListener.setOnItemClickListener(currentGift);
        }
    }


    /**
     * Needs at least one page; with no pages, giftViews.get(currentPage) throws
     * IndexOutOfBoundsException.
     */
    public VoiceGiftView getCurrentGiftView() {
        return giftViews.get(currentPage);
    }

    public List<VoiceGiftView> getGiftViews() {
        return giftViews;
    }

    /**
     * Passed to every page so that grid clicks route back to onGiftSelected.
     */
    private ItemClickSetter<VoiceGiftDetailData> pageClickListener = this::onGiftSelected;

    /**
     * Must be called before appendGiftPage notifies anything, and setGifts relies on the adapter
     * created here. showPrice and discountText are stored first because setGifts passes them to
     * each new page.
     */
    public void setData(List<VoiceGiftDetailData> gifts, ItemClickSetter<VoiceGiftDetailData> itemClickListener, ItemClickSetter<Integer> pageSelectListener, boolean showPrice, String discountText) {
        this.showPrice = showPrice;
        this.discountText = discountText;
        this.itemClickListener = itemClickListener;
        adapter = new Adapter(giftViews);
        setAdapter(adapter);
        setGifts(gifts);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // May be null if nothing has been picked on this page; the item listener is still
                // called, with null.
                currentGift = giftByPosition.get(currentPage);
                LogUtil.d("GiftPagerView onPageSelected", (currentGift == null) + "currentPagePosition:" + currentPage);
                if (currentGift != null) {
                    LogUtil.d("GiftPagerView onPageSelected", currentGift.getGiftName() + " tempEmotion.id:" + currentGift.getGiftId());
                }
                if (itemClickListener != null) {
                    itemClickListener.setOnItemClickListener(currentGift);
                }
                if (pageSelectListener != null) {
                    pageSelectListener.setOnItemClickListener(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A null list leaves the current pages untouched, while an empty list removes all pages.
     */
    public void setGifts(List<VoiceGiftDetailData> voiceGiftDetailData) {
        if (voiceGiftDetailData == null) {
            return;
        }
        giftByPosition.clear();
        gifts.clear();
        gifts.addAll(voiceGiftDetailData);
        giftViews.clear();
        // Ceiling division by eight. Example: 17 gifts give 2 + 1 = 3 groups, covering indices
        // 0-7, 8-15 and 16.
        int groupCount = gifts.size() / 8 + (gifts.size() % 8 == 0 ? 0 : 1);
        int lastEndIndex = 0;

        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            VoiceGiftView giftView = new VoiceGiftView(getContext());
            int endIndex = (groupIndex + 1) * 8;
            if (endIndex > gifts.size()) {
                endIndex = gifts.size();
            }
            giftViews.add(giftView);
            // Each page gets its own copy of its slice, so later changes to gifts do not reach the
            // page's list.
            giftView.setup(new ArrayList<>(gifts.subList(lastEndIndex, endIndex)), pageClickListener, groupIndex, showPrice, discountText);
            lastEndIndex = endIndex;
        }

        LogUtil.i("aaaaa", "emotionViews:" + giftViews.size());
        // The adapter's getItemPosition returns POSITION_NONE, so every old page is dropped and
        // rebuilt from the new list.
        adapter.notifyDataSetChanged();
        // Keeps every page attached at once, so pages are not destroyed and recreated while
        // swiping.
        setOffscreenPageLimit(giftViews.size());

    }

    /**
     * Adds one more page without touching gifts or giftByPosition; the notify step runs only once
     * setData has created the adapter.
     */
    public void appendGiftPage(List<VoiceGiftDetailData> giftList) {
        VoiceGiftView giftView = new VoiceGiftView(getContext());
        giftView.setup(giftList, pageClickListener, lastPageIndex + 1, showPrice, discountText);
        giftViews.add(giftView);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Wraps the pager's own list of page views; each view serves as its own key.
     */
    public static class Adapter extends PagerAdapter {

        private List<VoiceGiftView> giftViews;


        public Adapter(List<VoiceGiftView> views) {
            this.giftViews = views;
        }

        @Override
        public int getCount() {
            return giftViews.size();
        }


        @Override
        public boolean isViewFromObject(View view, @NonNull Object o) {
            return o == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(giftViews.get(position));
            return giftViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every item as gone makes ViewPager destroy and re-instantiate all pages on
            // each notifyDataSetChanged.
            return POSITION_NONE;
        }
    }


    /**
     * Down position, truncated to whole pixels for the move comparison.
     */
    int touchDownX = 0;
    int touchDownY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) ev.getX();
                touchDownY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) ev.getX() - touchDownX;
                int dy = (int) ev.getY() - touchDownY;
                // Drags that are mostly vertical are released to ancestors.
                if (Math.abs(dx) < Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (dx < 0) {
                    if (this.getCurrentItem() == this.getAdapter().getCount() - 1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (this.getCurrentItem() < this.getAdapter().getCount() - 1) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // A rightward or zero horizontal drag: at page 0 ancestors may take it;
                    // otherwise the pager keeps it.
                    if (this.getCurrentItem() == 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (this.getCurrentItem() > 0) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }

        // The event always continues down; only the ancestors' permission to intercept changes.
        return super.dispatchTouchEvent(ev);
    }
}
