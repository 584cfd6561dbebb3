/*
 * Holds a fleet owner's id and that fleet's member list as public fields, and prints both through
 * toString.
 */
package com.drarerix.voice.data.chatroom;

import com.drarerix.voice.data.voiceroom.VoiceMemberData;

import java.util.List;

public class FleetInfoData {

    public long fleetOwnerId;

    /**
     * May be null; toString then prints null for it instead of failing.
     */
    public List<VoiceMemberData> fleetMembersList;

    @Override
    public String toString() {
        return "FleetInfoData{" +
                "fleetOwnerId=" + fleetOwnerId +
                ", fleetMembersList=" + fleetMembersList +
                '}';
    }
}
