package com.selmevio.game.renderer.mesh;

import static org.lwjgl.opengl.GL30.*;

/**
 * Indexed triangles of 2D positions (attribute 0) and texture coordinates (attribute 1) in their
 * own vertex array object, as a core profile requires. Its width and height are the largest x and
 * y of its positions.
 */
public class Mesh
{

	private int mVao, mPositionsVbo, mUvsVbo, mIndicesVbo;
	private int indexCount;
	private float width, height;

	public Mesh(float[] positions, float[] uvs, int[] indices)
	{
		// Positions are x, y pairs. Width and height start at 0, so coordinates below 0 never
		// lower them, and an empty mesh measures 0 by 0.
		for (int i = 0; i < positions.length; i += 2)
		{
			width = Math.max(width, positions[i]);
			height = Math.max(height, positions[i + 1]);
		}
		indexCount = indices.length;

		mVao = glGenVertexArrays();
		glBindVertexArray(mVao);
		mPositionsVbo = attribute(0, positions);
		mUvsVbo = attribute(1, uvs);
		mIndicesVbo = glGenBuffers();
		// The element buffer is bound while the vertex array is bound, so the vertex array records
		// it.
		glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, mIndicesVbo);
		glBufferData(GL_ELEMENT_ARRAY_BUFFER, indices, GL_STATIC_DRAW);
		// Unbinding keeps later buffer binds from altering this vertex array.
		glBindVertexArray(0);
	}

	private static int attribute(int index, float[] data)
	{
		int vbo = glGenBuffers();
		glBindBuffer(GL_ARRAY_BUFFER, vbo);
		glBufferData(GL_ARRAY_BUFFER, data, GL_STATIC_DRAW);
		// Two tightly packed floats per vertex, read from offset 0 of the buffer bound just above.
		glVertexAttribPointer(index, 2, GL_FLOAT, false, 0, 0);
		glEnableVertexAttribArray(index);
		return vbo;
	}

	public void draw()
	{
		glBindVertexArray(mVao);
		// This is the index count, not the vertex count; the indices come from the vertex array's
		// element buffer.
		glDrawElements(GL_TRIANGLES, indexCount, GL_UNSIGNED_INT, 0);
		glBindVertexArray(0);
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public void cleanup()
	{
		glDeleteBuffers(new int[] { mPositionsVbo, mUvsVbo, mIndicesVbo });
		glDeleteVertexArrays(mVao);
	}
}
