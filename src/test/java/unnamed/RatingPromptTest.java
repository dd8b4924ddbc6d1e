/*
 * Tests the rating prompt: when it appears on the settings screen, and what each of its buttons
 * and the follow-up dialog do. Time passes by idling the main looper, and GameContext.refresh then
 * lets the prompt check the elapsed time. setUp resets the static rating, threshold and dialog
 * reference and creates a GameContext, whose preferences hold the stored rating under
 * RatingPrompt.prefKey.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import com.lansavan.earthlivewallpaperlite.R;
import com.lansavan.planetslivewallpaper.LiveWallpaperSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    private GameContext game;

    @Before
    public void setUp() {
        // -1 means no rating given, the same default the tests pass to getFloat.
        RatingPrompt.rating = -1.0F;
        // The 71 seconds waited below just passes this threshold, and "later" multiplies it to
        // 350.
        RatingPrompt.promptThreshold = 70.0F;
        RatingPrompt.dialogRef = null;
        game = GameContext.createInstance(RuntimeEnvironment.getApplication());
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private AlertDialog rate(float stars) {
        LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
        // rate shows the prompt and then sets stars on its RatingBar, which opens a separate
        // follow-up dialog that is returned.
        AlertDialog prompt = game.getNavigator().createRatingDialog(settings);
        prompt.show();
        System.gc(); // the builder must outlive a collection while the prompt is open
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(stars);
        AlertDialog followUp = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(prompt, followUp);
        return followUp;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void promptShowsOnSettingsAfterThresholdAndNeverAskEndsIt() {
        // Opening settings before the threshold shows no dialog.
        Robolectric.buildActivity(LiveWallpaperSettings.class).setup();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        wait(71);
        GameContext.refresh();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The negative button ("never ask") stores a rating of 0.0.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0.0F, GameContext.preferences.getFloat(RatingPrompt.prefKey, -1.0F), 0.0F);
        // With 0.0 stored, even 10000 more seconds bring no new dialog, so the latest one is still
        // the old prompt.
        wait(10000);
        GameContext.refresh();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void laterLengthensTheWaitFivefold() {
        Robolectric.buildActivity(LiveWallpaperSettings.class).setup();
        wait(71);
        GameContext.refresh();
        // The neutral button ("later") multiplies the threshold fivefold, 70 to 350, and stores no
        // rating.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(350.0F, RatingPrompt.promptThreshold, 0.0F);
        assertEquals(-1.0F, GameContext.preferences.getFloat(RatingPrompt.prefKey, -1.0F), 0.0F);
    }

    @Test
    public void highRatingConfirmsThenOpensTheStore() {
        // Five stars and confirming store 5.0 and open an ACTION_VIEW intent on a store
        // "details?id=" address.
        rate(5.0F).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5.0F, GameContext.preferences.getFloat(RatingPrompt.prefKey, -1.0F), 0.0F);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id="));
    }

    @Test
    public void lowRatingOffersFeedbackEmail() {
        // Two stars and confirming store 2.0 and open a mailto: intent for feedback.
        rate(2.0F).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2.0F, GameContext.preferences.getFloat(RatingPrompt.prefKey, -1.0F), 0.0F);
        assertTrue(nextStarted().getDataString().startsWith("mailto:"));
    }
}
