package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ThemeUtils
{
    private ThemeUtils() {
    }

    /**
     * The theme that the manifest gives the activity, or else the application's; 0 when there is
     * none.
     */
    public static int getThemeId(Context context) {
        if (context instanceof Activity) {
            try {
                Activity activity = (Activity) context;
                int themeId = context.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
                if (themeId != 0) {
                    return themeId;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not in the manifest: fall back to the application's theme
            }
        }
        return context.getApplicationInfo().theme;
    }
}
