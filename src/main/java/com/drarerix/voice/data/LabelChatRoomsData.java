/*
 * Pairs a label id with the chat rooms under that label.
 */
package com.drarerix.voice.data;

import java.util.ArrayList;

public class LabelChatRoomsData {
    private Integer labelId;

    private ArrayList<ChatRoomsData> chatRooms;

    public ArrayList<ChatRoomsData> getChatRooms() {
        return chatRooms;
    }

    public void setChatRooms(ArrayList<ChatRoomsData> chatRooms) {
        this.chatRooms = chatRooms;
    }

    /**
     * A null id reads as -2, so callers always get a number they can compare, and unset stays
     * apart from an id of 0.
     */
    public Integer getLabelId() {
        return labelId == null ? -2 : labelId;
    }

    public void setLabelId(Integer labelId) {
        this.labelId = labelId;
    }
}
