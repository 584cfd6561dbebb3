/*
 * A Serializable record of one game: its id, cover and name, all stored as strings. It has plain
 * getters and setters and no defaults, so each getter returns null until its setter has run.
 */
package com.drarerix.voice.data.chatroom;

import java.io.Serializable;

public class GameTypeData implements Serializable {
    private String gameId;
    private String gameCover;
    private String gameName;

    public void setGameCover(String gameCover) {
        this.gameCover = gameCover;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameCover() {
        return gameCover;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    /**
     * Wraps each field in single quotes, so an unset field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "GameTypeData{" +
                "gameId='" + gameId + '\'' +
                ", gameCover='" + gameCover + '\'' +
                ", gameName='" + gameName + '\'' +
                '}';
    }
}
