// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib): records the microphone with MediaRecorder (shortened member names).
package com.zlw.main.recorderlib;

import android.media.MediaRecorder;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

/**
 * Records AAC (MediaRecorder has no MP3 encoder) into the app's temporary folder, under the
 * extension of the chosen format, and hands the file to the result listener when recording stops.
 */
public class RecordManager {

    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();

    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.MP3;
    private RecordResultListener resultListener;
    private MediaRecorder recorder;
    private File file;

    /** getInstance */
    public static RecordManager a() {
        return INSTANCE;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    /** setRecordResultListener */
    public void a(RecordResultListener listener) {
        resultListener = listener;
    }

    /** start; a recording already running is stopped first */
    public void b() {
        if (recorder != null) {
            c();
        }
        file = new File(System.getProperty("java.io.tmpdir"), "record_" + System.currentTimeMillis() + format.getExtension());
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
        } catch (Exception e) {
            Log.e(TAG, "cannot start recording", e);
            mediaRecorder.release();
            file.delete();
            file = null;
        }
    }

    /** stop: ends the recording and hands the file on */
    public void c() {
        MediaRecorder mediaRecorder = recorder;
        if (mediaRecorder == null) {
            return;
        }
        recorder = null;
        boolean recorded = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded
            Log.e(TAG, "recording ended empty", e);
            recorded = false;
        } finally {
            mediaRecorder.release();
        }
        File result = file;
        file = null;
        if (!recorded) {
            result.delete();
        } else if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    /** stop, when the time limit is reached */
    public void d() {
        c();
    }
}
