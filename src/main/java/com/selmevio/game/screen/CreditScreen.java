/*
 * Credits screen that scrolls a fixed set of white texts upward, then returns to the main menu.
 * The constructor places each text at a base y and starts a background thread. That thread raises
 * yOffset by one about every 10 ms until it reaches 820. Each update call subtracts the current
 * offset from every base y. Once the thread sets stop, update switches to MainScreen and starts
 * the menu music. The background and the logo pinned to the bottom-right corner in render do not
 * scroll.
 */
package com.selmevio.game.screen;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.renderer.font.Fonts;
import com.selmevio.game.renderer.texture.Textures;
import com.selmevio.game.screen.gui.Text;
import com.selmevio.game.window.Window;

import org.joml.Vector3f;

public class CreditScreen extends Screen
{
	/* CONSTANTS */
	private static final Vector3f WHITE_COLOR = new Vector3f(255f, 255f, 255f);
	/**
	 * The array lengths set how many lines are built and repositioned; each entry sits 50 pixels
	 * below the one before it.
	 */
	private static final String[] DEVELOPERS = {"Camille Bernard", "Lucas Petit", "Hugo Moreau"};
	private static final String[] FRAMERS = {"Claire Fontaine", "Marc Lemoine", "Sophie Garnier", "Paul Renard", "Nina Carpentier", "Louis Masson", "Emma Rousseau"};
	
	/* ATTRIBUTES */
	private Text[] txtDevelopers, txtFramers;
	private Text txtDeveloper, txtFramer;
	private Text txtTitle, txtGameTeam;
	/**
	 * Written by the credit thread and read by update; volatile so the values the thread writes
	 * are seen by the thread that calls update.
	 */
	volatile boolean stop = false;
	
	/**
	 * Goes from 0 to 820 one step at a time, so at about 10 ms per step a full scroll takes at
	 * least 8.2 s.
	 */
	private volatile int yOffset = 0;
	
	public CreditScreen()
	{
		txtDevelopers = new Text[DEVELOPERS.length];
		txtFramers = new Text[FRAMERS.length];
		
		txtTitle = new Text("HEALTH CARD, PLEASE !", 175, 30, Fonts.CALIBRI, 1.5f);
		txtTitle.setColor(WHITE_COLOR);
		txtGameTeam = new Text("par Sang-Thé", 500, 100, Fonts.CALIBRI, 0.9f);
		txtGameTeam.setColor(WHITE_COLOR);
		txtDeveloper = new Text("DEVELOPPEURS :", 400, 200, Fonts.CALIBRI, 1f);
		txtDeveloper.setColor(WHITE_COLOR);
		for(int i=0; i<DEVELOPERS.length; i++)
		{
			txtDevelopers[i] = new Text(DEVELOPERS[i], 430, 250+i*50, Fonts.CALIBRI, 0.8f);
			txtDevelopers[i].setColor(WHITE_COLOR);
			addText(txtDevelopers[i]);
		}
		txtFramer = new Text("ENCADRANTS :", 400, 450, Fonts.CALIBRI, 1f);
		txtFramer.setColor(WHITE_COLOR);
		for(int i=0; i<FRAMERS.length; i++)
		{
			txtFramers[i] = new Text(FRAMERS[i], 430, 500+i*50, Fonts.CALIBRI, 0.8f);
			txtFramers[i].setColor(WHITE_COLOR);
			addText(txtFramers[i]);
		}
		
		addText(txtTitle);
		addText(txtGameTeam);
		addText(txtDeveloper);
		addText(txtFramer);
		// The thread starts as the screen is constructed, so the scroll time counts from
		// construction.
		creditThread.start();
		
	}

	@Override
	protected void update()
	{
		if(stop)
		{
			Window.changeScreen(new MainScreen());
			Sounds.MAIN_SCREEN_MUSIC.play();
		}
		updateTextPosition();
	}

	@Override
	protected void render()
	{
		drawBackground(Textures.CREDIT_BG);
		drawTexturedRect(Window.getWidth()-Textures.IUT_LOGO.getWidth(), Window.getHeight()-Textures.IUT_LOGO.getHeight(),
				Textures.IUT_LOGO.getWidth(), Textures.IUT_LOGO.getHeight(), Textures.IUT_LOGO);
	}

	@Override
	protected void cleanup()
	{
	}
	
	/**
	 * These base y values must match the ones used in the constructor; for example the seventh
	 * framer line starts at 500+6*50 = 800, so at the final offset of 820 it sits at y -20.
	 */
	private void updateTextPosition()
	{
		txtTitle.setY(30 - yOffset);
		txtGameTeam.setY(100 - yOffset);
		txtDeveloper.setY(200 - yOffset);
		for(int i=0; i<txtDevelopers.length; i++)
		{
			txtDevelopers[i].setY(250+i*50 - yOffset);
		}
		txtFramer.setY(450 - yOffset);
		for(int i=0; i<txtFramers.length; i++)
		{
			txtFramers[i].setY(500+i*50 - yOffset);
		}
	}
	
	/* Thread that advances the scroll offset of the texts */
	private Thread creditThread = new Thread("credit-thread")
	{
		public void run()
		{
			while(yOffset < 820)
			{
				// An interruption only prints the stack trace; the loop goes on and still
				// increments.
				try { sleep(10); } catch (InterruptedException e) { e.printStackTrace(); }
				// This thread is the only writer of yOffset, so the non-atomic increment has no
				// competing writer.
				yOffset++;
			}
			stop = true;
		}
	};
}
