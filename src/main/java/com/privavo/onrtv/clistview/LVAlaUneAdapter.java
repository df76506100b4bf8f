/*
 * Supplies a single-row list. The row shows a fixed heading and title and wires three actions:
 * tapping the image opens WebViewsiticActivity, the TV button opens a dialog that picks
 * full-screen or normal playback of a fixed stream address, and the radio button shows a short
 * notice. Row views are cached in a ViewHolder tag, so a recycled row skips the lookups. The
 * listeners and the mode dialog are rebuilt on every getView call. The chosen address reaches the
 * player activities through the EXTRA_MESSAGE extra.
 */
package com.privavo.onrtv.clistview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavo.onrtv.R;

import java.util.List;

@SuppressLint("InflateParams")
public class LVAlaUneAdapter extends BaseAdapter   {

	/**
	 * Intent extra key that carries the stream address; WebViewActivity and WebViewActivityFS read
	 * the same key.
	 */
	public static final String EXTRA_MESSAGE = "com.privavo.onrtv.MESSAGE";
	private DoneeAlaUne donneealaune = null;
	ImageLoader imageLoader;
	Context context;
	ImageButton imgBtTele;
	ImageButton imgBtnRadio;
	LayoutInflater inflater;
	ImageView imgViewAlaune;

	String strAdresse = "";

	public class ViewHolder {
		TextView titre;
		TextView intro;
		ImageView alaune;
		ImageButton tele;
		ImageButton radio;
	}

	public LVAlaUneAdapter(Context context,
			List<DoneeAlaUne> listedonneesalaune) {
		this.context = context;
		this.donneealaune = donneealaune;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		
	}

	@Override
	public int getCount() {
		// Always one row, whatever list was given to the constructor; getView fills it with fixed
		// text.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Replaced by each getView call, so the TV button shows whichever dialog the latest call
	 * built.
	 */
	private AlertDialog myDialog;

	/**
	 * Order matters: indexes 0 and 1 match the switch cases in getView, while index 2 has no case,
	 * so picking it just closes the dialog.
	 */
	private String[] items = { "Mode pleine écran", "Mode normal", "Retour" };

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
	
		// A null view means there is no row to recycle, so the layout is inflated and its children
		// are cached in the tag; otherwise the cached holder is reused.
		if (view == null) {

			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listview_alaune, null);
			// Locate the views in listview_alaune.xml
			holder.alaune = view.findViewById(R.id.imgvAlaune);
			holder.tele = view.findViewById(R.id.imgbTele);
			holder.radio = view.findViewById(R.id.imgbRadio);
			holder.intro = view.findViewById(R.id.txtIntro);
			holder.titre = view.findViewById(R.id.txtTitle);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews

		holder.intro.setText("Actualités");
		holder.titre.setText("Salon International des TIC au Tchad ");
		// Set the results into ImageView
		
		imgViewAlaune = view.findViewById(R.id.imgvAlaune);
		imgViewAlaune.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(context, WebViewsiticActivity.class);
				context.startActivity(intent);
			}
		});

		// Création du Builder
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// Titre de la boite de dialogue
		builder.setTitle("Veuillez choisir le mode d'affichage");

		// Icone (Facultatif)
		builder.setIcon(R.drawable.icone);

		// Ajout de la liste d'items à afficher
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				switch (which) {

				case 0:
					Intent intent1 = new Intent(context, WebViewActivityFS.class);
					strAdresse = "http://tv-stream.example:80/live/live.stream/playlist.m3u8";
					intent1.putExtra(EXTRA_MESSAGE, strAdresse);
					context.startActivity(intent1);
					break;

				case 1:
					Intent intent = new Intent(context, WebViewActivity.class);
					strAdresse = "http://tv-stream.example:80/live/live.stream/playlist.m3u8";
					intent.putExtra(EXTRA_MESSAGE, strAdresse);
					context.startActivity(intent);
					
					break;
				}

			}

		});

		// Back presses and outside taps cannot close the dialog, so picking an item, such as
		// Retour, is the way out.
		builder.setCancelable(false);

		// Création de la boite de dialogue
		myDialog = builder.create();

		imgBtTele = view.findViewById(R.id.imgbTele);
		imgBtTele.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				myDialog.show();
			}
		});

		imgBtnRadio = view.findViewById(R.id.imgbRadio);
		imgBtnRadio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder adb = new AlertDialog.Builder(context);
				adb.setIcon(R.drawable.icone);
				adb.setTitle("Radio en ligne");
				adb.setMessage("Dans bientot...");
				adb.setPositiveButton("Ok", null);
				adb.show();
			}
		});

		// An empty listener takes row clicks, so tapping the row outside the image and buttons
		// does nothing.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		return view;
	}

}
