/*
 * Final results screen showing a verdict, the saved-patient count, a timer string and a colored
 * table of per-patient results, with one button to leave. Everything is built in the constructor,
 * which also starts the victory sound. update does nothing, and render only draws the background
 * images behind the texts and the button. Clicking the button goes to MainScreen after a tutorial
 * and to CreditScreen otherwise, and stops the victory sound.
 */
package com.selmevio.game.screen;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.renderer.font.Fonts;
import com.selmevio.game.renderer.texture.Textures;
import com.selmevio.game.screen.gui.Button;
import com.selmevio.game.screen.gui.Text;
import com.selmevio.game.screen.gui.TexturedButton;
import com.selmevio.game.window.Window;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import org.joml.Vector3f;

public class EndScreen extends Screen implements ActionListener
{
	/* CONSTANTS */
	private static final int RESULT_X_OFFSET = 55;
	private static final int RESULT_Y_OFFSET = 380;
	private static final int RESULT_WIDTH = 175;
	private static final int RESULT_HEIGHT = 50;
	private static final float RESULT_TEXT_SIZE = 0.5f;
	/**
	 * Scale applied to the results background's own width and height in render, separate from the
	 * text scale.
	 */
	private static final float RESULT_TEXTURE_SIZE = 0.5f;
	
	/* ATTRIBUTES */
	private Button btnLeave;
	private Text txtCongrats;
	private Text txtPatientSaved;
	private Text txtTimeRemaing;
	private Text[][] txtsResults;
	private boolean isTutorial;
	
	public EndScreen(int cpt, int cptMax, boolean isTutorial, String timer, List<String[]> results)
	{
		this.isTutorial = isTutorial;
				
		btnLeave = new TexturedButton("Retour Menu", new Rectangle(20, 700, 400, 100), Textures.EXIT_DOOR, false);
		btnLeave.addListener(this);
		// Only a count of exactly zero gives the first message; any other value, including a
		// negative one, gives the second.
		txtCongrats = new Text(cpt == 0 ? "Dommage !" : "Félicitations !", 100, 50, Fonts.ARIAL, 2f);
		txtPatientSaved = new Text("Nombre de patients sauvés : "+cpt+"/"+cptMax, 20, 175, Fonts.ARIAL, 1f);
		txtTimeRemaing = new Text(timer, 20, 230, Fonts.ARIAL, 1f);
		// Each results entry must hold at least RESULT_ROW_LENGTH strings, and at least three for
		// the color test; an empty list builds no rows.
		txtsResults = new Text[results.size()][InGameScreen.RESULT_ROW_LENGTH];
		for(int row=0; row<results.size(); row++)
		{
			// Green when the second and third strings are equal, red otherwise; the whole row
			// shares one color.
			Vector3f color = results.get(row)[1].equals(results.get(row)[2]) ? new Vector3f(0f, 1f, 0f) : new Vector3f(1f, 0f, 0f);
			for(int col=0; col<InGameScreen.RESULT_ROW_LENGTH; col++)
			{
				txtsResults[row][col] = new Text(results.get(row)[col], RESULT_X_OFFSET+RESULT_WIDTH*col, RESULT_Y_OFFSET+RESULT_HEIGHT*row, Fonts.ARIAL, RESULT_TEXT_SIZE);
				txtsResults[row][col].setColor(color);
				addText(txtsResults[row][col]);
				
			}
		}
		addText(txtCongrats);
		addText(txtPatientSaved);
		addText(txtTimeRemaing);
		addButton(btnLeave);
		Sounds.VICTORY.play();
			
	}

	@Override
	protected void update()
	{
		
	}
	

	@Override
	protected void render()
	{
		drawBackground(Textures.END_BCK);
		drawTexturedRect(775, 300, 200, 400, Textures.SPRITE_DOCTOR);	
		drawTexturedRect(750, 20, 300, 270, Textures.FIRE_WORK);
		// The results background is drawn at half its own size, using integer truncation, so a
		// width of 701 gives 350.
		drawTexturedRect(20, 300, (int) (Textures.BG_RESULTS.getWidth() * RESULT_TEXTURE_SIZE), (int) (Textures.BG_RESULTS.getHeight() * RESULT_TEXTURE_SIZE), Textures.BG_RESULTS);
	}

	@Override
	protected void cleanup()
	{
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource().equals(btnLeave))
		{
			// Tutorial runs go straight back to the menu; other runs pass through the credits,
			// which lead back to the menu when their scroll ends.
			Window.changeScreen(isTutorial ? new MainScreen() : new CreditScreen());
			Sounds.VICTORY.stop();
		}
				
	}
}
