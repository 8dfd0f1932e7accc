/*
 * Loads classpath resources: plain text, bitmap-font descriptors turned into a glyph map, OGG
 * Vorbis sound decoded into an OpenAL buffer with stb_vorbis, XML parsed with JDOM, and PNG
 * textures read with ImageIO. Most methods catch IOException, print the stack trace and return
 * null or whatever was read so far. The Vorbis loader instead throws a RuntimeException when the
 * decoder cannot be opened.
 */
package com.selmevio.game.util;

import com.selmevio.game.renderer.font.GlyphData;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.lwjgl.openal.AL10;
import org.lwjgl.stb.STBVorbis;
import org.lwjgl.stb.STBVorbisInfo;
import org.lwjgl.system.MemoryUtil;

// classe servant à utiliser différentes sources d'informations
public class AssetUtils {
	/**
	 * readImageTexture wraps the name with this prefix and the suffix below, so "wall" resolves to
	 * "/textures/wall.png".
	 */
	private static final String TEXTURE_IMAGE_PATH = "/textures/";
	private static final String TEXTURE_IMAGE_EXT = ".png";

	// récupération d'informations d'une source
	public static String getSource(String path) {
		String src = "";
		try (BufferedReader br = new BufferedReader(new InputStreamReader(AssetUtils.class.getResourceAsStream(path)))) {
			String line = null;
			while((line = br.readLine()) != null) {
				// Every line gets a "\n", including the last, so "a\r\nb" becomes "a\nb\n".
				src += line + "\n";
			}
			return src;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an IOException.
		return null;
	}

	// lecture de la police
	public static Map<Character, GlyphData> readFont(String path, int texW, int texH) {
		Map<Character, GlyphData> fontData = new HashMap<Character, GlyphData>();

		try (BufferedReader br = new BufferedReader(new InputStreamReader(AssetUtils.class.getResourceAsStream(path)))){
			String line = null;
			while((line = br.readLine()) != null) {
				// Only glyph lines are kept, and every other header line is skipped.
				if(!line.startsWith("char")) {
					continue;
				}
				GlyphData d = new GlyphData();

				// Tokens are split on single spaces. A token such as "char" has no "=" value and
				// matches no case, and unknown keys are ignored, so fields left unset keep
				// GlyphData's defaults.
				String[] lineDatas = line.trim().split(" ");
				for(String data : lineDatas) {
					String[] kvDatas = data.split("=");
					switch(kvDatas[0]) {
					case "id" -> d.setId((char) Integer.parseInt(kvDatas[1]));
					case "x" -> d.setX(Integer.parseInt(kvDatas[1]));
					case "y" -> d.setY(Integer.parseInt(kvDatas[1]));
					case "width" -> d.setWidth(Integer.parseInt(kvDatas[1]));
					case "height" -> d.setHeight(Integer.parseInt(kvDatas[1]));
					case "xoffset" -> d.setXoffset(Integer.parseInt(kvDatas[1]));
					case "yoffset" -> d.setYoffset(Integer.parseInt(kvDatas[1]));
					case "xadvance" -> d.setXadvance(Integer.parseInt(kvDatas[1]));
					}
				}

				// UVs are computed only after all fields are parsed, because they depend on x, y,
				// width and height relative to the texture size.
				d.computeUvs(texW, texH);

				// A repeated id replaces the earlier glyph.
				fontData.put(d.getId(), d);
			}
		} catch(IOException e) {
			e.printStackTrace();
		}

		// After an IOException, the glyphs parsed so far are still returned.
		return fontData;
	}

	// chargement d'un son ogg vorbis, utilise stb vorbis
	public static void alLoadVorbis(String filepath, int buffer) {
		try (InputStream is = AssetUtils.class.getResourceAsStream(filepath)) {
			// allocation de la mémoire
			ByteBuffer streamBuffer = BufferUtils.getByteBufferFromStream(is);
			// One-int buffer where stb_vorbis writes its error code.
			IntBuffer error = MemoryUtil.memAllocInt(1);

			// initialisation du buffer
			long decoder = STBVorbis.stb_vorbis_open_memory(streamBuffer, error, null);
			if (decoder == MemoryUtil.NULL) {
				throw new RuntimeException("Failed to open OGG Vorbis sound file. Error: " + error.get(0) + " !");
			}
			MemoryUtil.memFree(error);

			// The info struct is freed by try-with-resources.
			try (STBVorbisInfo info = STBVorbisInfo.malloc()) {
				// obtention des inforrmations du vorbis
				STBVorbis.stb_vorbis_get_info(decoder, info);

				// channels
				int channels = info.channels();

				// taille du son
				int lengthSamples = STBVorbis.stb_vorbis_stream_length_in_samples(decoder);

				// allocation de la mémoire
				ShortBuffer pcm = MemoryUtil.memAllocShort(lengthSamples * channels);

				// obtention des samples
				STBVorbis.stb_vorbis_get_samples_short_interleaved(decoder, channels, pcm);
				// pcm holds lengthSamples * channels interleaved shorts, so 44100 samples in
				// stereo give 88200. The decoder is closed once samples are copied out.
				STBVorbis.stb_vorbis_close(decoder);

				// envoi des données
				AL10.alBufferData(buffer, info.channels() == 1 ? AL10.AL_FORMAT_MONO16 : AL10.AL_FORMAT_STEREO16, pcm, info.sample_rate());
				// alBufferData copies the samples into OpenAL, so pcm can be freed here. One
				// channel is uploaded as MONO16 and any other count as STEREO16.
				MemoryUtil.memFree(pcm);
			}

			// The encoded data was allocated off-heap by memAlloc and must be freed by hand.
			MemoryUtil.memFree(streamBuffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// lecture d'un XML
	public static Document readXML(String path) {
		SAXBuilder b = new SAXBuilder();

		try {
			// Returns null on a parse or read error.
			return b.build(AssetUtils.class.getResourceAsStream(path));
		} catch (JDOMException | IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	// lecture d'une texture image via la classe ImageIO
	public static BufferedImage readImageTexture(String name) {
		try (InputStream is = AssetUtils.class.getResourceAsStream(TEXTURE_IMAGE_PATH + name + TEXTURE_IMAGE_EXT)) {
			// ImageIO.read returns null when no registered reader recognises the data.
			return ImageIO.read(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
