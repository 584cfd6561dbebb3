/*
 * Id and name of one activity, both returned raw, so the Integer id may be null.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 礼物面板的活动
 */
public class ActivitySearchData implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
