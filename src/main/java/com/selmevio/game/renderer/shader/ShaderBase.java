/*
 * Shader built from /shaders/base.vert and /shaders/base.frag, adding no uniforms of its own.
 */
package com.selmevio.game.renderer.shader;

public class ShaderBase extends Shader
{
	private static final String SHADER_NAME = "base";
	
	public ShaderBase()
	{
		super(SHADER_NAME);
	}
}
