/*
 * Draws a button as a textured quad with label text, tinted while pressed or hovered and when
 * deactivated.
 */
package com.selmevio.game.screen.gui;

import com.selmevio.game.renderer.font.Fonts;
import com.selmevio.game.renderer.mesh.Meshs;
import com.selmevio.game.renderer.shader.Shaders;
import com.selmevio.game.renderer.texture.Texture;
import com.selmevio.game.screen.Screen;

import java.awt.Rectangle;

//Basic button with texture
public class TexturedButton extends Button {

    private Texture texture;

    public TexturedButton(String text, Rectangle bounds, Texture texture) {
        // Centers the text unless the four-argument constructor is used to say otherwise.
        this(text, bounds, texture, true);
    }

    public TexturedButton(String text, Rectangle bounds, Texture texture, boolean centerText) {
        super(new Text(text, (int) bounds.getX(), (int) bounds.getY(), Fonts.ARIAL, 0.0F), bounds, Shaders.BASE, centerText);
        this.texture = texture;
    }

    @Override
    public void draw() {
        Shaders.BASE.bind();
        if (isActivated()) {
            if (isClicked()) {
                Shaders.BASE.setColorFilter(Screen.CLICKED_TEXTURE_FILTER);
            } else if (isHovered()) {
                Shaders.BASE.setColorFilter(Screen.HOVER_TEXTURE_FILTER);
            }
        } else {
            Shaders.BASE.setColorFilter(Screen.HOVER_COLOR_FILTER);
        }
        texture.bind();
        Meshs.QUAD_MESH.draw();
        // Resets the filter so that the next textured draw is untinted.
        Shaders.BASE.setColorFilter(Screen.NO_TEXTURE_FILTER);
    }

    /**
     * Nothing is freed: the texture is passed in by the caller, so this button does not release
     * it.
     */
    @Override
    public void cleanup() {
    }
}
