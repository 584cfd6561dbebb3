/*
 * Wraps a list of HomePageData.UserRank entries, each a user's info plus a contribution count.
 */
package com.drarerix.voice.data;

import java.util.List;

public class GuardianListData {
    public List<HomePageData.UserRank> userRankList;
}
