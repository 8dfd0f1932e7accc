/*
 * Checks that ListUtils.splitString wraps text on spaces into lines no longer than the given
 * length, except where one word alone is longer.
 */
package com.selmevio.game.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class ListUtilsTest {

	@Test
	void wrapsWholeWordsWithinTheLength() {
		assertEquals(List.of("Pour commencer, veuillez", "cliquer sur le document"),
				ListUtils.splitString("Pour commencer, veuillez cliquer sur le document", 25));
		assertEquals(List.of("Fatigue"), ListUtils.splitString("Fatigue", 15), "a short text stays whole");
		// Joined, "ab cd" is 5 characters, over the limit of 4, so it splits.
		assertEquals(List.of("ab", "cd"), ListUtils.splitString("ab cd", 4), "a line may not reach the length");
		// Exactly 5 characters fits a length of 5.
		assertEquals(List.of("ab cd"), ListUtils.splitString("ab cd", 5), "a line may fill it");
	}

	@Test
	void aWordLongerThanTheLengthStandsAlone() {
		// At 18 characters the middle word exceeds 10 but is kept whole on its own line rather
		// than cut.
		assertEquals(List.of("Le", "gastro-entérologue", "dit"), ListUtils.splitString("Le gastro-entérologue dit", 10));
	}
}
