package com.drarerix.voice.view.wheellucky;

/**
 * One prize on the lucky wheel: the image shown on its slice and the draw id that names it.
 */
public class LuckItem {
    public final String imageUrl;
    private final String luckDrawId;

    public LuckItem(String imageUrl, String luckDrawId) {
        this.imageUrl = imageUrl;
        this.luckDrawId = luckDrawId;
    }

    public String getLuckDrawId() {
        return luckDrawId;
    }
}
