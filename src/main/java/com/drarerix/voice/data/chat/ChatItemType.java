/*
 * Two chat item sides, each with an int code: LEFT is 0 and RIGHT is 1.
 */
package com.drarerix.voice.data.chat;

public enum ChatItemType {

    CHAT_ITEM_TYPE_LEFT(0),//左边显示的选项
    CHAT_ITEM_TYPE_RIGHT(1);//右边显示的选项

    public int value = 0;

    ChatItemType(int value) {
        this.value = value;
    }
}
