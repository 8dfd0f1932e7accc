package com.selmevio.game.logic;

/**
 * The three documents on the table: the follow-up sheet, the symptoms sheet and the vital card.
 */
public enum Document {
	/**
	 * Reordering these changes each constant's ordinal and its place in values().
	 */
	SUIVI, SYMPTOMS, VITAL
}
