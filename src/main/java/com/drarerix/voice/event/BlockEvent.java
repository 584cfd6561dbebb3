/*
 * Event pairing a target string with an int block type; the constructor stores both values without
 * checking them.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

public class BlockEvent extends BaseEvent {

    public BlockEvent(String target, int blockType) {
        this.target = target;
        this.blockType = blockType;
    }

    public String target;

    public int blockType;

}
