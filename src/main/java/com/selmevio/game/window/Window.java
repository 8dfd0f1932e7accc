/*
 * Creates one GLFW window that requests an OpenGL 3.3 context, and runs the game's frame loop, all
 * through static state. createGLFWWindow must run first. It opens the window, makes the context
 * current, registers the input and resize callbacks, loads the assets and installs a splash
 * screen, so loop always finds a current screen. Each frame updates and renders that screen, then
 * polls events, and that is when the callbacks pass input on to the registered listeners. cleanup
 * releases the screen, the assets, the callbacks and the context, then ends GLFW.
 */
package com.selmevio.game.window;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11.*;

import com.selmevio.game.audio.Sounds;
import com.selmevio.game.renderer.font.Fonts;
import com.selmevio.game.renderer.mesh.Meshs;
import com.selmevio.game.renderer.shader.Shaders;
import com.selmevio.game.renderer.texture.Textures;
import com.selmevio.game.screen.Screen;
import com.selmevio.game.screen.SplashScreen;
import com.selmevio.game.util.TextureUtils;
import com.selmevio.game.window.listener.KeyListener;
import com.selmevio.game.window.listener.MouseListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.joml.Vector2i;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;
import org.lwjgl.glfw.GLFWWindowSizeCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.stb.STBImage;

public class Window {

	private static final int OPENGL_VERSION_MINOR = 3;
	private static final int OPENGL_VERSION_MAJOR = 3;

	private static final String ICON_PATH = "/textures/icon.png";

	private static int width;
	private static int height;

	private static long mWindow = 0L;
	private static long mCursor = 0L;
	private static GLFWErrorCallback errorCallback;

	/**
	 * Listeners are called in the order they were registered. A listener added twice fires twice,
	 * and one remove call drops only its first copy.
	 */
	private static List<KeyListener> keyListeners = new ArrayList<KeyListener>();
	private static List<MouseListener> mouseListeners = new ArrayList<MouseListener>();

	private static Screen currentScreen;

	private static int frameCount;
	private static int FPSCount;

	private static boolean running;

	public static void loop() {
		long lastTime = System.currentTimeMillis();
		glClearColor(1f, 1f, 1f, 1f);
		// Stops when the window is asked to close or when setRunning(false) is called, and the
		// check is made only between frames.
		while (!glfwWindowShouldClose(mWindow) && running) {
			glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

			currentScreen.updateScreen();
			currentScreen.renderScreen();

			// Every callback below fires inside this call, so listeners and the resize handler run
			// only here, between render and swap.
			glfwPollEvents();

			glfwSwapBuffers(mWindow);

			// FPS counter
			long currentTime = System.currentTimeMillis();
			// With lastTime 5000 and frames at 5990 and 6005, the frame at 6005 publishes the
			// count and starts a new second. That frame is not counted itself, so frameCount
			// starts again from zero.
			if (currentTime >= lastTime + 1000) {
				FPSCount = frameCount;
				frameCount = 0;
				lastTime = currentTime;
			} else
				frameCount++;
		}
	}

	public static void addKeyListener(KeyListener listener) {
		keyListeners.add(listener);
	}

	public static void removeKeyListener(KeyListener listener) {
		keyListeners.remove(listener);
	}

	public static void addMouseListener(MouseListener listener) {
		mouseListeners.add(listener);
	}

	public static void removeMouseListener(MouseListener listener) {
		mouseListeners.remove(listener);
	}

	/**
	 * Cleans up the previous screen before replacing it, then fits the new camera to the stored
	 * width and height, so screen must not be null.
	 */
	public static void changeScreen(Screen screen) {
		if (currentScreen != null) {
			currentScreen.cleanupScreen();
		}
		currentScreen = screen;
		currentScreen.updateCamera(width, height);
	}

	/**
	 * The order is required: GLFW init comes before any hint, the hints come before creation, and
	 * the context is made current before GL.createCapabilities and any gl call. The asset loaders
	 * and the first screen come last.
	 */
	public static void createGLFWWindow(String title, int width, int height) {
		Window.width = width;
		Window.height = height;

		if (!glfwInit())
			throw new RuntimeException("Could not initialize GLFW !");

		errorCallback = GLFWErrorCallback.createPrint(System.err);
		glfwSetErrorCallback(errorCallback);

		glfwWindowHint(GLFW_CONTEXT_VERSION_MAJOR, OPENGL_VERSION_MAJOR);
		glfwWindowHint(GLFW_CONTEXT_VERSION_MINOR, OPENGL_VERSION_MINOR);

		glfwWindowHint(GLFW_RESIZABLE, GLFW_FALSE);

		mWindow = glfwCreateWindow(width, height, title, 0, 0);

		if (mWindow == 0)
			throw new RuntimeException("Could not create GLFW window !");

		running = true;

		// Icon buffers are taken with malloc and freed once GLFW has copied the icon.
		GLFWImage image = GLFWImage.malloc();
		GLFWImage.Buffer imagebf = GLFWImage.malloc(1);
		Vector2i imageSize = TextureUtils.getTextureSize(ICON_PATH);
		ByteBuffer pixels = TextureUtils.loadImageToByteBuffer(ICON_PATH);
		image.set(imageSize.x(), imageSize.y(), pixels);
		imagebf.put(0, image);

		glfwSetWindowIcon(mWindow, imagebf);
		STBImage.stbi_image_free(pixels);
		imagebf.free();
		image.free();

		glfwMakeContextCurrent(mWindow);
		GL.createCapabilities();
		glfwSwapInterval(GLFW_TRUE);

		glfwSetInputMode(mWindow, GLFW_STICKY_KEYS, GLFW_TRUE);
		glfwSetInputMode(mWindow, GLFW_STICKY_MOUSE_BUTTONS, GLFW_TRUE);

		glfwSetWindowSizeCallback(mWindow, glfwWindowSizeCallback);
		glfwSetMouseButtonCallback(mWindow, glfwMouseButtonCallback);
		glfwSetCursorPosCallback(mWindow, glfwCursorPosCallback);
		glfwSetKeyCallback(mWindow, glfwKeyCallback);

		// Blends as src*alpha + dst*(1 - alpha), and the depth test keeps the fragment with the
		// smaller depth.
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		glEnable(GL_DEPTH_TEST);
		glDepthFunc(GL_LESS);

		Shaders.load();
		Meshs.load();
		Textures.load();
		Fonts.load();
		Sounds.load();

		changeScreen(new SplashScreen());
	}

	private static long actualCursor = 0L;

	/**
	 * Returns early when the same standard shape is asked for again. Otherwise it destroys the old
	 * cursor first, so at most one cursor handle is alive.
	 */
	public static void changeCursor(int cursor) {

		if (actualCursor == cursor)
			return;

		if (mCursor != 0L)
			glfwDestroyCursor(mCursor);

		mCursor = glfwCreateStandardCursor(cursor);
		glfwSetCursor(mWindow, mCursor);

		actualCursor = cursor;
	}

	/**
	 * Must follow createGLFWWindow, because it uses the current screen and the registered
	 * callbacks. GLFW is terminated last.
	 */
	public static void cleanup() {
		currentScreen.cleanupScreen();
		Shaders.cleanup();
		Meshs.cleanup();
		Textures.cleanup();
		Fonts.cleanup();
		Sounds.cleanup();

		glfwWindowSizeCallback.free();
		glfwMouseButtonCallback.free();
		glfwCursorPosCallback.free();
		glfwKeyCallback.free();
		errorCallback.free();

		GL.destroy();
		glfwDestroyWindow(mWindow);
		glfwTerminate();
	}

	private static GLFWWindowSizeCallback glfwWindowSizeCallback = new GLFWWindowSizeCallback() {

		@Override
		public void invoke(long window, int width, int height) {
			updateScreenSize(width, height);

			glViewport(0, 0, width, height);
		}
	};

	private static GLFWMouseButtonCallback glfwMouseButtonCallback = new GLFWMouseButtonCallback() {

		@Override
		public void invoke(long window, int button, int action, int mods) {
			boolean isPressed = action == GLFW_PRESS;

			// Works on a copy, so a listener can add or remove mouse listeners while a click is
			// being delivered without a ConcurrentModificationException.
			new ArrayList<>(mouseListeners).forEach(l -> l.mouseClicked(isPressed, button));
		}
	};

	private static GLFWCursorPosCallback glfwCursorPosCallback = new GLFWCursorPosCallback() {

		@Override
		public void invoke(long window, double x, double y) {
			// Coordinates are cut down to int, so 12.7 becomes 12.
			mouseListeners.forEach(l -> l.mouseMoved((int) x, (int) y));
		}
	};

	private static GLFWKeyCallback glfwKeyCallback = new GLFWKeyCallback() {

		@Override
		public void invoke(long window, int key, int scancode, int action, int mods) {
			// GLFW_REPEAT matches neither branch and is ignored, so a held key gives one press and
			// one release.
			if (action == GLFW_PRESS) {
				keyListeners.forEach(l -> l.keyPressed(key));
			} else if (action == GLFW_RELEASE) {
				keyListeners.forEach(l -> l.keyReleased(key));
			}
		}
	};

	/*
	 * SETTER / GETTER
	 */

	/**
	 * Update screen size
	 * 
	 * @param width
	 * @param height
	 */
	private static void updateScreenSize(int width, int height) {
		Window.width = width;
		Window.height = height;
		// This assumes a screen is set, which holds because it runs from the size callback during
		// event polling, after createGLFWWindow has installed one.
		currentScreen.updateCamera(width, height);
	}

	public static int getWidth() {
		return width;
	}

	public static int getHeight() {
		return height;
	}

	public static int getFPSCount() {
		return FPSCount;
	}

	/**
	 * Setting false ends loop after the current frame, but the window stays open until cleanup.
	 */
	public static void setRunning(boolean running) {
		Window.running = running;
	}
}
