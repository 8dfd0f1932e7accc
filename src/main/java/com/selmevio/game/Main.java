package com.selmevio.game;

import com.selmevio.game.window.Window;

/**
 * Starts the game, runs it until its window closes, then ends the process, whatever threads the
 * screens leave behind.
 */
public class Main {

	public static void main(String[] args) {
		// QuitTest finds the window by this exact title, so both must change together.
		Window.createGLFWWindow("HEALTH CARD, PLEASE !", 1080, 820);
		Window.loop();
		Window.cleanup();
		System.exit(0);
	}
}
