package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * What the device and the store that installed the app allow, and the intents that open links in
 * other apps.
 */
public final class DeviceCapabilities
{
    private static final String AMAZON_STORE = "com.amazon.venezia";
    private static final String GOOGLE_PLAY = "com.android.vending";

    private DeviceCapabilities() {
    }

    public static boolean isWallpaperUnsupported() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(AndromoApplication.getAppContext());
        return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
    }

    /** The store app that installed this app, as the package manager reports it; null for none. */
    private static String getInstaller(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static boolean isAmazonStore() {
        return AMAZON_STORE.equals(getInstaller(AndromoApplication.getAppContext()));
    }

    /** Installed by a store other than Google Play and Amazon; no store counts as Google Play. */
    public static boolean isAlternateStore() {
        String installer = getInstaller(AndromoApplication.getAppContext());
        return installer != null && !GOOGLE_PLAY.equals(installer) && !AMAZON_STORE.equals(installer);
    }

    /** The id that a Google Play sublink names ("details?id=X" gives X); null for none. */
    private static String getSublinkId(String playSublink) {
        return Uri.parse("market://" + playSublink).getQueryParameter("id");
    }

    /**
     * The Amazon Appstore's form of a Google Play sublink: an app's details become its Amazon
     * page, a developer's page a search for that developer; "" when there is no such form.
     */
    public static String getAmazonLinkPart(String playSublink) {
        String id = getSublinkId(playSublink);
        if (id == null) {
            return "";
        }
        if (playSublink.startsWith("details?")) {
            return "android?p=" + Uri.encode(id);
        }
        if (playSublink.startsWith("developer?") || playSublink.startsWith("dev?")) {
            return "android?s=" + Uri.encode(id) + "&showAll=1";
        }
        return "";
    }

    /**
     * The address of the app that a Google Play sublink names, in the store that installed this
     * app; null for a store whose links are not known or a sublink that names no app.
     */
    public static String getAlternateStoreUrl(Context context, String playSublink) {
        String id = getSublinkId(playSublink);
        if (id != null && playSublink.startsWith("details?")
                && "com.sec.android.app.samsungapps".equals(getInstaller(context))) {
            return "samsungapps://ProductDetail/" + id;
        }
        return null;
    }

    /** A view intent on the address; throws ActivityNotFoundException when no app takes it. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the first address, or the fallback when no app takes the first. */
    public static void openUrl(Context context, String url, String fallbackUrl) {
        try {
            openUrl(context, url);
        } catch (ActivityNotFoundException e) {
            openUrl(context, fallbackUrl);
        }
    }

    /** The intent that hands a link to another app: sms and smsto links go to a messaging app. */
    public static Intent createIntent(Uri uri, String linkType) {
        if ("sms".equals(linkType) || "smsto".equals(linkType)) {
            return new Intent(Intent.ACTION_SENDTO, uri);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Opens the entry of the app that an action link names ("andromo:" and the class name), as
     * the home screen does: a screen starts, a store link opens its page. False when the link
     * names none of the app's entries.
     */
    public static boolean openActionUri(Activity activity, Uri uri) {
        String name = uri.getSchemeSpecificPart();
        for (String className : activity.getResources().getStringArray(R.array.activity_000_classes)) {
            if (className.endsWith("." + name)) {
                return openEntry(activity, className);
            }
        }
        return false;
    }

    static boolean openEntry(Activity activity, String className) {
        try {
            Class<?> entry = Class.forName(className);
            if (Activity.class.isAssignableFrom(entry)) {
                Navigator.navigate(activity, new Intent(activity, entry));
            } else {
                entry.getMethod("runIntent", Context.class).invoke(entry.newInstance(), activity);
            }
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
