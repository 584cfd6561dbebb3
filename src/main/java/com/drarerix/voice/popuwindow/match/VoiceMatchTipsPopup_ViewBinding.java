/*
 * Fills the content, reject and accept views of a VoiceMatchTipsPopup. Clicks on reject and accept
 * go to its onClick through debouncing listeners. On unbind, the fields are nulled and both
 * listeners detached.
 */
package com.drarerix.voice.popuwindow.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceMatchTipsPopup_ViewBinding implements Unbinder {
    private VoiceMatchTipsPopup target;

    private View rejectView;
    private View acceptView;

    public VoiceMatchTipsPopup_ViewBinding(final VoiceMatchTipsPopup target, View source) {
        this.target = target;

        // tvContent gets no listener, only a type-checked lookup that throws if the id is missing
        // or the view is not a TextView.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        // Looked up once and then cast, so the same view is both the field and the click source.
        view = Utils.findRequiredView(source, R.id.tv_match_reject, "field 'tvMatchReject' and method 'onClick'");
        target.tvMatchReject = Utils.castView(view, R.id.tv_match_reject, "field 'tvMatchReject'", TextView.class);
        // Saved so unbind can detach the listener without going through the popup.
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_match_accept, "field 'tvMatchAccept' and method 'onClick'");
        target.tvMatchAccept = Utils.castView(view, R.id.tv_match_accept, "field 'tvMatchAccept'", TextView.class);
        acceptView = view;
        // Both listeners call the same onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    @Override
    public void unbind() {
        VoiceMatchTipsPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvMatchReject = null;
        target.tvMatchAccept = null;

        rejectView.setOnClickListener(null);
        rejectView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
