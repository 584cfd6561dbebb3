/*
 * Wraps the list of label groups, each a label id with its rooms.
 */
package com.drarerix.voice.data;

import java.util.ArrayList;

/**
 * 聊天室多标签集合
 **/
public class LabelChatRoomsListData {

    private ArrayList<LabelChatRoomsData> labelChatRooms;

    /**
     * Returns the stored list itself, which can be null.
     */
    public ArrayList<LabelChatRoomsData> getLabelChatRooms() {
        return labelChatRooms;
    }

    public void setLabelChatRooms(ArrayList<LabelChatRoomsData> labelChatRooms) {
        this.labelChatRooms = labelChatRooms;
    }

}
