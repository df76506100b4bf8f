/*
 * Plays the stream address from the EXTRA_MESSAGE extra in the full-screen layout's VideoView,
 * with playback controls.
 */
package com.privavo.onrtv.clistview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.privavo.onrtv.R;

public class WebViewActivityFS extends Activity {
	
	private WebView webView;
    @SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

		
        // Unlike WebViewActivity, this leaves the action bar untouched and uses its own layout and
        // view id.
        setContentView(R.layout.webview_media_fs);
        
      
		String strurl = getIntent().getStringExtra(LVAlaUneAdapter.EXTRA_MESSAGE);
		
		VideoView vw = findViewById(R.id.videoViewfs);
		
		vw.setVideoPath(strurl);

		vw.setMediaController(new MediaController(this));

		vw.requestFocus();
		
		vw.start();
		
       
    }

    

  
}
