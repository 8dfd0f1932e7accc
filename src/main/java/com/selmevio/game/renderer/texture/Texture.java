package com.selmevio.game.renderer.texture;

import static org.lwjgl.opengl.GL11.*;

import com.selmevio.game.util.AssetUtils;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.lwjgl.system.MemoryUtil;

/**
 * An RGBA OpenGL texture, uploaded from an image whose top row is v = 0, and the image it came
 * from. Must be built on the thread with the current OpenGL context.
 */
public class Texture
{

	private int mId;
	private BufferedImage image;

	/** Loads /textures/name.png. */
	public Texture(String name, boolean smooth)
	{
		this(AssetUtils.readImageTexture(name), smooth);
	}

	/**
	 * @param smooth : linear filtering when true, nearest (sharp pixels) when false
	 */
	public Texture(BufferedImage image, boolean smooth)
	{
		this.image = image;
		int w = image.getWidth(), h = image.getHeight();
		// Packed ARGB ints, one per pixel, with the top row first.
		int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
		ByteBuffer pixels = MemoryUtil.memAlloc(w * h * 4);
		for (int p : argb)
		{
			// ARGB becomes RGBA bytes, so 0x80FF2010 gives FF 20 10 80. Each cast keeps only the
			// low eight bits, so the sign of the shift does not matter.
			pixels.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >> 24));
		}
		// Sets the limit at w*h*4 and the position back to 0, so GL reads every byte written.
		pixels.flip();

		mId = glGenTextures();
		glBindTexture(GL_TEXTURE_2D, mId);
		int filter = smooth ? GL_LINEAR : GL_NEAREST;
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, filter);
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, filter);
		// This is global unpack state, left at 1 for every later upload.
		glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
		glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA8, w, h, 0, GL_RGBA, GL_UNSIGNED_BYTE, pixels);
		// glTexImage2D has copied the pixels by now, so the native memory can be freed.
		MemoryUtil.memFree(pixels);
	}

	public void bind()
	{
		glBindTexture(GL_TEXTURE_2D, mId);
	}

	public int getWidth()
	{
		return image.getWidth();
	}

	public int getHeight()
	{
		return image.getHeight();
	}

	public BufferedImage getBufferedImage()
	{
		return image;
	}

	public void cleanup()
	{
		glDeleteTextures(mId);
	}
}
