package com.drarerix.voice.data;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.List;

/**
 * Banner payload holding a list of ad entries, each usable directly by the banner library.
 */
public class BannerData {
    /**
     * adList : [{"adId":1,"adImageApp":"","targetType":0,"targetValue":"1"},{"adId":2,"adImageApp":"","targetType":0,"targetValue":"1"},{"adId":3,"adImageApp":"","targetType":0,"targetValue":"1"}]
     */

    public List<AdData> adList;

    public static class AdData implements BaseBannerInfo {
        /**
         * adId : 1
         * adImageApp :
         * targetType : 0
         * targetValue : 1
         */

        public int adId;
        public String adImageApp;
        public int targetType;
        public String targetValue;

        /**
         * Sets only the image, leaving adId and targetType at 0 and targetValue null.
         */
        public AdData(String adImageApp) {
            this.adImageApp = adImageApp;
        }

        /**
         * No-argument form for building an entry field by field.
         */
        public AdData() {
        }
        @Override
        public Object getXBannerUrl() {
            // Returns the app image string as the banner source.
            return adImageApp;
        }

        @Override
        public String getXBannerTitle() {
            return null;
        }
    }
}
