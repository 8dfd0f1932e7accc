package com.selmevio.game.renderer.mesh;

/**
 * Holds the shared meshes; load needs a current OpenGL context.
 */
public class Meshs
{

	/** Corners in the order of TextureUtils' coordinates: top right, bottom right, bottom left, top left. */
	static final float[] QUAD_POSITIONS = { 1, 0, 1, 1, 0, 1, 0, 0 };
	/** The two triangles of a quad whose corners come in that order. */
	public static final int[] QUAD_INDICES = { 0, 1, 3, 1, 2, 3 };

	/** The unit square, stretched to a rectangle by the shaders' position and size. */
	public static Mesh QUAD_MESH;

	public static void load()
	{
		// The same array serves as positions and coordinates, so the whole texture covers the unit
		// square unflipped.
		QUAD_MESH = new Mesh(QUAD_POSITIONS, QUAD_POSITIONS, QUAD_INDICES);
	}

	public static void cleanup()
	{
		QUAD_MESH.cleanup();
	}
}
