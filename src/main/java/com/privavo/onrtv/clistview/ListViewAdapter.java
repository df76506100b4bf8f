/*
 * Binds a list of articles to list rows. Each row shows the title and introduction and hands the
 * photo string to ImageLoader. Tapping a row starts SingleItemView with that article's title,
 * content and photo as extras. Rows are recycled through a ViewHolder kept in the view tag, so
 * only a fresh row pays for layout inflation and view lookups.
 */
package com.privavo.onrtv.clistview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavo.onrtv.R;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {

	// Declare Variables
	Context context;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	private List<ListesDesArticles> listesdesarticles = null;
	/**
	 * A separate ArrayList filled with the same entries at construction; later changes to the
	 * given list do not reach it.
	 */
	private ArrayList<ListesDesArticles> arraylist;

	public ListViewAdapter(Context context,
			List<ListesDesArticles> listesdesarticles) {
		this.context = context;
		this.listesdesarticles = listesdesarticles;
		inflater = LayoutInflater.from(context);
		this.arraylist = new ArrayList<ListesDesArticles>();
		this.arraylist.addAll(listesdesarticles);
		imageLoader = new ImageLoader(context);
	}

	public class ViewHolder {
		TextView Titre;
		TextView Introduction;
		ImageView Photo;
	}

	@Override
	public int getCount() {
		// An empty list yields zero rows.
		return listesdesarticles.size();
	}

	@Override
	public Object getItem(int position) {
		return listesdesarticles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( final int  position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listview_item, null);
			
			// Locate the TextViews in listview_item.xml
			holder.Titre = view.findViewById(R.id.titre);
			
			holder.Introduction = view.findViewById(R.id.intro);
			
			// Locate the ImageView in listview_item.xml
			holder.Photo = view.findViewById(R.id.photo);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		
		
		// Set the results into TextViews
		holder.Titre.setText(listesdesarticles.get(position).gettitre());
		
		holder.Introduction.setText(listesdesarticles.get(position).getintroduction());
		// Set the results into ImageView
		imageLoader.DisplayImage(listesdesarticles.get(position).getphoto(),
				holder.Photo);
		
		
		
		// Listen for ListView Item Click
		view.setOnClickListener(new View.OnClickListener() {
			
			// position is final and captured, so each call replaces a recycled row's listener with
			// one for its current position.
			@Override
			public void onClick(View arg0) {
				// Send single item click data to SingleItemView Class
				Intent intent = new Intent(context, SingleItemView.class);
				// Pass the article data
				intent.putExtra("titre", (listesdesarticles.get(position).gettitre()));
				
				// The keys titre, contenu and image are the ones SingleItemView reads back.
				intent.putExtra("contenu", (listesdesarticles.get(position).getcontenu()));
				
				// Pass a single image
				intent.putExtra("image", (listesdesarticles.get(position).getphoto()));
				// Start SingleItemView Class
				context.startActivity(intent);
			}
		});
		
		return view;
	}

}
