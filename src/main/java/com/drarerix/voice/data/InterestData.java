/*
 * Holds a list of interest labels, each with id, name and icon.
 */
package com.drarerix.voice.data;

import java.util.List;

public class InterestData {

    public List<LabelListBean> labelList;

    /**
     * Also used as the label type of HomeHotRecommendData.UserList.
     */
    public static class LabelListBean {
        public int labelId;
        public String labelName;
        public String labelIcon;
    }
}
