package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;

/** What the web page screen needs to know of a link. */
public final class UriUtils
{
    private UriUtils() {
    }

    /** An action link ("andromo:") names one of the app's own entries. */
    public static boolean isActionUri(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    /** The link as a person reads it: decoded, and for an action link the entry's name alone. */
    public static String getDisplayText(Uri uri) {
        return isActionUri(uri) ? uri.getSchemeSpecificPart() : Uri.decode(uri.toString());
    }

    /** Drops the parts of a web address that say nothing to a reader: the scheme and a last "/". */
    public static String formatDisplayText(String text) {
        String formatted = text.replaceFirst("^(?i)https?://", "");
        return formatted.endsWith("/") ? formatted.substring(0, formatted.length() - 1) : formatted;
    }

    /** The number of a tel: link without its visual separators: "tel:+1 (555) 010-0199" gives "tel:+15550100199". */
    public static Uri normalizeTelUri(Uri uri) {
        return Uri.fromParts("tel", PhoneNumberUtils.stripSeparators(uri.getSchemeSpecificPart()), null);
    }

    /** Web pages and the app's own files load in the web view. */
    public static boolean shouldLoadInApp(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme);
    }
}
