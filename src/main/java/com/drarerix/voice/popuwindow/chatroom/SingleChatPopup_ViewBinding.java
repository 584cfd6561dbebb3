/*
 * Wires the close view of a SingleChatPopup to its onClick through ButterKnife's debouncing
 * listener; unbind removes that listener again.
 */
package com.drarerix.voice.popuwindow.chatroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class SingleChatPopup_ViewBinding implements Unbinder {
    private SingleChatPopup target;

    private View closeView;

    public SingleChatPopup_ViewBinding(final SingleChatPopup target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no iv_close view, naming onClick in the message.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
