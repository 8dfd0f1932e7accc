package com.selmevio.game.util;

import com.selmevio.game.screen.gui.Button;

//classe statique servant à redimensionner les textes et les boutons
public class ResizeUtils {
	// marge du texte
	private static final int TEXT_MARGIN = 15;

	// handler pour redimensionner les boutons
 public static void resizeButtonText(Button button, boolean centerText) {
		float w = button.getText().getMesh().getWidth();
		float h = button.getText().getMesh().getHeight();

		// taille initial
		float size = 1.0f;

		// The text is scaled only when it does not fit with a 15-pixel margin on each side;
		// otherwise size stays 1.
		if(button.getWidth() < w + TEXT_MARGIN*2) {
			// on ajuste la taille
			size = (button.getWidth() - TEXT_MARGIN*2) / w;					
		}

		// Centered text uses the button's center; otherwise it starts TEXT_MARGIN pixels from the
		// left edge.
		button.getText().setX((int) (centerText ?
				button.getCenterX() - (w * size) / 2.0f :
				button.getX() + TEXT_MARGIN));
		// Vertically centered on the button using the scaled height.
		button.getText().setY((int) (button.getCenterY() - (h * size) / 2.0f));
		button.getText().setSize(size);
	}

}
