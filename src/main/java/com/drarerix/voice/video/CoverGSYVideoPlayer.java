package com.drarerix.voice.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The full-screen video player of the moments screens, on GSYVideoPlayer's standard player.
 */
public class CoverGSYVideoPlayer extends StandardGSYVideoPlayer {

    public CoverGSYVideoPlayer(Context context) {
        super(context);
    }

    public CoverGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
