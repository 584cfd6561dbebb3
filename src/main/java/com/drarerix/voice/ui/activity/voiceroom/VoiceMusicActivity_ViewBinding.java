/*
 * Binds VoiceMusicActivity's view fields from its layout and clears them again on unbind.
 */
package com.drarerix.voice.ui.activity.voiceroom;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.PagerSlidingTabStrip;

public class VoiceMusicActivity_ViewBinding implements Unbinder {
    private VoiceMusicActivity target;

    /**
     * Each field is looked up by id in source and cast to the given type. Butter Knife throws if a
     * required view is missing or has another type, naming the field in the message.
     */
    public VoiceMusicActivity_ViewBinding(VoiceMusicActivity target, View source) {
        this.target = target;

        target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_music_action, "field 'ivAction'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VoiceMusicActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to the views after
        // unbinding.
        target.clTitle = null;
        target.ivBack = null;
        target.pagerSlidingTabStrip = null;
        target.ivAction = null;
        target.viewPager = null;
    }
}
