/*
 * Pairs a user name with the message text for one scrolling message entry.
 */
package com.drarerix.voice.data;

public class ScrollMessageData {
    public String userName; // 呼叫用户的昵称
    public String contentText; // 文本内容

    public ScrollMessageData(String userName, String contentText) {
        this.userName = userName;
        this.contentText = contentText;
    }
}
