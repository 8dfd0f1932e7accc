package com.selmevio.game.util;

import com.selmevio.game.xml.Patient;
import com.selmevio.game.xml.Service;
import com.selmevio.game.xml.XMLs;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

// classe statique permettant de fournir des patients et des services via leurs id
public class GameUtils {
	// définir la map des id des patients
	private static final Map<Integer, Patient> PATIENTS = new HashMap<Integer, Patient>();

	// définir la map des id des services
	private static final Map<Integer, Service> SERVICES = new HashMap<Integer, Service>();

	// générateur de nombres aléatoires
	private static final SecureRandom RNG;

	// ajout des id de patients et de services
	static {
		// Patients
		PATIENTS.put(XMLs.ALAIN_GRANAGE.id, XMLs.ALAIN_GRANAGE);
		PATIENTS.put(XMLs.JEAN_SAIRIEN.id, XMLs.JEAN_SAIRIEN);
		PATIENTS.put(XMLs.ALEXANDER_APLUSB.id, XMLs.ALEXANDER_APLUSB);
		PATIENTS.put(XMLs.ALEXANDER_DUMOULIN.id, XMLs.ALEXANDER_DUMOULIN);
		PATIENTS.put(XMLs.ANNE_POINCE.id, XMLs.ANNE_POINCE);
		PATIENTS.put(XMLs.GERMAINE_DEMI.id, XMLs.GERMAINE_DEMI);
		PATIENTS.put(XMLs.JEANNE_PEUPLUS.id, XMLs.JEANNE_PEUPLUS);
		PATIENTS.put(XMLs.JUSTE_PAS.id, XMLs.JUSTE_PAS);
		PATIENTS.put(XMLs.MARC_PARDIEU.id, XMLs.MARC_PARDIEU);
		PATIENTS.put(XMLs.MARIE_ASTHIQUE.id, XMLs.MARIE_ASTHIQUE);

		// services
		SERVICES.put(XMLs.PNEUMOLOGIE.id, XMLs.PNEUMOLOGIE);
		SERVICES.put(XMLs.CARDIOLOGIE.id, XMLs.CARDIOLOGIE);
		SERVICES.put(XMLs.ONCOLOGIE.id, XMLs.ONCOLOGIE);
		SERVICES.put(XMLs.PSYCHIATRIE.id, XMLs.PSYCHIATRIE);
		SERVICES.put(XMLs.RHUMATOLOGIE.id, XMLs.RHUMATOLOGIE);
		SERVICES.put(XMLs.GASTRO_ENTEROLOGIE.id, XMLs.GASTRO_ENTEROLOGIE);

		RNG = new SecureRandom();
	}
	
	// obtention d'une file de patients distincts tirés au hasard
	public static Queue<Patient> getPatientsQueue(int patientCount) {
		// The queue's capacity is exactly patientCount, so add never fails once duplicates are
		// filtered out.
		Queue<Patient> ret = new ArrayBlockingQueue<Patient>(patientCount);

		int i = 0;
		while(i < patientCount) {
			// Ids 0 to MAX_PATIENT_ID, so the loop can end only if patientCount is at most the
			// number of patients; a missing id adds null, and ArrayBlockingQueue rejects null.
			Patient patient = getPatientById(RNG.nextInt(XMLs.MAX_PATIENT_ID + 1));
			// Duplicates are rejected, so the same patient never appears twice in one queue.
			if(!ret.contains(patient)) {
				ret.add(patient);
				i++;
			}
		}

		return ret;
	}

	// obtention d'un patient via son id
	public static Patient getPatientById(int id) {
		return PATIENTS.get(id);
	}

	// obtention d'un service via son id
	public static Service getServiceById(int id) {
		return SERVICES.get(id);
	}

}
