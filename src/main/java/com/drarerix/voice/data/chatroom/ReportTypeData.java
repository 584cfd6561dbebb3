/*
 * Pairs a name with an integer type, both set by the only constructor.
 */
package com.drarerix.voice.data.chatroom;

public class ReportTypeData {
    public String name;
    public int type;

    public ReportTypeData(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
