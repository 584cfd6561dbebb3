/*
 * Carries a total count beside a list of ContributeRankData entries, both public and unset until
 * assigned.
 */
package com.drarerix.voice.data.chatroom;

import java.util.List;

public class OnlineNumData {

    public int total;

    public List<ContributeRankData> pageInfo;
}
