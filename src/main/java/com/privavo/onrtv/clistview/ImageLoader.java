package com.privavo.onrtv.clistview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.privavo.onrtv.R;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads images off the UI thread and keeps the decoded bitmaps in memory by address. The
 * icone picture shows while loading and when the download fails.
 */
public class ImageLoader {

	private final Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// The tag marks the address a recycled view now waits for.
		imageView.setTag(url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.icone);
		if (url == null) {
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream input = new URL(url).openStream();
					try {
						return BitmapFactory.decodeStream(input);
					} finally {
						input.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				if (result == null) {
					return;
				}
				memoryCache.put(url, result);
				if (url.equals(imageView.getTag())) {
					imageView.setImageBitmap(result);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
