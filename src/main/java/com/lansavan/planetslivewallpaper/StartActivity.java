/*
 * Up to three ways of reaching a live wallpaper picker are tried, each inside the catch of the one
 * before it, so a later attempt runs only when the earlier start throws ActivityNotFoundException.
 */
package com.lansavan.planetslivewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lansavan.earthlivewallpaperlite.R;

/**
 * Opens a wallpaper picker for LansaVanWallpaperService, then finishes at once. The result for
 * request code 1 is never read here.
 */
public class StartActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// start wallpaper settings
		try {
			String packageName = getPackageName();
			String canonicalName = LansaVanWallpaperService.class
					.getCanonicalName();
			ComponentName componentName = new ComponentName(packageName,
					canonicalName);
			// First choice names this app's wallpaper component, so the picker can open directly
			// on it.
			Intent chooseWallpaperIntent = new Intent(
					"android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			chooseWallpaperIntent
					.putExtra(
							"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
							componentName);
			startActivityForResult(chooseWallpaperIntent, 1);
		} catch (ActivityNotFoundException ex) {

			try {
				// The generic chooser cannot preselect a wallpaper, so a toast tells the user
				// which entry to pick.
				Intent intent = new Intent(
						"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				startActivityForResult(intent, 1);
				Toast.makeText(
						this.getApplicationContext(),
						this.getString(R.string.choose_word) + " "
								+ this.getString(R.string.app_name),
						Toast.LENGTH_LONG).show();
			} catch (ActivityNotFoundException ex2) {

				try {
					Intent intent = new Intent();
					// Last attempt uses an action built from the package name, started without
					// asking for a result.
					intent.setAction(getPackageName() + ".CHANGE_WALLPAPER");
					startActivity(intent);
					Toast.makeText(
							this.getApplicationContext(),
							this.getString(R.string.choose_word) + " "
									+ this.getString(R.string.app_name),
							Toast.LENGTH_LONG).show();
				} catch (ActivityNotFoundException ex3) {
					Toast.makeText(this.getApplicationContext(),
							"No wallpaper finded! Try to find it manually!",
							Toast.LENGTH_LONG).show();
				}

			}
		}

		// Runs on every path, including right after a picker was launched.
		finish();
	}
}
