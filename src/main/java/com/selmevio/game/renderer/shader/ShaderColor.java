/*
 * Shader from the color sources that also looks up a "color" uniform, which setColor fills for
 * each draw.
 */
package com.selmevio.game.renderer.shader;

import org.joml.Vector4f;

public class ShaderColor extends Shader
{
	private static final String NAME = "color";
	
	private int mColor;
	public ShaderColor()
	{
		super(NAME);
		mColor = getUniformHandle("color");
	}
	
	public void setColor(Vector4f rgba)
	{
		setUniformVec4f(mColor, rgba);
	}
}
