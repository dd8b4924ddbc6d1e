package unnamed;

import android.content.Context;

/**
 * The app's rating prompt and store links. The screen handed to setActivity hosts the prompt and
 * hears refresh.
 */
public class RatingNavigator extends RatingPrompt {
    public GameContext.SettingsListener listener;

    public RatingNavigator(Logger logger, PrefStore store) {
        super(logger, store);
    }

    public void setActivity(GameContext.SettingsListener listener) {
        this.listener = listener;
    }

    public GameContext.SettingsListener getListener() {
        return listener;
    }

    /**
     * Opens a store path such as details?id=package.
     */
    public void openUrl(String path, Context context) {
        openStorePage(path, context);
    }

    public void rateApp(Context context) {
        openStoreListing(context);
    }

    // The prompt's hooks: nothing more to do here once the intent has started.
    @Override
    public void onShared(Context context, String subject, String text) {
    }

    @Override
    public void onStoreOpened(Context context) {
    }

    @Override
    public void onMarketOpened(String path) {
    }
}
