/*
 * Public fields for a gift id, a user id and a nickname, with no behavior.
 */
package com.drarerix.voice.data.chatroom;

public class GiftManagerData {

    public int giftId;
    public int finalGetUserId;
    public String finalGetNickName;
}
