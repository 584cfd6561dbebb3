/*
 * Describes one gift animation: its file URL, a target user id and nickname, extra data, a member,
 * flags for big and whole-room gifts, and a charm value. Instances order by charm through
 * compareTo, with a missing charm counted as 0, so sorting a list puts the lowest charm first. The
 * click listener and the loaded SVGAVideoEntity are public fields that callers assign directly,
 * apart from the constructor and setters.
 */
package com.drarerix.voice.data.chatroom;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.data.voiceroom.VoiceGiftExtraData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.listener.ItemClickSetter;

import java.util.List;

/**
 * @ClassName SvgData
 * @Description 礼物SVG属性
 */
public class SvgData implements Comparable<SvgData> {
    private String fileUrl;//svg地址
    /**
     * Set by the constructor; its accessors are named getGetGetUid and setGetGetUid.
     */
    private int getGetUid;
    private String getNickName;

    private List<VoiceGiftExtraData> extra;

    private VoiceMemberData memberData;

    private boolean bigGift;
    private Integer giftCharm;
    private boolean allRoomGift;//是否全麦礼物

    public ItemClickSetter<String> onItemClickListener;//点击的点击事件
    public SVGAVideoEntity videoItem;//SVG动效

    public SvgData(String fileUrl, int getGetUid) {
        this.fileUrl = fileUrl;
        this.getGetUid = getGetUid;
    }

    public String getGetNickName() {
        return getNickName;
    }

    public void setGetNickName(String getNickName) {
        this.getNickName = getNickName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getGetGetUid() {
        return getGetUid;
    }

    public void setGetGetUid(int getGetUid) {
        this.getGetUid = getGetUid;
    }

    public void setExtra(List<VoiceGiftExtraData> extra) {
        this.extra = extra;
    }

    public List<VoiceGiftExtraData> getExtra() {
        return extra;
    }

    public void setMemberData(VoiceMemberData memberData) {
        this.memberData = memberData;
    }

    public VoiceMemberData getMemberData() {
        return memberData;
    }

    public void setBigGift(boolean bigGift) {
        this.bigGift = bigGift;
    }

    public boolean isBigGift() {
        return bigGift;
    }

    public void setGiftCharm(Integer giftCharm) {
        this.giftCharm = giftCharm;
    }

    /**
     * Returns 0 for an unset charm, which keeps compareTo from unboxing null on either side.
     */
    public Integer getGiftCharm() {
        if (giftCharm == null)
            return 0;
        return giftCharm;
    }

    public void setAllRoomGift(boolean allRoomGift) {
        this.allRoomGift = allRoomGift;
    }

    public boolean isAllRoomGift() {
        return allRoomGift;
    }


    @Override
    public int compareTo(SvgData o) {
        // Ascending by charm: a gift with charm 5 sorts before one with 20, and an unset charm,
        // read as 0, sorts before both. Equal charms compare as 0, so sorting leaves them
        // unseparated. A null argument throws NullPointerException.
        return this.getGiftCharm().compareTo(o.getGiftCharm());
    }
}
