/*
 * Serializable moment media entry that, like MomentMetaData, is also a multi-type list item, but
 * adds a keyimage string. Two constructors fill the fields, one with and one without a video name,
 * and getters and setters expose every field except keyimage. The item type is computed on each
 * call, so a later setArticleImageAliYunName can change which type the list reports for the same
 * entry.
 */
package com.drarerix.voice.data.request;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MomentMetaRequest implements MultiItemEntity, Serializable {
    public String articleImageAliYunName;
    public int articleImageHigh;
    public int articleImageWide;
    public String articleVideoAliYunName;
    /**
     * Has no getter or setter, so it is reachable only as a public field.
     */
    public String keyimage;

    /**
     * Leaves articleVideoAliYunName null; with an empty image name, such an entry still reports
     * type 1.
     */
    public MomentMetaRequest(String articleImageAliYunName, int articleImageHigh, int articleImageWide, String keyimage) {
        this.articleImageAliYunName = articleImageAliYunName;
        this.articleImageHigh = articleImageHigh;
        this.articleImageWide = articleImageWide;
        this.keyimage = keyimage;
    }

    /**
     * Sets all five fields, including the video name.
     */
    public MomentMetaRequest(String articleImageAliYunName, int articleImageHigh, int articleImageWide, String articleVideoAliYunName, String keyimage) {
        this.articleImageAliYunName = articleImageAliYunName;
        this.articleImageHigh = articleImageHigh;
        this.articleImageWide = articleImageWide;
        this.articleVideoAliYunName = articleVideoAliYunName;
        this.keyimage = keyimage;
    }

    public String getArticleImageAliYunName() {
        return articleImageAliYunName;
    }

    public void setArticleImageAliYunName(String articleImageAliYunName) {
        this.articleImageAliYunName = articleImageAliYunName;
    }

    public int getArticleImageHigh() {
        return articleImageHigh;
    }

    public void setArticleImageHigh(int articleImageHigh) {
        this.articleImageHigh = articleImageHigh;
    }

    public int getArticleImageWide() {
        return articleImageWide;
    }

    public void setArticleImageWide(int articleImageWide) {
        this.articleImageWide = articleImageWide;
    }

    public String getArticleVideoAliYunName() {
        return articleVideoAliYunName;
    }

    public void setArticleVideoAliYunName(String articleVideoAliYunName) {
        this.articleVideoAliYunName = articleVideoAliYunName;
    }

    @Override
    public int getItemType() {
        // Type 1 when the image name is null or empty, else 0; e.g. ("", 0, 0, "v", "k") gives 1
        // and ("a", 0, 0, "k") gives 0.
        if (TextUtils.isEmpty(articleImageAliYunName))
            return 1;
        return 0;
    }
}
