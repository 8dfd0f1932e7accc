package com.selmevio.game.renderer.font;

import com.selmevio.game.renderer.texture.Texture;
import com.selmevio.game.util.AssetUtils;

import java.util.Map;

/**
 * A bitmap font: its atlas /textures/name.png, white glyphs on transparent, and its glyph table
 * /fonts/name.fnt.
 */
public class Font
{

	private static final String FONT_PATH = "/fonts/";
	private static final String FONT_EXT = ".fnt";

	private Texture texture;
	private Map<Character, GlyphData> glyphs;

	public Font(String name)
	{
		// The atlas is loaded first because the glyph table needs its size to turn pixel boxes
		// into texture coordinates.
		texture = new Texture(name, true);
		glyphs = AssetUtils.readFont(FONT_PATH + name + FONT_EXT, texture.getWidth(), texture.getHeight());
	}

	/** The glyph of c, or null when the font lacks it. */
	public GlyphData getGlyph(char c)
	{
		// Callers must handle null; Text skips such a character.
		return glyphs.get(c);
	}

	public Texture getTexture()
	{
		return texture;
	}

	public void cleanup()
	{
		texture.cleanup();
	}
}
