// Stand-in for the SUD mini-game SDK and its wrapper (game engine not available here): the game view is a plain view.
package tech.sud.mgp.SudMGPWrapper.model;

public class GameConfigModel {
    public GameUi ui = new GameUi();

    public static class GameUi {
        public Hideable version = new Hideable();
        public Hideable ping = new Hideable();
        public Hideable lobby_players = new Hideable();
        public Hideable cancel_join_btn = new Hideable();
    }

    public static class Hideable {
        public boolean hide;
    }
}
