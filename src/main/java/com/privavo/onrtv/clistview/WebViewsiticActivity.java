package com.privavo.onrtv.clistview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.privavo.onrtv.R;

/**
 * Shows the SITIC story page that the headline picture links to.
 */
public class WebViewsiticActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.webview_sitic);

		WebView webView = findViewById(R.id.webViewSitic);

		webView.loadUrl("http://www.news-portal.example/sitic.html");
	}
}
