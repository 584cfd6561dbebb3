package com.drarerix.voice.data;

import java.util.List;

/**
 * One page of users, with a flag for whether more pages follow.
 */
public class EntertainmentFousData {
    public static class PageData {
        public boolean haveNext;
        public List<MyOderData.User> data;
    }

    public PageData pageData;
}
