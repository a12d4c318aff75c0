package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.net.Uri;

/** Prepares the links that the web page screen hands to other apps. */
public final class UrlIntentFactory
{
    private UrlIntentFactory() {
    }

    /**
     * The link to hand on for the given request code of the caller. The code marks where the link
     * came from and is not put into the link, so the target app opens it as given.
     */
    public static Uri tagUri(Uri uri, int requestCode) {
        return uri;
    }

    /** The link in the form that other apps expect: its scheme in lower case ("HTTP:" as "http:"). */
    public static Uri toExternalUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
