/*
 * Holds a title, summary, page URL and image URL; ShareManager sends the URL as a webpage link and
 * may load the image as a 100x100 thumbnail.
 */
package com.drarerix.voice.ui.share.manager;

public class WebpageShareContent extends ShareContent {
    private String title;
    private String summary;
    private String imageUrl;
    private String url;


    /**
     * Arguments come as title, summary, url, imageUrl; a null imageUrl leads to the app logo being
     * used as the thumbnail.
     */
    public WebpageShareContent(String title, String summary, String url, String imageUrl) {
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.imageUrl = imageUrl;
    }


    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
