package com.drarerix.voice.data;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * Banner item built from a single image path.
 */
public class BannerParent implements BaseBannerInfo {
    public String imagePath;

    public BannerParent(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public Object getXBannerUrl() {
        return imagePath;
    }

    @Override
    public String getXBannerTitle() {
        // No caption is shown.
        return null;
    }
}
