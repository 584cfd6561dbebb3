package com.drarerix.voice.view.menu;

/**
 * One entry of a message menu: the id that the chat screen tells the actions apart by, and the
 * text shown.
 */
public class MenuItem {
    private final int itemId;
    private final CharSequence title;

    public MenuItem(int itemId, CharSequence title) {
        this.itemId = itemId;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public CharSequence getTitle() {
        return title;
    }
}
