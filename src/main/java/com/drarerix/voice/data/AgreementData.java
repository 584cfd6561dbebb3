/*
 * Agreement links split into a hidden list and a shown list of grouped entries.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

public class AgreementData implements Serializable {
    public List<AgreementHide> hide;
    public List<AgreementShow> show;

    /**
     * Same three fields as AgreementShowData, but with no grouping type.
     */
    public static class AgreementHide implements Serializable{
        public int code;
        public String name;
        public String url;
    }
}
