/*
 * Loads every texture the screens draw and keeps each one in a public static field, so any screen
 * can reach it directly. Each private constant holds the asset name given to the Texture
 * constructor, and load builds one Texture per constant, all with the flag false. load must run
 * before any field is read and before cleanup, because the fields stay null until then and cleanup
 * calls each one without a null check. cleanup does not reset the fields, so afterwards they still
 * point at the cleaned-up objects.
 */
package com.selmevio.game.renderer.texture;

public class Textures
{
	
	/**
	 * Each string is the only identifier handed to the Texture constructor, so its value must
	 * match an existing asset in the way Texture looks it up.
	 */
	private static final String MAIN_SCREEN_BACKGROUND_NAME = "main_background";
	private static final String BUTTON_SOUND_ON_NAME = "button_sound_on";
	private static final String BUTTON_SOUND_OFF_NAME = "button_sound_off";
	private static final String BUTTON_PAUSE_NAME = "button_pause";
	private static final String WOODEN_TABLE_NAME = "wooden_table";
	
	private static final String BUTTON_HEART_NAME = "button_heart";
	private static final String BUTTON_BONE_NAME = "button_bone";
	private static final String BUTTON_TOILET_NAME = "button_toilet";
	private static final String BUTTON_BRAIN_NAME = "button_brain";
	private static final String BUTTON_ONCOLOGIE_NAME = "button_oncologie";
	private static final String BUTTON_LUNGS_NAME = "button_lungs";
	
	/**
	 * The asset name differs from the field name; this texture is the doctor sprite that EndScreen
	 * draws.
	 */
	private static final String SPRITE_DOCTOR_NAME = "medecin";

	private static final String EXIT_DOOR_NAME = "exit_door";
	private static final String FIRE_WORK_NAME = "firework";
	private static final String END_BCK_NAME = "end_background";
	
	/**
	 * Loaded as one texture like every other; nothing here splits it into parts.
	 */
	private static final String SPRITE_SHEET_PATIENTS_NAME = "patients_sprites_sheet";
	private static final String BUTTON_SUIVI_DOC_NAME = "suivi_doc";
	private static final String BUTTON_VITAL_DOC_NAME = "vital_doc";
	private static final String BUTTON_SYMPTOMS_DOC_NAME = "symptoms_doc";
	
	private static final String SPLASH_SCREEN_NAME = "logo";
	/**
	 * Used as the full-screen background of the scrolling credits screen.
	 */
	private static final String CREDIT_BG_NAME = "black";
	private static final String IUT_LOGO_NAME = "logo_iut";
	private static final String BG_RESULTS_NAME = "bg_results";
	
	private static final String DOWN_ARROW_NAME = "down_arrow";
	private static final String ARROW_NAME = "arrow";
	private static final String BUBBLE_NAME = "bubble";
	/** Main screen background */
	public static Texture MAIN_SCREEN_BACKGROUND;
	/** SOUND Button textures */
	public static Texture BUTTON_SOUND_ON;
	public static Texture BUTTON_SOUND_OFF;
	/** Pause button */
	public static Texture BUTTON_PAUSE;
	/* TABLE TEXTURE */
	public static Texture WOODEN_TABLE;
	/** Items Avaible */
	public static Texture BUTTON_HEART;
	public static Texture BUTTON_BONE; 
	public static Texture BUTTON_TOILET;
	public static Texture BUTTON_BRAIN;
	public static Texture BUTTON_ONCOLOGIE;
	public static Texture BUTTON_LUNGS;
	/** Sprite for Doctor */
	public static Texture SPRITE_DOCTOR;
	/** EXIT button */
	public static Texture EXIT_DOOR;
	public static Texture FIRE_WORK;
	public static Texture END_BCK;
	/** Sprite for Patients */
	public static Texture SPRITE_SHEET_PATIENTS;
	/** Button for Doctor */
	public static Texture BUTTON_SUIVI_DOC;
	public static Texture BUTTON_VITAL_DOC;
	public static Texture BUTTON_SYMPTOMS_DOC;
	/** Game logo */
	public static Texture SPLASH_SCREEN;
	/** Credit Background */
	public static Texture CREDIT_BG;
	/** Iut Logo */
	public static Texture IUT_LOGO;
	/** Results background */
	public static Texture BG_RESULTS;
	
	/** Arrows and bubble */
	public static Texture ARROW;
	public static Texture DOWN_ARROW;
	public static Texture BUBBLE;
	
	/**
	 * Fields are assigned one after another, so if a constructor throws, the fields after it stay
	 * null while the earlier ones remain loaded. A new texture needs a name constant, a field, a
	 * line here and a matching line in cleanup, or it is never loaded or never released.
	 */
	public static void load()
	{
	 MAIN_SCREEN_BACKGROUND = new Texture(MAIN_SCREEN_BACKGROUND_NAME, false);
	 BUTTON_SOUND_ON = new Texture(BUTTON_SOUND_ON_NAME, false);
	 BUTTON_SOUND_OFF = new Texture(BUTTON_SOUND_OFF_NAME, false);
	 BUTTON_PAUSE = new Texture(BUTTON_PAUSE_NAME, false);
	 WOODEN_TABLE = new Texture(WOODEN_TABLE_NAME, false);
	 BUTTON_HEART = new Texture(BUTTON_HEART_NAME, false);
	 BUTTON_BONE = new Texture(BUTTON_BONE_NAME, false);
	 BUTTON_TOILET = new Texture(BUTTON_TOILET_NAME, false);
	 BUTTON_BRAIN = new Texture(BUTTON_BRAIN_NAME, false);
	 BUTTON_ONCOLOGIE = new Texture(BUTTON_ONCOLOGIE_NAME, false);
	 BUTTON_LUNGS = new Texture(BUTTON_LUNGS_NAME, false);
	 SPRITE_DOCTOR = new Texture(SPRITE_DOCTOR_NAME, false);
	 EXIT_DOOR = new Texture(EXIT_DOOR_NAME, false);
	 FIRE_WORK = new Texture(FIRE_WORK_NAME, false);
	 END_BCK = new Texture(END_BCK_NAME, false);
	 SPRITE_SHEET_PATIENTS = new Texture(SPRITE_SHEET_PATIENTS_NAME, false);
	 BUTTON_SUIVI_DOC = new Texture(BUTTON_SUIVI_DOC_NAME, false);
	 BUTTON_VITAL_DOC = new Texture(BUTTON_VITAL_DOC_NAME, false);
	 BUTTON_SYMPTOMS_DOC = new Texture(BUTTON_SYMPTOMS_DOC_NAME, false);
	 SPLASH_SCREEN = new Texture(SPLASH_SCREEN_NAME, false);
	 CREDIT_BG = new Texture(CREDIT_BG_NAME, false);
	 IUT_LOGO = new Texture(IUT_LOGO_NAME, false);
	 BG_RESULTS = new Texture(BG_RESULTS_NAME, false);
	 DOWN_ARROW = new Texture(DOWN_ARROW_NAME, false);
	 ARROW = new Texture(ARROW_NAME, false);
	 BUBBLE = new Texture(BUBBLE_NAME, false);
	}
	
	/**
	 * Calls cleanup on every field with no null checks, so it throws a NullPointerException if
	 * load never ran or stopped partway.
	 */
	public static void cleanup()
	{
		MAIN_SCREEN_BACKGROUND.cleanup();
		BUTTON_SOUND_ON.cleanup();
		BUTTON_SOUND_OFF.cleanup();
		BUTTON_PAUSE.cleanup();
		WOODEN_TABLE.cleanup();
		BUTTON_HEART.cleanup();
		BUTTON_BONE.cleanup();
		BUTTON_TOILET.cleanup();
		BUTTON_BRAIN.cleanup();
		BUTTON_ONCOLOGIE.cleanup();
		BUTTON_LUNGS.cleanup();
		SPRITE_DOCTOR.cleanup();
		EXIT_DOOR.cleanup();
		FIRE_WORK.cleanup();
		END_BCK.cleanup();
		SPRITE_SHEET_PATIENTS.cleanup();
		BUTTON_SUIVI_DOC.cleanup();
		BUTTON_VITAL_DOC.cleanup();
		BUTTON_SYMPTOMS_DOC.cleanup();
		SPLASH_SCREEN.cleanup();
		CREDIT_BG.cleanup();
		IUT_LOGO.cleanup();
		BG_RESULTS.cleanup();
		// The release order need not follow the load order; here ARROW goes before DOWN_ARROW, the
		// reverse of load.
		ARROW.cleanup();
		DOWN_ARROW.cleanup();
		BUBBLE.cleanup();
	}
}
