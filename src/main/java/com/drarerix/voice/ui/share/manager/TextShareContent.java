/*
 * Text-only share content: just the summary is stored and the other getters return null;
 * ShareManager.sendText uses the summary as both text and description.
 */
package com.drarerix.voice.ui.share.manager;

public class TextShareContent extends ShareContent {
    private String summary;

    public TextShareContent(String summary) {
        this.summary = summary;
    }
    @Override
    public String getSummary() {
        return summary;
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
        return null;
    }
}
