package com.drarerix.voice.data;

import java.util.List;

/**
 * List of labels, each with an id and a name.
 */
public class BillLabelData {

    /**
     * Non-static, so new instances need an enclosing BillLabelData.
     */
    public class Label {
        public int labelId;
        public String labelName;
    }

    public List<Label> list;

}
