package com.drarerix.voice.event;

import aldevel.appbase.eventbus.BaseEvent;

/** 评价成功 */
public class EvaluationEvent extends BaseEvent {
}
