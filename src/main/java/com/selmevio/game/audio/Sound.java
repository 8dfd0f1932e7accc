package com.selmevio.game.audio;

import static org.lwjgl.openal.AL10.*;

import com.selmevio.game.util.AssetUtils;

/**
 * One OGG Vorbis sound, /sounds/name.ogg, in its own OpenAL buffer and source; needs Sounds.load's
 * context.
 */
public class Sound {

	private static final String SOUND_PATH = "/sounds/";
	private static final String SOUND_EXT = ".ogg";

	private int buffer;
	private int source;

	public Sound(String name, boolean loop) {
		buffer = alGenBuffers();
		// The buffer is filled before it is attached to the source below.
		AssetUtils.alLoadVorbis(SOUND_PATH + name + SOUND_EXT, buffer);
		source = alGenSources();
		alSourcei(source, AL_BUFFER, buffer);
		alSourcei(source, AL_LOOPING, loop ? AL_TRUE : AL_FALSE);
	}

	/** Plays from the start, also when already playing. */
	public void play() {
		alSourcePlay(source);
	}

	public void stop() {
		alSourceStop(source);
	}

	public float getGain() {
		// This is the source's own gain, not the listener gain that Sounds' mute and general gain
		// change.
		return alGetSourcef(source, AL_GAIN);
	}

	public void cleanup() {
		// The source goes first, because OpenAL refuses to delete a buffer still attached to a
		// source.
		alDeleteSources(source);
		alDeleteBuffers(buffer);
	}
}
