// Stand-in for EasyPhotos: the EasyPhotos class under its shortened name.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.b.a;
import com.huantansheng.easyphotos.builder.AlbumBuilder;

public class a_2 {

    /** createAlbum */
    public static AlbumBuilder a(FragmentActivity activity, boolean isShowCamera, boolean useWidth, a imageEngine) {
        return EasyPhotos.createAlbum(activity, isShowCamera, useWidth, imageEngine);
    }
}
