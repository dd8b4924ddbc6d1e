/*
 * Shows a rating prompt once enough uptime has passed, keeps the chosen rating in a PrefStore, and
 * sends the user to a store page or to a feedback email. All state lives in static fields, so
 * every instance shares one rating, timer, threshold and dialog. The constructor must run first,
 * because it sets the logger and store that loadRating and the click handlers need.
 * maybeShowRatingDialog builds the first dialog, moving its rating bar opens a follow-up dialog
 * built from the same builder, and each dismissal restarts the timer.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lansavan.earthlivewallpaperlite.R;

import java.lang.ref.WeakReference;

public class RatingPrompt {
    /**
     * This reference is weak, so every reader checks get() for null before using the dialog.
     */
    public static WeakReference<AlertDialog> dialogRef;
    public static boolean actionPending;
    public static Logger reporter;
    /**
     * The value -1 means no rating. loadRating counts only values strictly between -1 and 6 as
     * rated, so the 0 stored by never ask also counts as rated.
     */
    public static float rating = -1.0F;
    /**
     * Holds the latest value from the rating bar until a follow-up button copies it into rating.
     */
    public static float pendingRating = -1.0F;
    /**
     * The number of uptime seconds since lastPromptTime before a prompt may show. While no rating
     * is set, each dismissal multiplies it by 5.
     */
    public static float promptThreshold = 70.0F;
    /**
     * Uptime in whole seconds, taken at construction and again at every dismissal.
     */
    public static long lastPromptTime;
    public static String prefKey = "prefRated";
    public static long currentTime;
    public static WeakReference<AlertDialog.Builder> dialogBuilderRef;
    // Holds the builder that dialogBuilderRef refers to, so the collector leaves it to the listener.
    public static AlertDialog.Builder dialogBuilder;
    public static PrefStore prefStore;

    /**
     * Reloads the stored rating from the store and starts the prompt timer at the current uptime.
     */
    public RatingPrompt(Logger logger, PrefStore store) {
        reporter = logger;
        prefStore = store;
        loadRating(true);
        // Uptime in seconds is never negative and stays below Long.MAX_VALUE, so this modulus
        // leaves the value unchanged.
        lastPromptTime = SystemClock.uptimeMillis() / 1000L % Long.MAX_VALUE;
    }

    public void maybeShowRatingDialog(Context context) {
        // Returns without showing anything if a prompt is already on screen, a rating is stored,
        // or fewer than promptThreshold seconds have passed. Example: with lastPromptTime at 100
        // and a threshold of 70, a prompt can show from second 170 on.
        if (dialogRef == null || dialogRef.get() == null || !dialogRef.get().isShowing()) {
            if (!loadRating(false)) {
                currentTime = SystemClock.uptimeMillis() / 1000L % GameContext.uptimeModulus;
                if (currentTime - lastPromptTime >= promptThreshold) {
                    AlertDialog dialog = this.createRatingDialog(context);
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        }
    }

    // Returns whether a rating has already been stored; optionally reloads it first.
    public static boolean loadRating(boolean reload) {
        // Passing the current rating as the default leaves it unchanged when the key is absent.
        // Example: a stored 0 from never ask makes this return true, so no prompt appears again.
        if (reload) {
            rating = prefStore.getFloat(prefKey, rating);
        }

        return rating > -1.0F && rating < 6.0F;
    }

    /**
     * Returns null for a null context or when inflation gives no view. If building throws, the
     * exception message is logged and the method returns whatever dialogRef already held, which
     * can be a dialog from an earlier call.
     */
    public AlertDialog createRatingDialog(final Context context) {
        if (context == null) {
            return null;
        } else {
            try {
                // Creates a new builder on each call. The rating-bar listener below reads it back
                // through getDialogBuilderRef, so the follow-up dialog changes this same builder.
                dialogBuilderRef = new WeakReference<>(dialogBuilder = new AlertDialog.Builder(context));
                LayoutInflater inflater = LayoutInflater.from(context);
                final View view = inflater.inflate(R.layout.rank_app, null);
                if (view == null) {
                    return null;
                }

                dialogBuilderRef.get().setView(view);
                RatingBar ratingBar = view.findViewById(R.id.ratingBar);
                // Runs on every rating change, not only changes the user makes. The value is kept
                // in pendingRating and the follow-up dialog opens. A value above 3.9 takes the
                // store path; for example, 3.5 takes the email path.
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
                        RatingPrompt.pendingRating = value;
                        if (RatingPrompt.getDialogBuilderRef().get() != null) {
                            RatingPrompt.this.showFollowUpDialog(context, RatingPrompt.getDialogBuilderRef().get(), RatingPrompt.pendingRating > 3.9D);
                        }

                    }
                });
                DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Later resets the state to unrated, so the prompt can come back once the
                        // enlarged threshold has passed. Never ask stores 0, which loadRating
                        // counts as rated, so prompts stop.
                        switch (which) {
                            case DialogInterface.BUTTON_NEUTRAL:
                                RatingPrompt.rating = -1.0F;
                                RatingPrompt.pendingRating = 0.0F;
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                RatingPrompt.rating = 0.0F;
                                RatingPrompt.getPrefStore().putFloat(RatingPrompt.prefKey, RatingPrompt.rating);
                                break;
                            default:
                                break;
                        }

                        // Dismissing the dialog fires its dismiss listener, which restarts the
                        // timer.
                        dialog.dismiss();
                    }
                };
                // Both buttons share one listener, which tells them apart by the button constant
                // it receives.
                dialogBuilderRef.get().setNeutralButton(context.getString(R.string.later), buttonListener);
                dialogBuilderRef.get().setNegativeButton(context.getString(R.string.never_ask), buttonListener);
                dialogRef = new WeakReference<>(dialogBuilderRef.get().create());
                // Every close of the first dialog, by button or in any other way, calls
                // extendPromptDelay. After never ask the rating is 0, so only the timer restarts
                // and the threshold stays the same.
                dialogRef.get().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        RatingPrompt.this.extendPromptDelay();
                    }
                });
            } catch (Exception e) {
                reporter.log(e.getMessage(), true);
            }

            return dialogRef != null ? dialogRef.get() : null;
        }
    }

    public static PrefStore getPrefStore() {
        return prefStore;
    }

    /**
     * Static entry point that only calls extendPromptDelay on the given instance.
     */
    public static void handleDismiss(RatingPrompt prompt) {
        prompt.extendPromptDelay();
    }

    public void onShared(Context context, String subject, String text) {
        throw null;
    }

    /**
     * Builds a plain-text send intent with the subject and text, wraps it in a chooser titled from
     * a string resource, and starts it through ActivityLauncher. The new-task flag is needed when
     * the context is not an Activity.
     */
    public void shareApp(Context context, String subject, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(sendIntent, context.getString(R.string.sharewith));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        ActivityLauncher.startActivity(context, chooser);
        this.onShared(context, subject, text);
    }

    public void onStoreOpened(Context context) {
        throw null;
    }

    /**
     * Chooses the store app's address when the store package can be looked up, and the web page
     * otherwise. If starting the activity still throws ActivityNotFoundException, it retries with
     * the web page, and any failure there is swallowed.
     */
    public void openStoreListing(Context context) {
        String url = "https://play.google.com/store/apps/details?id=com.example.app";
        try {
            // getPackageInfo throws when the package is absent; the catch then leaves the web
            // address in place.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            url = "market://details?id=com.example.app";
        } catch (Exception e) {
            // Play Store is missing: keep the web link
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            reporter.log("Android Market is not installed", true);
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(webIntent);
            } catch (Exception ignored) {
            }
        }

        this.onStoreOpened(context);
    }

    public void onMarketOpened(String path) {
        throw null;
    }

    /**
     * The path is appended to either the app scheme or the web prefix, so it must be the
     * store-relative part of the address. After an ActivityNotFoundException, any exception from
     * the web fallback launch is not caught here.
     */
    public void openStorePage(String path, Context context) {
        String url;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            url = "market://" + path;
        } catch (Exception e) {
            url = "https://play.google.com/store/apps/" + path;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            ActivityLauncher.startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            reporter.log("Android Market is not installed", true);
            uri = Uri.parse("https://play.google.com/store/apps/" + path);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            ActivityLauncher.startActivity(context, webIntent);
        }

        this.onMarketOpened(path);
    }

    /**
     * Only while no rating is set does it zero pendingRating and multiply the threshold by 5; for
     * example, 70 becomes 350 and then 1750. After enough unrated dismissals the float reaches
     * infinity and no later check passes. The timer restarts in every case.
     */
    public final void extendPromptDelay() {
        if (rating < 0.0F) {
            pendingRating = 0.0F;
            promptThreshold *= 5.0F;
        }

        lastPromptTime = SystemClock.uptimeMillis() / 1000L % Long.MAX_VALUE;
    }

    /**
     * Empty hook that runs after either email path in sendFeedbackEmail.
     */
    public void onEmailSent(Context context, String address, String subject, String text) {
    }

    /**
     * First tries a mailto view intent carrying the subject and text. If that throws, it falls
     * back to a plain-text send intent with the address in EXTRA_EMAIL. onEmailSent runs after
     * whichever path was taken.
     */
    public void sendFeedbackEmail(Context context, String address, String subject, String text) {
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + address));
            viewIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            viewIntent.putExtra(Intent.EXTRA_TEXT, text);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(viewIntent);
        } catch (Exception e) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            ActivityLauncher.startActivity(context, sendIntent);
        }

        this.onEmailSent(context, address, subject, text);
    }

    /**
     * Changes the builder left by createRatingDialog, replacing its view and its negative button.
     * A positive result shows the store message with confirm and later buttons. Otherwise it shows
     * the email message, and the earlier later button keeps the first dialog's listener. Any
     * exception is logged instead of thrown.
     */
    public void showFollowUpDialog(final Context context, AlertDialog.Builder builder, boolean positive) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.after_rank_app, null);
            if (view == null) {
                return;
            }

            builder.setView(view);
            builder.setNegativeButton("", null);
            TextView messageView;
            if (positive) {
                DialogInterface.OnClickListener storeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm saves pendingRating as the rating, opens the store listing and
                        // clears actionPending. Later resets the state to unrated, as it does in
                        // the first dialog. Any other button changes nothing before the dismissal
                        // below.
                        switch (which) {
                            case DialogInterface.BUTTON_NEUTRAL:
                                RatingPrompt.rating = -1.0F;
                                RatingPrompt.pendingRating = 0.0F;
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                            default:
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                RatingPrompt.rating = RatingPrompt.pendingRating;
                                RatingPrompt.getPrefStore().putFloat(RatingPrompt.prefKey, RatingPrompt.rating);
                                RatingPrompt.this.openStoreListing(context);
                                RatingPrompt.actionPending = false;
                        }

                        // Dismissing the first dialog also runs that dialog's listener, so the
                        // timer updates.
                        if (RatingPrompt.getDialogRef().get() != null) {
                            RatingPrompt.getDialogRef().get().dismiss();
                        }

                    }
                };
                messageView = view.findViewById(R.id.confirmActionTextView);
                messageView.setText(context.getString(R.string.confirmation_googleplay));
                builder.setPositiveButton(context.getString(R.string.confirm), storeListener);
                builder.setNeutralButton(context.getString(R.string.later), storeListener);
            } else {
                messageView = view.findViewById(R.id.confirmActionTextView);
                messageView.setText(context.getString(R.string.email_suggestions));
                DialogInterface.OnClickListener emailListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A negative pendingRating is stored as 0 and any other value as it is.
                        // Even a low rating therefore counts as rated and ends future prompts.
                        float stored = 0.0F;
                        if (RatingPrompt.pendingRating >= 0.0F) {
                            stored = RatingPrompt.pendingRating;
                        }

                        RatingPrompt.rating = stored;
                        RatingPrompt.getPrefStore().putFloat(RatingPrompt.prefKey, RatingPrompt.rating);
                        if (RatingPrompt.getDialogRef().get() != null) {
                            RatingPrompt.getDialogRef().get().dismiss();
                        }

                        RatingPrompt.actionPending = false;
                        // The address, subject and body of the email all come from string
                        // resources.
                        RatingPrompt.this.sendFeedbackEmail(context, context.getString(R.string.email), context.getString(R.string.app_name), context.getString(R.string.emailmessage));
                    }
                };
                builder.setPositiveButton(context.getString(R.string.write_email), emailListener);
            }

            AlertDialog dialog = builder.create();
            // Closing the follow-up also closes the first dialog, so both disappear together and
            // the first dialog's dismiss listener updates the timer.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dismissed) {
                    if (RatingPrompt.getDialogRef().get() != null) {
                        RatingPrompt.getDialogRef().get().dismiss();
                    }

                }
            });
            dialog.show();
        } catch (Exception e) {
            reporter.log(e.getMessage(), true);
        }

    }

    public static WeakReference<AlertDialog.Builder> getDialogBuilderRef() {
        return dialogBuilderRef;
    }

    public static WeakReference<AlertDialog> getDialogRef() {
        return dialogRef;
    }

    /**
     * Rounds the rating up into a star label: 3.5 gives 4, 0.5 gives 1, and anything above 4 gives
     * 5. A negative rating gives none and exactly 0 gives canceled.
     */
    public static String getRatingLabel() {
        String label;
        if (rating < 0.0F) {
            label = "none";
        } else if (rating == 0.0F) {
            label = "canceled";
        } else if (rating <= 1.0F) {
            label = "1";
        } else if (rating <= 2.0F) {
            label = "2";
        } else if (rating <= 3.0F) {
            label = "3";
        } else if (rating <= 4.0F) {
            label = "4";
        } else {
            label = "5";
        }

        return label;
    }
}
