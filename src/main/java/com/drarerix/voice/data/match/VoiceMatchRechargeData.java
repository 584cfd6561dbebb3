/*
 * A read-only item. getValue and getDiamondNum map null to 0. getId returns its Long and getName
 * its string as stored, and either may be null.
 */
package com.drarerix.voice.data.match;

import java.io.Serializable;

/**
 * 连麦时长商品：value 为秒数
 */
public class VoiceMatchRechargeData implements Serializable {
    private Long id;
    private String name;
    private Integer value;
    private Integer diamondNum;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value == null ? 0 : value;
    }

    public Integer getDiamondNum() {
        return diamondNum == null ? 0 : diamondNum;
    }
}
