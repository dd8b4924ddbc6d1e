package com.lansavan.planetslivewallpaper;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application: keeps its context for code that has none at hand.
 */
public class GlobalApplication extends Application {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
