// Stand-in for EasyPhotos: SelectCallback under its shortened name and members.
package com.huantansheng.easyphotos.a;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class b {
    /** onResult */
    public abstract void a(ArrayList<Photo> photos, boolean isOriginal);

    /** onCancel */
    public abstract void a();
}
