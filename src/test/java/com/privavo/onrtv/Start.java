package com.privavo.onrtv;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privavo.onrtv.clistview.ListesDesArticles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: runs the real MainActivity on Robolectric against the feed stand-in and prints what
 * each tab shows. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * TABS and LISTS are parallel: index t gives a tab tag and the id of its list view.
	 */
	static final String[] TABS = {"Actualités", "ONRTV", "Télé", "Radio", "En ligne", "Contact"};
	static final int[] LISTS = {R.id.listview, R.id.listViewOnrtv, R.id.listViewTele, R.id.listViewRadio,
			R.id.listViewEnLigne, R.id.listViewContact};

	@Test
	public void show() throws Exception {
		AppTest.startFeeds();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			MainActivity main = Robolectric.setupActivity(MainActivity.class);
			System.out.println("Tabs: " + String.join(" | ", TABS));
			for (int t = 0; t < TABS.length; t++) {
				Activity screen = AppTest.open(AppTest.tab(main, TABS[t]));
				System.out.println("== " + TABS[t]);
				if (t == 0) {
					ListView block = screen.findViewById(R.id.lvalaune);
					View view = block.getAdapter().getView(0, null, block);
					System.out.println("  [" + text(view, R.id.txtIntro) + "] " + text(view, R.id.txtTitle)
							+ " [TV] [Radio]");
				}
				ListAdapter rows = ((ListView) screen.findViewById(LISTS[t])).getAdapter();
				for (int i = 0; i < rows.getCount(); i++) {
					Object row = rows.getItem(i);
					// Feed rows are ListesDesArticles and print their title and introduction;
					// fixed menu rows print as they are.
					System.out.println("  - " + (row instanceof ListesDesArticles
							? ((ListesDesArticles) row).gettitre() + ": " + ((ListesDesArticles) row).getintroduction()
							: row));
				}
			}
		} finally {
			AppTest.stopFeeds();
		}
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
