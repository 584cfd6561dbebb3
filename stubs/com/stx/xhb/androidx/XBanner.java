// Stand-in for XBanner (com.stx.xhb.androidx): a paging banner that inflates one layout per item and turns by itself.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    private static final long TURN_INTERVAL_MS = 5000;

    /** Fills an item's inflated view. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private final List<BaseBannerInfo> items = new ArrayList<>();
    private int layoutRes;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener clickListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // After the last item this scrolls back across every page to the first, unlike the
                // library, which keeps moving forward through a looping pager.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            }
            // The turn keeps its fixed beat even while the user is dragging, unlike the library,
            // which stops auto-play on touch and restarts it on release.
            postDelayed(this, TURN_INTERVAL_MS);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new Pages());
    }

    /** setBannerData: the layout inflated for each item, and the items */
    public void a(int layoutRes, List<? extends BaseBannerInfo> data) {
        this.layoutRes = layoutRes;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        refresh();
    }

    /** loadImage */
    public void a(XBannerAdapter adapter) {
        bannerAdapter = adapter;
        refresh();
    }

    /** setOnItemClickListener */
    public void a(OnItemClickListener listener) {
        clickListener = listener;
    }

    private void refresh() {
        pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        postDelayed(turn, TURN_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return layoutRes == 0 ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
            BaseBannerInfo model = items.get(position);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, view, position);
            }
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
