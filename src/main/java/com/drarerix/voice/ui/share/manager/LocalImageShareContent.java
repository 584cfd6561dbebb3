/*
 * Share payload carrying one local file path, which getImageUrl returns unchanged although it is a
 * path, not a link; title, summary and link are always null.
 */
package com.drarerix.voice.ui.share.manager;

/**
 * 本地图片分享（QQ），图片为本地文件路径
 */
public class LocalImageShareContent extends ShareContent {
    private String imagePath;

    public LocalImageShareContent(String imagePath) {
        this.imagePath = imagePath;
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
        return imagePath;
    }
}
