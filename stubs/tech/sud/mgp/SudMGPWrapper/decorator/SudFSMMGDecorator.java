// Stand-in for the SUD mini-game SDK and its wrapper (game engine not available here): the game view is a plain view.
package tech.sud.mgp.SudMGPWrapper.decorator;

import java.util.HashSet;
import java.util.Set;

import tech.sud.mgp.core.ISudFSMMG;

/**
 * Keeps the players' and the game's state as the game reports it. No game runs here, so nobody
 * is in, ready or playing, and the game stays idle (0).
 */
public class SudFSMMGDecorator implements ISudFSMMG {
    private final Set<Long> playersIn = new HashSet<>();
    private final Set<Long> playersReady = new HashSet<>();
    private final Set<Long> playersPlaying = new HashSet<>();
    private SudFSMMGListener listener;
    private int gameState;
    private boolean death;

    public void setSudFSMMGListener(SudFSMMGListener listener) {
        this.listener = listener;
    }

    public boolean playerIsIn(Long userId) {
        return playersIn.contains(userId);
    }

    public boolean playerIsReady(Long userId) {
        return playersReady.contains(userId);
    }

    public boolean playerIsPlaying(Long userId) {
        return playersPlaying.contains(userId);
    }

    public int getPlayerInNumber() {
        return playersIn.size();
    }

    public int getGameState() {
        return gameState;
    }

    public boolean getIsDeath() {
        return death;
    }

    public void destroyMG() {
        playersIn.clear();
        playersReady.clear();
        playersPlaying.clear();
        gameState = 0;
        death = false;
        listener = null;
    }
}
