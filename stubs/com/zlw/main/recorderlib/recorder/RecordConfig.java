// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib): the recording settings.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {

    /** The output format; it names the file's extension. */
    public enum RecordFormat {
        MP3(".mp3");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
