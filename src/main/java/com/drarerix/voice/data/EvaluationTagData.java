/*
 * Holds one evaluation tag: its position, its text and whether it counts as satisfied, plus a
 * selection flag that starts false.
 */
package com.drarerix.voice.data;

public class EvaluationTagData {
    /**
     * Not set by the constructor, so every tag starts unselected.
     */
    public boolean isSelect;
    public int position;
    public String tagName;
    public boolean isSatisfied;

    public EvaluationTagData(int position, String tagName, boolean isSatisfied) {
        this.position = position;
        this.tagName = tagName;
        this.isSatisfied = isSatisfied;
    }
}
