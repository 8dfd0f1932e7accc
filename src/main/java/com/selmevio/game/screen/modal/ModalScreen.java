package com.selmevio.game.screen.modal;

import com.selmevio.game.screen.Screen;
import com.selmevio.game.screen.gui.Button;
import com.selmevio.game.screen.gui.Text;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector4f;

// classe permettant d'abstraire un écran modal
public abstract class ModalScreen extends Screen {
	// vecteur de couleur du fond
	private static final Vector4f BACKGROUND_COLOR = new Vector4f(0, 0, 0, 0.6f);
	
	// Listes contenant les éléments graphiques de la modale
	private List<Button> buttons = new ArrayList<Button>();
	private List<Text> texts = new ArrayList<Text>();

	// on libère et vide les boutons et les textes
	public void cleanupModalScreen() {
		// Each button is disposed and then cleaned up, and the lists are cleared so a second call
		// frees nothing twice.
		buttons.forEach(b -> {
			b.dispose();
			b.cleanup();
		});
		buttons.clear();

		texts.forEach(t -> t.cleanup());
		texts.clear();
	}

	// on ajoute les éléments de la modale
	protected void addModalButton(Button b) {
		buttons.add(b);
		// A button's text goes into the text list, so it is drawn after all buttons and stays on
		// top of them.
		Text text = b.getText();

		if (text != null) {
			addModalText(text);
		}
	}

	// ajout d'un texte
	protected void addModalText(Text t) {
		texts.add(t);
	}
	
	// dessin de la modale
	public void render() {
		// The translucent overlay covers 1080x820 and is drawn first so the modal content, buttons
		// and texts land on top.
		drawColoredRect(0, 0, 1080, 820, BACKGROUND_COLOR);

		renderModal();

		buttons.forEach(b -> drawButton(b));
		texts.forEach(t -> drawText(t));
	}

	public void update() {
		buttons.forEach(b -> {
			b.update();
		});
	}
	
	protected abstract void renderModal();

}
