/*
 * Describes one game by id, name, an alignment code and horizontal and vertical images. Only the
 * id getter substitutes a default.
 */
package com.drarerix.voice.data;

public class GameListData {
    private Integer id;
    private String gameName;
    private Integer gameAlign;
    private String imageHorizontal;
    private String imageVertical;

    /**
     * Returns 0 when the id is null, so callers can compare ids without unboxing a null.
     */
    public Integer getId() {
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * Unlike getId, this has no default and may return null.
     */
    public Integer getGameAlign() {
        return gameAlign;
    }

    public void setGameAlign(Integer gameAlign) {
        this.gameAlign = gameAlign;
    }

    public String getImageHorizontal() {
        return imageHorizontal;
    }

    public void setImageHorizontal(String imageHorizontal) {
        this.imageHorizontal = imageHorizontal;
    }

    public String getImageVertical() {
        return imageVertical;
    }

    public void setImageVertical(String imageVertical) {
        this.imageVertical = imageVertical;
    }
}
