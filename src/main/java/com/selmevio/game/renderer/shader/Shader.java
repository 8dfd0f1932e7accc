package com.selmevio.game.renderer.shader;

import com.selmevio.game.renderer.Camera;
import com.selmevio.game.util.AssetUtils;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL20;
import org.lwjgl.system.MemoryUtil;

public class Shader
{
	private static final String SHADER_PATH = "/shaders/";
	private static final String VERTEX_SHADER_EXT = ".vert";
	private static final String FRAGMENT_SHADER_EXT = ".frag";
	
	private int mVertex, mFragment;
	/**
	 * The program object is created when the instance is built, so a Shader may only be
	 * constructed on a thread with a current OpenGL context.
	 */
	private int mProgram = GL20.glCreateProgram();
	
	private int mM, mV, mP, mPosition, mSize, mZ, mColorFilter;
	
	public Shader(String name)
	{
		mVertex = createShader(SHADER_PATH + name + VERTEX_SHADER_EXT, GL20.GL_VERTEX_SHADER);
		mFragment = createShader(SHADER_PATH + name + FRAGMENT_SHADER_EXT, GL20.GL_FRAGMENT_SHADER);
		// Binding before linking keeps this program current; the uniform handles below are looked
		// up on the linked program.
		bind();
		GL20.glAttachShader(mProgram, mVertex);
		GL20.glAttachShader(mProgram, mFragment);
		GL20.glLinkProgram(mProgram);
		GL20.glValidateProgram(mProgram);
				
		// A name the linked program does not use gives -1, and OpenGL ignores uniform calls with
		// -1, so shaders lacking some of these still work.
		mM = getUniformHandle("M");
		mV = getUniformHandle("V");
		mP = getUniformHandle("P");
		mPosition = getUniformHandle("position");
		mSize = getUniformHandle("size");
		mZ = getUniformHandle("z");
		mColorFilter = getUniformHandle("color_filter");
	}
	
	/** Select this shader */
	public void bind()
	{
		GL20.glUseProgram(mProgram);
	}
	
	/** Deselect active shader*/
	public static void unbind()
	{
		GL20.glUseProgram(0);
	}
	
	/** Find uniform handle from this shader
	 * @param name	: Uniform name
	 * @return Uniform location*/
	public int getUniformHandle(String name)
	{		
		return GL20.glGetUniformLocation(mProgram, name);
	}
	
	/** Set matrix into shader
	 * @param uniformHandle	: Uniform handle from shader
	 * @param mat4	: Matrix to set*/
	public void setUniformMatrix4f(int uniformHandle, Matrix4f mat4)
	{
		// Native buffer for the 16 floats of a 4x4 matrix; it is freed right after upload, so
		// nothing is kept per call.
		FloatBuffer fb = MemoryUtil.memAllocFloat(16);
		mat4.get(fb);
		GL20.glUniformMatrix4fv(uniformHandle, false, fb);
		MemoryUtil.memFree(fb);
	}
	
	/** Set a vec4 uniform */
	public void setUniformVec4f(int handle, Vector4f vec)
	{
		GL20.glUniform4f(handle, vec.x(), vec.y(), vec.z(), vec.w());
	}
	
	/** Update this shader matrices given the camera 
	 * @param cam : Camera to be given */
	public void updateCamera(Camera cam)
	{
		// Uniform calls act on the current program, so bind this shader before calling this.
		setUniformMatrix4f(mM, cam.getModelMatrix());
		setUniformMatrix4f(mV, cam.getViewMatrix());
		setUniformMatrix4f(mP, cam.getProjectionMatrix());
	}
	
	/** Set shader position and size */
	public void setBounds(float x, float y, float width, float height)
	{
		GL20.glUniform2f(mPosition, x, y);
		GL20.glUniform2f(mSize, width, height);
	}
	
	/** Set the z uniform */
	public void setZ(float z)
	{
		GL20.glUniform1f(mZ, z);
	}
	
	/** Set the color filter
	 * @param vec3 : The filter
	 */
	public void setColorFilter(Vector3f vec3)
	{
		GL20.glUniform3f(mColorFilter, vec3.x, vec3.y, vec3.z);
	}
	
	/** Destroy handles of this shader */
	public void cleanup()
	{
		// Shaders are detached before the program and shader objects are deleted.
		GL20.glDetachShader(mProgram, mVertex);
		GL20.glDetachShader(mProgram, mFragment);
		GL20.glDeleteProgram(mProgram);
		GL20.glDeleteShader(mVertex);
		GL20.glDeleteShader(mFragment);
	}
	
	/***** STATIC *****/
	
	private static int createShader(String name, int type)
	{
		String source = AssetUtils.getSource(name);
		
		int shader = GL20.glCreateShader(type);
		GL20.glShaderSource(shader, source);
		GL20.glCompileShader(shader);
		IntBuffer sucess = MemoryUtil.memAllocInt(1);
		GL20.glGetShaderiv(shader, GL20.GL_COMPILE_STATUS, sucess);
		// On failure the message holds at most 256 characters of the info log, and the buffer
		// below is not freed on that path.
		if(sucess.get() == 0) throw new RuntimeException((type==GL20.GL_VERTEX_SHADER ? "Vertex error: ": "Fragment error:")+"\n"+GL20.glGetShaderInfoLog(shader, 256));
		MemoryUtil.memFree(sucess);
		return shader;
	}
}
