// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib): RecordManager under its shortened name.
package com.zlw.main.recorderlib;

public class a {

    /** getInstance */
    public static RecordManager a() {
        return RecordManager.a();
    }
}
