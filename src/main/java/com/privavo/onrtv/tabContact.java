/*
 * Shows a fixed three-row contact list where tapping the first row opens a map on a geo URI, and
 * tapping either of the other two starts a phone call to a fixed number.
 */
package com.privavo.onrtv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Locale;

public class tabContact extends Activity
{
	ListView lv;
	
	/**
	 * Row order matters, because onItemClick maps position 0 to the map and positions 1 and 2 to
	 * the two numbers.
	 */
	private static final String[] LISTE = new String[] {"Siege ONRTV","+235 22 00 00 01","+235 22 00 00 02"};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
			
		setContentView(R.layout.tab_contact);
        
		lv = findViewById(R.id.listViewContact);
		
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LISTE));
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
			{
				switch(position)
				{
					// Locale.ENGLISH keeps a decimal point in %f; under a French locale 12.114399
					// would print as 12,114399 and the comma would break the geo URI.
					case 0:
						//Afficher la carte
				    	Uri mapUri = 
				    			Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f (%s)", 12.114399, 15.033509, "ONRTV"));
				    	
				    	Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, mapUri);
 
				        startActivity(mapIntent);
						
						break;
					case 1:
				
						// ACTION_CALL places the call at once, unlike ACTION_DIAL, which only
						// fills in the dialer.
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:0023522000001"));
						startActivity(callIntent);
						
						break;
					case 2:
						
						Intent callIntent2 = new Intent(Intent.ACTION_CALL);
				        callIntent2.setData(Uri.parse("tel:0023522000002"));
				        startActivity(callIntent2);
						
						break;
				}
			}
			
		});
	}
}
