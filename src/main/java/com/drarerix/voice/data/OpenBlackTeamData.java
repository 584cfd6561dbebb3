/*
 * Holds one open team room as Serializable fields with getters and setters. The fields cover child
 * and parent room ids, channel code, description, icon, game name, creator id and nickname, a lock
 * value, room count, level id and icon, jw and jwIcon, room status, game type, a member icon list
 * and a GameConfinfoData. The numeric getters replace null with a default so callers can unbox
 * them directly, while the string, list and config getters return their fields unchanged.
 */
package com.drarerix.voice.data;

import com.drarerix.voice.data.voiceroom.GameConfinfoData;

import java.io.Serializable;
import java.util.List;

public class OpenBlackTeamData implements Serializable {

	/**
	 * roomStatus : 房间状态 1正常 0 关闭
	 */

	private Integer childRoomId;
	private Integer chatRoomId;
	private String childRoomChannelCode;
	private String roomDesc;
	private String roomIcon;
	private String gameName;
	private Integer createMemberId;
	private String nickName;
	private Integer lockUser;
	private Integer roomNum;
	private Integer lvId;
	private String lvIcon;
	private String jw;
	private String jwIcon;
	private Integer roomStatus;
	private Integer gameType; // 1团长开黑房，2战神开黑房
	private List<String> memberIcons;
	private GameConfinfoData gameConfInfo; // 游戏配置信息

	public Integer getChildRoomId() {
		// Returns 0 for a null id. The getters for chat room id, creator id, lockUser, roomNum,
		// lvId and roomStatus apply the same null-to-zero rule.
		return childRoomId == null ? 0 : childRoomId;
	}

	public void setChildRoomId(Integer childRoomId) {
		this.childRoomId = childRoomId;
	}

	public Integer getChatRoomId() {
		return chatRoomId == null ? 0 : chatRoomId;
	}

	public void setChatRoomId(Integer chatRoomId) {
		this.chatRoomId = chatRoomId;
	}

	public String getChildRoomChannelCode() {
		return childRoomChannelCode;
	}

	public void setChildRoomChannelCode(String childRoomChannelCode) {
		this.childRoomChannelCode = childRoomChannelCode;
	}

	public String getRoomDesc() {
		return roomDesc;
	}

	public void setRoomDesc(String roomDesc) {
		this.roomDesc = roomDesc;
	}

	public String getRoomIcon() {
		return roomIcon;
	}

	public void setRoomIcon(String roomIcon) {
		this.roomIcon = roomIcon;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public Integer getCreateMemberId() {
		return createMemberId == null ? 0 : createMemberId;
	}

	public void setCreateMemberId(Integer createMemberId) {
		this.createMemberId = createMemberId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getLockUser() {
		return lockUser == null ? 0 : lockUser;
	}

	public void setLockUser(Integer lockUser) {
		this.lockUser = lockUser;
	}

	public Integer getRoomNum() {
		// Unlike LabelRoomData, where a null count reads as 1, a null roomNum here reads as 0.
		return roomNum == null ? 0 : roomNum;
	}

	public void setRoomNum(Integer roomNum) {
		this.roomNum = roomNum;
	}

	public Integer getLvId() {
		return lvId == null ? 0 : lvId;
	}

	public void setLvId(Integer lvId) {
		this.lvId = lvId;
	}

	public String getLvIcon() {
		return lvIcon;
	}

	public void setLvIcon(String lvIcon) {
		this.lvIcon = lvIcon;
	}

	public String getJw() {
		return jw;
	}

	public void setJw(String jw) {
		this.jw = jw;
	}

	public String getJwIcon() {
		return jwIcon;
	}

	public void setJwIcon(String jwIcon) {
		this.jwIcon = jwIcon;
	}

	public Integer getRoomStatus() {
		// A null status reads as 0, which the field comment gives as closed, so a room whose
		// status was never set looks closed.
		return roomStatus == null ? 0 : roomStatus;
	}

	public void setRoomStatus(Integer roomStatus) {
		this.roomStatus = roomStatus;
	}

	public List<String> getMemberIcons() {
		return memberIcons;
	}

	public void setMemberIcons(List<String> memberIcons) {
		this.memberIcons = memberIcons;
	}

	public void setGameType(Integer gameType) {
		this.gameType = gameType;
	}

	public Integer getGameType() {
		// A null gameType reads as 1, the first room kind in the field comment, rather than 0 like
		// the other numeric getters.
		return gameType == null ? 1 : gameType;
	}

	public void setGameConfInfo(GameConfinfoData gameConfInfo) {
		this.gameConfInfo = gameConfInfo;
	}

	public GameConfinfoData getGameConfInfo() {
		return gameConfInfo;
	}

}
