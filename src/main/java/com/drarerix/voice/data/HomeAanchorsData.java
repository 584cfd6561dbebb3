/*
 * Wraps the list of HomeAanchors entries.
 */
package com.drarerix.voice.data;

import java.util.ArrayList;

public class HomeAanchorsData {

    private ArrayList<HomeAanchors> anchors;

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<HomeAanchors> getAnchors() {
        return anchors;
    }

    public void setAnchors(ArrayList<HomeAanchors> anchors) {
        this.anchors = anchors;
    }
}
