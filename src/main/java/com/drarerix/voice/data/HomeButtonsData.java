/*
 * Wraps the list of HomeButtons entries.
 */
package com.drarerix.voice.data;

import com.drarerix.voice.data.home.HomeButtons;

import java.util.ArrayList;

public class HomeButtonsData {


    private ArrayList<HomeButtons> buttons;

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<HomeButtons> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<HomeButtons> buttons) {
        this.buttons = buttons;
    }
}
