package com.selmevio.game.audio;

import static org.lwjgl.openal.AL10.*;
import static org.lwjgl.openal.ALC10.*;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALCCapabilities;

/**
 * Holds the game's sounds and the OpenAL device they play on. The general gain and the mute flag
 * both act on the listener, so they reach every sound.
 */
public class Sounds {

	public static Sound MAIN_SCREEN_MUSIC;
	public static Sound IN_GAME;
	public static Sound VICTORY;
	public static Sound CLICK;

	private static long device;
	private static long context;

	private static float generalGain = 1.0f;
	private static boolean muted;

	/** Opens the default device and its context, then loads every sound. */
	public static void load() {
		// Null asks for the default device; 0 back means no device could be opened.
		device = alcOpenDevice((CharSequence) null);
		if (device == 0L)
			throw new RuntimeException("Could not open the OpenAL device !");
		ALCCapabilities caps = ALC.createCapabilities(device);
		context = alcCreateContext(device, (int[]) null);
		// The context must be current before AL.createCapabilities and before any Sound is built,
		// since their buffers and sources belong to it.
		alcMakeContextCurrent(context);
		AL.createCapabilities(caps);

		MAIN_SCREEN_MUSIC = new Sound("main_screen_music", true);
		IN_GAME = new Sound("in_game", true);
		VICTORY = new Sound("victory", false);
		CLICK = new Sound("click", false);
	}

	public static void cleanup() {
		// The sounds are freed while their context is still current; the context is released
		// before it is destroyed, and the device is closed last.
		MAIN_SCREEN_MUSIC.cleanup();
		IN_GAME.cleanup();
		VICTORY.cleanup();
		CLICK.cleanup();
		alcMakeContextCurrent(0L);
		alcDestroyContext(context);
		alcCloseDevice(device);
	}

	public static void setGeneralGain(float gain) {
		generalGain = gain;
		updateListenerGain();
	}

	public static void mute(boolean mute) {
		muted = mute;
		updateListenerGain();
	}

	public static boolean isMuted() {
		return muted;
	}

	private static void updateListenerGain() {
		// Muting keeps generalGain, so unmuting brings it back: gain 0.5, muted gives 0, unmuted
		// gives 0.5 again.
		alListenerf(AL_GAIN, muted ? 0.0f : generalGain);
	}
}
