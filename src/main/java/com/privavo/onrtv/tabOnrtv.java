/*
 * Shows a four-row menu and, in the background, copies a remote XML feed to a file in internal
 * storage, then parses that file into the article list the rows read. The task shows a
 * non-cancelable progress dialog while it runs and dismisses it when done. Clicking row N opens
 * SingleItemView with the title, content and photo of article N. The download goes to a ".part"
 * file that is renamed only after a full copy, so a failed download leaves the last good copy to
 * be parsed.
 */
package com.privavo.onrtv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privavo.onrtv.clistview.ListesDesArticles;
import com.privavo.onrtv.clistview.SingleItemView;
import com.privavo.onrtv.clistview.XMLPullParserHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * ONRTV tab: fixed menu rows, with detail text loaded from a remote XML feed copied to internal
 * storage.
 */
public class tabOnrtv extends Activity
{
	ListView lv;
	private static final String[] LISTE = new String[] {"Présentation","Historique","Missions","Direction"};
	ProgressDialog mProgressDialog;
	
	/**
	 * Set by the background task: first to an empty list, then to the parsed feed. It stays empty
	 * when the local file cannot be opened.
	 */
	private List<ListesDesArticles> listesdesarticles = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
			
        tabOnrtvRemoteDataTask rmdt = new tabOnrtvRemoteDataTask();
        
        rmdt.setFichierEnLigne("http://www.feeds.example/data/outside/xml/tOnrtv.xml");
        rmdt.setFichierLocal("tOnrtv.xml");
             
        rmdt.execute(); 
		setContentView(R.layout.tab_onrtv);
        
		lv = findViewById(R.id.listViewOnrtv);
		
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LISTE));
		lv.setTextFilterEnabled(true);
		
		// position indexes listesdesarticles directly, so the feed lists one article per LISTE row.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
				 // Rows past the end of the parsed list do nothing. With an empty list, as after a
				 // first download that failed, no row opens anything.
				 if (position >= listesdesarticles.size()) return;
				 Intent intent = new Intent(tabOnrtv.this, SingleItemView.class);
		         intent.putExtra("titre", listesdesarticles.get(position).gettitre());
		    	 intent.putExtra("contenu", listesdesarticles.get(position).getcontenu());
		    	 intent.putExtra("image", listesdesarticles.get(position).getphoto());
		    	 startActivity(intent);
			}
		});
	}
	public class tabOnrtvRemoteDataTask extends AsyncTask<Void, Void, Void> 
    {
		private String FichierEnLigne;
		private String FichierLocal;	
	
		public void setFichierEnLigne(String fichierEnLigne) 
		{
			FichierEnLigne = fichierEnLigne;
		}
	
		public void setFichierLocal(String fichierLocal) {
			FichierLocal = fichierLocal;
		}
	
		@Override
		protected void onPreExecute() 
		{
	        super.onPreExecute();
	        mProgressDialog = new ProgressDialog(tabOnrtv.this);
	        mProgressDialog.setTitle("ONRTV application mobile");
	        mProgressDialog.setMessage("Chargement veuillez patienter...");
	        mProgressDialog.setIndeterminate(false);
	        mProgressDialog.setCancelable(false);	        
	        mProgressDialog.show();			
	    }
	    
	    /**
	     * Any IOException is only logged, so the caller goes on to read whatever local copy
	     * already exists.
	     */
	    private void CopyHttpFile(String strurl) 
	    {
	    	try 
	    	{
				HttpURLConnection urlConnection = (HttpURLConnection) new URL(strurl).openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.connect();

				// Written under a temporary name. The rename below replaces the local copy only
				// after the whole body has been read, so an HTTP error status or a broken
				// connection leaves the previous copy untouched.
				File file = new File(getFilesDir(), FichierLocal + ".part");
				FileOutputStream fileOutput = new FileOutputStream(file);
				InputStream inputStream = urlConnection.getInputStream();                                           
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
	            // Copies in 1024-byte chunks, writing only the bytes that each read filled.
	            while ( (bufferLength = inputStream.read(buffer)) > 0 ) 
	            {      		
	                    fileOutput.write(buffer, 0, bufferLength);
	            }
	    		fileOutput.close();                	
	    		inputStream.close();
	    		urlConnection.disconnect();
	    		file.renameTo(new File(getFilesDir(), FichierLocal));
			} 
	    catch (IOException e) 
		{
				e.printStackTrace();
		}
	 }	 
		
	@Override
	 protected Void doInBackground(Void... params) 
	{
			listesdesarticles = new ArrayList<ListesDesArticles>();
			try
			{		        
					CopyHttpFile(FichierEnLigne);	
					// Reads back the local file, not the network response, so an earlier download
					// still serves when this one failed. A missing file throws here and leaves the
					// list empty.
					InputStream input = new URL("file://" + getFilesDir().getPath() + "/" + FichierLocal).openStream();
					listesdesarticles = new XMLPullParserHandler().parse(input);
					input.close();
			} 
			catch (Exception e) 
			{
				Log.e("Error", "" + e.getMessage());
			}
			return null;   
	 }
	 @Override
	 protected void onPostExecute(Void result) 
	 {
		    mProgressDialog.dismiss();
	 }
   }
}
