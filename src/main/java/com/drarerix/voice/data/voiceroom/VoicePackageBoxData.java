/*
 * Serializable result holding a diamond count, a balance kept as a String, a list of
 * PackageBoxListData and a list of message strings; each getter returns its field unchanged, so
 * any of them may be null.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;
import java.util.List;

public class VoicePackageBoxData implements Serializable {

    /**
     * diamond : 钻石数量
     * balance : 金币数量
     */

    private Integer diamond;
    private String balance;
    private List<PackageBoxListData> list;
    private List<String> imMsgs;

    /**
     * No null-to-0 default here, unlike VoiceGiftListData.getDiamonds.
     */
    public Integer getDiamond() {
        return diamond;
    }

    public void setDiamond(Integer diamond) {
        this.diamond = diamond;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<PackageBoxListData> getList() {
        return list;
    }

    public void setList(List<PackageBoxListData> list) {
        this.list = list;
    }

    public List<String> getImMsgs() {
        return imMsgs;
    }

    public void setImMsgs(List<String> imMsgs) {
        this.imMsgs = imMsgs;
    }

}
