/*
 * Shows a splash image for about two seconds and then switches to the main menu. A helper thread
 * only raises a volatile flag, and the screen change happens in update on the frame loop.
 */
package com.selmevio.game.screen;

import com.selmevio.game.renderer.texture.Textures;
import com.selmevio.game.window.Window;

public class SplashScreen extends Screen {

	private volatile boolean stop = false;

	public SplashScreen() {
		splashThread.start();
	}

	/**
	 * The field initializer creates this thread before the constructor body starts it.
	 */
	private Thread splashThread = new Thread("splash-thread") {
		public void run() {
			try {
				sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			stop = true;
		}
	};

	@Override
	protected void update() {
		if (stop) {
			Window.changeScreen(new MainScreen());
		}
	}

	@Override
	protected void render() {
		drawBackground(Textures.SPLASH_SCREEN);
	}

	@Override
	protected void cleanup() {
	}
}
