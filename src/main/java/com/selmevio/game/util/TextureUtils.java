package com.selmevio.game.util;

import com.selmevio.game.renderer.texture.Textures;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.joml.Vector2i;
import org.lwjgl.stb.STBImage;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

// classe permettant de représenter les textures
public class TextureUtils {
	
	// constantes du jeu
	private static final int SPRITE_PER_ROW = 6;
	private static final int SPRITE_PER_COL = 2;
	private static final int SPRITE_SHEET_WIDTH = 450;
	private static final int SPRITE_SHEET_HEIGHT = 450;
	
	// taille d'un sprite
	public static final int SPRITE_WIDTH = 60;
	public static final int SPRITE_HEIGHT = 134;
	
	// taille de la tête du sprite
	public static final int SPRITE_HEAD_HEIGHT = 54;
	// nombre maximal de sprite
	public static final int MAX_SPRITE_ID = SPRITE_PER_ROW * SPRITE_PER_COL - 1;

	// redimensionnement du sprite
	public static final double SPRITE_HEAD_SCALE = 1.3;
	
	// chaque sprite possède un ID compris entre 0 et 11
	// get des coordonnées du patient
	public static float[] getPatientTextureCoordinates(int id) {
		// get max sprite id
		if(id > MAX_SPRITE_ID) {
			// Ids above 11 give null; negative ids are not checked.
			return null;
		}

		// obtention de la position x et y du sprite
		int x1 = (id % SPRITE_PER_ROW) * SPRITE_WIDTH;
		int y1 = (id / SPRITE_PER_ROW) * SPRITE_HEIGHT;

		// after find top and bottom
		// obtention du coin
		int x2 = x1 + SPRITE_WIDTH;
		int y2 = y1 + SPRITE_HEIGHT;

		// tableau des coordonnées de texture
		float[] ret = new float[8];
		// coin
		// X et Y du coordonnée /Taille max du sprite sur l'axe
		// 4ème coordonnée
		ret[0] = (float) (x2) / SPRITE_SHEET_WIDTH; ret[1] = (float) (y1) / SPRITE_SHEET_HEIGHT;
		// 3ème coordonnée
		ret[2] = (float) (x2) / SPRITE_SHEET_WIDTH; ret[3] = (float) (y2) / SPRITE_SHEET_HEIGHT;
		// 2ème coordonnée
		ret[4] = (float) (x1) / SPRITE_SHEET_WIDTH; ret[5] = (float) (y2) / SPRITE_SHEET_HEIGHT;
		// 1ère coordonnée
		ret[6] = (float) (x1) / SPRITE_SHEET_WIDTH; ret[7] = (float) (y1) / SPRITE_SHEET_HEIGHT;

		// on renvoie la liste des coordonnées
		return ret;
	}
	
	// obtenir l'image depuis l'id du patient
	public static BufferedImage getPictureFromPatientId(int id) {
		// obtient l'objet BufferedImage
		BufferedImage img = Textures.SPRITE_SHEET_PATIENTS.getBufferedImage();
		
		int x = (id % SPRITE_PER_ROW) * SPRITE_WIDTH;
		int y = (id / SPRITE_PER_ROW) * SPRITE_HEIGHT;
		
		AffineTransform at = new AffineTransform();
		// appel des variables static de redimensionnement pour ajuster la taille du sprite
		at.scale(SPRITE_HEAD_SCALE, SPRITE_HEAD_SCALE);
		
		// transormation de l'image avec une imgae "AffineTransformOp"
		AffineTransformOp scaleOp = new AffineTransformOp(at, AffineTransformOp.TYPE_BILINEAR);
		
		// Only the top SPRITE_HEAD_HEIGHT = 54 pixels, the head, are cut out, then scaled by 1.3
		// to about 78x70.
		return scaleOp.filter(img.getSubimage(x, y, SPRITE_WIDTH, SPRITE_HEAD_HEIGHT), null);
	}
	
	// charger une image dans un bytebuffer
	public static ByteBuffer loadImageToByteBuffer(String path) {
		try(MemoryStack stack = MemoryStack.stackPush(); InputStream is = TextureUtils.class.getResourceAsStream(path)) {
			ByteBuffer streamBuffer = BufferUtils.getByteBufferFromStream(is);
			// dimensions
			IntBuffer comp = stack.mallocInt(1);
			IntBuffer w = stack.mallocInt(1);
			IntBuffer h = stack.mallocInt(1);
			
			// 4 composantes RGBA
			ByteBuffer image = STBImage.stbi_load_from_memory(streamBuffer, w, h, comp, STBImage.STBI_rgb_alpha);
			// The encoded file bytes are freed once decoded; the returned image is STB memory the
			// caller must release.
			MemoryUtil.memFree(streamBuffer);
			if(image == null) {
				throw new RuntimeException("Could not load image \"" + path + "\".");
			}
			
			return image;
		} catch(IOException e) {
			throw new RuntimeException("Could not load image \"" + path + "\".", e);
		}
	}
	
	// obtenir la taille de l'image
	public static Vector2i getTextureSize(String path) {
		Vector2i ret = null;
		try (InputStream is = TextureUtils.class.getResourceAsStream(path)) {
			// utilisation de la classe ImageIO pour la lire
			// cela fait partie de la classe "awt" java
			BufferedImage img = ImageIO.read(is);
			// Only width and height are kept; null is returned if reading fails.
			ret = new Vector2i(img.getWidth(), img.getHeight());
		} catch(IOException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
}
