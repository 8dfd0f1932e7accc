/*
 * Walks the tutorial from the main menu's Tutoriel button: one patient with id 0, and a bubble
 * whose first Text names the step. An ARROW-coloured arrow sits over what to click next. Steps
 * move on only in order: follow-up sheet, symptoms sheet, then an arrow toward Oncologie. The
 * timer does not end it, and Oncologie leads to EndScreen, whose Retour Menu goes straight to
 * MainScreen.
 */
package com.selmevio.game;

import static com.selmevio.game.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import com.selmevio.game.screen.EndScreen;
import com.selmevio.game.screen.InGameScreen;
import com.selmevio.game.screen.MainScreen;
import com.selmevio.game.screen.gui.Text;
import com.selmevio.game.xml.Patient;


import org.junit.jupiter.api.Test;

class TutorialTest {

	/**
	 * Compared with exact pixels: present where the arrow points, absent once it moves.
	 */
	private static final int ARROW = 0xf08c1e;

	static String bubbleStart() {
		return ((InGameScreen) screen()).lstTutotxt.get(0).getText();
	}

	@Test
	void theBubbleAndArrowsLeadThroughBothSheetsToOncologieAndBackToTheMenu() {
		start();
		run(2500);
		click(530, 340); // Tutoriel
		InGameScreen game = (InGameScreen) screen();
		assertEquals(0, ((Patient) field(game, "currentPatient")).id);
		assertEquals("Patients restants: 1/1", game.txtCountPatient.getText());
		assertEquals("Pour commencer, veuillez", bubbleStart());
		assertEquals(0xffffe1, pixel(690, 190), "the bubble");
		assertEquals(ARROW, pixel(370, 590), "the arrow over the follow-up sheet");
		assertTrue(darkPixels(370, 70, 300, 25) > 100, "the bubble's text");

		// Opening the symptoms sheet first leaves the bubble at its first step.
		click(520, 690); // the symptoms sheet first does not move the tutorial on
		click(540, 300);
		assertEquals("Pour commencer, veuillez", bubbleStart());

		click(372, 690);
		click(540, 300);
		// The next step shows, and the arrow moves from the follow-up sheet to the symptoms sheet.
		assertTrue(bubbleStart().startsWith("Comme vous pouvez le"));
		assertNotEquals(ARROW, pixel(370, 590));
		assertEquals(ARROW, pixel(520, 590), "the arrow over the symptoms sheet");

		click(520, 690);
		click(540, 300);
		assertTrue(bubbleStart().startsWith("Comme nous avons pu"));
		assertNotEquals(ARROW, pixel(520, 590));
		assertEquals(ARROW, pixel(400, 320), "the arrow toward Oncologie");

		// Longer than a round's 01:00 timer, yet the same screen remains.
		run(62500);
		assertSame(game, screen(), "the timer does not end the tutorial");

		click(150, 300); // Oncologie
		assertInstanceOf(EndScreen.class, screen());
		assertEquals("Nombre de patients sauvés : 1/1", ((Text) field(screen(), "txtPatientSaved")).getText());
		// Unlike a played round, Retour Menu here leads straight to MainScreen with no credits.
		click(220, 750); // Retour Menu
		assertInstanceOf(MainScreen.class, screen());
	}
}
