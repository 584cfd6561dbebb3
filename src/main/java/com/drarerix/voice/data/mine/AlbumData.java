/*
 * An album photo entry that also acts as a multi-type list item: an entry with an image path is
 * item type 0, and an entry without one is type 1.
 */
package com.drarerix.voice.data.mine;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AlbumData implements MultiItemEntity, Serializable {

    public AlbumData(String imageName) {
        this.imageName = imageName;
    }

    private String imageName;//小图图片路径
    private Integer imageId;//图片id
    private Integer imageState;//0正在审核，2丑拒不通过,1审核通过，3上传回调失败
    private String imageAuditRemark;//审核失败理由

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Integer getImageId() {
        return imageId==null?0:imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public Integer getImageState() {
        // An unset state reads as 0, which the field comment defines as under review.
        return imageState==null?0:imageState;
    }

    public void setImageState(Integer imageState) {
        this.imageState = imageState;
    }

    public String getImageAuditRemark() {
        return imageAuditRemark;
    }

    public void setImageAuditRemark(String imageAuditRemark) {
        this.imageAuditRemark = imageAuditRemark;
    }

    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(imageName)) {
            return 1;
        }
        return 0;
    }
}
