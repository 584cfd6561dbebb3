/*
 * A Serializable label that groups a list of game entries under a type name and a numeric type
 * code. The getters and setters pass the fields through unchanged, except that getGameType
 * replaces a missing code.
 */
package com.drarerix.voice.data.chatroom;

import java.io.Serializable;
import java.util.List;

public class GameLabelData implements Serializable {
    private String gameTypeName;
    private Integer gameType;
    /**
     * Held by reference: setGames stores the given list itself and getGames returns that same
     * list.
     */
    private List<GameTypeData> games;

    public void setGameType(Integer gameType) {
        this.gameType = gameType;
    }

    /**
     * Returns -1 when no type was set, so callers get a number instead of null. toString still
     * prints the raw field, which can be null.
     */
    public Integer getGameType() {
        if (gameType == null) {
            return -1;
        }
        return gameType;
    }

    public void setGameTypeName(String gameTypeName) {
        this.gameTypeName = gameTypeName;
    }

    public String getGameTypeName() {
        return gameTypeName;
    }

    public void setGames(List<GameTypeData> games) {
        this.games = games;
    }

    public List<GameTypeData> getGames() {
        return games;
    }

    @Override
    public String toString() {
        return "GameLabelData{" +
                "gameTypeName='" + gameTypeName + '\'' +
                ", gameType=" + gameType +
                ", games=" + games +
                '}';
    }
}
