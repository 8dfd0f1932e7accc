package com.selmevio.game;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11.*;

import com.selmevio.game.screen.Screen;
import com.selmevio.game.window.Window;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.function.IntPredicate;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;

/**
 * Plays the game as the start command does, in this JVM: the real Window, its loop and its own
 * GLFW callbacks, which GLFW's setters hand back. Needs a display (xvfb-run).
 */
public class GameDriver {

	public static long window;

	public static void start() {
		Window.createGLFWWindow("HEALTH CARD, PLEASE !", 1080, 820);
		// The window that createGLFWWindow has just made current.
		window = glfwGetCurrentContext();
	}

	/** Runs the game's loop for about ms milliseconds. */
	public static void run(long ms) {
		// The loop blocks this thread, so a second thread stops it after ms; nothing joins that
		// thread.
		Thread stopper = new Thread(() -> {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
			}
			Window.setRunning(false);
		});
		stopper.start();
		// Set before each loop, since the previous run's stopper left it false.
		Window.setRunning(true);
		Window.loop();
	}

	public static void moveTo(int x, int y) {
		// GLFW's setter hands back the current callback; it is put straight back, then called as
		// if GLFW had sent the event.
		GLFWCursorPosCallback cb = glfwSetCursorPosCallback(window, null);
		glfwSetCursorPosCallback(window, cb);
		cb.invoke(window, x, y);
		// A few frames run so the screen sees the move before any press.
		run(100);
	}

	/** Moves the cursor to (x, y), presses and releases the left button, a few frames apart. */
	public static void click(int x, int y) {
		moveTo(x, y);
		GLFWMouseButtonCallback cb = glfwSetMouseButtonCallback(window, null);
		glfwSetMouseButtonCallback(window, cb);
		cb.invoke(window, GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS, 0);
		// Frames run between press and release, as with a player's click.
		run(100);
		cb.invoke(window, GLFW_MOUSE_BUTTON_LEFT, GLFW_RELEASE, 0);
		run(100);
	}

	/** Moves the cursor to (x, y), then presses and releases the left button with no frame between. */
	public static void tap(int x, int y) {
		moveTo(x, y);
		GLFWMouseButtonCallback cb = glfwSetMouseButtonCallback(window, null);
		glfwSetMouseButtonCallback(window, cb);
		// No frame runs between press and release, so the screen must notice both in one frame.
		cb.invoke(window, GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS, 0);
		cb.invoke(window, GLFW_MOUSE_BUTTON_LEFT, GLFW_RELEASE, 0);
		run(200);
	}

	public static void pressKey(int key) {
		GLFWKeyCallback cb = glfwSetKeyCallback(window, null);
		glfwSetKeyCallback(window, cb);
		cb.invoke(window, key, 0, GLFW_PRESS, 0);
		cb.invoke(window, key, 0, GLFW_RELEASE, 0);
		run(100);
	}

	/** The colour shown at (x, y), window pixels with y downward, as 0xRRGGBB. */
	public static int pixel(int x, int y) {
		ByteBuffer rgb = read(x, y, 1, 1);
		// Masking turns the signed bytes into 0 to 255.
		return (rgb.get(0) & 0xff) << 16 | (rgb.get(1) & 0xff) << 8 | (rgb.get(2) & 0xff);
	}

	/** How many pixels of the rectangle are dark (all channels under 80), as black text is. */
	public static int darkPixels(int x, int y, int w, int h) {
		return countPixels(x, y, w, h, rgb -> (rgb >> 16 & 0xff) < 80 && (rgb >> 8 & 0xff) < 80 && (rgb & 0xff) < 80);
	}

	/** How many pixels of the rectangle, as 0xRRGGBB, pass the test. */
	public static int countPixels(int x, int y, int w, int h, IntPredicate test) {
		ByteBuffer rgb = read(x, y, w, h);
		int count = 0;
		for (int i = 0; i < w * h * 3; i += 3) {
			if (test.test((rgb.get(i) & 0xff) << 16 | (rgb.get(i + 1) & 0xff) << 8 | (rgb.get(i + 2) & 0xff)))
				count++;
		}
		return count;
	}

	/** Draws the current screen once more, as the loop does, and reads the rectangle back. */
	private static ByteBuffer read(int x, int y, int w, int h) {
		// Draws into the back buffer and reads it before any swap, so the result does not depend
		// on the last frame shown.
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		screen().renderScreen();
		ByteBuffer rgb = BufferUtils.createByteBuffer(w * h * 3);
		glReadBuffer(GL_BACK);
		// Three-byte rows need alignment 1. Otherwise GL pads each row to 4 bytes (15 to 16 when w
		// is 5) and overruns the buffer.
		glPixelStorei(GL_PACK_ALIGNMENT, 1);
		// GL counts rows from the bottom: y 27 and h 1 in an 820-high window read row 792.
		glReadPixels(x, Window.getHeight() - y - h, w, h, GL_RGB, GL_UNSIGNED_BYTE, rgb);
		return rgb;
	}

	public static Screen screen() {
		// currentScreen is static, so there is no owner.
		return (Screen) field(Window.class, null, "currentScreen");
	}

	/** A private field of the game's own code. */
	public static Object field(Class<?> type, Object owner, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			// A renamed field fails the test at once.
			throw new AssertionError(e);
		}
	}

	public static Object field(Object owner, String name) {
		return field(owner.getClass(), owner, name);
	}
}
