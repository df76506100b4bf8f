package com.privavo.onrtv.clistview;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.privavo.onrtv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the article list and the headline row after a background task has fetched and parsed the
 * article XML.
 */
public class MainListViewActivity extends Activity {
	// Declare Variables
	ProgressDialog mProgressDialog;
	ListViewAdapter adapter;
	LVAlaUneAdapter adapterAlaune;
	private List<ListesDesArticles> listesdesarticles = null;
	private List<DoneeAlaUne> listedonneesalaune = null;
	private DoneeAlaUne donneealaune = null;
	ListView listview;
	ListView listview2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_main);
		// Execute RemoteDataTask AsyncTask

		ArticleRemoteDataTask rmdt = new ArticleRemoteDataTask();
		// CopyHttpFile always writes to art.xml in getFilesDir(), and parsing reads FichierLocal
		// there. The local name set here must stay art.xml.
		rmdt.setFichierEnLigne("http://www.news-portal.example/data/outside/xml/articles.xml");
		rmdt.setFichierLocal("art.xml");
		rmdt.execute();
	}

	// RemoteDataTask AsyncTask
	public class ArticleRemoteDataTask extends AsyncTask<Void, Void, Void> {

		private String FichierEnLigne;
		
		private String FichierLocal;

		public String getFichierEnLigne() {
			return FichierEnLigne;
		}

		public void setFichierEnLigne(String fichierEnLigne) {
			FichierEnLigne = fichierEnLigne;
		}

		public String getFichierLocal() {
			return FichierLocal;
		}

		public void setFichierLocal(String fichierLocal) {
			FichierLocal = fichierLocal;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(MainListViewActivity.this);
			// Set progressdialog title
			mProgressDialog.setTitle("ONRTV application mobile");
			// Set progressdialog icon
			mProgressDialog.setIcon(R.drawable.icone);
			// Set progressdialog message
			mProgressDialog
					.setMessage("Chargement de l'actualité veuillez patienter...");
			mProgressDialog.setIndeterminate(false);

			// Not cancelable: it stays up until onPostExecute dismisses it.
			mProgressDialog.setCancelable(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		/**
		 * Queues a system download into the app's external files directory as art.xml. The
		 * download finishes on its own after this returns.
		 */
		public void downloadFile(String strUrlFile) {

			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse(strUrlFile));

			request.setDescription("");
			request.setTitle("art.xml");
			// Media scanning and the completion notification need API 11 or later.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); 
			}

			Toast.makeText(getApplicationContext(),
						Environment.getExternalStorageDirectory().getPath(),
						Toast.LENGTH_SHORT).show();
				String filename = "art.xml";
				request.setDestinationInExternalFilesDir(getApplicationContext(), null, filename);
			

			DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			manager.enqueue(request);
			
		}
		
		
		/**
		 * True only on API 9 or later.
		 */
		public boolean isDownloadManagerAvailable(Context context) {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					return true;
				}
			} catch (Exception e) {
			}
			return false;
		}

		/**
		 * Streams the URL body into getFilesDir()/art.xml, up to 1024 bytes per read. An earlier
		 * copy is replaced only once the download completes. Errors are printed, not thrown, so the
		 * caller goes on to parse whatever file is there.
		 */
		private void CopyHttpFile(String strurl) {
			try {
				URL url = new URL(strurl);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				// connect
				urlConnection.connect();
				// set the path where we want to save the file
				File localDir = getFilesDir(); 
				// giving the name of the file
				File file = new File(localDir, "art.xml.part"); 
				// create a new file, to save the downloaded file
				FileOutputStream fileOutput = new FileOutputStream(file);
				// Stream used for reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();
				// total size of the file being downloaded (unused)
				urlConnection.getContentLength();

				// variable to store total downloaded bytes
				int downloadedSize = 0;
				// create a buffer...
				byte[] buffer = new byte[1024];
				// read returns -1 at end of stream; the loop also stops on 0.
				int bufferLength = 0; // used to store a temporary size of the
				// buffer

				// now, read through the input stream and write the contents to
				// the file
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					// add the data in the buffer to the file in the file output
					// stream (the file in the app's private storage
					fileOutput.write(buffer, 0, bufferLength);
					// add up the size so we know how much is downloaded
					downloadedSize += bufferLength;

				}
				// close the output stream when done
				fileOutput.close();
				inputStream.close();
				urlConnection.disconnect();
				// only a complete copy replaces art.xml
				file.renameTo(new File(localDir, "art.xml"));
				}
				catch(final MalformedURLException e1){
				e1.printStackTrace();
				}
				
				catch(final IOException e1){
				e1.printStackTrace();
				}

		}
		
		/**
		 * Runs off the UI thread. listesdesarticles starts as an empty list, so if the copy or the
		 * parse throws, the adapter still gets that empty list.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			// Fill the headline data
			donneealaune = new DoneeAlaUne();
			
			donneealaune.setAlaune("");
			donneealaune.setRadio("");
			donneealaune.setTele("");
			donneealaune.setIntro("A la une : SITIC");
			
			
			listesdesarticles = new ArrayList<ListesDesArticles>();
			
			try {
				
				// Download the XML file to the app's private storage
				CopyHttpFile(FichierEnLigne);
				
				
				try {
					// Parse the local copy of the XML file
					String Fichier = getFilesDir().getPath() + "/" + FichierLocal;
					XMLPullParserHandler parser = new XMLPullParserHandler();
					InputStream input  = new java.net.URL("file://" + Fichier).openStream();
					List <ListesDesArticles> lstListeArticles = parser.parse(input);
					input.close();
					listesdesarticles=lstListeArticles;
				} 	catch (IOException e) 
				{
				    e.printStackTrace();
				}

			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;

		}

		/**
		 * Runs on the UI thread after doInBackground, so views and adapters can be set here.
		 * listedonneesalaune is still null; LVAlaUneAdapter does not keep it.
		 */
		@Override
		protected void onPostExecute(Void result) {

			

			// Locate the listview in listview_main.xml
			listview = findViewById(R.id.listview);
			
			// Pass the results into ListViewAdapter.java
			adapter = new ListViewAdapter(MainListViewActivity.this,
					listesdesarticles);
			// Binds the Adapter to the ListView
			listview.setAdapter(adapter);

			listview2 = findViewById(R.id.lvalaune);
			// Pass the results into LVAlaUneAdapter.java
			adapterAlaune = new LVAlaUneAdapter(MainListViewActivity.this,
					listedonneesalaune);
			// Binds the Adapter to the ListView
			listview2.setAdapter(adapterAlaune);

			// Close the progressdialog
			mProgressDialog.dismiss();
		}
		

	}
	

	
}
