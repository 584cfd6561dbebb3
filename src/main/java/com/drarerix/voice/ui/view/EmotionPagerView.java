/*
 * A ViewPager subclass whose nested Adapter shows a list of EmotionView pages, using each page
 * view as its own key object.
 */
package com.drarerix.voice.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarerix.voice.data.chatroom.EmotionView;

import java.util.ArrayList;
import java.util.List;

public class EmotionPagerView extends ViewPager {


    protected EmotionPagerView() {
        super(null);
    }

    public static class Adapter extends PagerAdapter {

        /**
         * Backing list of pages; each entry is both the page view and the key returned by
         * instantiateItem, so isViewFromObject matches by identity.
         */
        private List<EmotionView> emotionViews = new ArrayList<>();

        @Override
        public int getCount() {
            return emotionViews.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The stored view is attached directly and that same view is returned as the page's
            // key.
            container.addView(emotionViews.get(position));
            return this.emotionViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // The view to detach is looked up by position in the list, not taken from the passed
            // object.
            container.removeView(this.emotionViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object o) {
            return o == view;
        }


    }
}
