/*
 * Reads patient and service records from XML resources into plain objects, one child element per
 * field, each value taken from that element's value attribute.
 */
package com.selmevio.game.xml;

import com.selmevio.game.util.AssetUtils;

import org.jdom2.DataConversionException;
import org.jdom2.Document;
import org.jdom2.Element;

public class XMLLoader {

	private static final String PATIENT_PATH = "/xmls/patients/";
	private static final String SERVICE_PATH = "/xmls/services/";
	private static final String XML_EXT = ".xml";

	/**
	 * Load from XML a patient
	 * 
	 * @param name
	 * @return
	 */
	public static Patient loadPatient(String name) {
		// If a child element is missing, getChild returns null and the next call throws
		// NullPointerException, which is not caught here. A missing value attribute only leaves
		// that field null.
		Document doc = AssetUtils.readXML(PATIENT_PATH + name + XML_EXT);
		Element root = doc.getRootElement();
		Patient p;

		try {
			p = new Patient();

			p.id = root.getAttribute("id").getIntValue();
			p.firstname = root.getChild("firstname").getAttributeValue("value");
			p.lastname = root.getChild("lastname").getAttributeValue("value");
			p.age = root.getChild("age").getAttribute("value").getIntValue();
			p.work = root.getChild("work").getAttributeValue("value");
			p.family = root.getChild("family").getAttributeValue("value");
			p.allergy = root.getChild("allergy").getAttributeValue("value");
			p.sickness = root.getChild("sickness").getAttributeValue("value");
			// Every child of symptoms is taken in document order, whatever its tag name.
			for (Element e : root.getChild("symptoms").getChildren()) {
				p.symptoms.add(e.getAttributeValue("value"));
			}
			p.service = root.getChild("service").getAttribute("value").getIntValue();
			p.note = root.getChild("note").getAttributeValue("value");
			p.familyHistory = root.getChild("family-history").getAttributeValue("value");

			return p;
		} catch (DataConversionException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Load from XML a service
	 * 
	 * @param name
	 * @return
	 */
	public static Service loadService(String name) {
		// Builds the resource path from the name, so "oncologie" reads
		// /xmls/services/oncologie.xml.
		Document doc = AssetUtils.readXML(SERVICE_PATH + name + XML_EXT);
		Element root = doc.getRootElement();
		Service s;

		try {
			s = new Service();

			s.id = root.getAttribute("id").getIntValue();
			s.name = root.getChild("name").getAttributeValue("value");
			s.care = root.getChild("care").getAttributeValue("value");
			s.imageName = root.getChild("image-name").getAttributeValue("value");

			return s;
		} catch (DataConversionException e) {
			e.printStackTrace();
		}

		return null;
	}
}
