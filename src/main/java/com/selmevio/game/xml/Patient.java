/*
 * Plain mutable record of one patient, filled field by field by XMLLoader. symptoms starts as an
 * empty list so the loader can append to it.
 */
package com.selmevio.game.xml;

import java.util.ArrayList;
import java.util.List;

public class Patient {

	public int id;
	public String firstname;
	public String lastname;
	public int age;
	public String work;
	public String family;
	public String allergy;
	public String sickness;
	public List<String> symptoms = new ArrayList<String>();
	public int service;
	public String note;
	public String familyHistory;
}
