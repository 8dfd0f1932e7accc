package com.selmevio.game.screen.modal;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.screen.InGameScreen;
import com.selmevio.game.screen.MainScreen;
import com.selmevio.game.screen.gui.ColoredButton;
import com.selmevio.game.window.Window;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.joml.Vector3f;
import org.joml.Vector4f;

// classe de la fenêtre de pause
public class PauseModalScreen extends ModalScreen implements ActionListener {
	//trois boutons pour la fenêtre
	private ColoredButton btnSound, btnReturnGame, btnExit;
	
	private InGameScreen prevScreen;
	
	// couleurs du fond et du texte des boutons
	private static final Vector4f COLOR_BG_BUTTON = new Vector4f(0.015686275f, 0.019607844f, 0.023529412f, 0.4f);
	/**
	 * White text, so the labels read against the dark translucent button background.
	 */
	private static final Vector3f COLOR_TEXT_BUTTON = new Vector3f(1.0f);
	
	// constructeur de la classe
	public PauseModalScreen(InGameScreen prevScreen) {
		// appel de super class
		super();
		// on récupère la fenetre in game précédement
		this.prevScreen = prevScreen;
		
		// on rend le compteur de patient invisible
		prevScreen.txtCountPatient.setVisible(false);
		
		
		// BOUTONS COULEUR
		// bouton sonore
		btnSound = new ColoredButton((Sounds.isMuted() ? "Activer" : "Désactiver") + " le son", new Rectangle(170*2+10, 250, 360, 80),
				COLOR_BG_BUTTON);
		// on ajoute le listener au bouton
		btnSound.addListener(this);
		// texte en blanc
		btnSound.getText().setColor(COLOR_TEXT_BUTTON);
		
		// bouton de sortie
		btnExit = new ColoredButton("Menu Principal", new Rectangle(170*2+10, 350, 360, 80),
				COLOR_BG_BUTTON);
		// on ajoute le listener au bouton
		btnExit.addListener(this);
		// texte en blanc
		btnExit.getText().setColor(COLOR_TEXT_BUTTON);
				
		// bouton "continuer"
		btnReturnGame = new ColoredButton("Continuer", new Rectangle(170*2+10, 500, 360, 80),
				COLOR_BG_BUTTON);
		// on ajoute le listener au bouton
		btnReturnGame.addListener(this);
		// texte en blanc
		btnReturnGame.getText().setColor(COLOR_TEXT_BUTTON);

		// The order of adding sets the drawing order; the on-screen positions come from each
		// rectangle's y (250, 350, 500), not from this order.
		addModalButton(btnSound);
		addModalButton(btnReturnGame);
		addModalButton(btnExit);
	}

	@Override
	protected void renderModal() {}

	@Override
	protected void cleanup() {}

	// info sur l'action réalisée
	@Override
	public void actionPerformed(ActionEvent e) {
		// Gestion du bouton son
		if (e.getSource().equals(btnSound)) {
			// état actuel du son
			boolean muted = Sounds.isMuted();
			// invert value
			Sounds.mute(!muted);
			// set le texte proposatif en fonction de l'état actuel
			btnSound.setText((muted ? "Désactiver" : "Activer") + " le son");
		}
		// Bouton retour au menu principal
		else if (e.getSource().equals(btnExit)) {
			// on arrête la musique actuelle
			Sounds.IN_GAME.stop();
			// on retourne sur le menu principal
			Window.changeScreen(new MainScreen());
		}
		// Bouton pour continuer
		else if (e.getSource().equals(btnReturnGame)) {
			// on rend le compteur de patient visible à nouveau
			prevScreen.txtCountPatient.setVisible(true);
			// on réactive le timer
			prevScreen.timerActivated = true;
			// on masque la fenetre de pause
			prevScreen.hideModal();
		}
	}
}
