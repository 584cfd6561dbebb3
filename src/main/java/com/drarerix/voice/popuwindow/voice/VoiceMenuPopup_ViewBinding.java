/*
 * Connects a VoiceMenuPopup to its layout by finding the close icon and the menu RecyclerView by
 * id and writing them into the popup's fields. unbind() clears both fields and the stored target,
 * so a second call throws IllegalStateException. A missing id or a wrong view type fails while the
 * binding is being constructed.
 */
package com.drarerix.voice.popuwindow.voice;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class VoiceMenuPopup_ViewBinding implements Unbinder {
    private VoiceMenuPopup target;

    public VoiceMenuPopup_ViewBinding(VoiceMenuPopup target, View source) {
        this.target = target;

        target.ivMenuClose = Utils.findRequiredViewAsType(source, R.id.iv_menu_close, "field 'ivMenuClose'", ImageView.class);
        target.rcvMenu = Utils.findRequiredViewAsType(source, R.id.rcv_menu, "field 'rcvMenu'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VoiceMenuPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMenuClose = null;
        target.rcvMenu = null;
    }
}
