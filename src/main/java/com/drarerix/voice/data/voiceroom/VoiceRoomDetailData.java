/*
 * Bundles a VoiceMemberData, a VoiceRoomData, lists of VoiceMicBitData and VoiceFleetListData,
 * game settings and several flags, each behind a getter and setter. Some getters replace null with
 * a default: 0 for most Integers, 1 for gameType and false for follow. The others, including
 * toneQuality and forbiddenWords, return their field as stored.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

public class VoiceRoomDetailData  implements Serializable {

    private VoiceMemberData member;

    private Boolean follow;

    private VoiceRoomData room;

    private Integer micType;

    private Boolean forbiddenWords;

    private Integer fleetId;

    private Integer gameType;

    /**
     * 麦位数量
     */
    private Integer micNum;

    private GameConfinfoData gameConfInfo;

    /**
     * 音质
     */

    private Integer toneQuality;

    private Integer showAnchorTaskFlg;

    public void setToneQuality(Integer toneQuality) {
        this.toneQuality = toneQuality;
    }

    /**
     * Returns null when unset, unlike VoiceTokenData.getToneQuality, which gives 0.
     */
    public Integer getToneQuality() {
        return toneQuality;
    }

    private List<VoiceMicBitData> micBit;

    public List<VoiceMicBitData> getMicBit() {
        return micBit;
    }

    public void setMicBit(List<VoiceMicBitData> micBit) {
        this.micBit = micBit;
    }

    private List<VoiceFleetListData> fleetList;

    public List<VoiceFleetListData> getFleetList() {
        return fleetList;
    }

    public void setFleetList(List<VoiceFleetListData> fleetList) {
        this.fleetList = fleetList;
    }

    public VoiceMemberData getMember() {
        return member;
    }

    public void setMember(VoiceMemberData member) {
        this.member = member;
    }

    public Boolean getFollow() {
        // Null reads as false, so getFollow() can be used directly in a condition.
        return follow==null?false:follow;
    }

    public void setFollow(Boolean follow) {
        this.follow = follow;
    }

    public VoiceRoomData getRoom() {
        return room;
    }

    public void setRoom(VoiceRoomData room) {
        this.room = room;
    }

    public Integer getMicType() {
        return micType==null?0:micType;
    }

    public void setMicType(Integer micType) {
        this.micType = micType;
    }

    public Boolean getForbiddenWords() {
        // No null default: unboxing this result into a boolean throws NullPointerException when
        // the field was never set.
        return forbiddenWords;
    }

    public void setForbiddenWords(Boolean forbiddenWords) {
        this.forbiddenWords = forbiddenWords;
    }

    public Integer getFleetId() {
        return fleetId==null?0:fleetId;
    }

    public void setFleetId(Integer fleetId) {
        this.fleetId = fleetId;
    }

    public Integer getGameType() {
        // Null reads as 1, not 0 as in the other Integer getters here.
        return gameType==null?1:gameType;
    }

    /**
     * Takes an int, so a value set through here is never null; null remains when the field was
     * never assigned.
     */
    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public Integer getMicNum() {
        return micNum==null?0:micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public GameConfinfoData getGameConfInfo() {
        return gameConfInfo;
    }

    public void setGameConfInfo(GameConfinfoData gameConfInfo) {
        this.gameConfInfo = gameConfInfo;
    }

    public void setShowAnchorTaskFlg(Integer showAnchorTaskFlg) {
        this.showAnchorTaskFlg = showAnchorTaskFlg;
    }

    public Integer getShowAnchorTaskFlg() {
        return showAnchorTaskFlg==null?0:showAnchorTaskFlg;
    }
}
