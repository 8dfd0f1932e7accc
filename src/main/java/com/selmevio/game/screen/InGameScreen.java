/*
 * Runs one round of patient triage: patients are taken one at a time from a queue, the player
 * opens their documents and then presses one of six service buttons, and each press records a
 * result row and moves on to the next patient. A background thread counts down the play time into
 * a shared volatile string, which update copies into the on-screen text each frame. Each frame,
 * update also checks whether time is up or every patient has been routed, and then hands the saved
 * count and the result rows to the end screen. In tutorial mode there is a single fixed patient,
 * render draws step-by-step arrows and hint text, and running out of time does not end the game.
 */
package com.selmevio.game.screen;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.logic.Document;
import com.selmevio.game.renderer.font.Fonts;
import com.selmevio.game.renderer.mesh.PatientMesh;
import com.selmevio.game.renderer.shader.Shaders;
import com.selmevio.game.renderer.texture.Textures;
import com.selmevio.game.screen.gui.Button;
import com.selmevio.game.screen.gui.DocumentButton;
import com.selmevio.game.screen.gui.Text;
import com.selmevio.game.screen.gui.TexturedButton;
import com.selmevio.game.screen.modal.DocumentModal;
import com.selmevio.game.screen.modal.PauseModalScreen;
import com.selmevio.game.util.GameUtils;
import com.selmevio.game.util.ListUtils;
import com.selmevio.game.window.Window;
import com.selmevio.game.xml.Patient;
import com.selmevio.game.xml.XMLs;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class InGameScreen extends Screen implements ActionListener {

	/**
	 * Start value of the countdown in seconds; the timer thread formats it as "01:00".
	 */
	private static final int PLAY_DELAY_SEC = 60;

	private static final int PATIENT_PER_GAME = 5;

	/**
	 * Column positions inside each String[] row of results; a row is RESULT_ROW_LENGTH long.
	 */
	private static final int PATIENT_NAME_INDEX = 0;
	private static final int CHOOSED_SERVICE_INDEX = 1;

	private static final int GOOD_SERVICE_INDEX = 2;

	public static final int RESULT_ROW_LENGTH = 3;

	private static final String TIMER_TITLE = "Temps restant:";

	private int cptPatientSaved = 0;
	/**
	 * Number of the patient being shown, starting at 1, so the counter reads "1/5" for the first
	 * patient and the round is over once it passes patientPerGame.
	 */
	private int cptPatient = 1;

	private Button btnCardiologie;
	private Button btnCancerologie;
	private Button btnPneumologie;
	private Button btnRhumatologie;
	private Button btnGastroEnterologie;
	private Button btnPsychiatrie;
	private Button btnPause;

	private DocumentButton btnSuiviDoc;
	private DocumentButton btnSymptomsDoc;
	private DocumentButton btnVitalDoc;

	/**
	 * Written by the timer thread and read on the frame thread in update, hence volatile.
	 */
	private volatile String timerText = "01:00";

	private String patientCounterText = "";

	private Text txtTimer;
	private Text txtTitleTimer;
	public List<Text> lstTutotxt = new ArrayList<>();

	private String strTuto = "";

	/**
	 * While false, the timer thread waits in 10 ms sleeps instead of counting down; the pause
	 * button clears it.
	 */
	public volatile boolean timerActivated = true;
	private volatile boolean timerEnd = false;
	private PatientMesh patientMesh;

	private Queue<Patient> gamePatientList;
	private Patient currentPatient;

	public Text txtCountPatient;

	private int patientPerGame = PATIENT_PER_GAME;

	private boolean isTutorial;

	/**
	 * Tutorial progress flags: the clicked flags are set by document clicks, and the arrow flags
	 * are set in render once the matching arrow step has been drawn.
	 */
	private boolean clickedSuivi =false;
	private boolean clickedSymptome =false;
	private boolean  suiviArrow =false;
	private boolean symptArrow =false;

	private List<String[]> results = new ArrayList<>();

	public InGameScreen(boolean isTutorial) {
		this.isTutorial = isTutorial;

		if (isTutorial) {
			System.out.println(isHideModal());
			patientPerGame = 1;
			// Queue capacity matches the single tutorial patient, who is always the patient with
			// id 0.
			gamePatientList = new ArrayBlockingQueue<>(patientPerGame);
			gamePatientList.add(GameUtils.getPatientById(0));
			strTuto = "Pour commencer, veuillez cliquer sur le document de gauche afin de consulter le suivi de patient";
			// The hint lines are already added to the screen inside txtTutoFormat, so this loop
			// adds each of them a second time.
			this.lstTutotxt = txtTutoFormat(strTuto);
			for (int i=0;i< lstTutotxt.size();i++) {

				addText(lstTutotxt.get(i));
			}
		} else {
			gamePatientList = GameUtils.getPatientsQueue(PATIENT_PER_GAME);
		}

		// Must run before createDocButtons, because the document buttons are built from
		// currentPatient; here it returns early because no document buttons exist yet.
		changePatient();

		// Service buttons sit in two columns of three 300x200 cells, at x 0 and x 780, with rows
		// at y 0, 200 and 400.
		btnCardiologie = new TexturedButton(XMLs.CARDIOLOGIE.name, new Rectangle(0, 0, 300, 200), Textures.BUTTON_HEART, false);
		btnCardiologie.getText().setSize(0.8f);
		btnCardiologie.addListener(this);

		btnCancerologie = new TexturedButton(XMLs.ONCOLOGIE.name, new Rectangle(0, 200, 300, 200), Textures.BUTTON_ONCOLOGIE, false);
		btnCancerologie.getText().setSize(0.8f);
		btnCancerologie.addListener(this);

		btnPneumologie = new TexturedButton(XMLs.PNEUMOLOGIE.name, new Rectangle(0, 400, 300, 200), Textures.BUTTON_LUNGS, false);
		btnPneumologie.getText().setSize(0.8f);
		btnPneumologie.addListener(this);

		btnRhumatologie = new TexturedButton(XMLs.RHUMATOLOGIE.name, new Rectangle(780, 0, 300, 200), Textures.BUTTON_BONE, false);
		btnRhumatologie.getText().setSize(0.7f);
		btnRhumatologie.addListener(this);

		btnGastroEnterologie = new TexturedButton(XMLs.GASTRO_ENTEROLOGIE.name, new Rectangle(780, 200, 300, 200), Textures.BUTTON_TOILET, false);
		btnGastroEnterologie.getText().setSize(0.55f);
		btnGastroEnterologie.addListener(this);

		btnPsychiatrie = new TexturedButton(XMLs.PSYCHIATRIE.name, new Rectangle(780, 400, 300, 200), Textures.BUTTON_BRAIN, false);
		btnPsychiatrie.getText().setSize(0.8f);
		btnPsychiatrie.addListener(this);

		btnPause = new TexturedButton("", new Rectangle(85, 670, 100, 100), Textures.BUTTON_PAUSE, false);
		btnPause.getText().setSize(0.8f);
		btnPause.addListener(this);

		createDocButtons();

		txtTimer = new Text(timerText, 880, 700, Fonts.ARIAL, 1.0f);
		txtTitleTimer = new Text(TIMER_TITLE, 805, 650, Fonts.ARIAL, 1.0f);
		txtCountPatient = new Text(patientCounterText, 335, 20, Fonts.ARIAL, 1.0f);

		addButton(btnCardiologie);
		addButton(btnCancerologie);
		addButton(btnPneumologie);
		addButton(btnRhumatologie);
		addButton(btnGastroEnterologie);
		addButton(btnPsychiatrie);
		addButton(btnPause);

		addText(txtTimer);
		addText(txtTitleTimer);
		addText(txtCountPatient);

		Sounds.IN_GAME.play();

		// The thread is created by a field initializer, which runs before this constructor body
		// even though the field is declared lower down.
		timerThread.start();
	}

	public String getTimerText() {
		return TIMER_TITLE + " " + timerText;
	}

	public int getSavedPatient() {
		return cptPatientSaved;
	}

	@Override
	protected void update() {
		if (txtTimer != null) {
			if (!timerText.equals(txtTimer.getText())) {
				txtTimer.setText(timerText);
			}
		}
		if (txtCountPatient != null) {
			patientCounterText = String.format("Patients restants: %d/%d", this.cptPatient, patientPerGame);
			if (!patientCounterText.equals(txtCountPatient.getText())) {
				txtCountPatient.setText(patientCounterText);
			}
		}

		// For example, with 5 patients, the fifth service press makes cptPatient 6, and 6 - 1 >= 5
		// ends the round; timerEnd is only ever set outside the tutorial.
		if (timerEnd || ((cptPatient - 1) >= patientPerGame)) {
			Sounds.IN_GAME.stop();
			Window.changeScreen(new EndScreen(cptPatientSaved, patientPerGame, isTutorial, getTimerText(), results));
		}
	}

	@Override
	protected void render() {
		drawTexturedRect(300, 600, 480, 220, Textures.WOODEN_TABLE);

		setBounds(Shaders.BASE, 475, 325, 120, 268);
		Textures.SPRITE_SHEET_PATIENTS.bind();
		patientMesh.draw();

		// The arrows advance in order: first the left document, then the middle one once the first
		// has been opened, then the oncology button once the symptoms have been read after the
		// follow-up.
		if (isTutorial) {
			if (!suiviArrow){
				drawTexturedRect(335,525,70,100,Textures.DOWN_ARROW);
				drawTexturedRect(350,60,370,140,Textures.BUBBLE);
			}
			if (clickedSuivi && !symptArrow) {
				drawTexturedRect(485,525,70,100,Textures.DOWN_ARROW);
				drawTexturedRect(350,60,370,140,Textures.BUBBLE);
				suiviArrow=true;
			}
			if (clickedSymptome && suiviArrow) {
				symptArrow=true;
				drawTexturedRect(btnCancerologie.getX()+300,btnCancerologie.getY()+50,200,140,Textures.ARROW);
				drawTexturedRect(350,60,390,200,Textures.BUBBLE);
			}
		}

	}

	@Override
	protected void cleanup() {

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Pause and the three document buttons open a modal and return, so only the service
		// buttons reach the result recording below.
		if (e.getSource().equals(btnPause)) {
			timerActivated = false;
			showModal(new PauseModalScreen(this));
			return;
		} else if (e.getSource().equals(btnSuiviDoc)) {

			if (isTutorial) {
				clickedSuivi =true;
				txtTutoVisible(this.lstTutotxt,false);
				strTuto = "Comme vous pouvez le constater, ce patient est un fumeur vétéran, consultez les autres documents pour plus d'informations";
				// The tutorial text is swapped by hiding the old lines and building new ones
				// through txtTutoFormat.
				if (clickedSuivi) {
					this.lstTutotxt = txtTutoFormat(strTuto);
				}
			}
			showModal(new DocumentModal(this, btnSuiviDoc.getTexture(), Document.SUIVI));
			return;
		} else if (e.getSource().equals(btnSymptomsDoc)) {
			if (isTutorial){
				txtTutoVisible(this.lstTutotxt,false);
				strTuto= "Comme nous avons pu le constater, les différents symptômes ont l'air de correspondre à ceux d'un cancer du poumon. Envoyez le au service oncologie";
				// The symptoms step only counts after the follow-up document has been opened;
				// clicked out of order, the old hint is hidden and no new one is shown.
				if (this.clickedSuivi) {
					this.clickedSymptome =true;
					this.lstTutotxt = txtTutoFormat(strTuto);
				}
			}
			showModal(new DocumentModal(this, btnSymptomsDoc.getTexture(), Document.SYMPTOMS));
			return;
		} else if (e.getSource().equals(btnVitalDoc)) {
			showModal(new DocumentModal(this, btnVitalDoc.getTexture(), Document.VITAL));
			return;
		} else if (e.getSource().equals(btnRhumatologie) && currentPatient.service == XMLs.RHUMATOLOGIE.id) {
			cptPatientSaved++;
		} else if (e.getSource().equals(btnPneumologie) && currentPatient.service == XMLs.PNEUMOLOGIE.id) {
			cptPatientSaved++;
		} else if (e.getSource().equals(btnPsychiatrie) && currentPatient.service == XMLs.PSYCHIATRIE.id) {
			cptPatientSaved++;
		} else if (e.getSource().equals(btnCardiologie) && currentPatient.service == XMLs.CARDIOLOGIE.id) {
			cptPatientSaved++;
		} else if (e.getSource().equals(btnCancerologie) && currentPatient.service == XMLs.ONCOLOGIE.id) {
			cptPatientSaved++;
		} else if (e.getSource().equals(btnGastroEnterologie) && currentPatient.service == XMLs.GASTRO_ENTEROLOGIE.id) {
			cptPatientSaved++;
		}

		// Only the service buttons get here, so the cast holds; the chosen label comes from the
		// button's own text.
		Button pressedService = (Button) e.getSource();
		String[] patientResults = new String[RESULT_ROW_LENGTH];
		patientResults[PATIENT_NAME_INDEX] = currentPatient.firstname + " " + currentPatient.lastname;
		patientResults[CHOOSED_SERVICE_INDEX] = pressedService.getText().getText();
		patientResults[GOOD_SERVICE_INDEX] = GameUtils.getServiceById(currentPatient.service).name;
		results.add(patientResults);

		cptPatient++;
		// Stops polling once the last patient is done; the queue is empty by then, so another poll
		// would give no patient.
		if (cptPatient <= patientPerGame) {
			changePatient();
		}
	}

	/**
	 * Takes the next patient and builds a new mesh for it, then replaces the three document
	 * buttons so that they show the new patient's documents.
	 */
	private void changePatient() {
		currentPatient = gamePatientList.poll();
		patientMesh = new PatientMesh(currentPatient.id);

		if (btnSuiviDoc == null || btnSymptomsDoc == null || btnVitalDoc == null) return;
		removeButton(btnSuiviDoc);
		removeButton(btnSymptomsDoc);
		removeButton(btnVitalDoc);

		btnSuiviDoc.dispose();
		btnSymptomsDoc.dispose();
		btnVitalDoc.dispose();

		createDocButtons();
	}

	private void createDocButtons() {
		btnSuiviDoc = new DocumentButton(currentPatient, new Rectangle(325, 625, 94, 133), "suivi_doc", Document.SUIVI);
		btnSuiviDoc.addListener(this);

		btnSymptomsDoc = new DocumentButton(currentPatient, new Rectangle(475, 625, 94, 133), "symptoms_doc", Document.SYMPTOMS);
		btnSymptomsDoc.addListener(this);

		btnVitalDoc = new DocumentButton(currentPatient, new Rectangle(615, 655, 71, 35), "vital_doc", Document.VITAL);
		btnVitalDoc.addListener(this);

		addButton(btnSuiviDoc);
		addButton(btnSymptomsDoc);
		addButton(btnVitalDoc);
	}



	/**
	 * Breaks the text into lines with ListUtils.splitString using 30, then places each line at x
	 * 370, 30 pixels below the previous one, for example y 70, 100 and 130 for three lines; the
	 * lines are added to the screen as well as returned.
	 */
	private List<Text> txtTutoFormat(String tutoText) {
		List<String> lstSplitTuto = ListUtils.splitString(tutoText, 30);
		List<Text> lstTxt = new ArrayList<>();
		for (int i = 0; i < lstSplitTuto.size(); i++) {
			Text txtTuto = new Text(lstSplitTuto.get(i), 370, 70 + (30 * i), Fonts.ARIAL, 0.7f);
			addText(txtTuto);
			lstTxt.add(txtTuto);
		}
		return lstTxt;
	}

	public void txtTutoVisible(List<Text> lstTutotxt, Boolean visible){
		for (int i=0;i< lstTutotxt.size();i++) {
			lstTutotxt.get(i).setVisible(visible);
		}
	}

	/**
	 * Counts from 60 down to 0 inclusive, so 61 updates about one second apart; 75 seconds shows
	 * as "01:15". If a sleep is interrupted, that second is not subtracted and the loop tries it
	 * again.
	 */
	private Thread timerThread = new Thread("timer-thread") {
		public void run() {
			int timerSec = PLAY_DELAY_SEC;
			int min, sec;
			while (timerSec >= 0) {
				try {
					while (!timerActivated) {
						sleep(10);
					}
					min = timerSec / 60;
					sec = timerSec % 60;
					timerText = String.format("%02d:%02d", min, sec);
					sleep(1000);
					timerSec--;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (!isTutorial)
				timerEnd = true;
		}
	};



}
