/*
 * Robolectric tests of the live wallpaper settings screen. They check that the screen closes with
 * a toast when no wallpaper runs, and that the lite build locks the full-version entries. They
 * also check that edits reach both the runtime statics and the preferences, that links start their
 * intents, that a picked image arrives through a content provider, and that the brightness slider
 * is laid out and dragged. Tests that need a running wallpaper call open, which creates the
 * GameContext instance before the activity is built.
 */
package com.lansavan.planetslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lansavan.earthlivewallpaperlite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundManager;
import unnamed.GameContext;
import unnamed.RatingPrompt;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

    /** Answers an image query with one row whose file path is the uri's last segment. */
    public static class ImageProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the requested projection, and its one row holds one value.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!"none".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{"/images/" + uri.getLastPathSegment()});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private LiveWallpaperSettings settings;

    @Before
    public void setUp() {
        // These statics outlive a single activity and test. Resetting them means each test starts
        // with no running wallpaper, the lite build, no rating dialog and no preferences loaded.
        GameContext.instance = null;
        GameContext.isFullVersion = false;
        RatingPrompt.rating = 5.0F;
        RatingPrompt.dialogRef = null;
        GameContext.preferences = null;
    }

    private LiveWallpaperSettings open() {
        GameContext.createInstance(RuntimeEnvironment.getApplication());
        RatingPrompt.rating = 5.0F; // rated: no prompt on these screens
        settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
        return settings;
    }

    private Intent click(Preference preference) {
        // performClick on the screen runs the preference's own click handling. The intent it
        // started, if any, is taken from the application's shadow, and null means nothing was
        // started.
        preference.performClick(settings.getPreferenceScreen());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<Preference> withKey(PreferenceGroup group, String key) {
        List<Preference> found = new ArrayList<>();
        // Only direct children are checked, and every child with the key is collected, since
        // several entries can share one key.
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            if (key.equals(group.getPreference(i).getKey())) {
                found.add(group.getPreference(i));
            }
        }
        return found;
    }

    @Test
    public void withoutRunningWallpaperToastsAndCloses() {
        // createInstance is never called, so no wallpaper instance exists when the screen opens.
        Activity activity = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();

        assertEquals("Please wait until wallpaper loaded", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liteBuildLocksTheFullVersionEntries() {
        PreferenceScreen screen = open().getPreferenceScreen();

        List<Preference> locked = withKey(screen, GameContext.keyFullVersion);
        // The lite build shows four entries under the full-version key. The size entry is left
        // out, while the speed entry stays.
        assertEquals(4, locked.size());
        assertEquals(settings.getString(R.string.full_required), locked.get(0).getSummary());
        assertNull(screen.findPreference(GameContext.keySize));
        assertNotNull(screen.findPreference(GameContext.keySpeed));
        // both recommended apps are not installed
        assertEquals(2, ((PreferenceGroup) screen.findPreference("recommended")).getPreferenceCount());

        Intent intent = click(locked.get(0));
        // Clicking the first locked entry opens a link that ends in the full version's id.
        assertTrue(intent.getDataString().endsWith(settings.getString(R.string.full_id)));
    }

    @Test
    public void editsReachTheRuntimeStateAndSurviveARestart() {
        open();
        // what the speed list does when "10" frames a second is picked
        ListPreference speed = (ListPreference) settings.findPreference(GameContext.keySpeed);
        // onPreferenceChange must return true for the list to keep the value, and setValue then
        // stores it, as a real pick would. 10 frames a second give a frame delay of 1000 / 10 =
        // 100 ms.
        assertTrue(speed.getOnPreferenceChangeListener().onPreferenceChange(speed, "10"));
        speed.setValue("10");
        assertEquals(100L, GameContext.frameDelayMs);

        CheckBoxPreference red = (CheckBoxPreference) settings.findPreference(GameContext.keyTintRed);
        // The tint checkbox starts checked, so one click turns tintRed off.
        red.performClick(settings.getPreferenceScreen());
        assertFalse(GameContext.tintRed);

        // The runtime values are overwritten, then createInstance runs again. Getting 100 ms and
        // false back shows that both edits were saved to the preferences and reloaded from them.
        GameContext.frameDelayMs = 33L;
        GameContext.tintRed = true;
        GameContext.createInstance(RuntimeEnvironment.getApplication());
        assertEquals(100L, GameContext.frameDelayMs);
        assertFalse(GameContext.tintRed);
    }

    @Test
    public void aboutShowsTheHelpDialog() {
        open().findPreference(GameContext.keyAbout).performClick(settings.getPreferenceScreen());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView help = dialog.findViewById(R.id.helpTextView);
        // In the lite build, the help text includes the lite word.
        assertTrue(help.getText().toString().contains(settings.getString(R.string.lite_word)));
    }

    @Test
    public void linksStartTheirIntents() {
        open();
        Intent vote = click(settings.findPreference(GameContext.keyVote));
        assertEquals(Intent.ACTION_VIEW, vote.getAction());
        // Voting opens a view intent and toasts the vote text.
        assertEquals(settings.getString(R.string.vote_string), ShadowToast.getTextOfLatestToast());

        Intent share = click(settings.findPreference(GameContext.keyShare));
        // Sharing wraps the send intent in a chooser, and the text goes in the inner intent's
        // EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(settings.getString(R.string.shared_text)));

        Intent privacy = click(settings.findPreference(GameContext.keyPrivacy));
        assertEquals(settings.getString(R.string.privacy_link), privacy.getDataString());

        Intent allApps = click(settings.findPreference(GameContext.keyAllApps));
        assertTrue(allApps.getDataString().endsWith(settings.getString(R.string.all_apps)));

        Intent link = click(settings.findPreference("prefLink1"));
        assertTrue(link.getDataString().endsWith(settings.getString(R.string.prefLink1_url)));
    }

    @Test
    public void pickedImageReachesTheBackground() {
        // Registers ImageProvider under the test.images authority, so the content uris below
        // resolve to it.
        Robolectric.setupContentProvider(ImageProvider.class, "test.images");
        open();
        settings.findPreference(GameContext.keyBackgroundImage).performClick(settings.getPreferenceScreen());
        // The picker is started for a result, so it is read from the activity's shadow instead of
        // the application's.
        assertEquals(Intent.ACTION_PICK, shadowOf(settings).getNextStartedActivityForResult().intent.getAction());

        // The flag is cleared first, so the assertion below shows that this result set it.
        BackgroundManager.backgroundDirty = false;
        // The path is read through ImageProvider, kept in BackgroundManager and saved under
        // keyImagePath.
        settings.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.images/sky.png")));

        assertEquals("/images/sky.png", BackgroundManager.imagePath);
        assertEquals("/images/sky.png", GameContext.preferences.getString(GameContext.keyImagePath, null));
        assertTrue(BackgroundManager.backgroundDirty);

        // a place that answers with no row keeps the last image
        settings.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.images/none")));
        assertEquals("Error loading image from this place", ShadowToast.getTextOfLatestToast());
        // An empty cursor leaves the path from the earlier pick untouched.
        assertEquals("/images/sky.png", BackgroundManager.imagePath);
    }

    @Test
    public void fullVersionTakesOutTheAdsAndKeepsOneListOfEntries() {
        GameContext.createInstance(RuntimeEnvironment.getApplication());
        RatingPrompt.rating = 5.0F;
        GameContext.isFullVersion = true;
        // The activity is only created at this point, so a filled ads layout can be added before
        // start, postCreate and resume run. The asserts then show that the full version removed
        // it.
        ActivityController<LiveWallpaperSettings> controller = Robolectric.buildActivity(LiveWallpaperSettings.class).create();
        settings = controller.get();
        RelativeLayout ads = new RelativeLayout(settings);
        ads.setId(R.id.adsLayout);
        ads.addView(new View(settings));
        settings.addContentView(ads, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        controller.start().postCreate(null).resume().visible();

        assertNull(settings.findViewById(R.id.adsLayout));
        assertNotNull(settings.findViewById(android.R.id.list));
        // Exactly one speed entry remains, and the size entry is shown.
        assertEquals(1, withKey(settings.getPreferenceScreen(), GameContext.keySpeed).size());
        assertNotNull(settings.findPreference(GameContext.keySize));
    }

    @Test
    public void brightnessRowSeekBarTakesTheRoomAndItsDragReachesTheBackground() {
        open();
        // A ListView is passed as the parent the row would have in a preference list.
        View row = settings.findPreference(GameContext.keyBackgroundAlpha).getView(null, new ListView(settings));
        // The row is measured at an exact width of 480 with unbounded height, then laid out at
        // that size, so the seek bar gets a real width.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 480, row.getMeasuredHeight());
        SeekBar seekBar = (SeekBar) ((ViewGroup) row.findViewById(android.R.id.widget_frame)).getChildAt(0);
        // 160 is a third of the 480-pixel row.
        assertTrue("seek bar width " + seekBar.getWidth(), seekBar.getWidth() >= 160);
        // A full bar, progress 100, goes with the default alpha of 1.0.
        assertEquals(100, seekBar.getProgress());

        float y = seekBar.getHeight() / 2f;
        // The touch goes down at the right end, moves to the middle and lifts there, so the bar
        // ends about half full.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, seekBar.getWidth() - 1, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, seekBar.getWidth() / 2f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f, y, 0));

        // Half the bar gives an alpha within 0.05 of 0.5. The saved preference equals the runtime
        // value exactly.
        assertEquals(0.5F, BackgroundManager.backgroundAlpha, 0.05F);
        assertEquals(BackgroundManager.backgroundAlpha, GameContext.preferences.getFloat(GameContext.keyBackgroundAlpha, 1.0F), 0.0F);
    }
}
