package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which is not rebuilt here: it loads no ad and leaves the screen's
 * ad layout empty.
 */
public final class AdLoader
{
    private AdLoader() {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, String placement) {
        // no ad network: nothing to load
    }
}
