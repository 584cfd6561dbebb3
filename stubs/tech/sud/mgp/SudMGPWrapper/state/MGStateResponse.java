// Stand-in for the SUD mini-game SDK and its wrapper (game engine not available here): the game view is a plain view.
package tech.sud.mgp.SudMGPWrapper.state;

public class MGStateResponse {
    public int ret_code;
    public String ret_msg;
}
