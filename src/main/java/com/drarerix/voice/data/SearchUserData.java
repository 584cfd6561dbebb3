/*
 * Holds a search keyword and one page of matching MyOderData.User results, with a haveNext flag.
 */
package com.drarerix.voice.data;

import java.util.List;

public class SearchUserData {

    public PageData pageData;
    public String keyword;

    public static class PageData {
        public boolean haveNext;
        public List<MyOderData.User> data;
    }
}
