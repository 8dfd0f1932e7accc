/*
 * Draws a button as a quad filled with one color, tinted by the pressed, hovered or deactivated
 * state, with its label text centered by default.
 */
package com.selmevio.game.screen.gui;

import com.selmevio.game.renderer.font.Fonts;
import com.selmevio.game.renderer.mesh.Meshs;
import com.selmevio.game.renderer.shader.Shaders;
import com.selmevio.game.screen.Screen;

import java.awt.Rectangle;

import org.joml.Vector4f;

//Basic button where you can change color of it
public class ColoredButton extends Button {

    private Vector4f color;

    public ColoredButton(String text, Rectangle bounds, Vector4f color) {
        // The label starts at the top-left of the bounds with scale 0; Button's constructor then
        // resizes it through updateTextScale.
        super(new Text(text, (int) bounds.getX(), (int) bounds.getY(), Fonts.ARIAL, 0.0F), bounds, Shaders.COLOR, true);
        this.color = color;
    }

    public ColoredButton(String text, Rectangle bounds, Vector4f color, boolean centerText) {
        super(new Text(text, (int) bounds.getX(), (int) bounds.getY(), Fonts.ARIAL, 0.0F), bounds, Shaders.COLOR, centerText);
        this.color = color;
    }

    @Override
    public void draw() {
        if (isActivated()) {
            if (isClicked()) {
                Shaders.COLOR.setColorFilter(Screen.CLICKED_COLOR_FILTER);
            } else if (isHovered()) {
                Shaders.COLOR.setColorFilter(Screen.HOVER_COLOR_FILTER);
            }
        } else {
            Shaders.COLOR.setColorFilter(Screen.HOVER_COLOR_FILTER);
        }
        Shaders.COLOR.setColor(color);
        Meshs.QUAD_MESH.draw();
        // Restores the neutral filter so that later draws with this shader are not tinted by this
        // button's state.
        Shaders.COLOR.setColorFilter(Screen.NO_COLOR_FILTER);
    }

    @Override
    public void cleanup() {
    }
}
