/*
 * Checks that AssetUtils.readFont reads a font descriptor resource into a map from character to
 * glyph data, keeping only per-character lines and scaling texture coordinates to a 64 by 64
 * atlas.
 */
package com.selmevio.game.util;

import static org.junit.jupiter.api.Assertions.*;

import com.selmevio.game.renderer.font.GlyphData;

import java.util.Map;

import org.junit.jupiter.api.Test;

class AssetUtilsTest {

	@Test
	void readFontKeepsCharLinesAndComputesTheirUvs() {
		// Each uv is a pixel position divided by 64, so A's 0.125 to 0.1875 across and 0.25 to
		// 0.375 down mark a 4 by 8 pixel region.
		Map<Character, GlyphData> font = AssetUtils.readFont("/fonts/test.fnt", 64, 64);
		assertEquals(2, font.size(), "the info line is skipped");
		GlyphData a = font.get('A');
		assertEquals(1, a.getXoffset());
		assertEquals(2, a.getYoffset());
		assertEquals(5, a.getXadvance());
		// top right, bottom right, bottom left, top left
		assertArrayEquals(new float[] { 0.1875f, 0.25f, 0.1875f, 0.375f, 0.125f, 0.375f, 0.125f, 0.25f }, a.getUvs());
		// Two lines in the resource share B's id; the map keeps the later one.
		assertArrayEquals(new float[] { 0.75f, 0.75f, 0.75f, 0.875f, 0.5f, 0.875f, 0.5f, 0.75f }, font.get('B').getUvs(),
				"a later line with the same id wins");
	}
}
