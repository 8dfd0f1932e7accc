package com.selmevio.game.renderer;

import org.joml.Matrix4f;

/**
 * Orthographic camera in window pixels, y downward, as the mouse and the button rectangles are.
 * The z uniform maps to a depth that falls as z rises, so a later draw covers an earlier one under
 * GL_LESS.
 */
public class Camera
{

	private Matrix4f model = new Matrix4f();
	private Matrix4f view = new Matrix4f();
	private Matrix4f projection = new Matrix4f();

	public void updateWindowSize(int width, int height)
	{
		// Top is 0 and bottom is height, so y grows downward; on 1080x820, pixel (540, 410) maps
		// to the clip centre.
		projection.setOrtho(0, width, height, 0, -1, 1);
	}

	/**
	 * Model and view stay identity here; callers get the live matrices, not copies.
	 */
	public Matrix4f getModelMatrix()
	{
		return model;
	}

	public Matrix4f getViewMatrix()
	{
		return view;
	}

	public Matrix4f getProjectionMatrix()
	{
		return projection;
	}
}
