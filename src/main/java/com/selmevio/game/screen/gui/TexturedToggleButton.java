/*
 * A button without text that switches between two textures on each click, by registering itself as
 * its own ActionListener.
 */
package com.selmevio.game.screen.gui;

import com.selmevio.game.renderer.mesh.Meshs;
import com.selmevio.game.renderer.shader.Shaders;
import com.selmevio.game.renderer.texture.Texture;
import com.selmevio.game.screen.Screen;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Button with a clicked texture and normal texture
public class TexturedToggleButton extends Button implements ActionListener {

    private Texture textureOn, textureOff;

    /**
     * true shows textureOn, so the first click switches to textureOff.
     */
    private boolean state = true;

    public TexturedToggleButton(Rectangle bounds, Texture textureOn, Texture textureOff) {
        super(null, bounds, Shaders.BASE, false);
        this.textureOn = textureOn;
        this.textureOff = textureOff;
        // Added first, so on each click the flip runs before any listener added later, and those
        // listeners already see the new value through getState(). dispose() clears this listener
        // too.
        addListener(this);
    }

    public boolean getState() {
        return state;
    }

    @Override
    public void draw() {
        Shaders.BASE.bind();
        // The activated flag is not checked here, so a deactivated toggle looks normal, although
        // Button.mouseClicked still keeps it from flipping.
        if (isClicked()) {
            Shaders.BASE.setColorFilter(Screen.CLICKED_TEXTURE_FILTER);
        } else if (isHovered()) {
            Shaders.BASE.setColorFilter(Screen.HOVER_TEXTURE_FILTER);
        }
        (state ? textureOn : textureOff).bind();
        Meshs.QUAD_MESH.draw();
        Shaders.BASE.setColorFilter(Screen.NO_TEXTURE_FILTER);
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        state = !state;
    }
}
