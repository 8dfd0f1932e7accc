/*
 * Checks GameUtils against the loaded patient data: a queue sized to the whole patient count holds
 * no repeats, and every patient's service id resolves.
 */
package com.selmevio.game.util;

import static org.junit.jupiter.api.Assertions.*;

import com.selmevio.game.xml.Patient;
import com.selmevio.game.xml.XMLs;

import java.time.Duration;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GameUtilsTest {

	@Test
	void aQueueOfEveryPatientHoldsEachOnce() {
		// The preemptive timeout ends the test if building the full queue never returns.
		Queue<Patient> queue = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> GameUtils.getPatientsQueue(XMLs.MAX_PATIENT_ID + 1));
		Set<Integer> ids = new HashSet<>();
		queue.forEach(p -> ids.add(p.id));
		// The set drops repeats, so it reaches this size only when each id appears once.
		assertEquals(XMLs.MAX_PATIENT_ID + 1, ids.size());
	}

	@Test
	void servicesAreFoundByTheIdsThatPatientsName() {
		// Ids run from 0 through MAX_PATIENT_ID inclusive.
		for (int id = 0; id <= XMLs.MAX_PATIENT_ID; id++)
			assertNotNull(GameUtils.getServiceById(GameUtils.getPatientById(id).service), "patient " + id);
	}
}
