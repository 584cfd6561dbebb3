/*
 * A recording panel for chat voice messages, with one button that starts and stops a recording
 * capped at 60 seconds. A tap on the record image starts timerHandler, which ticks once a second
 * to advance the circular progress and the elapsed-time text; a second tap, or reaching the cap,
 * runs the same stop sequence that swaps the recording views for the play views. The recorder
 * reports its output through a callback that stores the File read by getAudioPath, and reset
 * returns the views to their idle state.
 */
package com.drarerix.voice.view.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.view.CircleProgressView;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.File;

public class ChatAudioLayout extends RelativeLayout{
    private ImageView recordingImage;
    private LinearLayout okLayout;
    private LinearLayout playLayout;
    private LinearLayout againLayout;
    private RelativeLayout recordingLayout;
    private CircleProgressView progressView;
    private TextView voiceDesText;
    private TextView timeText;
    /**
     * Built as "00:0N" below ten seconds and "00:NN" from ten on, then shown in timeText.
     */
    String elapsedText;
    private File audioFile;
    /**
     * Counts timer ticks for the current recording; onRecordClick zeroes it on start, and reset
     * leaves it alone, so getRecordSeconds still reports the last recording after a reset.
     */
    private int recordSeconds = 0;
    protected Handler emptyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }

    };
    // Ticks once per second while recording; stops the recorder after 60 seconds
    private Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // setProgress gets the value before the increment and the text gets the value
                // after it; with recordSeconds at 9 the bar goes to 9 and the text reads "00:10".
                // Each tick schedules the next one, so the chain runs until recordSeconds reaches
                // 60, matching progressView.setMax(60).
                if (recordSeconds < 60) {
                    timerHandler.sendEmptyMessageDelayed(0, 1000L);
                    progressView.setProgress(recordSeconds++);
                    if (recordSeconds < 10) {
                        elapsedText = "00:0" + recordSeconds;
                    } else {
                        elapsedText = "00:" + recordSeconds;
                    }
                    timeText.setText(elapsedText);
                } else {
                    RecordManager.a().d();
                    // Removes the pending next tick so the timer chain ends here; this branch
                    // repeats the stop steps in onRecordClick.
                    timerHandler.removeCallbacksAndMessages(null);
                    recordingImage.setSelected(false);
                    progressView.setVisibility(GONE);
                    playLayout.setVisibility(VISIBLE);
                    recordingLayout.setVisibility(GONE);
                    voiceDesText.setVisibility(GONE);
                }
                return true;
            }
            return false;
        }
    });
    public ChatAudioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatAudioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_audio, this);
        initViews();
        bindListeners();
    }

    private void initViews() {
        recordingImage = findViewById(R.id.recording_image);
        okLayout = (LinearLayout) findViewById(R.id.ok_layout);
        playLayout = (LinearLayout) findViewById(R.id.play_layout);
        recordingLayout = (RelativeLayout) findViewById(R.id.recording_layout);
        voiceDesText = (TextView) findViewById(R.id.voice_des_text);
        againLayout = (LinearLayout) findViewById(R.id.again_layout);
        timeText = findViewById(R.id.time_text);
        progressView = (CircleProgressView) findViewById(R.id.cProgress);
        // Sixty matches the tick limit in timerHandler, so one tick moves the bar by 1/60.
        progressView.setMax(60);
        initRecorder();
    }

    private void initRecorder() {
        RecordManager.a().changeFormat(RecordConfig.RecordFormat.MP3);
        // The lambda keeps whatever File the recorder hands back in audioFile.
        RecordManager.a().a(file -> setAudioFile(file));
    }

    private void setAudioFile(File file) {
        audioFile = file;
    }

    private void bindListeners() {
        recordingImage.setOnClickListener(v -> onRecordClick(v));
        againLayout.setOnClickListener(v -> onAgainClick(v));
    }

    private void onRecordClick(View v) {
        // The selected state of recordingImage is the only record of whether a recording is
        // running, so each tap flips between the two branches.
        if(recordingImage.isSelected()) {
            RecordManager.a().d();
            timerHandler.removeCallbacksAndMessages(null);
            recordingImage.setSelected(false);
            progressView.setVisibility(GONE);
            playLayout.setVisibility(VISIBLE);
            recordingLayout.setVisibility(GONE);
            voiceDesText.setVisibility(GONE);
        } else {
            Message message = timerHandler.obtainMessage();
            // The message is only queued, and the click handler finishes first, so recordSeconds
            // is already 0 when the first tick runs.
            timerHandler.sendEmptyMessage(0);
            recordingImage.setSelected(true);
            progressView.setVisibility(VISIBLE);
            RecordManager.a().b();
            recordSeconds = 0;
            playLayout.setVisibility(GONE);
            recordingLayout.setVisibility(VISIBLE);
            voiceDesText.setText("点击停止录音");
            voiceDesText.setVisibility(VISIBLE);
        }
    }

    private void onAgainClick(View v) {
        reset();
    }

    public LinearLayout getOkLayout() {
        return okLayout;
    }

    public void reset() {
        // Puts the text, progress and visible views back to the state before a recording; the
        // selected state of recordingImage and the timer are not touched.
        RecordManager.a().c();
        timeText.setText("00:00");
        playLayout.setVisibility(GONE);
        recordingLayout.setVisibility(VISIBLE);
        voiceDesText.setText("点击开始录音");
        voiceDesText.setVisibility(VISIBLE);
        progressView.setProgress(0);
    }

    public String getAudioPath() {
        // Needs the recorder callback to have delivered a file first; until then audioFile is null
        // and this throws NullPointerException.
        return audioFile.getAbsolutePath();
    }

    public void stopRecording() {
        RecordManager.a().c();
    }

    public int getRecordSeconds() {
        return recordSeconds;
    }
}
