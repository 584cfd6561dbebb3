/*
 * Holds one music row: a database id, the musicId used for lookups, the url, name, author, total
 * time and a playing flag. MusicDBOperation fills it through the setters and reads it back from
 * its queries.
 */
package com.drarerix.voice.db;

/**
 * 音乐
 */
public class MusicEntity {

    private String musicId;
    private Long id;
    private String url;
    private String name;
    private String author;
    private int totalTime;
    private boolean playing;


    /**
     * Same as the Long constructor, except that the primitive id is boxed, so id is never null
     * after this constructor.
     */
    public MusicEntity(long id, String musicId, String url, String name, String author, int totalTime, boolean isPlaying) {
        this.id = id;
        this.musicId = musicId;
        this.url = url;
        this.name = name;
        this.author = author;
        this.totalTime = totalTime;
        this.playing = isPlaying;
    }

    public MusicEntity() {
    }


    public MusicEntity(Long id, String musicId, String url, String name, String author, int totalTime, boolean isPlaying) {
        this.id = id;
        this.musicId = musicId;
        this.url = url;
        this.name = name;
        this.author = author;
        this.totalTime = totalTime;
        this.playing = isPlaying;
    }

    /**
     * Equality depends on musicId alone, so entities with different ids, urls or flags but the
     * same musicId compare equal. The other entity's musicId is dereferenced here.
     */
    @Override
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }

        if (!(object instanceof MusicEntity)) {
            return false;
        }
        MusicEntity info = (MusicEntity) object;
        return (info.musicId.equals(musicId));
    }

    public Long getId() {
        return this.id;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    public void setPlaying(boolean isplaying) {
        this.playing = isplaying;
    }

    /**
     * isPlaying and getPlaying both read the same field.
     */
    public boolean isPlaying() {
        return this.playing;
    }

    public boolean getPlaying() {
        return this.playing;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
