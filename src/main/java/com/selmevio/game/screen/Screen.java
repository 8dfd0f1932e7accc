/*
 * Base class for every screen: it owns the buttons, texts, camera and at most one modal, and it
 * drives them through updateScreen and renderScreen before calling the subclass's update and
 * render hooks. Every draw goes through setBounds, which gives each draw a slightly larger z from
 * a static counter that renderScreen resets at the end of each frame. While a modal is shown, all
 * buttons are deactivated; hiding the modal cleans it up and activates them again. Each screen
 * registers itself as a key listener when it is built and unregisters in cleanupScreen, where F9
 * toggles an FPS counter.
 */
package com.selmevio.game.screen;

import static org.lwjgl.glfw.GLFW.GLFW_ARROW_CURSOR;
import static org.lwjgl.glfw.GLFW.GLFW_HAND_CURSOR;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F9;

import com.selmevio.game.renderer.Camera;
import com.selmevio.game.renderer.font.Fonts;
import com.selmevio.game.renderer.mesh.Meshs;
import com.selmevio.game.renderer.shader.Shader;
import com.selmevio.game.renderer.shader.Shaders;
import com.selmevio.game.renderer.texture.Texture;
import com.selmevio.game.screen.gui.Button;
import com.selmevio.game.screen.gui.Text;
import com.selmevio.game.screen.modal.ModalScreen;
import com.selmevio.game.window.Window;
import com.selmevio.game.window.listener.KeyListener;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL11;

public abstract class Screen implements KeyListener {

	public static final Vector3f NO_COLOR_FILTER = new Vector3f(0.0f);
	public static final Vector3f NO_TEXTURE_FILTER = new Vector3f(1.0f);

	public static final Vector3f HOVER_COLOR_FILTER = new Vector3f(0.3f);
	public static final Vector3f HOVER_TEXTURE_FILTER = new Vector3f(0.8f);

	public static final Vector3f CLICKED_COLOR_FILTER = new Vector3f(0.4f);
	public static final Vector3f CLICKED_TEXTURE_FILTER = new Vector3f(1.0f);

	private static final int TOGGLE_FPS_COUNTER_KEY = GLFW_KEY_F9;

	private Camera camera = new Camera();
	/**
	 * Shared depth counter that setBounds raises by 0.00001 for each draw, so draws within one
	 * frame get distinct depths.
	 */
	public static float z = 0.0f;
	private List<Button> buttons = new ArrayList<Button>();
	private List<Text> texts = new ArrayList<Text>();
	private Text txtFPSCounterText;

	private ModalScreen modal;

	private boolean showFPSCounter = false;

	public Screen() {
		txtFPSCounterText = new Text("", 955, 10, Fonts.ARIAL, 0.8f);

		Window.addKeyListener(this);
	}

	/**
	 * Uses the hand cursor if at least one activated button is hovered, and the arrow cursor
	 * otherwise; the modal is updated before the subclass.
	 */
	public void updateScreen() {
		int cursorMode = GLFW_ARROW_CURSOR;
		for (Button b : buttons) {
			b.update();
			if (b.isHovered() && b.isActivated()) {
				cursorMode = GLFW_HAND_CURSOR;
			}
		}
		Window.changeCursor(cursorMode);

		Shaders.updateCameras(camera);

		if (showFPSCounter) {
			txtFPSCounterText.setText("FPS: " + Window.getFPSCount());
		}

		if (modal != null) {
			modal.update();
		}

		update();
	}

	/**
	 * Draw order is the subclass background, then the modal, then the buttons, then all texts with
	 * depth testing turned off.
	 */
	public void renderScreen() {
		Shaders.BASE.bind();
		Shaders.BASE.setColorFilter(NO_TEXTURE_FILTER);

		render();

		if (modal != null) {
			modal.render();
		}

		buttons.forEach(b -> drawButton(b));

		GL11.glDisable(GL11.GL_DEPTH_TEST);
		texts.forEach(t -> drawText(t));
		GL11.glEnable(GL11.GL_DEPTH_TEST);

		z = 0.0f;
	}

	public void cleanupScreen() {
		Window.removeKeyListener(this);

		if (modal != null) {
			modal.cleanupModalScreen();
		}

		// Disposes and clears the buttons and releases the FPS counter text. The other texts and the
		// modal are cleaned up separately.
		buttons.forEach(b -> b.dispose());
		txtFPSCounterText.cleanup();

		buttons.clear();

		cleanup();
	}

	public void updateCamera(int width, int height) {
		camera.updateWindowSize(width, height);
	}

	/**
	 * A button's label is registered as a separate text so that it is drawn in the text pass;
	 * removeButton takes out only the button.
	 */
	public void addButton(Button button) {
		buttons.add(button);

		Text text = button.getText();
		if (text != null) {
			texts.add(text);
		}
	}

	public void removeButton(Button button) {
		buttons.remove(button);
	}

	public void addText(Text text) {
		texts.add(text);
	}

	public void removeText(Text text) {
		texts.remove(text);
	}

	/**
	 * Replaces any current modal without cleaning it up, and disables every button so that clicks
	 * reach only the modal.
	 */
	public void showModal(ModalScreen modal) {
		this.modal = modal;
		desactivate();
	}

	public void hideModal() {
		if (modal != null) {
			modal.cleanupModalScreen();
			activate();
		}
		modal = null;
	}

	public boolean isHideModal() {
		if (modal == null) {
			return true;
		}

		return false;
	}

	public void desactivate() {
		buttons.forEach(b -> b.setActivated(false));
	}

	private void activate() {
		buttons.forEach(b -> b.setActivated(true));
	}

	public void drawTexturedRect(int x, int y, int width, int height, Texture texture) {
		setBounds(Shaders.BASE, x, y, width, height);
		texture.bind();
		Meshs.QUAD_MESH.draw();
	}

	/**
	 * Switches back to the base shader afterwards, because other draws expect it to stay bound.
	 */
	public void drawColoredRect(int x, int y, int width, int height, Vector4f color) {
		Shaders.COLOR.bind();
		Shaders.COLOR.setColor(color);
		setBounds(Shaders.COLOR, x, y, width, height);
		Meshs.QUAD_MESH.draw();
		Shaders.BASE.bind();
	}

	public void drawBackground(Texture texture) {
		drawTexturedRect(0, 0, Window.getWidth(), Window.getHeight(), texture);
	}

	protected void drawButton(Button b) {
		b.getShader().bind();
		setBounds(b.getShader(), b.getX(), b.getY(), b.getWidth(), b.getHeight());
		b.draw();
	}

	protected void drawText(Text t) {
		Shaders.BASE.bind();
		// The text size is passed as both width and height, so it acts as a uniform scale.
		setBounds(Shaders.BASE, t.getX(), t.getY(), t.getSize(), t.getSize());
		Shaders.BASE.setColorFilter(t.getColor());
		t.draw();
	}

	public static void setBounds(Shader shader, float x, float y, float width, float height) {
		shader.setBounds(x, y, width, height);
		shader.setZ(z += 0.00001f);
	}

	protected abstract void update();

	protected abstract void render();

	protected abstract void cleanup();

	@Override
	public void keyPressed(int key) {
		// Adds the FPS text when it is turned on and removes it when it is turned off;
		// updateScreen only refreshes the FPS text while it is shown.
		if (key == TOGGLE_FPS_COUNTER_KEY) {
			showFPSCounter = !showFPSCounter;
			if (showFPSCounter) {
				addText(txtFPSCounterText);
			} else {
				removeText(txtFPSCounterText);
			}
		}
	}

	@Override
	public void keyReleased(int key) {
	}
}
