/*
 * Wraps the list of home-screen buttons, which is returned as stored and may be null.
 */
package com.drarerix.voice.data.home;

import java.util.ArrayList;

public class ButtonsData {

    private ArrayList<HomeButtons> buttons;

    public ArrayList<HomeButtons> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<HomeButtons> buttons) {
        this.buttons = buttons;
    }
}
