/*
 * One emotion pairing its text with a drawable resource id; isSelect starts false and is changed
 * directly through the public field.
 */
package com.drarerix.voice.data.chatroom;

public class Emotion {
    public String text;
    public int drawableRes;
    public boolean isSelect;

    public Emotion(String text, int drawableRes) {
        this.text = text;
        this.drawableRes = drawableRes;
    }
}
