package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application. Keeps the application context for code that has no context of its
 * own, such as the providers' messages and the device checks.
 */
public class AndromoApplication extends Application
{
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
