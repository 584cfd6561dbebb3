/*
 * Resolves a color resource through the most recent activity's resources.
 */
package com.drarerix.voice.util;

import com.drarerix.voice.GlobalApplication;

public class ColorUtils {
    public static int getColorById(int id) {
        return GlobalApplication.getLatestActivity().getResources().getColor(id);
    }
}
