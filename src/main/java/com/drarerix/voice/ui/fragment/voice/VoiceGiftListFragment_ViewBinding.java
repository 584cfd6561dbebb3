/*
 * Attaches the gift list fragment's pager and page indicator fields to views looked up by id under
 * a given root view, and detaches them again. The constructor fills both fields and fails if a
 * view is missing or has the wrong type; unbind clears the fields and drops the target.
 */
package com.drarerix.voice.ui.fragment.voice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.view.VoiceGiftPagerView;

public class VoiceGiftListFragment_ViewBinding implements Unbinder {
    private VoiceGiftListFragment target;

    public VoiceGiftListFragment_ViewBinding(VoiceGiftListFragment target, View source) {
        this.target = target;

        target.pagerView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pagerView'", VoiceGiftPagerView.class);
        target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    }

    @Override
    public void unbind() {
        VoiceGiftListFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pagerView = null;
        target.pageIndicatorView = null;
    }
}
