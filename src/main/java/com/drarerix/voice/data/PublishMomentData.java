/*
 * Represents one slot in the moment-publishing image grid. A slot is either an image with an
 * optional key image or an empty add slot, and getItemType reports which one it is.
 */
package com.drarerix.voice.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 发布动态的类
 */

public class PublishMomentData implements MultiItemEntity, Serializable {


    private String imageUrl;
    private String keyimage;

    public PublishMomentData(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public PublishMomentData(String imageUrl,String keyimage) {
        this.imageUrl = imageUrl;
        this.keyimage=keyimage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getKeyimage() {
        return keyimage;
    }

    public void setKeyimage(String keyimage) {
        this.keyimage = keyimage;
    }

    // 没有图片地址时为添加项（1），否则为图片项（0）
    @Override
    public int getItemType() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so either one makes
        // this an add item. Calling setImageUrl later can change the type.
        if (TextUtils.isEmpty(imageUrl)) {
            return 1;
        } else {
            return 0;
        }
    }
}
