/*
 * Groups cover photos by day. Each UserPhoto extends JSectionEntity, so a flattened list can hold
 * day header rows and photo rows side by side.
 */
package com.drarerix.voice.data;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.List;

/**
 * 封面照片
 */

public class PhotoData {
    public List<UserPhotoForDay> photoGroupList;

    public static class UserPhotoForDay {
        public long day;
        public List<UserPhoto> photoList;

        public static class UserPhoto extends JSectionEntity {
            public String fileCover;
            public long fileId;
            public String fileUrl;
            public long createTime;
            public int fileType;
            public int headPosition;
            public boolean isHead;
            public long day;

            /**
             * Sets only day and isHead, so a header row carries its day while the file fields stay
             * null or zero until filled in.
             */
            public UserPhoto(long day,boolean isHead) {
                this.isHead = isHead;
                this.day = day;
            }

            @Override
            public boolean isHeader() {
                return isHead;
            }
        }
    }
}
