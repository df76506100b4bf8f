/*
 * Holds the data for the headline row as four strings (radio, TV, headline, intro). They are set
 * and read through plain accessors with no checks, so each field stays null until its setter runs.
 */
package com.privavo.onrtv.clistview;

public class DoneeAlaUne {
	private String Radio;
	private String Tele;
	private String Alaune;
	private String Intro;

	public String getRadio() {
		return Radio;
	}

	public void setRadio(String radio) {
		Radio = radio;
	}

	public String getTele() {
		return Tele;
	}

	public void setTele(String tele) {
		Tele = tele;
	}

	public String getAlaune() {
		return Alaune;
	}

	public void setAlaune(String alaune) {
		Alaune = alaune;
	}
	
	public String getIntro() {
		return Intro;
	}

	public void setIntro(String intro) {
		Intro = intro;
	}
}
