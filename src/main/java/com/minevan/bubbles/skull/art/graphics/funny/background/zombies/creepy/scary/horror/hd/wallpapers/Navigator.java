/*
 * Starts the intent from the given activity as it stands, with no added flags; openEntry uses it
 * for activity entries.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.app.Activity;
import android.content.Intent;

/** Opens the app's screens. */
public final class Navigator
{
    private Navigator() {
    }

    public static void navigate(Activity from, Intent intent) {
        from.startActivity(intent);
    }
}
