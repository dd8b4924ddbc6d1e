/*
 * Draws a preference's summary in the app's description colour while coloured is true: setColoured
 * stores the flag and asks for a rebind, and onBindView applies it.
 */
package com.lansavan.opengleslivewallpaper.core;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lansavan.earthlivewallpaperlite.R;

/**
 * A preference whose summary is drawn in the description colour while it is coloured.
 */
@SuppressWarnings("deprecation")
public class ColourfulDescriptionPreference extends Preference {
    public boolean coloured = true;

    public ColourfulDescriptionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColoured(boolean coloured) {
        this.coloured = coloured;
        // notifyChanged has the row bound again, so the new flag shows.
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView summary = view.findViewById(android.R.id.summary);
        // With coloured false setTextColor is skipped, so the summary keeps the colour it already
        // has.
        if (coloured && summary != null) {
            summary.setTextColor(getContext().getColor(R.color.description_color));
        }
    }
}
