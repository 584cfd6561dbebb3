package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/** 你删除了评论 */
public class DeleteCommentEvent extends BaseEvent {
}
