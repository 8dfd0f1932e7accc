/*
 * Plays rounds through GameDriver in one game started for the class. Before each test it returns
 * to the main menu if needed and clicks Jouer at (530, 440), so each test starts on a new
 * InGameScreen. It reads the screen's private state by reflection: patient, queue, texts and
 * results. It checks that state together with the drawn pixels.
 */
package com.selmevio.game;

import static com.selmevio.game.GameDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.screen.CreditScreen;
import com.selmevio.game.screen.EndScreen;
import com.selmevio.game.screen.InGameScreen;
import com.selmevio.game.screen.MainScreen;
import com.selmevio.game.screen.Screen;
import com.selmevio.game.screen.gui.Button;
import com.selmevio.game.screen.gui.Text;
import com.selmevio.game.xml.Patient;
import com.selmevio.game.xml.XMLs;

import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rounds played from the main menu's Jouer, as a player would. */
class RoundTest {

	/**
	 * Compared by Vector3f equality with the colours of the end screen's result rows.
	 */
	private static final Vector3f GREEN = new Vector3f(0f, 1f, 0f), RED = new Vector3f(1f, 0f, 0f);

	@BeforeAll
	static void startGame() {
		start();
		run(2500);
	}

	@BeforeEach
	void jouer() {
		// A test that ended on EndScreen or CreditScreen is not on the menu, so a new MainScreen
		// replaces it directly.
		if (!(screen() instanceof MainScreen))
			com.selmevio.game.window.Window.changeScreen(new MainScreen());
		click(530, 440);
		assertInstanceOf(InGameScreen.class, screen());
	}

	static Patient patient() {
		return (Patient) field(screen(), "currentPatient");
	}

	static String text(String name) {
		return ((Text) field(screen(), name)).getText();
	}

	/** Clicks the button of the service with this id, or of the one after it when right is false. */
	static void route(Patient p, boolean right) {
		// Indexed by service id, which must lie in 0..5. Three buttons stand at x 150 and three at
		// x 930, at heights 100, 300 and 500.
		int[][] centres = new int[6][];
		centres[XMLs.CARDIOLOGIE.id] = new int[] { 150, 100 };
		centres[XMLs.ONCOLOGIE.id] = new int[] { 150, 300 };
		centres[XMLs.PNEUMOLOGIE.id] = new int[] { 150, 500 };
		centres[XMLs.RHUMATOLOGIE.id] = new int[] { 930, 100 };
		centres[XMLs.GASTRO_ENTEROLOGIE.id] = new int[] { 930, 300 };
		centres[XMLs.PSYCHIATRIE.id] = new int[] { 930, 500 };
		// The wrong choice wraps: service 5 goes to service 0, so it always differs from the right
		// one.
		int[] c = centres[right ? p.service : (p.service + 1) % 6];
		click(c[0], c[1]);
	}

	@Test
	void jouerBringsFiveDifferentPatientsTheirSpriteTheCounterAndTheTimer() {
		// The queue holds the patients still to come, and the current one has already left it.
		// Adding it back gives the round's five, distinct by Patient's equals.
		Set<Patient> patients = new HashSet<>((Queue<Patient>) field(screen(), "gamePatientList"));
		patients.add(patient());
		assertEquals(5, patients.size());
		assertEquals("Patients restants: 1/5", text("txtCountPatient"));
		assertEquals(0x5f8cc8, pixel(535, 460), "the patient's sprite");
		assertTrue(darkPixels(335, 20, 300, 40) > 200, "the counter is drawn");
		String first = text("txtTimer");
		// 00:59 when a second has already passed during the click's frames.
		assertTrue(first.equals("01:00") || first.equals("00:59"), first);
		run(2100);
		// Zero-padded mm:ss strings sort as times do, so "00:58" compares below "00:59".
		assertTrue(text("txtTimer").compareTo(first) < 0, "the timer counts down");
	}

	@Test
	void eachDocumentOpensWithThisPatientsDataAndAClickClosesIt() {
		InGameScreen game = (InGameScreen) screen();
		// Offsets below are from the sheet's corner at (300, 0).
		click(372, 690); // the follow-up sheet, drawn 480x600 at (300, 0)
		assertFalse(game.isHideModal());
		assertEquals(0xfaf8eb, pixel(700, 580));
		assertTrue(darkPixels(300 + 166, 150, 150, 20) > 20, "the work is painted");
		assertTrue(darkPixels(300 + 30, 365, 300, 20) > 20, "the family history is painted");
		// A click on the open document closes it, so the next document can open.
		click(540, 300);
		assertTrue(game.isHideModal());

		click(520, 690); // the symptoms sheet
		assertFalse(game.isHideModal());
		int lines = patient().symptoms.size();
		// At least 40 dark pixels for each 20-pixel line, one line per symptom.
		assertTrue(darkPixels(310, 135, 300, 20 * lines) > 40 * lines, "the symptoms are painted");
		click(540, 300);
		assertTrue(game.isHideModal());

		click(650, 672); // the vital card, drawn at its own size at (320, 220)
		assertFalse(game.isHideModal());
		// Offsets (364, 78) from the card's corner at (320, 220).
		assertEquals(0x5f8cc8, pixel(320 + 334 + 30, 220 + 48 + 30), "the face");
		assertTrue(countPixels(320 + 99, 220 + 88, 150, 80, rgb -> rgb == 0xffffff) > 30, "the names and age in white");
		click(540, 300);
		assertTrue(game.isHideModal());
	}

	@Test
	void aTapWhosePressAndReleaseComeInOneFrameClosesADocument() {
		InGameScreen game = (InGameScreen) screen();
		click(372, 690);
		assertFalse(game.isHideModal());
		tap(540, 300);
		assertTrue(game.isHideModal());
		click(520, 690);
		// The tap left no press behind, so the next click still opens a document.
		assertFalse(game.isHideModal(), "the next document opens");
	}

	@Test
	void aRightServiceSavesThePatientAndAWrongOneDoesNotThenTheNextComes() {
		Patient first = patient();
		route(first, true);
		assertEquals(1, ((InGameScreen) screen()).getSavedPatient());
		Patient second = patient();
		assertNotSame(first, second);
		assertEquals("Patients restants: 2/5", text("txtCountPatient"));
		route(second, false);
		// A wrong route keeps the count at 1 but still brings the next patient.
		assertEquals(1, ((InGameScreen) screen()).getSavedPatient());
		assertNotSame(second, patient());

		// Column 2 holds the patient's right service. Column 1 equals it only for a right route:
		// it does in row 0 and does not in row 1.
		List<String[]> rows = (List<String[]>) field(screen(), "results");
		String right = com.selmevio.game.util.GameUtils.getServiceById(first.service).name;
		assertArrayEquals(new String[] { first.firstname + " " + first.lastname, right, right }, rows.get(0));
		assertNotEquals(rows.get(1)[2], rows.get(1)[1]);
		assertEquals(com.selmevio.game.util.GameUtils.getServiceById(second.service).name, rows.get(1)[2]);
	}

	@Test
	void pauseStopsTheTimerAndOffersSoundMenuAndContinue() {
		// (135, 720) opens the pause, and the timer text stays the same for 1.5 s.
		click(135, 720);
		InGameScreen game = (InGameScreen) screen();
		assertFalse(game.isHideModal());
		String stopped = text("txtTimer");
		run(1500);
		assertEquals(stopped, text("txtTimer"));
		assertTrue(countPixels(350, 250, 360, 330, rgb -> rgb > 0xf0f0f0) > 600, "the white labels");

		// The pause's sound button, read from Screen's private modal.
		Button sound = (Button) field(field(Screen.class, game, "modal"), "btnSound");
		assertEquals("Désactiver le son", sound.getText().getText());
		click(530, 290);
		assertTrue(Sounds.isMuted());
		assertEquals("Activer le son", sound.getText().getText());
		// The second click restores the sound, so the other tests run unmuted.
		click(530, 290);
		assertFalse(Sounds.isMuted());
		assertEquals("Désactiver le son", sound.getText().getText());

		click(530, 540); // Continuer
		assertTrue(game.isHideModal());
		run(2100);
		assertNotEquals(stopped, text("txtTimer"));

		click(135, 720);
		// Going back to the menu here leaves MainScreen for the next test's setup.
		click(530, 390); // Menu Principal
		assertInstanceOf(MainScreen.class, screen());
	}

	@Test
	void theFifthPatientEndsTheRoundWithItsRowsThenTheCreditsScrollBackToTheMenu() {
		// The first three routes are right: 3 saved, rows 0 to 2 GREEN and rows 3 and 4 RED.
		for (int i = 0; i < 5; i++)
			route(patient(), i < 3);
		assertInstanceOf(EndScreen.class, screen());
		Text[][] rows = (Text[][]) field(screen(), "txtsResults");
		assertEquals(5, rows.length);
		for (int i = 0; i < 5; i++)
			assertEquals(i < 3 ? GREEN : RED, rows[i][0].getColor());
		assertEquals("Félicitations !", text("txtCongrats"));
		assertEquals("Nombre de patients sauvés : 3/5", text("txtPatientSaved"));
		assertTrue(text("txtTimeRemaing").matches("Temps restant: 00:[0-5]\\d"));
		// A green row pixel here has green above 200 and red below 100.
		assertTrue(countPixels(55, 380, 500, 30, rgb -> (rgb >> 8 & 0xff) > 200 && (rgb >> 16 & 0xff) < 100) > 30, "a green row");

		click(220, 750); // Retour Menu
		assertInstanceOf(CreditScreen.class, screen());
		Text title = (Text) field(screen(), "txtTitle");
		run(1000);
		assertTrue(title.getY() < 0, "the names scroll up");
		// Ten seconds after Retour Menu, the credits have given way to MainScreen.
		run(9000);
		assertInstanceOf(MainScreen.class, screen());
	}

	@Test
	void theTimerAtZeroEndsTheRound() {
		// 62.5 s outlasts the 01:00 timer with no service chosen, so none of the five is saved.
		run(62500);
		assertInstanceOf(EndScreen.class, screen());
		assertEquals("Dommage !", text("txtCongrats"));
		assertEquals("Nombre de patients sauvés : 0/5", text("txtPatientSaved"));
		assertEquals("Temps restant: 00:00", text("txtTimeRemaing"));
	}
}
