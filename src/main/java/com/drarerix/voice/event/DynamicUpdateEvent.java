/*
 * Mutable event whose public fields hold the kind of change and the new count; the two-argument
 * constructor leaves likeState at 0, so only the three-argument form carries a like state.
 */
package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/** 动态详情里点赞或评论数变化：type 1 为点赞，2 为评论 */
public class DynamicUpdateEvent extends BaseEvent {
    public int type;
    public int count;
    public int likeState;

    public DynamicUpdateEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public DynamicUpdateEvent(int type, int count, int likeState) {
        this.type = type;
        this.count = count;
        this.likeState = likeState;
    }
}
