/*
 * Reads the screen's size class from the current configuration; the mask keeps only the size bits
 * of screenLayout and drops the others, such as the long and layout-direction bits.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenHelper
{
    private ScreenHelper() {
    }

    /** The screen's size class: one of Configuration.SCREENLAYOUT_SIZE_SMALL to _XLARGE. */
    public static int getScreenType(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
