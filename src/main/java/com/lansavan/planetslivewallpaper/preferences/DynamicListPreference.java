package com.lansavan.planetslivewallpaper.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list preference whose list can be switched off; a click then opens nothing.
 */
@SuppressWarnings("deprecation")
public class DynamicListPreference extends ListPreference {
    public boolean listEnabled = true;

    public DynamicListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListEnabled(boolean listEnabled) {
        this.listEnabled = listEnabled;
    }

    @Override
    protected void onClick() {
        if (listEnabled) {
            super.onClick();
        }
    }
}
