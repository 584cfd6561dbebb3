/*
 * Envelope carrying a SkillData payload together with an event string field.
 */
package com.drarerix.voice.data.chat;

public class ChatSkillData {

    private String event;
    private SkillData data;

    public SkillData getData() {
        return data;
    }

    public void setData(SkillData data) {
        this.data = data;
    }

}
