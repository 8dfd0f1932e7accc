/*
 * Starts the game in this JVM. It checks the splash at 0.3 s, then the main menu at 2.5 s with its
 * three labels, its sound button and its music playing. It then decodes a test sound to check its
 * buffer's size.
 */
package com.selmevio.game;

import static com.selmevio.game.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.openal.AL10.*;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.screen.MainScreen;
import com.selmevio.game.screen.SplashScreen;
import com.selmevio.game.util.AssetUtils;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void splashThenMainMenuWithLabelsAndMusic() {
		start();
		run(300);
		assertInstanceOf(SplashScreen.class, screen());
		// At 0.3 s the splash is still shown, and the window's centre carries the logo's colour.
		assertEquals(0x1e5a78, pixel(540, 410), "the logo fills the window");
		run(2200);
		assertInstanceOf(MainScreen.class, screen());
		assertEquals(0xcddeee, pixel(100, 700), "the menu background");
		// Tutoriel, Jouer and Quitter: dark label pixels inside each button
		for (int y : new int[] { 300, 400, 500 })
			assertTrue(darkPixels(350, y, 360, 80) > 300, "label at y " + y);
		assertEquals(0x3caa5a, pixel(27, 27), "the sound button");
		// The source is Sound's private field, read by reflection, so its OpenAL state can be
		// queried.
		int source = (int) field(Sounds.MAIN_SCREEN_MUSIC, "source");
		assertEquals(AL_PLAYING, alGetSourcei(source, AL_SOURCE_STATE));
		// a mono sound of 2205 samples takes two bytes a sample, no more
		int buffer = alGenBuffers();
		AssetUtils.alLoadVorbis("/sounds/mono.ogg", buffer);
		assertEquals(2205 * 2, alGetBufferi(buffer, AL_SIZE));
	}
}
