package com.selmevio.game.renderer.font;

/**
 * Holds the game's fonts; load needs a current OpenGL context.
 */
public class Fonts
{

	public static Font ARIAL;
	public static Font CALIBRI;

	/**
	 * ARIAL and CALIBRI stay null until this runs, so calling cleanup before load throws.
	 */
	public static void load()
	{
		ARIAL = new Font("arial");
		CALIBRI = new Font("calibri");
	}

	public static void cleanup()
	{
		ARIAL.cleanup();
		CALIBRI.cleanup();
	}
}
