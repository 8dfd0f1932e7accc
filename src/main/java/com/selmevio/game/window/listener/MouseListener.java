/*
 * Callback contract for cursor moves in whole window coordinates and for button presses or
 * releases.
 */
package com.selmevio.game.window.listener;

public interface MouseListener {
	void mouseMoved(int x, int y);

	void mouseClicked(boolean pressed, int button);
}
