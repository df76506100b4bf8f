/*
 * Gives the parser literal XML as UTF-8 bytes to pin down its field mapping, its order, and what
 * it returns for broken or empty input.
 */
package com.privavo.onrtv.clistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XMLPullParserHandlerTest {

	static List<ListesDesArticles> parse(String xml) throws Exception {
		return new XMLPullParserHandler().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void readsEveryArticleInOrderAndLeavesMissingChildrenNull() throws Exception {
		List<ListesDesArticles> articles = parse("<articles><article><titre>Un</titre>"
				+ "<introduction>I</introduction><photo>p.png</photo><url>u</url><contenu>C &amp; D</contenu>"
				+ "</article><article><titre>Deux</titre></article></articles>");
		assertEquals(2, articles.size());
		assertEquals("Un", articles.get(0).gettitre());
		assertEquals("I", articles.get(0).getintroduction());
		assertEquals("p.png", articles.get(0).getphoto());
		assertEquals("u", articles.get(0).geturl());
		// The parser resolves &amp; and reports the whole content as one text, so the stored
		// content reads "C & D".
		assertEquals("C & D", articles.get(0).getcontenu());
		assertEquals("Deux", articles.get(1).gettitre());
		// Fields whose element is absent are never set and stay null.
		assertNull(articles.get(1).getcontenu());
	}

	@Test
	public void malformedFeedKeepsTheArticlesClosedBeforeTheError() throws Exception {
		List<ListesDesArticles> articles = parse("<articles><article><titre>Un</titre></article>"
				+ "<article><titre>Deux</titre><contenu>oops</article>");
		assertEquals(1, articles.size());
		assertEquals("Un", articles.get(0).gettitre());
		// Empty input also gives an empty list rather than an exception.
		assertEquals(0, parse("").size());
	}
}
