/*
 * Holds a list of labels and the id of the room label currently checked.
 */
package com.drarerix.voice.data;

import java.util.ArrayList;

public class LabelListData{
    private ArrayList<LabelsData> labels;
    private Integer checkRoomLabelId;


    public ArrayList<LabelsData> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<LabelsData> labels) {
        this.labels = labels;
    }

    /**
     * A null id reads as 0, so callers comparing it against label ids never unbox a null.
     */
    public Integer getCheckRoomLabelId() {
        return checkRoomLabelId == null ? 0 : checkRoomLabelId;
    }

    public void setCheckRoomLabelId(Integer checkRoomLabelId) {
        this.checkRoomLabelId = checkRoomLabelId;
    }
}
