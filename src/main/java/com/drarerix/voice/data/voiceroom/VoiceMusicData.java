/*
 * Serializable track record with id, name, singer, size, duration, url and a playing flag; only
 * getSinger changes its field's value, and the other accessors pass values through unchanged.
 */
package com.drarerix.voice.data.voiceroom;

import android.text.TextUtils;

import java.io.Serializable;

public class VoiceMusicData implements Serializable {

    private String musicId;
    private String name;
    private String singer;
    private int size;
    private int duration;
    private String url;
    private boolean playing;

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Returns the fixed label "未知" when singer is null, empty or the literal "<unknown>".
     * TextUtils.isEmpty treats null and "" alike, so either one gives the label; any other value,
     * even whitespace, is returned as is.
     */
    public String getSinger() {
        if (TextUtils.isEmpty(singer) || TextUtils.equals(singer, "<unknown>")) {
            return "未知";
        }
        return singer;
    }

    /**
     * Uses the raw singer field, so the output can show null or "<unknown>" where getSinger would
     * return the label.
     */
    @Override
    public String toString() {
        return "VoiceMusicData{" +
                "musicId='" + musicId + '\'' +
                ", name='" + name + '\'' +
                ", singer='" + singer + '\'' +
                ", size=" + size +
                ", duration=" + duration +
                ", url='" + url + '\'' +
                ", playing=" + playing +
                '}';
    }

}
