/*
 * Binds coverVideo from the source view by its id when constructed, and sets it back to null in
 * unbind, which may run only once.
 */
package com.drarerix.voice.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;

public class FullScreenPlayActivity_ViewBinding implements Unbinder {
    private FullScreenPlayActivity target;

    public FullScreenPlayActivity_ViewBinding(FullScreenPlayActivity target, View source) {
        this.target = target;

        target.coverVideo = Utils.findRequiredViewAsType(source, R.id.cover_video, "field 'coverVideo'", CoverGSYVideoPlayer.class);
    }

    @Override
    public void unbind() {
        FullScreenPlayActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverVideo = null;
    }
}
