// Stand-in for EasyPhotos: opens a picker for photos or videos from the device.
package com.huantansheng.easyphotos;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.b.a;
import com.huantansheng.easyphotos.builder.AlbumBuilder;

public class EasyPhotos {

    /**
     * The last three arguments are ignored in this stub; EasyPhotos uses them for its own album
     * screen.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth, a imageEngine) {
        return new AlbumBuilder(activity.getSupportFragmentManager(), activity);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth, a imageEngine) {
        return new AlbumBuilder(fragment.getChildFragmentManager(), fragment.requireContext());
    }
}
