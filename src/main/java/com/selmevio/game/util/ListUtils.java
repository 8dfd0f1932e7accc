package com.selmevio.game.util;

import java.util.ArrayList;
import java.util.List;

// classe statique de découpage de textes
public class ListUtils {

	// découpe un texte en lignes d'au plus maxLength caractères, sans couper les mots ; un mot
	// plus long que maxLength tient seul sur sa ligne
	public static List<String> splitString(String text, int maxLength) {
		List<String> lines = new ArrayList<String>();
		StringBuilder line = new StringBuilder();
		// Blank text splits into one empty word, which the final check keeps out, so the result is
		// an empty list.
		for (String word : text.trim().split("\\s+")) {
			// The 1 is the joining space: "ab" then "cde" with maxLength 5 needs 6, so "cde"
			// starts a new line.
			if (line.length() > 0 && line.length() + 1 + word.length() > maxLength) {
				lines.add(line.toString());
				line.setLength(0);
			}
			if (line.length() > 0) {
				line.append(' ');
			}
			line.append(word);
		}
		if (line.length() > 0) {
			lines.add(line.toString());
		}
		return lines;
	}
}
