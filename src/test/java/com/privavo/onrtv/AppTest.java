/*
 * Drives MainActivity and the screens its tabs open under Robolectric, with every http request
 * routed through FeedServer as a proxy, so feeds, pages and pictures come from local files.
 * Background tasks run inline, and open() then idles the main looper so their results land before
 * the assertions. Activity starts are read back one at a time with next(). Failure cases move the
 * proxy port to a dead or failing server and restore it in finally.
 */
package com.privavo.onrtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ActivityChooserModel;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TabHost;
import android.widget.TextView;

import com.privavo.onrtv.clistview.ImageLoader;
import com.privavo.onrtv.clistview.LVAlaUneAdapter;
import com.privavo.onrtv.clistview.MainListViewActivity;
import com.privavo.onrtv.clistview.SingleItemView;
import com.privavo.onrtv.clistview.WebViewActivity;
import com.privavo.onrtv.clistview.WebViewActivityFS;
import com.privavo.onrtv.clistview.WebViewsiticActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import feed.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static final String TV = "http://tv-stream.example:80/live/live.stream/playlist.m3u8";
	static HttpServer server;
	MainActivity main;

	/** Starts the feed stand-in and points the JVM's HTTP proxy at it. */
	@BeforeClass
	public static void startFeeds() throws Exception {
		// Port 0 lets the system pick a free port; the chosen port is read back for the proxy
		// setting.
		server = FeedServer.start(0);
		// The tests below change http.proxyPort between requests to send the following requests
		// elsewhere.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopFeeds() {
		server.stop(0);
	}

	@Before
	public void start() {
		// Background work runs at once; its results wait on the main looper as on a device.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		main = Robolectric.setupActivity(MainActivity.class);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent tab(MainActivity main, String tag) {
		// Reads the intent a tab was built with, without switching to it, so a test can start that
		// tab's screen itself through open().
		return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/** Starts the activity that the intent names, with that intent, and lets its tasks finish. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		// The component class name of the intent picks the activity class. The cast is unchecked,
		// so a wrong T fails only where the result is used.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	static Intent next() {
		// Takes the next recorded activity start, or null when none is left; each call consumes
		// one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startShowsSixTabsAndSharesTheCaption() {
		String[] tags = {"Actualités", "ONRTV", "Télé", "Radio", "En ligne", "Contact"};
		Class<?>[] screens = {MainListViewActivity.class, tabOnrtv.class, tabTele.class, tabRadio.class,
				tabEnligne.class, tabContact.class};
		// tags and screens are parallel: tab i must carry label tags[i] and open screens[i].
		for (int i = 0; i < tags.length; i++) {
			TabHost.TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag(tags[i]);
			assertEquals(tags[i], shadowOf(spec).getIndicatorLabel());
			assertEquals(screens[i].getName(), tab(main, tags[i]).getComponent().getClassName());
		}
		// The share chooser model is fetched by the default history file name of
		// ShareActionProvider; its intent is what the share action sends.
		Intent share = ActivityChooserModel.get(main, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("ONRTV Application mobile", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void upOpensTheNewsList() {
		shadowOf(main).clickMenuItem(android.R.id.home);
		Intent up = next();
		assertEquals(MainListViewActivity.class.getName(), up.getComponent().getClassName());
		// Bit test: other flags may be set as well.
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void newsRowsComeFromTheFeedAndOpenTheirArticle() throws Exception {
		Activity news = open(tab(main, "Actualités"));
		ListView list = news.findViewById(R.id.listview);
		assertEquals(3, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("Culture", ((TextView) row.findViewById(R.id.titre)).getText().toString());
		row.performClick();
		Intent article = next();
		assertEquals("http://www.news-portal.example/photos/culture.png", article.getStringExtra("image"));
		SingleItemView single = open(article);
		assertEquals("Culture", ((TextView) single.findViewById(R.id.txtTitreSingle)).getText().toString());
		assertTrue(((TextView) single.findViewById(R.id.txtContenu)).getText().toString().startsWith("Musique"));
	}

	@Test
	public void newsListIsEmptyWhenTheFeedCannotBeReached() throws Exception {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			Activity news = open(tab(main, "Actualités"));
			assertEquals(0, ((ListView) news.findViewById(R.id.listview)).getAdapter().getCount());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/**
	 * Opens the news tab and returns row 0 of its headline block after checking its title,
	 * trailing space included.
	 */
	android.view.View headline() throws Exception {
		ListView block = open(tab(main, "Actualités")).findViewById(R.id.lvalaune);
		android.view.View view = block.getAdapter().getView(0, null, block);
		assertEquals("Salon International des TIC au Tchad ",
				((TextView) view.findViewById(R.id.txtTitle)).getText().toString());
		return view;
	}

	@Test
	public void headlinePictureOpensTheSiticPage() throws Exception {
		headline().findViewById(R.id.imgvAlaune).performClick();
		WebViewsiticActivity page = open(next());
		assertEquals("http://www.news-portal.example/sitic.html",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.webViewSitic)).getLastLoadedUrl());
	}

	@Test
	public void headlineButtonsOfferTheTvPlayersAndAnnounceTheRadio() throws Exception {
		android.view.View view = headline();
		view.findViewById(R.id.imgbTele).performClick();
		// Item 0 of the TV chooser opens the full-screen player and item 1 the normal one; both
		// must load the same stream path.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent full = next();
		assertEquals(WebViewActivityFS.class.getName(), full.getComponent().getClassName());
		WebViewActivityFS player = open(full);
		assertEquals(TV, shadowOf((android.widget.VideoView) player.findViewById(R.id.videoViewfs)).getVideoPath());
		view.findViewById(R.id.imgbTele).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		WebViewActivity normal = open(next());
		assertEquals(TV, shadowOf((android.widget.VideoView) normal.findViewById(R.id.videoView1)).getVideoPath());
		view.findViewById(R.id.imgbRadio).performClick();
		assertSoon("Radio en ligne");
	}

	/**
	 * Reads the most recent alert dialog, so it must run right after the click that shows it.
	 */
	static void assertSoon(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals("Dans bientot...", shadowOf(dialog).getMessage().toString());
	}

	/**
	 * Parallel arrays: each tab tag with the id of its list view.
	 */
	static final String[] FEED_TABS = {"ONRTV", "Télé", "Radio"};
	static final int[] FEED_LISTS = {R.id.listViewOnrtv, R.id.listViewTele, R.id.listViewRadio};

	@Test
	public void feedTabsListTheirRowsAndOpenEachRowsArticle() throws Exception {
		// ONRTV has four fixed rows. Each click must pass a title equal to that row's label, so
		// the feed titles must follow the row order.
		int[] rows = {4, 5, 5};
		for (int t = 0; t < FEED_TABS.length; t++) {
			ListView list = open(tab(main, FEED_TABS[t])).findViewById(FEED_LISTS[t]);
			assertEquals(rows[t], list.getCount());
			for (int i = 0; i < rows[t]; i++) {
				list.performItemClick(null, i, i);
				assertEquals(list.getItemAtPosition(i), next().getStringExtra("titre"));
			}
		}
	}

	@Test
	public void feedTabsKeepTheLastFeedWhenTheServerFailsAndIgnoreRowsWithoutArticle() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// This server answers every request with 500 and no body, so downloads fail with an HTTP
		// error instead of a refused connection.
		HttpServer failing = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> exchange.sendResponseHeaders(500, -1));
		failing.start();
		String down = "" + failing.getAddress().getPort();
		try {
			for (int t = 0; t < FEED_TABS.length; t++) {
				System.setProperty("http.proxyPort", down);
				((ListView) open(tab(main, FEED_TABS[t])).findViewById(FEED_LISTS[t])).performItemClick(null, 1, 1);
				assertEquals(null, next());
				System.setProperty("http.proxyPort", port);
				open(tab(main, FEED_TABS[t]));
				System.setProperty("http.proxyPort", down);
				((ListView) open(tab(main, FEED_TABS[t])).findViewById(FEED_LISTS[t])).performItemClick(null, 1, 1);
				assertEquals("Historique", next().getStringExtra("titre"));
			}
		} finally {
			System.setProperty("http.proxyPort", port);
			failing.stop(0);
		}
	}

	@Test
	public void enLigneRowsOfferTheStreamAndAnnounceRntAndFm() throws Exception {
		ListView list = open(tab(main, "En ligne")).findViewById(R.id.listViewEnLigne);
		list.performItemClick(null, 0, 0);
		// Item 1 of the stream chooser opens WebViewActivity with the stream address in the
		// LVAlaUneAdapter extra.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent play = next();
		assertEquals(WebViewActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://stream.example:80/tchad/tchad.stream/playlist.m3u8",
				play.getStringExtra(LVAlaUneAdapter.EXTRA_MESSAGE));
		list.performItemClick(null, 1, 1);
		assertSoon("RNT en ligne");
		list.performItemClick(null, 2, 2);
		assertSoon("92.5 en ligne");
	}

	@Test
	public void contactRowsShowTheMapAndCallEachNumber() throws Exception {
		ListView list = open(tab(main, "Contact")).findViewById(R.id.listViewContact);
		// Parallel with uris: row 0 opens a map location, and rows 1 and 2 place calls.
		String[] actions = {Intent.ACTION_VIEW, Intent.ACTION_CALL, Intent.ACTION_CALL};
		String[] uris = {"geo:12.114399,15.033509 (ONRTV)", "tel:0023522000001", "tel:0023522000002"};
		for (int i = 0; i < 3; i++) {
			list.performItemClick(null, i, i);
			Intent intent = next();
			assertEquals(actions[i], intent.getAction());
			assertEquals(uris[i], intent.getData().toString());
		}
	}

	@Test
	public void imageLoaderShowsIconeUntilLoadedCachesAndKeepsIconeOnFailure() {
		ImageLoader loader = new ImageLoader(main);
		String photo = "http://www.news-portal.example/photos/sport.png";
		ImageView first = new ImageView(main);
		loader.DisplayImage(photo, first);
		// Before idling, only the placeholder is set, because the download result waits on the
		// main looper.
		assertEquals(R.drawable.icone, shadowOf(first.getDrawable()).getCreatedFromResId());
		idle();
		assertNotEquals(R.drawable.icone, shadowOf(first.getDrawable()).getCreatedFromResId());
		server.stop(0);
		try {
			ImageView second = new ImageView(main);
			loader.DisplayImage(photo, second);
			assertEquals(((android.graphics.drawable.BitmapDrawable) first.getDrawable()).getBitmap(),
					((android.graphics.drawable.BitmapDrawable) second.getDrawable()).getBitmap());
			ImageView failed = new ImageView(main);
			// This load reaches no server, so the task yields null and the placeholder stays.
			loader.DisplayImage("http://www.news-portal.example/photos/missing.png", failed);
			idle();
			assertEquals(R.drawable.icone, shadowOf(failed.getDrawable()).getCreatedFromResId());
		} finally {
			try { startFeeds(); } catch (Exception e) { throw new RuntimeException(e); }
		}
	}
}
