/*
 * Shows one document texture in a modal above the in-game screen, with the layout chosen by the
 * Document value. The constructor hides the waiting-patient counter and the tutorial texts on the
 * previous screen, then registers the modal as a mouse listener. mouseClicked counts left-button
 * events. renderModal draws the document each frame, and once two left clicks have been counted it
 * restores the counter and the tutorial and asks the previous screen to hide the modal. cleanup
 * unregisters the listener.
 */
package com.selmevio.game.screen.modal;

import com.selmevio.game.logic.Document;
import com.selmevio.game.renderer.texture.Texture;
import com.selmevio.game.screen.InGameScreen;
import com.selmevio.game.window.Window;
import com.selmevio.game.window.listener.MouseListener;

import org.lwjgl.glfw.GLFW;

// classe de document
public class DocumentModal extends ModalScreen implements MouseListener {
	private InGameScreen prevScreen;

	private Texture texture;
	private Document doc;

	/**
	 * Counts every left-button event whatever the clicked flag is, and is never reset.
	 */
	private int clickCount = 0;
	
	// constructeur
	public DocumentModal(InGameScreen prevScreen, Texture texture, Document doc) {
		this.prevScreen = prevScreen;
		this.texture = texture;
		this.doc = doc;
		
		// on rend invisible le compteur de patients en attente
		prevScreen.txtCountPatient.setVisible(false);
		// on rend invisible le tuto
		prevScreen.txtTutoVisible(prevScreen.lstTutotxt, false);
		
		Window.addMouseListener(this);
	}

	protected void renderModal() {
		switch(doc) {
		case SUIVI:
			this.drawSuivi();
			break;
		case SYMPTOMS:
			this.drawSymptoms();
			break;
		case VITAL:
			// Only the VITAL document shows the counter again while it is open.
			prevScreen.txtCountPatient.setVisible(true);
			this.drawVital();
			break;
		}
		
		// au deuxième clic, on ferme le document et on affiche le tuto
		if(clickCount >= 2) {
			prevScreen.txtCountPatient.setVisible(true);
			prevScreen.hideModal();
			prevScreen.txtTutoVisible(prevScreen.lstTutotxt, true);
		}
	}

	protected void cleanup() {
		Window.removeMouseListener(this);
		
	}

	@Override
	public void mouseMoved(int x, int y) {
		
	}

	@Override
	public void mouseClicked(boolean clicked, int button) {
		if(button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			clickCount++;
		}
	}

	private void drawSuivi() {
		drawTexturedRect(300, 0, 480, 600, this.texture);
	}

	private void drawSymptoms() {
		drawTexturedRect(300, 0, 480, 600, this.texture);
	}

	private void drawVital() {
		// VITAL is drawn at the texture's own size, while the other two documents are stretched to
		// 480x600.
		drawTexturedRect(320, 220, texture.getWidth(), texture.getHeight(), this.texture);
	}
}
