/*
 * Holds one song queue, a cursor into it, a play mode and a playback status, and drives audio
 * mixing through RtcManager. Play, next and previous start mixing for a song, set STARTED and post
 * an AudioStartEvent with that song; pause and resume post their own events, while stop posts
 * none. Views follow playback through these bus events, and the single instance listens on the
 * same bus, so a completion or error event moves the cursor by play mode: LOOP wraps, RANDOM
 * jumps, REPEAT stays.
 */
package com.drarerix.voice.music;

import android.util.Log;

import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.db.MusicEntity;
import com.drarerix.voice.music.events.AudioCompleteEvent;
import com.drarerix.voice.music.events.AudioErrorEvent;
import com.drarerix.voice.music.events.AudioPauseEvent;
import com.drarerix.voice.music.events.AudioResumeEvent;
import com.drarerix.voice.music.events.AudioStartEvent;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;

public class AudioController {

    public enum Status {
        IDLE, // 空闲
        STARTED, // 开始播放
        PAUSED, // 暂停
        RESUME, // 恢复
        STOPPED, // 停止
    }

    public enum PlayMode {
        LOOP,
        RANDOM,// 随机
        REPEAT,
    }

    /**
     * Starts as IDLE; playOrPause reads it to choose between play, pause and resume.
     */
    private Status status = Status.IDLE;
    private ArrayList<MusicEntity> queue = new ArrayList<>();
    /**
     * Not kept inside the queue's range: an out-of-range value makes getMusicAt return null, so
     * play does nothing (for example, setQueue with index 5 on a three-song list).
     */
    private int queueIndex = 0;
    private PlayMode playMode = PlayMode.LOOP;

    /**
     * Private: the one instance comes from InstanceHolder, and registering here keeps it receiving
     * completion and error events from then on.
     */
    private AudioController() {
        AppServices.eventBus.register(this);
    }

    public static AudioController getInstance() {
        return InstanceHolder.instance;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isStarted() {
        return Status.STARTED == getStatus();
    }

    public boolean isResumed() {
        return Status.RESUME == getStatus();
    }

    public boolean isPaused() {
        return Status.PAUSED == getStatus();
    }

    /**
     * Returns the live list, not a copy, so changes made by callers change the queue itself.
     */
    public ArrayList<MusicEntity> getQueue() {
        return queue == null ? new ArrayList<>() : queue;
    }

    public void addAndPlay(MusicEntity music) {
        insertAndPlay(0, music);
    }

    /**
     * indexOf compares with equals, so a song already queued is played where it is and never added
     * twice; a new one is inserted at position, shifting later songs, and position must lie
     * between 0 and the size or ArrayList.add throws.
     */
    public void insertAndPlay(int position, MusicEntity music) {
        if (queue == null) {
            return;
        }
        LogUtil.d("Music", " queue size: " + queue.size() + " index: " + queueIndex);
        int indexOfSong = queue.indexOf(music);
        if (indexOfSong <= -1) {
            queue.add(position, music);
            playAt(position);
        } else {
            playAt(indexOfSong);
        }
    }

    public void removeFromQueue(MusicEntity music) {
        if (queue == null) {
            return;
        }
        int index = queue.indexOf(music);
        if (index >= 0) {
            queue.remove(music);
        }
        queueIndex = index;
        // Pause runs first because it posts AudioPauseEvent so views show the paused state; stop
        // posts no event.
        pause();
        stop();
    }

    public void setQueue(List<MusicEntity> list) {
        setQueue(list, 0);
    }

    /**
     * Replaces the contents of the same list and moves the cursor, without starting playback or
     * checking the index.
     */
    public void setQueue(List<MusicEntity> list, int index) {
        if (queue == null) {
            return;
        }
        queue.clear();
        queue.addAll(list);
        queueIndex = index;
    }

    public void playAt(int position) {
        if (queue == null) {
            return;
        }
        queueIndex = position;
        play();
    }

    /**
     * Plays whatever sits at queueIndex and is a no-op for an empty queue or an out-of-range
     * cursor.
     */
    public void play() {
        if (getCurrentMusic() == null) {
            return;
        }
        LogUtil.d("Music", " play name: " + getCurrentMusic().getName());
        RtcManager.startAudioMixing(getCurrentMusic().getUrl(), false);
        status = Status.STARTED;
        AppServices.eventBus.post(new AudioStartEvent(getCurrentMusic()));
    }

    private MusicEntity getCurrentMusic() {
        return getMusicAt(queueIndex);
    }

    public void pause() {
        LogUtil.d("Music", " pause ");
        RtcManager.pauseAudioMixing();
        status = Status.PAUSED;
        AppServices.eventBus.post(new AudioPauseEvent());
    }

    public void stop() {
        LogUtil.d("Music", " stop ");
        RtcManager.stopAudioMixing();
        status = Status.STOPPED;
    }

    public void resume() {
        LogUtil.d("Music", " resume ");
        RtcManager.resumeAudioMixing();
        status = Status.RESUME;
        AppServices.eventBus.post(new AudioResumeEvent());
    }

    /**
     * peekNext moves queueIndex before returning the song, so getNowPlaying reports the new song
     * once this runs.
     */
    public void playNext() {
        MusicEntity music = peekNext();
        if (music == null) {
            return;
        }
        LogUtil.d("Music", " next " + music.getName());
        RtcManager.startAudioMixing(music.getUrl(), false);
        status = Status.STARTED;
        AppServices.eventBus.post(new AudioStartEvent(music));
    }

    public void playPrevious() {
        MusicEntity music = peekPrevious();
        if (music == null) {
            return;
        }
        LogUtil.d("Music", " next " + music.getName());
        RtcManager.startAudioMixing(music.getUrl(), false);
        status = Status.STARTED;
        AppServices.eventBus.post(new AudioStartEvent(music));
    }

    private MusicEntity peekNext() {
        if (CollectionUtils.isEmpty(queue)) {
            return null;
        }
        switch (playMode) {
            case LOOP:
                // Example: size 3, index 2 gives (2 + 1) % 3 = 0, wrapping back to the first song.
                queueIndex = (queueIndex + 1) % queue.size();
                return getMusicAt(queueIndex);
            case RANDOM:
                // nextInt(size) already yields 0 to size - 1, so any song can follow, including
                // the current one.
                queueIndex = new Random().nextInt(queue.size()) % queue.size();
                return getMusicAt(queueIndex);
            case REPEAT:
                return getMusicAt(queueIndex);
        }
        return null;
    }

    private MusicEntity peekPrevious() {
        if (CollectionUtils.isEmpty(queue)) {
            return null;
        }
        switch (playMode) {
            case LOOP:
                // Adding the size before subtracting keeps the value non-negative: index 0, size 3
                // gives (0 + 3 - 1) % 3 = 2, the last song.
                queueIndex = (queueIndex + queue.size() - 1) % queue.size();
                return getMusicAt(queueIndex);
            case RANDOM:
                queueIndex = new Random().nextInt(queue.size()) % queue.size();
                return getMusicAt(queueIndex);
            case REPEAT:
                return getMusicAt(queueIndex);
        }
        return null;
    }

    public int getQueueIndex() {
        return queueIndex;
    }

    /**
     * IDLE or STOPPED plays from the cursor, STARTED or RESUME pauses, and PAUSED resumes.
     */
    public void playOrPause() {
        LogUtil.d("Music", " playOrPause status: " + getStatus());
        if (Status.IDLE == getStatus() || Status.STOPPED == getStatus()) {
            play();
        } else if (isStarted() || isResumed()) {
            pause();
        } else if (isPaused()) {
            resume();
        }
    }

    private MusicEntity getMusicAt(int index) {
        LogUtil.d("Music", " getPlaying: " + index + " queue size: " + queue.size());
        // Bounds check that makes every lookup return null instead of throwing for a bad index.
        if (queue != null && !queue.isEmpty() && (index >= 0 && index < queue.size())) {
            return queue.get(index);
        }
        return null;
    }

    public MusicEntity getNowPlaying() {
        LogUtil.d("Music", " getNowPlaying mQueueIndex: " + queueIndex);
        return getMusicAt(queueIndex);
    }

    /**
     * Runs on the main thread and advances by play mode, so REPEAT starts the same song again.
     */
    @Event(runOn = ThreadType.MAIN)
    public void onAudioCompleteEvent(AudioCompleteEvent event) {
        Log.e("AudioController", "onAudioCompleteEvent");
        playNext();
    }

    /**
     * A failing song is skipped like a finished one. In REPEAT mode playback stops rather than
     * starting the same song again.
     */
    @Event(runOn = ThreadType.MAIN)
    public void onAudioErrorEvent(AudioErrorEvent event) {
        if (PlayMode.REPEAT == playMode) {
            pause();
            stop();
            return;
        }
        playNext();
    }

    /**
     * The holder class is initialized once, on the first getInstance call, which creates the
     * single controller.
     */
    private static class InstanceHolder {
        private static AudioController instance = new AudioController();
    }
}
