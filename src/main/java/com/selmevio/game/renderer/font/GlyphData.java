package com.selmevio.game.renderer.font;

/**
 * One character of a font atlas, in pixels: its box in the atlas, its offset from the pen and the
 * line's top, and how far the pen moves after it.
 */
public class GlyphData
{

	private char id;
	private int x, y, width, height, xoffset, yoffset, xadvance;
	private float[] uvs;

	/** Atlas coordinates of the box, in the corner order of Meshs' quad. */
	public void computeUvs(int texW, int texH)
	{
		float u0 = (float) x / texW, v0 = (float) y / texH;
		float u1 = (float) (x + width) / texW, v1 = (float) (y + height) / texH;
		// The pairs follow the quad's corners (top right, bottom right, bottom left, top left),
		// with v = 0 at the atlas's top row.
		uvs = new float[] { u1, v0, u1, v1, u0, v1, u0, v0 };
	}

	public float[] getUvs()
	{
		return uvs;
	}

	public char getId()
	{
		return id;
	}

	public void setId(char id)
	{
		this.id = id;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getXoffset()
	{
		return xoffset;
	}

	public void setXoffset(int xoffset)
	{
		this.xoffset = xoffset;
	}

	public int getYoffset()
	{
		return yoffset;
	}

	public void setYoffset(int yoffset)
	{
		this.yoffset = yoffset;
	}

	public int getXadvance()
	{
		return xadvance;
	}

	public void setXadvance(int xadvance)
	{
		this.xadvance = xadvance;
	}
}
