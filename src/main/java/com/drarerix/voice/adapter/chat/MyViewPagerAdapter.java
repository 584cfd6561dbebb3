/*
 * Pages through a fixed list of prebuilt views in a ViewPager. Each view is added to the container
 * when its page is instantiated and removed when the page is destroyed, and the view itself serves
 * as the page key.
 */
package com.drarerix.voice.adapter.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

    //界面列表
    private List<View> views;

    public MyViewPagerAdapter (List<View> views){
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returning the same view lets isViewFromObject match the page by identity.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
