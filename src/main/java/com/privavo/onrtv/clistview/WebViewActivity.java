/*
 * Plays the stream address passed under LVAlaUneAdapter.EXTRA_MESSAGE in a VideoView with playback
 * controls, using the normal layout with an empty action bar title.
 */
package com.privavo.onrtv.clistview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.privavo.onrtv.R;

public class WebViewActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle("");
		
		setContentView(R.layout.webview_media);
		
		String strurl = getIntent().getStringExtra(LVAlaUneAdapter.EXTRA_MESSAGE);
		
		VideoView vw = findViewById(R.id.videoView1);
		
		vw.setVideoPath(strurl);

		vw.setMediaController(new MediaController(this));

		vw.requestFocus();
		
		// start may run before the media is prepared; VideoView then begins playback once
		// preparation finishes.
		vw.start();
	}

}
