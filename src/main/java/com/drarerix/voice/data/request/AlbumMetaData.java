/*
 * Serializable pair of an album image's name and its Integer id.
 */
package com.drarerix.voice.data.request;

import java.io.Serializable;

public class AlbumMetaData implements Serializable {
    public String imageName;
    public Integer imageId;

    public AlbumMetaData(String name, Integer id) {
        imageName = name;
        imageId = id;
    }


    /**
     * Leaves imageId null, so an image known only by name carries no id.
     */
    public AlbumMetaData(String name) {
        imageName = name;
    }
}
