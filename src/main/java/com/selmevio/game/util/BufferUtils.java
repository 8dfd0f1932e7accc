package com.selmevio.game.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.lwjgl.system.MemoryUtil;

// classe traitants des buffers
public class BufferUtils {
	
	// obtention d'un buffer depuis un input stream qui est un objet Java représentant la source d'entrée
	// pour n'importe quel type de données 
	// cette méthode convertie les données d'un buffer octet en ByteBuffer
	public static ByteBuffer getByteBufferFromStream(InputStream is) {
		ByteBuffer bb = null;
		try {
			byte[] data = is.readAllBytes();
			// Native memory from memAlloc; the caller owns it and must release it with
			// MemoryUtil.memFree.
			bb = MemoryUtil.memAlloc(data.length);
			for(byte b : data) {
				bb.put(b);
			}
			// Rewinding puts the position back to 0 so readers see the data from the start.
			bb.rewind();
		} catch(IOException e) {
			e.printStackTrace();
		}

		// Returns null if reading fails.
		return bb;
	}
}
