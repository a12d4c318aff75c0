/*
 * Checks that the store-link entries choose their address from the installer package recorded for
 * the app. They fall back to a web page when only a browser-like app can take the intent, and
 * otherwise start nothing, sometimes showing a toast.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest
{
    private HomeActivity home;
    private PackageManager packageManager;

    @Before
    public void openHome() {
        home = Screens.home();
        packageManager = home.getPackageManager();
    }

    private void installedFrom(String store) {
        packageManager.setInstallerPackageName(home.getPackageName(), store);
    }

    /**
     * Runs a link and returns the data of whatever it started, or null when it started nothing.
     */
    private String open(Runnable link) {
        link.run();
        Intent started = shadowOf(home).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    @Test
    public void aStoreLinkOfTheHomeScreenOpensItsStorePage() {
        assertEquals("market://developer?id=Minevan", Screens.choose(home, 3).getDataString());
    }

    @Test
    public void googlePlayOpensTheMarketLinkElseItsWebPage() {
        // Until onlyAppFor runs, Robolectric does not check that an activity resolves, so a market
        // link starts even with no app to take it.
        installedFrom("com.android.vending");
        assertEquals("market://search?q=zombie%20wallpapers&c=apps", open(() -> new Googleplay_1610102032_362f0b37d5().runIntent(home)));

        // From here on only http and https views resolve, so each link falls back to its web
        // address. The addresses differ in path, and one of them uses https.
        Screens.onlyAppFor(Intent.ACTION_VIEW, "http", "https");
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(),
                open(() -> new Googleplay_1600449992_1302462c28().runIntent(home)));
        assertEquals("http://play.google.com/store/apps/developer?id=Minevan", open(() -> new Googleplay_1610101596_9b2e361e5c().runIntent(home)));
        assertEquals("https://play.google.com/store/apps/dev?id=5700313618786177705", open(() -> new Googleplay_1610101966_230a86996b().runIntent(home)));
        assertEquals("http://play.google.com/store/apps/category/PERSONALIZATION", open(() -> new Googleplay_1610102276_6a581397c7().runIntent(home)));
    }

    @Test
    public void amazonOpensItsAppsLinkElseItsWebPageOrSaysItCannot() {
        installedFrom("com.amazon.venezia");
        assertEquals("amzn://apps/android?p=" + home.getPackageName(), open(() -> new Googleplay_1600449992_1302462c28().runIntent(home)));
        assertEquals("amzn://apps/android?s=Minevan&showAll=1", open(() -> new Googleplay_1610101596_9b2e361e5c().runIntent(home)));
        // Under this installer, this entry has no link of its own, so it starts nothing and shows
        // the toast.
        assertNull(open(() -> new Googleplay_1610102128_8eaebe3e3a().runIntent(home)));
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());

        Screens.onlyAppFor(Intent.ACTION_VIEW, "http", "https");
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=" + home.getPackageName(),
                open(() -> new Googleplay_1600449992_1302462c28().runIntent(home)));
    }

    @Test
    public void anotherStoreOpensItsOwnLinkOrNothing() {
        installedFrom("com.sec.android.app.samsungapps");
        assertEquals("samsungapps://ProductDetail/" + home.getPackageName(), open(() -> new Googleplay_1600449992_1302462c28().runIntent(home)));
        // This installer has a link for the app's own page but none for the developer page.
        assertNull(open(() -> new Googleplay_1610101596_9b2e361e5c().runIntent(home)));

        installedFrom("org.example.store");
        // An installer with no matching case gets no link at all.
        assertNull(open(() -> new Googleplay_1600449992_1302462c28().runIntent(home)));
    }
}
