package com.drarerix.voice.data;

import java.io.Serializable;

public class PrettyNumberData implements Serializable {

    /**
     * prettyType : 靓号规则  1红框A  2红框B  3红框C  4黄框A  5彩色星会   6紫框  7金框   8会长号
     */

    public String prettyNumber;
    /**
     * An int, so an absent value reads 0, which none of the listed rules use.
     */
    public int prettyType;
}
