package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.app.Activity;
import android.content.res.Resources;

import java.util.Locale;

public class ThemeChecker
{
    /**
     * Whether the activity's theme is the named one: its style name holds the name, so
     * "AppTheme.Material" is the "material" theme.
     */
    public boolean isTheme(Activity activity, String themeName) {
        int themeId = ThemeUtils.getThemeId(activity);
        if (themeId == 0) {
            return false;
        }
        try {
            String styleName = activity.getResources().getResourceEntryName(themeId);
            return styleName.toLowerCase(Locale.ROOT).contains(themeName.toLowerCase(Locale.ROOT));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
