package com.drarerix.voice.data;

/**
 * Holds one PopupData with get and set.
 */
public class ChatRoomStarData {

    private PopupData popup;


    public PopupData getPopup() {
        return popup;
    }

    public void setPopup(PopupData popup) {
        this.popup = popup;
    }


}
