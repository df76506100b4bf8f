/*
 * Walks the pull-parser events once, keeping the latest text and the article being built. Each
 * start tag clears the text and each text event replaces it. Each end tag inside an article stores
 * that text in the field its name selects, or, for article itself, appends the article and closes
 * it. Tag names match without regard to case, so "Article" or "TITRE" work too.
 */
package com.privavo.onrtv.clistview;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an article feed: one ListesDesArticles per article element, in feed order. A malformed
 * feed keeps the articles closed before the error.
 */
public class XMLPullParserHandler {

	public List<ListesDesArticles> parse(InputStream is) {
		List<ListesDesArticles> articles = new ArrayList<ListesDesArticles>();
		ListesDesArticles article = null;
		// Cleared at every start tag, so an empty element such as <titre></titre> stores ""
		// instead of the text of the element before it.
		String text = "";
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, null);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagname = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					text = "";
					if (tagname.equalsIgnoreCase("article")) {
						article = new ListesDesArticles();
					}
					break;
				case XmlPullParser.TEXT:
					text = parser.getText();
					break;
				case XmlPullParser.END_TAG:
					// End tags outside an open article, such as the closing root of the feed, are
					// ignored.
					if (article == null) {
						break;
					}
					if (tagname.equalsIgnoreCase("article")) {
						articles.add(article);
						article = null;
					} else if (tagname.equalsIgnoreCase("titre")) {
						article.settitre(text);
					} else if (tagname.equalsIgnoreCase("introduction")) {
						article.setintroduction(text);
					} else if (tagname.equalsIgnoreCase("photo")) {
						article.setphoto(text);
					} else if (tagname.equalsIgnoreCase("url")) {
						article.seturl(text);
					} else if (tagname.equalsIgnoreCase("contenu")) {
						article.setcontenu(text);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return articles;
	}
}
