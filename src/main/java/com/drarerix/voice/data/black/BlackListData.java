/*
 * Pairs one BlackList with a list of BlackMemberDetails. The accessors store and return the same
 * references with no copying, so the list is shared with callers and is null if it was never set.
 */
package com.drarerix.voice.data.black;

import java.util.List;

public class BlackListData {

    private BlackList blackList;
    private List<BlackMemberDetails> blackMemberDetails;

    public BlackList getBlackList() {
        return blackList;
    }

    public void setBlackList(BlackList blackList) {
        this.blackList = blackList;
    }

    public List<BlackMemberDetails> getBlackMemberDetails() {
        return blackMemberDetails;
    }

    public void setBlackMemberDetails(List<BlackMemberDetails> blackMemberDetails) {
        this.blackMemberDetails = blackMemberDetails;
    }
}
