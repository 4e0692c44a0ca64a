package com.ralvidor.lifehacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the favourites list, each in the language it was saved in ("2" Hindi, else English).
 */
public class FavAdapter extends ArrayAdapter<CategoryItem> {

	public FavAdapter(Activity activity, ArrayList<CategoryItem> favourites) {
		super(activity, android.R.layout.simple_list_item_1, favourites);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		CategoryItem item = getItem(position);
		row.setText("2".equals(item.getFavorites()) ? item.hindiData : item.getMessage());
		return row;
	}
}
