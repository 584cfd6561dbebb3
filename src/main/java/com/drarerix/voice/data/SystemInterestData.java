/*
 * Serializable holder for a label list typed by InterestData.LabelListBean; the nested
 * LabelListBean declares an int id, a name and an icon string.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

public class SystemInterestData implements Serializable {
    public List<InterestData.LabelListBean> labelList;

    public static class LabelListBean implements Serializable{
        public int labelId;
        public String labelName;
        public String labelIcon;
    }
}
