/*
 * Wraps a list of LabelRoomData rooms under one field; the list stays null until setRooms is
 * called.
 */
package com.drarerix.voice.data;

import java.util.ArrayList;

public class LabelRoomListData {


    private ArrayList<LabelRoomData> rooms;

    public ArrayList<LabelRoomData> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<LabelRoomData> rooms) {
        this.rooms = rooms;
    }
 
}
