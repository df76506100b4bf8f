/*
 * Holds one article's title, introduction, photo, link and content as strings set through plain
 * accessors with no checks; each field is null until set.
 */
package com.privavo.onrtv.clistview;

public class ListesDesArticles {
	private String titre;
	private String introduction;
	private String photo;
	private String url;
	private String contenu;

	public String gettitre() {
		return titre;
	}

	public void settitre(String title) {
		titre = title;
	}

	public String getintroduction() {
		return introduction;
	}

	public void setintroduction(String intro) {
		introduction = intro;
	}

	public String getphoto() {
		return photo;
	}

	/**
	 * This photo string is what ListViewAdapter and SingleItemView pass to
	 * ImageLoader.DisplayImage.
	 */
	public void setphoto(String thumb) {
		photo = thumb;
	}

	public String geturl() {
		return url;
	}

	public void seturl(String link) {
		url = link;
	}
	

	public String getcontenu() {
		return contenu;
	}

	public void setcontenu(String con) {
		contenu = con;
	}
}
