/*
 * Checks that XMLLoader builds Patient and Service objects from named resources, with fields
 * matching the stored values.
 */
package com.selmevio.game.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class XMLLoaderTest {

	@Test
	void readsAPatientWithItsSymptomsInOrder() {
		Patient p = XMLLoader.loadPatient("alain_granage");
		assertEquals(0, p.id);
		assertEquals("Alain", p.firstname);
		assertEquals("Granage", p.lastname);
		assertEquals(67, p.age);
		// The list must match the symptoms in the order they are stored.
		assertEquals(List.of("Toux persistante depuis trois mois", "Crache du sang", "Perte de poids importante", "Grande fatigue"), p.symptoms);
		// The patient holds a service id, compared here against the oncology entry's id.
		assertEquals(XMLs.ONCOLOGIE.id, p.service);
		assertEquals("Père mort d'un cancer", p.familyHistory);
	}

	@Test
	void readsAService() {
		Service s = XMLLoader.loadService("gastro-enterologie");
		assertEquals("Gastro-entérologie", s.name);
		assertEquals("button_toilet", s.imageName);
	}
}
