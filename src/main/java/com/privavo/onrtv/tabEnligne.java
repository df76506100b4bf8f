/*
 * Offers a three-row list of online streams. The first row opens a non-cancelable dialog, built
 * once in onCreate, which starts either a full-screen or a normal web view activity with the
 * stream address passed under EXTRA_MESSAGE. The other two rows each show a short notice dialog
 * with an Ok button.
 */
package com.privavo.onrtv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privavo.onrtv.clistview.WebViewActivity;
import com.privavo.onrtv.clistview.WebViewActivityFS;

public class tabEnligne extends Activity
{
	ListView lv;
	/**
	 * Positions in LISTE pick the branches of onItemClick, so reordering rows changes what each
	 * row does.
	 */
	private static final String[] LISTE = new String[] {"Télévision","RNT","FM 92.5"};
	private AlertDialog myDialog;
	/**
	 * Dialog choices by index: 0 opens WebViewActivityFS, 1 opens WebViewActivity, and 2 has no
	 * case, so picking it only closes the dialog, as a setItems dialog does on any pick.
	 */
	private String[] items = 
			{"Mode pleine écran", 
			"Mode normal", 
			"Retour"
			};

	/**
	 * Key under which the stream address reaches both web view activities.
	 */
	public static final String EXTRA_MESSAGE = "com.privavo.onrtv.MESSAGE";
	String strAdresse;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
			
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Veuillez choisir le mode d'affichage");
		builder.setIcon(R.drawable.icone);
		builder.setItems(items, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				Intent intent;
				// Both cases send the same address; only the target activity differs.
				switch(item)
				{
					case 0:
			
						intent = new Intent(tabEnligne.this, WebViewActivityFS.class);
						strAdresse = "http://stream.example:80/tchad/tchad.stream/playlist.m3u8";
					
						intent.putExtra(EXTRA_MESSAGE, strAdresse);
						
						startActivity(intent);
						break;
					case 1:
			
						intent = new Intent(tabEnligne.this, WebViewActivity.class);
						strAdresse = "http://stream.example:80/tchad/tchad.stream/playlist.m3u8";
						
						intent.putExtra(EXTRA_MESSAGE, strAdresse);
						
						startActivity(intent);
						break;
				}
				
			}
		});
	
		
		setContentView(R.layout.tab_enligne);
        
		lv = findViewById(R.id.listViewEnLigne);
		
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LISTE));
		lv.setTextFilterEnabled(true);
		
		// This has to be set before create() so the built dialog takes it; with back presses and
		// outside taps ignored, the dialog closes only when an item is chosen.
		builder.setCancelable(false);
		myDialog = builder.create();
				
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
				switch(position)
				{
					case 0:
						
						// Reuses the single dialog built in onCreate rather than building one per
						// tap.
						myDialog.show();
						
						break;
					case 1:
						//Afficher un message
						AlertDialog.Builder adb=new AlertDialog.Builder(tabEnligne.this);								
						
						adb.setIcon(R.drawable.icone);
						adb.setTitle("RNT en ligne");
						adb.setMessage("Dans bientot...");
						// A null listener makes Ok simply close the dialog.
						adb.setPositiveButton("Ok", null);
						
						adb.show();
						
						break;
					case 2:
						//Afficher un message
						AlertDialog.Builder adb1=new AlertDialog.Builder(tabEnligne.this);								
						
						adb1.setIcon(R.drawable.icone);
						adb1.setTitle("92.5 en ligne");
						adb1.setMessage("Dans bientot...");
						adb1.setPositiveButton("Ok", null);
						
						adb1.show();
						
						break;
				}
			}
			
		});
		
	}
}
