package com.selmevio.game.renderer.mesh;

import com.selmevio.game.util.TextureUtils;

/**
 * A unit quad showing one patient's sprite of the patients' sprite sheet.
 */
public class PatientMesh extends Mesh
{

	public PatientMesh(int id)
	{
		// Only the texture coordinates differ from QUAD_MESH; each instance owns its buffers and
		// needs its own cleanup.
		super(Meshs.QUAD_POSITIONS, TextureUtils.getPatientTextureCoordinates(id), Meshs.QUAD_INDICES);
	}
}
