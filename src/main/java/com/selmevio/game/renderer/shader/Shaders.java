/*
 * Static holder for the two shared shaders; load must run while a GL context is current, and
 * before cleanup or updateCameras, which use both fields.
 */
package com.selmevio.game.renderer.shader;

import com.selmevio.game.renderer.Camera;

/* Holds all shaders and loads them */

public class Shaders
{
	public static ShaderBase BASE;
	public static ShaderColor COLOR;
	
	public static void load()
	{
		BASE = new ShaderBase();
		COLOR = new ShaderColor();
	}
	
	public static void cleanup()
	{
		BASE.cleanup();
		COLOR.cleanup();
	}
	
	public static void updateCameras(Camera cam)
	{
		// Each program is bound before its matrices are set, because glUniform calls write to the
		// program in use.
		BASE.bind();
		BASE.updateCamera(cam);	
		COLOR.bind();
		COLOR.updateCamera(cam);
	}
}
