/*
 * Share payload carrying one image reference from the constructor; title, summary and link are
 * always null, so readers must handle nulls from those getters.
 */
package com.drarerix.voice.ui.share.manager;

/**
 * 图片分享，图片为网络地址
 */
public class ImageShareContent extends ShareContent {
    private String imageUrl;

    public ImageShareContent(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
