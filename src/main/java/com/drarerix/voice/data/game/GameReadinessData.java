/*
 * Public fields that pair a user id with whether that user is ready.
 */
package com.drarerix.voice.data.game;

public class GameReadinessData {
    public String userId;
    public boolean isReady;
}
