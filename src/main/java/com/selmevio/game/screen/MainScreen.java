/*
 * Shows the main menu with tutorial, play, exit and sound-toggle buttons over a background image,
 * and plays menu music that stops when the screen is cleaned up. Tutorial and play both open an
 * InGameScreen and differ only in the tutorial flag. Exit fades the sound out on a separate thread
 * before it stops the window.
 */
package com.selmevio.game.screen;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.renderer.texture.Textures;
import com.selmevio.game.screen.gui.Button;
import com.selmevio.game.screen.gui.ColoredButton;
import com.selmevio.game.screen.gui.TexturedToggleButton;
import com.selmevio.game.window.Window;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.joml.Vector4f;

public class MainScreen extends Screen implements ActionListener {

	/**
	 * Translucent button background whose alpha is 0.4.
	 */
	private static final Vector4f COLOR_BG_BUTTON = new Vector4f(0.015686275f, 0.019607844f, 0.023529412f, 0.4f);

	private Button btnTutorial = new ColoredButton("Tutoriel", new Rectangle(350, 300, 360, 80), COLOR_BG_BUTTON);
	private Button btnPlay;
	private Button btnExit;
	private TexturedToggleButton btnToggleSound;

	public MainScreen() {
		btnTutorial.addListener(this);

		btnPlay = new ColoredButton("Jouer", new Rectangle(350, 400, 360, 80), COLOR_BG_BUTTON);
		btnPlay.addListener(this);

		btnExit = new ColoredButton("Quitter", new Rectangle(350, 500, 360, 80), COLOR_BG_BUTTON);
		btnExit.addListener(this);

		btnToggleSound = new TexturedToggleButton(new Rectangle(10, 10, 35, 35), Textures.BUTTON_SOUND_ON, Textures.BUTTON_SOUND_OFF);
		btnToggleSound.addListener(this);

		addButton(btnTutorial);
		addButton(btnPlay);
		addButton(btnExit);
		addButton(btnToggleSound);

		Sounds.MAIN_SCREEN_MUSIC.play();
	}

	@Override
	protected void update() {
	}

	@Override
	protected void render() {
		drawBackground(Textures.MAIN_SCREEN_BACKGROUND);
	}

	@Override
	protected void cleanup() {
		Sounds.MAIN_SCREEN_MUSIC.stop();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btnTutorial)) {
			Window.changeScreen(new InGameScreen(true));
		} else if (e.getSource().equals(btnPlay)) {
			Window.changeScreen(new InGameScreen(false));
		} else if (e.getSource().equals(btnExit)) {
			// Lowers the general gain by 0.0004 every 2 ms from the music's current gain; starting
			// at 1.0 that takes 2500 steps, at least 5 seconds, and only then stops the window
			// loop.
			Callable<Void> waitQuit = () -> {
				for (float i = Sounds.MAIN_SCREEN_MUSIC.getGain(); i > 0.0f; i -= 0.0004f) {
					Sounds.setGeneralGain(i);
					try {
						Thread.sleep(2);
					} catch (InterruptedException e1) {
					}
				}

				Window.setRunning(false);
				return null;
			};
			// Runs on a pool thread, so the frame loop keeps rendering while the sound fades.
			Executors.newCachedThreadPool().submit(waitQuit);
		} else if (e.getSource().equals(btnToggleSound)) {
			// The toggle's state is inverted before mute is called, so a true state unmutes.
			Sounds.mute(!btnToggleSound.getState());
		}
	}
}
