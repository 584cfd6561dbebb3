/*
 * Shows a matched user's round avatar: all three constructors lead to init, which inflates the
 * layout into this FrameLayout and keeps the image view. setUserData then loads the user's icon
 * into it, and a null user hides the whole view.
 */
package com.drarerix.voice.view.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.match.VoiceMatchUserData;
import com.drarerix.voice.util.ImageLoadUtils;

/**
 * UserView
 */
public class MatchUserView extends FrameLayout {

    private Context context;

    private ShapeableImageView avatarView;

    public MatchUserView(Context context) {
        this(context, null);
    }

    public MatchUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A null context skips inflation, which leaves avatarView null.
        if (context == null) {
            return;
        }
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.voice_match_user_view, this, true);
        avatarView = (ShapeableImageView) view.findViewById(R.id.siv_user_avatar);
    }

    /**
     * set user data
     *
     * @param data user to show; hides the view when null
     */
    public void setUserData(VoiceMatchUserData data) {
        // A non-null user does not set the view back to VISIBLE, so a view hidden by an earlier
        // null call stays GONE.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        ImageLoadUtils.loadRoundedImage(avatarView, data.getUserIcon(), 80, R.mipmap.default_head_circular);
    }


}
