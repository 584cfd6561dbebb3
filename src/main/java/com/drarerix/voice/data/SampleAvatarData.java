/*
 * Holds one sample avatar as an int icon value, a description and a selection flag; the
 * two-argument constructor leaves isSelect false.
 */
package com.drarerix.voice.data;

public class SampleAvatarData {

    public int avatarIcon;
    public String desName;
    public boolean isSelect;

    public SampleAvatarData(int avatarIcon, String desName) {
        this.avatarIcon = avatarIcon;
        this.desName = desName;
    }

    public SampleAvatarData(int avatarIcon, String desName, boolean isSelect) {
        this.avatarIcon = avatarIcon;
        this.desName = desName;
        this.isSelect = isSelect;
    }
}
