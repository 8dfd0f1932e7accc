/*
 * Checks the main menu through GameDriver. The game is started once for the class and run 2.5
 * seconds, past the splash, so every test shares one window and one menu screen. Each test must
 * leave that screen as it found it: sound on, counter hidden.
 */
package com.selmevio.game;

import static com.selmevio.game.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F9;
import static org.lwjgl.openal.AL10.*;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.renderer.font.Fonts;
import com.selmevio.game.renderer.font.GlyphData;
import com.selmevio.game.screen.Screen;
import com.selmevio.game.screen.gui.ColoredButton;
import com.selmevio.game.screen.gui.Text;

import java.awt.Rectangle;

import org.joml.Vector4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MainMenuTest {

	@BeforeAll
	static void toMainMenu() {
		start();
		run(2500);
	}

	@Test
	void soundButtonMutesAllAndFlipsItsPicture() {
		// Hovering first checks the dimmed colour. After each click the cursor moves to (200, 200)
		// so the pixel read shows the picture without the hover.
		moveTo(27, 27);
		assertEquals(0x308848, pixel(27, 27), "the hovered sound button is dimmed to 0.8");
		click(27, 27);
		moveTo(200, 200);
		assertTrue(Sounds.isMuted());
		// Muting sets the listener gain to 0. Unmuting restores the general gain, still at its
		// default of 1.
		assertEquals(0f, alGetListenerf(AL_GAIN));
		assertEquals(0xc83c3c, pixel(27, 27), "the sound-off picture");

		click(27, 27);
		moveTo(200, 200);
		assertFalse(Sounds.isMuted());
		assertEquals(1f, alGetListenerf(AL_GAIN));
		assertEquals(0x3caa5a, pixel(27, 27), "the sound-on picture");
	}

	@Test
	void f9ShowsAndHidesTheFpsCounter() {
		// The counter is Screen's private Text, read by reflection. The checked rectangle runs
		// from x 955 to the 1080-pixel window's right edge.
		Text counter = (Text) field(Screen.class, screen(), "txtFPSCounterText");
		assertEquals(0, darkPixels(955, 5, 125, 40));
		pressKey(GLFW_KEY_F9);
		run(1200);
		assertTrue(counter.getText().matches("FPS: \\d+"), counter.getText());
		assertTrue(darkPixels(955, 5, 125, 40) > 100);
		pressKey(GLFW_KEY_F9);
		// The second F9 hides it again, so later tests see no counter.
		assertEquals(0, darkPixels(955, 5, 125, 40));
	}

	@Test
	void textWidthAndHeightComeFromItsGlyphs() {
		Text text = new Text("AV", 0, 0, Fonts.ARIAL, 1f);
		GlyphData a = Fonts.ARIAL.getGlyph('A'), v = Fonts.ARIAL.getGlyph('V');
		// V's pen starts at A's advance, so the width is A.xadvance + V.xoffset + V.width. The
		// height is the lower of the two glyphs' bottoms.
		assertEquals(a.getXadvance() + v.getXoffset() + v.getWidth(), text.getMesh().getWidth());
		assertEquals(Math.max(a.getYoffset() + a.getHeight(), v.getYoffset() + v.getHeight()), text.getMesh().getHeight());
		// a character the font lacks is left out
		text.setText("A\u4e00V");
		assertEquals(a.getXadvance() + v.getXoffset() + v.getWidth(), text.getMesh().getWidth());
	}

	@Test
	void aLabelTooWideForItsButtonShrinksWithinTheMargins() {
		Text label = new ColoredButton("Désactiver le son", new Rectangle(0, 0, 200, 80), new Vector4f(0f)).getText();
		// 200 minus two 15-pixel margins is 170, which must equal the scaled size times the mesh's
		// font-pixel width.
		assertEquals(200 - 2 * 15, label.getSize() * label.getMesh().getWidth(), 0.01f);
	}
}
