/*
 * Shows five fixed labels for the television section and loads matching articles from a remote XML
 * feed in the background. onCreate hands a tabTeleRemoteDataTask the feed URL and a local file
 * name. The task saves the feed under the app's files directory and parses the saved copy into
 * listesdesarticles, holding a non-cancelable progress dialog until done. A tap on row n opens
 * SingleItemView with article n's title, content and image. As an inner class, the task sets the
 * activity's mProgressDialog and listesdesarticles itself.
 */
package com.privavo.onrtv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privavo.onrtv.clistview.LVAlaUneAdapter;
import com.privavo.onrtv.clistview.ListViewAdapter;
import com.privavo.onrtv.clistview.ListesDesArticles;
import com.privavo.onrtv.clistview.SingleItemView;
import com.privavo.onrtv.clistview.XMLPullParserHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class tabTele extends Activity
{
	ListView lv;
	private static final String[] LISTE = new String[] {"Présentation","Historique","Emission","Programme","Stations"};
	ListView listview;
	ListView listview2;
	Context context;
	ProgressDialog mProgressDialog;
	ListViewAdapter adapter;
	LVAlaUneAdapter adapterAlaune;
	
	private List<ListesDesArticles> listesdesarticles = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
			
        // setFichierEnLigne and setFichierLocal must be called before execute(), because
        // doInBackground reads those fields.
        tabTeleRemoteDataTask rmdt = new tabTeleRemoteDataTask();
        
        rmdt.setFichierEnLigne("http://www.feeds.example/data/outside/xml/tTele.xml");
        rmdt.setFichierLocal("tTele.xml");
             
        // Execute the task
        rmdt.execute(); 
		// By this point execute() has run onPreExecute synchronously, so the progress dialog
		// appears before the layout is set.
		setContentView(R.layout.tab_tele);
        
		lv = findViewById(R.id.listViewTele);
		
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LISTE));
		lv.setTextFilterEnabled(true);
		
		// position indexes listesdesarticles directly, so the feed lists articles in LISTE row
		// order; a row with no article yet does nothing.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
						
				 // When loading failed the list is the empty one created in doInBackground, so
				 // every tap stops here.
				 if (position >= listesdesarticles.size()) return;
				 Intent intent = 
						 
						 new Intent(tabTele.this, SingleItemView.class);
		         intent.putExtra("titre", listesdesarticles.get(position).gettitre());
		    	 intent.putExtra("contenu", listesdesarticles.get(position).getcontenu());
		    	 intent.putExtra("image", listesdesarticles.get(position).getphoto());    	
		    	  
		    	 
		    	 startActivity(intent);
					
				
							
			}
			
		});
			
	}
	/**
	 * The UI-thread steps onPreExecute and onPostExecute bracket doInBackground, which downloads
	 * and parses on a worker thread.
	 */
	public class tabTeleRemoteDataTask extends AsyncTask<Void, Void, Void> 
    {
		
		/**
		 * Remote URL of the XML feed to download.
		 */
		private String FichierEnLigne;
		/**
		 * Name of the file under getFilesDir() that holds the downloaded feed and is parsed.
		 */
		private String FichierLocal;	
		
		public String getFichierEnLigne() 
		{
			return FichierEnLigne;
		}
	
		public void setFichierEnLigne(String fichierEnLigne) 
		{
			FichierEnLigne = fichierEnLigne;
		}
	
		public String getFichierLocal() 
		{
			return FichierLocal;
		}
	
		public void setFichierLocal(String fichierLocal) {
			FichierLocal = fichierLocal;
		}
	
		@Override
		protected void onPreExecute() 
		{
	        super.onPreExecute();
	        // Create a progressbar
	        mProgressDialog = new ProgressDialog(tabTele.this);
	        // Set progressbar title
	        mProgressDialog.setTitle("ONRTV application mobile");
	        // Set progressbar message
	        mProgressDialog.setMessage("Chargement veuillez patienter...");
	        mProgressDialog.setIndeterminate(false);
	        // With cancel disabled, the dialog stays until onPostExecute dismisses it.
	        mProgressDialog.setCancelable(false);	        
	        // Show progressbar
	        mProgressDialog.show();			
	    }
	    
	    /**
	     * Errors are caught here and only printed, so doInBackground still parses the last
	     * complete local copy, if any.
	     */
	    private void CopyHttpFile(String strurl) 
	    {
	    	try 
	    	{
				URL url = new URL(strurl);				
				
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
	
				// connect
				urlConnection.connect();
	
				File localDir = getFilesDir();

				// Bytes are written to a .part file, for tTele.xml that is tTele.xml.part, so the
				// previous tTele.xml remains readable until the rename after the copy.
				File file = new File(localDir, FichierLocal + ".part");

				FileOutputStream fileOutput = new FileOutputStream(file);

				InputStream inputStream = urlConnection.getInputStream();                                           

				// Copies in blocks of at most 1024 bytes; the loop ends when read returns -1, and
				// only bufferLength bytes of each block are written.
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
	                                                                                         
	            // this is the loop for raw file 
	            while ( (bufferLength = inputStream.read(buffer)) > 0 ) 
	            {      		
	                    // add the data in the buffer to the file in the file output stream (the local file
	                    fileOutput.write(buffer, 0, bufferLength);
	            }
	    		// close the output stream when done
	    		fileOutput.close();                	
	    		inputStream.close();
	    		urlConnection.disconnect();
	    		// only a complete copy replaces FichierLocal
	    		file.renameTo(new File(localDir, FichierLocal));
			} 
	    catch (MalformedURLException e) 
		{
				e.printStackTrace();
		} 
	    catch (IOException e) 
		{
				e.printStackTrace();
		}
	 }	 
		
	/**
	 * A new empty list is set first, so after any failure listesdesarticles is non-null with size
	 * 0.
	 */
	@Override
	 protected Void doInBackground(Void... params) 
	{
		    // Create an array
			listesdesarticles = new ArrayList<ListesDesArticles>();
	
			try
			{		        
					// Downloading first means a successful fetch is the copy that gets parsed.
					CopyHttpFile(FichierEnLigne);	
					try 
					{
						// This is the path CopyHttpFile saves to; with no copy present, opening it
						// throws FileNotFoundException, caught as an IOException, and the list
						// stays empty.
						String Fichier = getFilesDir().getPath() +"/"+ FichierLocal;
							
						XMLPullParserHandler parser = new XMLPullParserHandler(); 
						
						InputStream input = new URL("file://"+Fichier).openStream();
					    // Getting XML
					    List<ListesDesArticles> articles = parser.parse(input);        
					    input.close();
					    // Assigned only after a completed parse, so the list is never replaced by
					    // a failed result.
					    listesdesarticles = articles;                
					}  			
					catch (IOException e) 
					{
						e.printStackTrace();
					}
			} 
			catch (Exception e) 
			{
				// Any other exception from the copy or the parse ends up here.
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			
			return null;   
	 }
	 @Override
	 protected void onPostExecute(Void result) 
	 {
		 
		    // Called on the UI thread once doInBackground returns; it closes the progress dialog,
		    // and the rows, being fixed labels, need no refresh.
		    mProgressDialog.dismiss();
	 }
   }
}
