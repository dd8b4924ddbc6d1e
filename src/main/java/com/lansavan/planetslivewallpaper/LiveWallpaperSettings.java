/*
 * Runs the wallpaper's settings screen. On each resume it rebuilds the preference list from XML,
 * wires up the click and change listeners, locks or converts the paid preferences according to
 * GameContext.isFullVersion, and adds links to recommended apps that are not installed. The
 * activity registers itself with GameContext.preferences while it is resumed.
 * onSharedPreferenceChanged copies each changed key into static fields of GameContext,
 * BackgroundManager, PlanetSettings and TouchVelocityTracker, then sets needsRender. onCreate must
 * build both listeners before onResume calls updatePreferences, which does nothing while either
 * listener is null.
 */
package com.lansavan.planetslivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavan.earthlivewallpaperlite.R;
import com.lansavan.opengleslivewallpaper.core.ColourfulDescriptionPreference;
import com.lansavan.opengleslivewallpaper.core.SeekBarPreference;
import com.lansavan.planetslivewallpaper.preferences.DynamicListPreference;
import com.lansavan.planetslivewallpaper.preferences.IconPreference;

import unnamed.AdManager;
import unnamed.BackgroundManager;
import unnamed.TextureManager;
import unnamed.GameContext;
import unnamed.PlanetSettings;
import unnamed.PackageUtils;
import unnamed.TouchVelocityTracker;
import unnamed.ActivityLauncher;

/**
 * onUpdate and getActivity come from GameContext.SettingsListener, the only implemented interface
 * that is not a platform one.
 */
public class LiveWallpaperSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, GameContext.SettingsListener {

    /**
     * Both fields are null until createListeners runs and again after onDestroy, and
     * updatePreferences checks for that.
     */
    public Preference.OnPreferenceClickListener clickListener;
    public Preference.OnPreferenceChangeListener changeListener;

    public LiveWallpaperSettings() {
        super();
        clickListener = null;
        changeListener = null;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        loadPreferenceValue(key);
    }

    @Override
    public void onUpdate() {
        // Requests from GameContext rebuild the bindings, but only after onCreate has made the
        // listeners.
        updatePreferences();
    }

    public void createListeners() {
        clickListener = new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Keys are checked in order. Returning true tells the framework the click was
                // handled.
                String key = preference.getKey();

                if (key.equals(GameContext.keyAllApps)) {
                    GameContext.getInstance().getNavigator().openUrl(getString(R.string.all_apps), getApplicationContext());
                    return true;
                }

                // These keys come from addRecommendedLinks. For example, prefLink2 opens the
                // string resource prefLink2_url. Returning false lets the preference's default
                // click handling run as well.
                if (key.contains("prefLink")) {
                    String stringName = key + "_url";
                    int resId = getResources().getIdentifier(stringName, "string", getPackageName());
                    String url = getString(resId);

                    GameContext.getInstance().getNavigator().openUrl(url, getApplicationContext());

                    return false;
                }

                if (key.equals(GameContext.keyVote)) {
                    GameContext.getInstance().getNavigator().rateApp(getApplicationContext());
                    Toast.makeText(getApplicationContext(), getString(R.string.vote_string), Toast.LENGTH_LONG).show();

                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "Version");
                    GameContext.analytics.logEvent("view_item", bundle);

                    return true;
                }

                if (key.equals(GameContext.keyShare)) {
                    // The shared text is the shared_text string, then a space, then a fixed store
                    // link.
                    String sharedBody = getString(R.string.shared_text) + " " + "https://play.google.com/store/apps/details?id=" + "com.example.earthlivewallpaperlite";
                    GameContext.getInstance().getNavigator().shareApp(getApplicationContext(), getString(R.string.shared_name), sharedBody);

                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "Share");
                    GameContext.analytics.logEvent("view_item", bundle);

                    return true;
                }

                if (key.equals(GameContext.keyPrivacy)) {
                    try {
                        // Init new Intent.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.privacy_link)));
                        // NEW_TASK is needed because the launch uses the application context,
                        // which is not an activity. Any exception from parsing or launching is
                        // printed, and the analytics event is still logged.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        ActivityLauncher.startActivity(getApplicationContext(), intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", "Open privacy policy");
                    bundle.putString("item_id", "Privacy");
                    GameContext.getInstance().analytics.logEvent("select_content", bundle);

                    return true;
                }

                if (key.equals(GameContext.keyAbout)) {
                    showHelpDialog();
                    return true;
                }

                // The picked image comes back to onActivityResult.
                if (key.equals(GameContext.keyBackgroundImage)) {
                    // Request code 200 is the code onActivityResult checks for.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
                    return true;
                }

                // convertToFullVersionPreference gives every locked preference this key, so a tap
                // on any of them ends up here.
                if (key.equals(GameContext.keyFullVersion)) {
                    GameContext.getInstance().openFullVersion(LiveWallpaperSettings.this);

                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "Full version locked content");
                    GameContext.analytics.logEvent("view_item", bundle);

                    return true;
                }

                // Consumes the click and does nothing else.
                if (key.equals(GameContext.keyNoop)) {
                    return true;
                }
                return false;
            }
        };

        // Copies Boolean and String values into GameContext.preferences and accepts them. Any
        // other type, such as an Integer, returns false, so the preference keeps its old value.
        changeListener = new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference,
                                              Object newValue) {
                final String key = preference.getKey();

                if (newValue instanceof Boolean) {
                    GameContext.preferences.putBoolean(key, (Boolean) newValue);
                    return true;
                } else if (newValue instanceof String) {
                    GameContext.preferences.putString(key, (String) newValue);
                    return true;
                }
                return false;
            }
        };

    }

    public void updatePreferences() {
        if (changeListener == null || clickListener == null) {
            return;
        }

        // In the full version, seek-bar keys are made editable; in the lite version they become
        // upsell entries.
        if (GameContext.isFullVersion) {

            // With the full version active and the ad layout still holding children, the ad layout
            // is taken out and the list is emptied and inflated again. The preference listener is
            // detached during the rebuild and attached again afterwards.
            RelativeLayout layout = findViewById(R.id.adsLayout);
            // A child count above zero means ads were shown. Once the layout is removed from its
            // parent, later lookups fail, so this rebuild happens once per activity.
            if (layout != null && layout.getChildCount() > 0) {
                layout.setVisibility(View.GONE);

                GameContext.preferences.unregisterListener(this);

                ViewGroup parent = (ViewGroup) layout.getParent();
                if (parent != null)
                    parent.removeView(layout);

                getPreferenceScreen().removeAll();
                addPreferencesFromResource(R.xml.settings);

                GameContext.preferences.registerListener(this);
            }

            // SeekBarPreference entries are skipped; size, min and max are unlocked through
            // setLocked below. Entries of any other type under these keys get changeListener.
            for (String key : seekBarKeys) {
                Preference preference = getPreferenceScreen().findPreference(key);

                if (preference instanceof SeekBarPreference)
                    continue;

                if (preference != null) {
                    preference.setOnPreferenceChangeListener(changeListener);

                }
            }

        } else {
            // Each seek-bar key found is turned into a locked entry that opens the full-version
            // offer.
            for (String key : seekBarKeys) {
                Preference preference = findPreference(key);
                if (preference != null) {
                    convertToFullVersionPreference(preference);
                }
            }
        }

        DynamicListPreference preferenceSpeed = (DynamicListPreference) findPreference(GameContext.keySpeed);
        if (preferenceSpeed != null) {
            preferenceSpeed.setOnPreferenceChangeListener(changeListener);
            // Only the rounded values are compared. With speed 2.4 and list value "2", both round
            // to 2 and the list is left alone. A non-numeric list value makes Float.parseFloat
            // throw.
            if (Math.round(GameContext.speedValue) != Math.round(Float.parseFloat(preferenceSpeed.getValue()))) {
                preferenceSpeed.setValue(String.valueOf(GameContext.speedValue));
            }
        }

        SeekBarPreference preferenceSizeSeek = (SeekBarPreference) findPreference(GameContext.keySize);
        if (preferenceSizeSeek != null) {
            // Lite builds lock this slider and full builds unlock it. The same rule applies to min
            // and max below.
            preferenceSizeSeek.setLocked(!GameContext.isFullVersion);
        }

        SeekBarPreference preferenceSizeRangeMin = (SeekBarPreference) findPreference(GameContext.keyMin);
        if (preferenceSizeRangeMin != null) {
            preferenceSizeRangeMin.setLocked(!GameContext.isFullVersion);
        }

        SeekBarPreference preferenceSizeRangeMax = (SeekBarPreference) findPreference(GameContext.keyMax);
        if (preferenceSizeRangeMax != null) {
            preferenceSizeRangeMax.setLocked(!GameContext.isFullVersion);
        }

        // These lookups have no null check, so settings.xml must define every one of these keys.
        findPreference(GameContext.keyDensity).setOnPreferenceChangeListener(changeListener);

        findPreference(GameContext.keyTintRed).setOnPreferenceChangeListener(changeListener);

        findPreference(GameContext.keyTintGreen).setOnPreferenceChangeListener(changeListener);

        findPreference(GameContext.keyTintBlue).setOnPreferenceChangeListener(changeListener);

        findPreference(GameContext.keyAbout).setOnPreferenceClickListener(clickListener);

        findPreference(GameContext.keyBackgroundImage).setOnPreferenceClickListener(clickListener);

        // The vote entry's summary is the version_word string followed by a fixed version number.
        String versionCode = getString(R.string.version_word) + " 2.2";
        Preference preferenceVote = findPreference(GameContext.keyVote);
        preferenceVote.setOnPreferenceClickListener(clickListener);
        preferenceVote.setSummary(versionCode);

        findPreference(GameContext.keyShare).setOnPreferenceClickListener(clickListener);

        findPreference(GameContext.keyAllApps).setOnPreferenceClickListener(clickListener);

        findPreference(GameContext.keyPrivacy).setOnPreferenceClickListener(clickListener);

        // Marks the settings screen as active for GameContext.
        GameContext.settingsState = 1;
    }

    /**
     * Reads the new value, falling back to the current field when the key has no stored value.
     * Keys not listed here still set needsRender.
     */
    public void loadPreferenceValue(String key) {
        if (key.equals(GameContext.keySpeed)) {
            GameContext.speedValue = GameContext.preferences.getFloat(key, GameContext.speedValue);
            if (GameContext.speedValue < 0.0f) {
                // A negative speed gives a delay of 0, which makes the view poll every 60 ms. A
                // speed of 30 gives (long)(1000 / 30) = 33 ms between ticks.
                GameContext.frameDelayMs = 0;
            } else {
                GameContext.frameDelayMs = (long) (1000.0f / GameContext.speedValue);
            }
        } else if (key.equals(GameContext.keyBackgroundAlpha)) {
            BackgroundManager.backgroundAlpha = GameContext.preferences.getFloat(key, BackgroundManager.backgroundAlpha);
            // The dirty flag tells BackgroundManager to apply the new alpha.
            BackgroundManager.backgroundDirty = true;
        } else if (key.equals(GameContext.keyTintRed)) {
            GameContext.tintRed = GameContext.preferences.getBoolean(key, GameContext.tintRed);
        } else if (key.equals(GameContext.keyTintGreen)) {
            GameContext.tintGreen = GameContext.preferences.getBoolean(key, GameContext.tintGreen);
        } else if (key.equals(GameContext.keyTintBlue)) {
            GameContext.tintBlue = GameContext.preferences.getBoolean(key, GameContext.tintBlue);
        } else if (key.equals(GameContext.keySize)) {
            // Each size or range change is followed by applyChanges so that PlanetSettings takes
            // it up.
            PlanetSettings.setSize(GameContext.preferences.getFloat(key, PlanetSettings.defaultSize));
            PlanetSettings.applyChanges();
        } else if (key.equals(GameContext.keyMin)) {
            // A new minimum keeps the current maximum, and a new maximum keeps the current
            // minimum.
            PlanetSettings.setRange(GameContext.preferences.getFloat(key, PlanetSettings.minValue), PlanetSettings.maxValue);
            PlanetSettings.applyChanges();
        } else if (key.equals(GameContext.keyMax)) {
            PlanetSettings.setRange(PlanetSettings.minValue, GameContext.preferences.getFloat(key, PlanetSettings.maxValue));
            PlanetSettings.applyChanges();
        } else if (key.equals(GameContext.keyDensity)) {
            GameContext.densityValue = GameContext.preferences.getFloat(key, GameContext.densityValue);
        } else if (key.equals(GameContext.keyFirstSeek)) {
            GameContext.firstSeekValue = GameContext.preferences.getFloat(key, GameContext.firstSeekValue);
        } else if (key.equals(GameContext.keySensitivity)) {
            TouchVelocityTracker.sensitivity = GameContext.preferences.getFloat(key, TouchVelocityTracker.sensitivity);
        }

        // The next scheduleNextFrame tick sees this flag and requests a render.
        GameContext.needsRender = true;
    }

    /**
     * Checks prefLink1, prefLink2 and so on until a prefLinkN_name string is missing, which
     * getIdentifier reports as 0. For example, if only links 1 and 2 exist, the loop stops when
     * count is 3.
     */
    public final void addRecommendedLinks(PreferenceScreen screen, Context context) {
        PreferenceCategory preferenceCategory = (PreferenceCategory) screen.findPreference("recommended");
        int count = 1;
        int addedCount = 0;
        PackageManager pm = context.getPackageManager();

        while (true) {
            String key = "prefLink" + String.valueOf(count);
            String stringName = key + "_name";
            int resId = getResources().getIdentifier(stringName, "string", getPackageName());

            if (resId == 0)
                break;

            stringName = key + "_url";
            int urlResId = getResources().getIdentifier(stringName, "string", getPackageName());

            // The URL string with its first 11 characters removed is used as the package name. An
            // entry is added only when that package is not installed.
            String packege = getString(urlResId).substring(11);
            if (!PackageUtils.isPackageInstalled(packege, pm)) {
                Preference preference = new IconPreference(context);
                preference.setKey(key);
                preference.setTitle(getString(resId));
                preference.setOnPreferenceClickListener(clickListener);

                preferenceCategory.addPreference(preference);
                addedCount++;
            }

            count++;
        }

        // If every linked app is already installed, the whole category is removed.
        if (addedCount == 0) {
            screen.removePreference(preferenceCategory);
        }
    }

    /**
     * The four keys handled in both versions. Lite builds convert them, full builds bind them, and
     * onPause clears their layouts and click listeners. The array is set when the activity is
     * constructed, before any callback runs.
     */
    public final String[] seekBarKeys = new String[]{
            GameContext.keyFirstSeek, GameContext.keySize, GameContext.keyMin, GameContext.keyMax};

    /**
     * Changes the key to keyFullVersion so that clickListener opens the full-version offer. Both
     * the row layout and the widget layout become the locked layout, the summary becomes
     * full_required, and dynamic lists are disabled.
     */
    public final void convertToFullVersionPreference(Preference preference) {
        preference.setKey(GameContext.keyFullVersion);
        preference.setLayoutResource(R.layout.fullversion_preference);
        preference.setWidgetLayoutResource(R.layout.fullversion_preference);

        if (preference instanceof ColourfulDescriptionPreference) {
            ColourfulDescriptionPreference colourfulPreference = (ColourfulDescriptionPreference) preference;
            colourfulPreference.setColoured(false);
        }

        preference.setOnPreferenceClickListener(clickListener);
        preference.setSummary(getString(R.string.full_required));

        if (preference instanceof DynamicListPreference) {
            ((DynamicListPreference) preference).setListEnabled(false);
        }
    }

    /**
     * Detaches clickListener from each entry in the recommended category and stops at the first
     * null entry.
     */
    public final void removeRecommendedListeners(PreferenceScreen screen, Context context) {

        PreferenceCategory preferenceCategory = (PreferenceCategory) screen.findPreference("recommended");
        if (preferenceCategory != null) {
            int count = preferenceCategory.getPreferenceCount();

            for (int i = 0; i < count; i++) {
                IconPreference preference = (IconPreference) preferenceCategory.getPreference(i);
                if (preference == null) {
                    break;
                }
                preference.setOnPreferenceClickListener(null);
            }
        }
    }

    /**
     * The lite version adds the lite_word string in parentheses after the description. The text
     * then has the form description (lite word), a blank line, then the help text.
     */
    public void showHelpDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(LiveWallpaperSettings.this);

        View viewInflated = LayoutInflater.from(LiveWallpaperSettings.this).inflate(R.layout.help, null);
        final TextView helpView = viewInflated.findViewById(R.id.helpTextView);
        if (GameContext.isFullVersion) {
            helpView.setText(getString(R.string.description) + "\n\n" + getString(R.string.help_text));
        } else {
            helpView.setText(getString(R.string.description) + " (" + getString(R.string.lite_word) + ")\n\n"
                    + getString(R.string.help_text));
        }
        builder.setView(viewInflated);

        builder.setTitle(getString(R.string.about_word));

        builder.show();

        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Help");
        GameContext.analytics.logEvent("view_item", bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Set whether the pick succeeded or not, because coming back from the picker means the
        // screen is active again.
        GameContext.settingsState = 1;
        if (requestCode == 200 && resultCode == RESULT_OK && null != data) {

            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Asks the content resolver for the file-path column of the chosen image. A null
            // cursor, an empty result or a missing column shows an error toast and leaves the
            // background unchanged.
            Cursor cursor = TextureManager.context.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                Toast.makeText(this, "Error loading image from this place", Toast.LENGTH_LONG).show();
            } else {
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (!cursor.moveToFirst() || columnIndex < 0) {
                        Toast.makeText(this, "Error loading image from this place", Toast.LENGTH_LONG).show();
                    } else {
                        String picturePath = cursor.getString(columnIndex);

                        BackgroundManager.setImagePath(picturePath);

                        // Saves the path under keyImagePath so that it persists, and marks the
                        // background dirty so it reloads.
                        GameContext.preferences.putString(GameContext.keyImagePath, picturePath);
                        BackgroundManager.backgroundDirty = true;
                    }
                } finally {
                    // The cursor is closed on every path once the query returns it.
                    cursor.close();
                }
            }


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When AdManager returns true, it has handled the back press and the activity stays open.
        if (AdManager.handleBackPress(this)) {
            return;
        }

        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a GameContext the screen cannot work, so it closes before the listeners are
        // created. onResume makes the same check.
        if (GameContext.getInstance() == null) {
            Toast.makeText(getApplicationContext(),
                    "Please wait until wallpaper loaded", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        AdManager.initAds(getApplicationContext());

        // Must come before onResume, whose updatePreferences needs both listeners.
        createListeners();

        Bundle bundle = new Bundle();
        bundle.putString("destination", "Settings");
        GameContext.analytics.logEvent("app_open", bundle);
    }

    @Override
    public void onDestroy() {
        // After this, onUpdate calls do nothing because the listeners are null.
        clickListener = null;
        changeListener = null;
        GameContext.settingsState = 0;

        AdManager.releaseAds();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The activity stops listening to preference changes while paused, and detaches the
        // listeners and custom layouts. onResume inflates the whole list again, so nothing here
        // needs restoring.
        GameContext.getInstance().preferences.unregisterListener(this);

        for (String key : seekBarKeys) {
            Preference preference = getPreferenceScreen().findPreference(key);
            if (preference != null) {
                preference.setLayoutResource(0);
                preference.setWidgetLayoutResource(0);
                preference.setOnPreferenceClickListener(null);
            }
        }

        findPreference(GameContext.keyDensity).setOnPreferenceChangeListener(null);

        findPreference(GameContext.keyTintRed).setOnPreferenceChangeListener(null);

        findPreference(GameContext.keyTintGreen).setOnPreferenceChangeListener(null);

        findPreference(GameContext.keyTintBlue).setOnPreferenceChangeListener(null);

        findPreference(GameContext.keyAbout).setOnPreferenceClickListener(null);

        findPreference(GameContext.keyVote).setOnPreferenceClickListener(null);

        findPreference(GameContext.keyShare).setOnPreferenceClickListener(null);

        findPreference(GameContext.keyAllApps).setOnPreferenceClickListener(null);

        removeRecommendedListeners(getPreferenceScreen(), getApplicationContext());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (GameContext.getInstance() == null) {
            return;
        }

        if (getPreferenceScreen() != null) {
            // Without removeAll, each resume would add a second copy of settings.xml to the
            // screen.
            getPreferenceScreen().removeAll();
        }

        GameContext.settingsState = 1;

        AdManager.refreshAds(this, getApplicationContext());

        addPreferencesFromResource(R.xml.settings);

        // Has to run before addRecommendedLinks. In the full version, updatePreferences can empty
        // the screen and inflate it again, which would drop links added earlier.
        updatePreferences();

        addRecommendedLinks(getPreferenceScreen(), getApplicationContext());

        if (GameContext.getInstance() != null && GameContext.getInstance().preferences != null) {
            GameContext.getInstance().preferences.registerListener(this);
        }

        if (GameContext.getInstance() != null && GameContext.getInstance().getNavigator()!=null){
            // Gives the navigator this activity to use for launches.
            GameContext.getInstance().getNavigator().setActivity(this);
        }

        GameContext.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
