package com.drarerix.voice.db.im;

/**
 * A chat peer as stored locally: the IM id and the JSON of its MessageExtInfoData.
 */
public class UserEntity {

    private Long id;
    private String emId;
    private String userExt;

    public UserEntity(Long id, String emId, String userExt) {
        this.id = id;
        this.emId = emId;
        this.userExt = userExt;
    }

    public UserEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmId() {
        return this.emId;
    }

    public void setEmId(String emId) {
        this.emId = emId;
    }

    public String getUserExt() {
        return this.userExt;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }
}
