/*
 * Lists the favourite hacks kept in the static HacksActivity.arrayList_Fav and shows a banner ad
 * under the list. Tapping a row or pressing back starts HacksActivity and finishes this screen, so
 * it does not stay on the back stack.
 */
package com.ralvidor.lifehacks;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavomex.lifehacks.R;
import com.sm.banner.SMBannerAdsView;

public class FavListActivity extends Activity {
	RelativeLayout relativeLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favlist);
		actionbar_custamtext();
		ListView listView = (ListView)findViewById(R.id.listfav);
		// The adapter shows the shared static list, so HacksActivity must fill it before this
		// screen opens.
		FavAdapter favAdapter = new FavAdapter(this, HacksActivity.arrayList_Fav);
		listView.setAdapter(favAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(FavListActivity.this,HacksActivity.class);
				// Passes the tapped row's index in the favourites list under the "caller" key.
				intent.putExtra("caller", position);
				startActivity(intent);
				finish();
			}
		});
		
		addBannerAds();
	}
	private void actionbar_custamtext() {

		// getActionBar exists only from API 11, so older devices keep the default title bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			ActionBar actionbar = getActionBar();

			actionbar.setIcon(R.drawable.icon);

			getActionBar().setTitle(getString(R.string.app_name));

			actionbar.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#006a9c")));
		}
	}
	public void addBannerAds() {
		relativeLayout = (RelativeLayout) findViewById(R.id.banner);
		// Needs a RelativeLayout with id banner in the favlist layout, or findViewById returns
		// null here.
		relativeLayout.addView(new SMBannerAdsView(this, this));
	}

	@Override
	public void onBackPressed() {

		Intent myIntent = new Intent(this, HacksActivity.class);
		startActivity(myIntent);
		finish();
	}
}
