/*
 * Turns a list of string maps, one per app, into list rows showing each map's title, description
 * and icon. getView reuses a recycled row when it is given one and passes the row's image view to
 * loadIcon. loadIcon takes the bitmap from a per-adapter cache, or downloads it on a new thread
 * and hands it back on the UI thread.
 */
package com.dortavex.moreapps;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sm.lib.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the more-apps list: title, description, and the icon loaded in the background.
 */
public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Icons keyed by URL. The only writes happen inside the runOnUiThread callback, and the reads
	 * happen in loadIcon on the getView path, so the map is used on the UI thread.
	 */
	private HashMap<String, Bitmap> icons = new HashMap<String, Bitmap>();

	public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
		HashMap<String, String> app = data.get(position);
		((TextView) row.findViewById(R.id.title)).setText(app.get(MoreAppsListView.KEY_TITLE));
		((TextView) row.findViewById(R.id.desc)).setText(app.get(MoreAppsListView.KEY_DISCRIPTION));
		loadIcon(app.get(MoreAppsListView.KEY_ICON_URL), (ImageView) row.findViewById(R.id.list_image));
		return row;
	}

	private void loadIcon(final String url, final ImageView imageView) {
		// The tag records which URL this view should show now. A download that finishes after the
		// row was recycled for another app fails the tag check and does not overwrite the newer
		// icon.
		imageView.setTag(url);
		if (icons.containsKey(url)) {
			imageView.setImageBitmap(icons.get(url));
			return;
		}
		// Each call whose URL is not yet cached starts its own thread, even when the same URL is
		// already being fetched.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							icons.put(url, bitmap);
							if (url.equals(imageView.getTag()))
								imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
