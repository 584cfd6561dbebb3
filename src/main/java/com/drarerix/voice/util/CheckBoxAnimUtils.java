/*
 * Plays the checkbox_anim animation on a view, loading the animation with the most recently
 * tracked activity as its context.
 */
package com.drarerix.voice.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;

public class CheckBoxAnimUtils {

    // 选中或取消选中时的动画效果
    public static void startCheckboxAnim(View view) {
        Animation animation = AnimationUtils.loadAnimation(GlobalApplication.getLatestActivity(), R.anim.checkbox_anim);
        view.startAnimation(animation);
    }
}
