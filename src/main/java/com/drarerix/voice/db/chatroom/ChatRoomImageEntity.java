/*
 * Plain holder for a saved image's row id, file path, file name, media id and owning user id, with
 * a getter and setter for each.
 */
package com.drarerix.voice.db.chatroom;

/**
 * An image saved from a chat room, kept per user.
 */
public class ChatRoomImageEntity {

    /**
     * Boxed Long, null until an id is assigned.
     */
    private Long id;
    private String filePath;
    private String fileName;
    private String mediaId;
    private String userId;

    /**
     * Sets every field at once, taking the id first and following the order of the field
     * declarations.
     */
    public ChatRoomImageEntity(Long id, String filePath, String fileName, String mediaId, String userId) {
        this.id = id;
        this.filePath = filePath;
        this.fileName = fileName;
        this.mediaId = mediaId;
        this.userId = userId;
    }

    /**
     * Leaves all five fields null so they can be filled through the setters.
     */
    public ChatRoomImageEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
