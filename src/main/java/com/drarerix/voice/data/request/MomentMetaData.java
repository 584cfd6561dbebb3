/*
 * Image name and pixel size plus a video name for a moment, exposed as a multi-type list item
 * whose type depends only on whether an image name is present.
 */
package com.drarerix.voice.data.request;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MomentMetaData  implements MultiItemEntity, Serializable {
    public String articleImageAliYunName;
    public int articleImageHigh;
    public int articleImageWide;
    public String articleVideoAliYunName;

    public MomentMetaData(String articleImageAliYunName, int articleImageHigh, int articleImageWide, String articleVideoAliYunName) {
        this.articleImageAliYunName = articleImageAliYunName;
        this.articleImageHigh = articleImageHigh;
        this.articleImageWide = articleImageWide;
        this.articleVideoAliYunName = articleVideoAliYunName;
    }

    @Override
    public int getItemType() {
        // TextUtils.isEmpty treats null and "" alike, so an entry with only a video name gets type
        // 1 and any entry with an image name gets 0.
        if (TextUtils.isEmpty(articleImageAliYunName))
            return 1;
        return 0;
    }
}
