/*
 * Callback contract for key press and release events, given GLFW key codes.
 */
package com.selmevio.game.window.listener;

public interface KeyListener {
	void keyPressed(int eventKey);

	void keyReleased(int eventKey);
}
