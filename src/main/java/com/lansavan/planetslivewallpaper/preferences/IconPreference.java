package com.lansavan.planetslivewallpaper.preferences;

import android.content.Context;
import android.preference.Preference;

/**
 * An entry of the recommended list, built in code.
 */
@SuppressWarnings("deprecation")
public class IconPreference extends Preference {
    public IconPreference(Context context) {
        super(context);
    }
}
