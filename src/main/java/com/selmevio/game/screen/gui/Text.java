/*
 * Keeps one line of text and the mesh built from it. setText rebuilds the mesh and frees the old
 * one first, so the owner must call cleanup once it drops the text. draw binds the font's atlas
 * and draws the mesh only while visible. Position, size and colour are only stored here, for the
 * drawing code to read.
 */
package com.selmevio.game.screen.gui;

import com.selmevio.game.renderer.font.Font;
import com.selmevio.game.renderer.font.GlyphData;
import com.selmevio.game.renderer.mesh.Mesh;
import com.selmevio.game.renderer.mesh.Meshs;

import java.util.Arrays;

import org.joml.Vector3f;

/**
 * A line of text at (x, y), its top left corner in window pixels. Its mesh lays the glyphs out in
 * the font's pixels; the shader scales it by size, and colours it by its colour (black at first).
 * Characters the font lacks are left out.
 */
public class Text {

    private String text;
    private int x, y;
    private Font font;
    private float size;
    private Vector3f color = new Vector3f(0f);
    private boolean visible = true;
    private Mesh mesh;

    public Text(String text, int x, int y, Font font, float size) {
        this.x = x;
        this.y = y;
        this.font = font;
        this.size = size;
        setText(text);
    }

    /**
     * Lays out one quad per glyph, moving the pen by each glyph's xadvance. For "AV", A sits at
     * pen 0 and V at pen A.xadvance, so the mesh width is A.xadvance + V.xoffset + V.width, as
     * MainMenuTest checks.
     */
    public void setText(String text) {
        this.text = text;
        // Null only on the first call, from the constructor; later calls free the previous mesh's
        // buffers before replacing it.
        if (mesh != null) {
            mesh.cleanup();
        }

        // Sized for every character, then trimmed to glyphCount at the end, so characters the font
        // lacks leave no empty quads.
        float[] positions = new float[text.length() * 8];
        float[] uvs = new float[text.length() * 8];
        int[] indices = new int[text.length() * 6];
        int glyphCount = 0;
        int pen = 0;
        for (char c : text.toCharArray()) {
            GlyphData g = font.getGlyph(c);
            if (g == null) {
                continue;
            }
            // Corners go top right, bottom right, bottom left, top left, the order of the glyph's
            // uvs and of QUAD_INDICES.
            float x0 = pen + g.getXoffset(), y0 = g.getYoffset();
            float x1 = x0 + g.getWidth(), y1 = y0 + g.getHeight();
            System.arraycopy(new float[] { x1, y0, x1, y1, x0, y1, x0, y0 }, 0, positions, glyphCount * 8, 8);
            System.arraycopy(g.getUvs(), 0, uvs, glyphCount * 8, 8);
            for (int i = 0; i < 6; i++) {
                // Each glyph owns four vertices, so its indices shift by 4: the second glyph gets
                // 4, 5, 7, 5, 6, 7.
                indices[glyphCount * 6 + i] = glyphCount * 4 + Meshs.QUAD_INDICES[i];
            }
            glyphCount++;
            pen += g.getXadvance();
        }
        // Empty text, or text with no known glyph, gives a mesh of zero indices, width and height.
        mesh = new Mesh(Arrays.copyOf(positions, glyphCount * 8), Arrays.copyOf(uvs, glyphCount * 8), Arrays.copyOf(indices, glyphCount * 6));
    }

    public void draw() {
        if (!visible) {
            return;
        }
        font.getTexture().bind();
        mesh.draw();
    }

    public void cleanup() {
        // Frees only the mesh; the font's texture stays with Fonts.
        mesh.cleanup();
    }

    public String getText() {
        return text;
    }

    public Mesh getMesh() {
        return mesh;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public Vector3f getColor() {
        return color;
    }

    public void setColor(Vector3f color) {
        this.color = color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
