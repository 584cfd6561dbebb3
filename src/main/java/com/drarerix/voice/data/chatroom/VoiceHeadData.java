/*
 * Describes one seat in a voice room view: its type code, mic state, position index, user name and
 * attached member. Its two checks read these fields. A seat counts as on mic only when voiceState
 * is above 1 and a member is attached. Type codes 5 to 7 are singled out by checkVoiceOrderMember.
 */
package com.drarerix.voice.data.chatroom;

import com.drarerix.voice.data.voiceroom.VoiceMemberData;

public class VoiceHeadData {

    public int type;//1，队员位置。2管理员位置。3房主。4麦位等待位
    public int voiceState = -1;//麦位状态 -1没有麦位 -N麦位关闭 0麦位打开申请上麦 1麦位打开可上麦 2连麦中
    public int positionIndex;
    public String userName;
    public VoiceMemberData memberData;

    //游戏款式
    public boolean isTeamState = false;//默认不代表是接龙，topList有数据，positionIndex=9 或 7 代表有组队标签
    public String teamLabelName;

    public VoiceHeadData(int type) {
        this.type = type;
    }

    public VoiceHeadData(int type, boolean isTeamState, String teamLabelName) {
        this.type = type;
        this.isTeamState = isTeamState;
        this.teamLabelName = teamLabelName;
    }

    public VoiceMemberData getMemberData() {
        return memberData;
    }

    public void setMemberData(VoiceMemberData memberData) {
        this.memberData = memberData;
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    /**
     * Both conditions are required: voiceState 2 with a member gives true, while voiceState 1, or
     * 2 with no member, gives false.
     */
    public boolean getVoiceMicState() {
        return voiceState > 1 && memberData != null;
    }


    public boolean checkVoiceOrderMember() {
        // Only type codes 5, 6 and 7 qualify; codes 1 to 4, listed on the type field, all return
        // false.
        return type == 5 || type == 6 || type == 7;
    }
}
