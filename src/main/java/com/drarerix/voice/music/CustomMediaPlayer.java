/*
 * Records its own lifecycle state in a status field next to each MediaPlayer call it overrides.
 * Each override assigns status only after the super call returns, so a call that throws leaves the
 * previous value in place. Completion is routed through this class so COMPLETED is recorded before
 * the caller's listener runs.
 */
package com.drarerix.voice.music;

import android.media.MediaPlayer;

import java.io.IOException;

public class CustomMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener {

    public enum Status {
        IDLE,
        INITIALIZED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED,
        PREPARED
    }

    /**
     * Null until the first tracked call, since the constructor sets nothing.
     */
    private Status status;
    private OnCompletionListener completionListener;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        status = Status.COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion(mediaPlayer);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException, SecurityException {
        super.setDataSource(path);
        status = Status.INITIALIZED;
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        status = Status.STARTED;
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        status = Status.PAUSED;
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        status = Status.STOPPED;
    }

    @Override
    public void reset() {
        super.reset();
        status = Status.IDLE;
    }

    @Override
    public void prepare() throws IOException, IllegalStateException {
        super.prepare();
        status = Status.PREPARED;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        // Stored and this player registered instead; onCompletion marks COMPLETED and then forwards to it.
        super.setOnCompletionListener(this);
        this.completionListener = listener;
    }
}
