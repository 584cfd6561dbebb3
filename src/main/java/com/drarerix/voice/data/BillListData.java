package com.drarerix.voice.data;

import java.util.List;

/**
 * One page of bill records.
 */
public class BillListData {

    public static class PageData {
        /**
         * Tells the caller whether another page can be requested.
         */
        public boolean haveNext;
        public List<Data> data;

        public static class Data {
            public String dealAccount;
            /**
             * Amounts are kept as strings, exactly as received.
             */
            public String dealAfterAmount;
            public String dealAmount;
            public String dealComment;
            public int dealMode;
            public String createTime;

        }
    }


    public PageData pageData;


}
