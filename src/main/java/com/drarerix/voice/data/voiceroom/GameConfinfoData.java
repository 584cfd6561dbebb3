/*
 * Holds the thirdId string and a mic flag; getMicShowFlg turns a missing flag into 0.
 */
package com.drarerix.voice.data.voiceroom;

import java.io.Serializable;

/**
 * 游戏配置
 */
public class GameConfinfoData implements Serializable {
    private String thirdId;
    private Integer micShowFlg;

    public String getThirdId() {
        return thirdId;
    }

    public Integer getMicShowFlg() {
        return micShowFlg == null ? 0 : micShowFlg;
    }
}
