/*
 * Holds the patient and service records as constants, loaded from XML once, in declaration order,
 * when the class is first used.
 */
package com.selmevio.game.xml;

public class XMLs {
	
	public static final int MAX_PATIENT_ID = 9;
	
	/**
	 * A record whose integer data fails to convert is stored as null. Any other exception while
	 * loading fails class initialization with ExceptionInInitializerError.
	 */
	public static final Patient ALAIN_GRANAGE = XMLLoader.loadPatient("alain_granage");
	public static final Patient JEAN_SAIRIEN = XMLLoader.loadPatient("jean_sairien");
	public static final Patient ALEXANDER_APLUSB = XMLLoader.loadPatient("alexander_aplusb");
	public static final Patient ALEXANDER_DUMOULIN = XMLLoader.loadPatient("alexander_dumoulin");
	public static final Patient ANNE_POINCE = XMLLoader.loadPatient("anne_poince");
	public static final Patient GERMAINE_DEMI = XMLLoader.loadPatient("germaine_demi");
	public static final Patient JEANNE_PEUPLUS = XMLLoader.loadPatient("jeanne_peuplus");
	public static final Patient JUSTE_PAS = XMLLoader.loadPatient("juste_pas");
	public static final Patient MARC_PARDIEU = XMLLoader.loadPatient("marc_pardieu");
	public static final Patient MARIE_ASTHIQUE = XMLLoader.loadPatient("marie_asthique");
	
	/**
	 * Services load after all patients, and each name maps to /xmls/services/<name>.xml.
	 */
	public static final Service CARDIOLOGIE = XMLLoader.loadService("cardiologie");
	public static final Service GASTRO_ENTEROLOGIE = XMLLoader.loadService("gastro-enterologie");
	public static final Service ONCOLOGIE = XMLLoader.loadService("oncologie");
	public static final Service PNEUMOLOGIE = XMLLoader.loadService("pneumologie");
	public static final Service PSYCHIATRIE = XMLLoader.loadService("psychiatrie");
	public static final Service RHUMATOLOGIE = XMLLoader.loadService("rhumatologie");
}
