// Stand-in for EasyPhotos: one picked photo or video.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    /** Where the picker found it. */
    public Uri uri;
    /** A local copy of it that can be read as a file. */
    public String path;
    /** Its MIME type, e.g. "image/gif". */
    public String type;
    /** Its size in bytes. */
    public long size;

    public Photo(Uri uri, String path, String type, long size) {
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.size = size;
    }
}
