/*
 * Base class for clickable on-screen buttons. The constructor registers the button with Window as
 * a mouse listener. mouseMoved records the cursor position, update() turns it into the hovered
 * flag, and mouseClicked notifies the ActionListeners and plays the click sound when a press lands
 * on a hovered, activated button. Subclasses supply draw() and cleanup(), and dispose() removes
 * the registration and frees the text and subclass resources.
 */
package com.selmevio.game.screen.gui;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.renderer.shader.Shader;
import com.selmevio.game.util.ResizeUtils;
import com.selmevio.game.window.Window;
import com.selmevio.game.window.listener.MouseListener;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public abstract class Button implements MouseListener {

    /**
     * The cursor is stored as a 1x1 rectangle so that Rectangle.intersects can do the hover test
     * against the bounds.
     */
    private static final int MOUSE_RECT_WIDTH = 1;
    private static final int MOUSE_RECT_HEIGHT = 1;

    private List<ActionListener> listeners = new ArrayList<>();

    /**
     * Starts empty, and Rectangle.intersects returns false for an empty rectangle, so nothing
     * counts as hovered until the first mouseMoved.
     */
    private Rectangle mouseRect = new Rectangle();

    private Text text;
    private Rectangle bounds;

    private boolean hovered;
    private boolean clicked;
    private boolean activated;
    private boolean centerText;

    private Shader shader;

    public Button(Text text, Rectangle bounds, Shader shader, boolean centerText) {
        this.text = text;
        this.bounds = bounds;
        this.shader = shader;
        this.activated = true;
        this.centerText = centerText;
        // Runs only after all fields are set, because ResizeUtils is handed this button; buttons
        // built without a Text skip the resize.
        updateTextScale();
        // From here on, Window keeps a reference to this button until dispose() removes it.
        Window.addMouseListener(this);
    }

    //Update hovered boolean for GUI
    public void update() {
        // Uses the last position from mouseMoved, so hovered only changes when update() is called;
        // mouseClicked decides by this flag.
        hovered = bounds.intersects(mouseRect);
    }

    //Listeners
    public void addListener(ActionListener l) {
        listeners.add(l);
    }

    public void removeListener(ActionListener l) {
        listeners.remove(l);
    }

    //Cleanup listeners and itself
    public void dispose() {
        listeners.clear();
        Window.removeMouseListener(this);
        if (text != null) {
            text.cleanup();
        }
        cleanup();
    }

    public abstract void draw();

    public abstract void cleanup();

    public int getX() {
        return (int) bounds.getX();
    }

    public int getY() {
        return (int) bounds.getY();
    }

    public int getWidth() {
        return (int) bounds.getWidth();
    }

    public int getHeight() {
        return (int) bounds.getHeight();
    }

    public int getCenterX() {
        return (int) bounds.getCenterX();
    }

    public int getCenterY() {
        return (int) bounds.getCenterY();
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isClicked() {
        return clicked;
    }

    public Text getText() {
        return text;
    }

    public Shader getShader() {
        return shader;
    }

    /**
     * Needs a button built with a Text; the new string is rescaled to fit the bounds.
     */
    public void setText(String text) {
        this.text.setText(text);
        updateTextScale();
    }

    //Enable or disable button
    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    //Check if button is enabled
    public boolean isActivated() {
        return activated;
    }

    //Keep text scaled and centered in button rectangle
    public void updateTextScale() {
        if (text != null) {
            ResizeUtils.resizeButtonText(this, centerText);
        }
    }

    @Override
    public void mouseMoved(int x, int y) {
        mouseRect.setBounds(x, y, MOUSE_RECT_WIDTH, MOUSE_RECT_HEIGHT);
    }

    @Override
    public void mouseClicked(boolean clicked, int button) {
        if (hovered && activated) {
            // Only the press (clicked true) fires; releases are ignored.
            if (clicked) {
                // Iterates over a copy so that a listener may add or remove listeners, itself
                // included, during dispatch without a ConcurrentModificationException. The mouse
                // button number becomes the event id.
                new ArrayList<>(listeners).forEach(l -> l.actionPerformed(new ActionEvent(this, button, "clicked")));
                Sounds.CLICK.play();
            }
        }
    }

}
