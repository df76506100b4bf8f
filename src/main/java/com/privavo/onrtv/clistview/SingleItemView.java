package com.privavo.onrtv.clistview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privavo.onrtv.R;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.SimpleHtmlSerializer;
import org.htmlcleaner.TagNode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Shows one article from the extras titre, contenu and image that ListViewAdapter sets.
 */
public class SingleItemView extends Activity {

	private ProgressBar loadingProgressBar;
	private TextView txtLoading;
	private WebView webView;
	String Titre;
	String Contenu;
	String Image;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Get the view from singleitemview.xml
		setContentView(R.layout.singleitemview);
		getActionBar().setTitle("");
		
		ImageLoader imageLoader = new ImageLoader(this);

		// Retrieve data passed on item click
		Intent i = getIntent();
		// Get the title
		Titre = i.getStringExtra("titre");
		// Get the content
		Contenu = i.getStringExtra("contenu");
		// Get the image
		Image = i.getStringExtra("image");

		// Locate the TextViews in singleitemview.xml
		TextView txttitre = findViewById(R.id.txtTitreSingle);
		TextView txtcontenu = findViewById(R.id.txtContenu);
		// Locate the ImageView in singleitemview.xml
		ImageView imgImage = findViewById(R.id.imgSingle);

		// Load the text into the TextViews followed by the image
		txttitre.setText(Titre);
		// A missing extra is null, and setText shows null as empty text.
		txtcontenu.setText(Contenu);
		
		imageLoader.DisplayImage(Image, imgImage);

	}

	/**
	 * Fetches the page on a worker thread and keeps only the inner HTML of div#page. It then
	 * cleans that HTML and loads it into webView. Network errors are swallowed, so the loading
	 * views stay visible.
	 */
	private void LoadContent(final String url) {
		// Run a background job and once complete, pushes to UI thread
		new Thread(new Runnable() {
			public void run() 
			{
				try {
						// Use JSOUP to load the entire web page .. this still
						// includes header and footer..of the page

						Document doc = Jsoup.connect(url).get();
						final Elements newsRawTag = doc.select("div#page");

						final String newPage = newsRawTag.html();

						// Once again, load this back on the web view but this
						// on UI thread
						runOnUiThread(new Runnable() {
							// The WebView and view visibility may only be changed on the UI
							// thread, hence runOnUiThread.
							public void run() 
							{
								HtmlCleaner cleaner = new HtmlCleaner();
								CleanerProperties props = cleaner.getProperties();
								TagNode node = new HtmlCleaner(props).
										clean(newPage);
								SimpleHtmlSerializer simple = new SimpleHtmlSerializer(props);
								// With a null base URL, relative links in the cleaned HTML do not
								// resolve against the source page.
								webView.loadDataWithBaseURL(null, simple.getAsString(node), "text/html", "charset=UTF-8", null);
								
								loadingProgressBar.setVisibility(View.GONE);
								txtLoading.setVisibility(View.GONE);
							}
						});
				} catch (ClientProtocolException e) {

				} catch (IOException e) {

				}
			}
		}).start();
	}
}
