/*
 * Event bundling a MyOderData.SkillTemplateData with int state and int time values. All three are
 * public fields that the constructor assigns directly from its arguments, without any checks.
 */
package com.drarerix.voice.event;

import com.drarerix.voice.data.MyOderData;

import aldevel.appbase.eventbus.BaseEvent;

public class OrderInfoCallBackEvent extends BaseEvent {
    public OrderInfoCallBackEvent(MyOderData.SkillTemplateData skillTemplate, int state, int time) {
        this.skillTemplate = skillTemplate;
        this.state = state;
        this.time = time;
    }

    public MyOderData.SkillTemplateData skillTemplate;
    public int state;
    public int time;
}
