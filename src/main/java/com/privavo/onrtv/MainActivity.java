/*
 * Builds the app's tabbed home screen from six tabs, each hosting its own activity through an
 * Intent, with the article list activity in the first tab. The action bar gets an Up button, an
 * empty title and a share action whose provider is given a plain-text send intent when the menu is
 * created. Pressing Up goes through startActivityAfterCleanup, which relaunches the article list
 * activity with CLEAR_TOP.
 */
package com.privavo.onrtv;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ShareActionProvider;
import android.widget.TabHost;
import android.widget.TextView;

import com.privavo.onrtv.clistview.MainListViewActivity;

public class MainActivity extends TabActivity implements TabHost.TabContentFactory
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs_scroll);
		
		// Activate the Up button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// An empty title leaves only the Up arrow and the menu items in the action bar.
		getActionBar().setTitle("");		
	
		TabHost tabhost = getTabHost();
		
		// Each pass adds exactly one tab, so tabs appear in case order 1 to 6; the same string is
		// both tag and indicator, so a tab's tag equals its visible title.
		for (int i = 1; i <=6; i++) 
		{
			switch(i)
			{
				case 1:
					final String TabTitleActualites = "Actualités";
					tabhost.addTab(tabhost.newTabSpec(TabTitleActualites)
							.setIndicator(TabTitleActualites)
							.setContent(new Intent(this, MainListViewActivity.class)));
					break;
				case 2:
					final String TabTitleONRTV = "ONRTV";
					tabhost.addTab(tabhost.newTabSpec(TabTitleONRTV)
							.setIndicator(TabTitleONRTV)
							.setContent(new Intent(this, tabOnrtv.class)));
					break;							
				case 3:
					final String TabTitleTele = "Télé";
					tabhost.addTab(tabhost.newTabSpec(TabTitleTele)
							.setIndicator(TabTitleTele)
							.setContent(new Intent(this, tabTele.class)));
					break;
				case 4:
					final String TabTitleRadio = "Radio";
					tabhost.addTab(tabhost.newTabSpec(TabTitleRadio)
							.setIndicator(TabTitleRadio)
							.setContent(new Intent(this, tabRadio.class)));
					break;
				case 5:
					final String TabTitleEnligne = "En ligne";
					tabhost.addTab(tabhost.newTabSpec(TabTitleEnligne)
							.setIndicator(TabTitleEnligne)
							.setContent(new Intent(this, tabEnligne.class)));
					break;
				case 6:
					final String TabTitleContact = "Contact";
					tabhost.addTab(tabhost.newTabSpec(TabTitleContact)
							.setIndicator(TabTitleContact)
							.setContent(new Intent(this, tabContact.class)));
					break;
			}				
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		MenuItem item = menu.findItem(R.id.menu_item_share);
        // The cast relies on the menu resource declaring a ShareActionProvider on this item; the
        // provider lists share targets and sends the intent set below when one is picked.
        ShareActionProvider myShareActionProvider = (ShareActionProvider)item.getActionProvider();

        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_SEND);
        myIntent.putExtra(Intent.EXTRA_TEXT, "ONRTV Application mobile");        
        myIntent.setType("text/plain");
        
        myShareActionProvider.setShareIntent(myIntent);
		
		// Returning true is what makes the inflated menu show.
		return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
     
            // android.R.id.home is the Up button enabled in onCreate.
            case android.R.id.home:
                // app icon in action bar clicked; go home
                startActivityAfterCleanup(MainListViewActivity.class);
     
                return true;
            default:
                // Any other item falls back to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
    
    private void startActivityAfterCleanup(Class<?> cls) {
    	Intent intent = new Intent(getApplicationContext(), cls);
    	    // With CLEAR_TOP, if the target activity is already in this task, every activity above
    	    // it is finished, so Up does not pile a new copy on top of older screens.
    	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	    startActivity(intent);
    	    
    	}
    
	/**
	 * Required by TabContentFactory: builds a TextView that shows the tab's tag, while the tabs
	 * added in onCreate supply Intents as their content instead.
	 */
	@Override
	public View createTabContent(String tag) 
	{
		TextView tv = new TextView(this);
		tv.setText(tag);
		return tv;
	}	
}
