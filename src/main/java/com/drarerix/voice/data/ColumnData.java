package com.drarerix.voice.data;

import java.util.List;

/**
 * One page of feed items, each carrying labels, an author and its content.
 */
public class ColumnData {

    public static class PageData {
        /**
         * Whether more pages exist.
         */
        public boolean haveNext;

        public static class Data {
            public int feedId;
            /**
             * Long timestamp, 0 if absent.
             */
            public long publishTime;
            public int height;
            public List<InterestData.LabelListBean> labelList;
            public MyOderData.User user;
            public String feedBackground;
            public String feedContent;
            public String labelStr;
        }

        public List<Data> data;
    }

    public PageData pageData;

}
