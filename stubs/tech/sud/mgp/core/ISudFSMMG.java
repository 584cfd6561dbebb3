// Stand-in for the SUD mini-game SDK and its wrapper (game engine not available here): the game view is a plain view.
package tech.sud.mgp.core;

/** What a loaded game reports to; no game runs here, so nothing reports. */
public interface ISudFSMMG {
}
