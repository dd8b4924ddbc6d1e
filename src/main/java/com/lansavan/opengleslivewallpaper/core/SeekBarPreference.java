/*
 * Puts a 100-step seek bar in a preference row and maps its position linearly onto a float between
 * the XML attributes min and max (0 and 1 by default). The value is restored or defaulted once,
 * drawn into the bar on each bind, and stored under the key only when the user moves the bar and
 * the change listener accepts it.
 */
package com.lansavan.opengleslivewallpaper.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lansavan.earthlivewallpaperlite.R;

/**
 * A seek bar in the preference's widget frame; it stores a float between min and max under its
 * key.
 */
@SuppressWarnings("deprecation")
public class SeekBarPreference extends ColourfulDescriptionPreference implements SeekBar.OnSeekBarChangeListener {
    public static final int STEPS = 100;
    public final float min;
    public final float max;
    public float value;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarPreference);
        min = a.getFloat(R.styleable.SeekBarPreference_min, 0.0F);
        max = a.getFloat(R.styleable.SeekBarPreference_max, 1.0F);
        a.recycle();
    }

    public void setLocked(boolean locked) {
        setEnabled(!locked);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // With no default given, the value starts at min.
        return a.getFloat(index, min);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore, the current value (0 until set) is the fallback when nothing is stored.
        value = restoreValue ? getPersistedFloat(value) : (Float) defaultValue;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup frame = view.findViewById(android.R.id.widget_frame);
        if (frame != null) {
            // The frame survives rebinding, so earlier seek bars are cleared before a new one is
            // added.
            frame.removeAllViews();
            SeekBar seekBar = new SeekBar(getContext());
            seekBar.setMax(STEPS);
            // Example: min 0, max 2, value 0.5 gives round(0.25 * 100) = 25.
            seekBar.setProgress(Math.round((value - min) / (max - min) * STEPS));
            seekBar.setOnSeekBarChangeListener(this);
            frame.addView(seekBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.setVisibility(View.VISIBLE);
            // The frame wraps its content: weighted like the title, it shares the row with it.
            frame.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 25 with min 0 and max 2 gives 0 + 2 * 25 / 100 = 0.5.
        float newValue = min + (max - min) * progress / STEPS;
        // setProgress during binding reports fromUser false, so only a drag stores a value; a
        // listener returning false leaves the value and storage as they were.
        if (fromUser && callChangeListener(newValue)) {
            value = newValue;
            persistFloat(newValue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
