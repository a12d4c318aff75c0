/*
 * Exercises the web page screen opened from the home screen's second entry. It drives the screen's
 * WebViewClient directly and inspects the WebView through its Robolectric shadow. Link tests call
 * shouldOverrideUrlLoading and read the started activity or the toast shown. Other tests cover
 * page choice, progress and retry, back navigation, recreation and downloads. open() refreshes the
 * view and client fields, so it must run before the helpers for each new activity.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest
{
    /**
     * The asset page the screen loads when no navigation page is given.
     */
    private static final String PAGE = "file:///android_asset/Website_1600449992_2509c7fc54/index.html";

    private Application app;
    private ActivityController<Website_1600449992_2509c7fc54> controller;
    private Website_1600449992_2509c7fc54 web;
    private WebView view;
    private WebViewClient client;

    @Before
    public void openFromHome() {
        app = RuntimeEnvironment.getApplication();
        open(Screens.choose(Screens.home(), 1));
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(Website_1600449992_2509c7fc54.class, intent).setup();
        web = controller.get();
        view = web.findViewById(R.id.webView1);
        client = shadowOf(view).getWebViewClient();
        // Idles the main looper so that work queued during setup, such as the first load, has run
        // before tests check the loaded URL.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows a link of the page and returns the intent that it started, if any. */
    private Intent follow(String url) {
        // Every link passed here must be intercepted by the client. A null result then means the
        // link was handled without starting an activity.
        assertTrue(url, client.shouldOverrideUrlLoading(view, url));
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void loadsTheAppsPageOrTheNavigationPage() throws Exception {
        assertEquals("Web Page", web.getTitle());
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        // The bundled page holds andromo: links, which the action-link test follows.
        assertTrue(new String(Screens.asset("Website_1600449992_2509c7fc54/index.html")).contains("href=\"andromo:"));

        // The extra's key is the package name plus .NAVIGATION_PAGE. Its path is appended to the
        // page's asset folder, so /more.html loads the more.html that sits beside index.html.
        open(new Intent(app, Website_1600449992_2509c7fc54.class).putExtra(app.getPackageName() + ".NAVIGATION_PAGE", "/more.html"));
        assertEquals("file:///android_asset/Website_1600449992_2509c7fc54/more.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void webLinksLoadInPlaceAndOtherKindsGoToTheirApps() {
        // Web and file URLs return false, so the WebView loads them itself and no app is started.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/"));
        assertFalse(client.shouldOverrideUrlLoading(view, "file:///android_asset/Website_1600449992_2509c7fc54/more.html"));
        assertNull(shadowOf(web).getNextStartedActivity());

        Intent dial = follow("tel:+1 (555) 010-0199");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Spaces, parentheses and hyphens are dropped: tel:+1 (555) 010-0199 dials +15550100199.
        assertEquals("+15550100199", dial.getData().getSchemeSpecificPart());
        assertEquals(Intent.ACTION_SENDTO, follow("sms:+15550100199").getAction());
        assertEquals(Intent.ACTION_SENDTO, follow("smsto:+15550100199").getAction());
        // Other schemes open with ACTION_VIEW, with the link passed through unchanged.
        for (String link : new String[] { "mailto:a@example.com", "geo:0,0?q=cemetery", "market://search?q=horror", "vnd.youtube:trailer" }) {
            Intent view = follow(link);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link, view.getDataString());
        }
    }

    @Test
    public void eachKindSaysSoWhenNoAppTakesIt() {
        // With activity checking on, no app takes any link. Each link is still intercepted and
        // shows its kind's message, and sms and vnd.youtube share the generic one.
        shadowOf(app).checkActivities(true);
        String[][] cases = {
            { "tel:5550100", "No dialer app is available" },
            { "sms:5550100", "No app found to open the link" },
            { "mailto:a@example.com", "No email app is set up" },
            { "geo:0,0", "No app found to open the map location" },
            { "market://details?id=x", "No app found to open the store link" },
            { "vnd.youtube:trailer", "No app found to open the link" },
        };
        for (String[] link : cases) {
            assertNull(follow(link[0]));
            assertEquals(link[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void actionLinksOpenTheNamedEntryOrSayTheyFailed() {
        // An andromo: link names an entry class. An activity class is started, while a store-link
        // entry runs its link, here the market page for the app itself.
        assertEquals(Photogallery_1600449992_a043a33755.class.getName(),
                follow("andromo:Photogallery_1600449992_a043a33755").getComponent().getClassName());
        assertEquals("market://details?id=" + app.getPackageName(),
                follow("andromo:Googleplay_1600449992_1302462c28").getDataString());
        assertNull(follow("andromo:Nothing"));
        assertEquals("Failed to open Nothing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshShowsProgressWhileAPageLoadsAndReloadsIt() {
        client.onPageStarted(view, PAGE, null);
        // The refresh item's action view stays expanded from page start to page finish, serving as
        // the progress shown while loading.
        assertTrue(web.refreshItem.isActionViewExpanded());
        client.onPageFinished(view, PAGE);
        assertFalse(web.refreshItem.isActionViewExpanded());

        view.loadUrl("about:blank");
        assertTrue(web.onOptionsItemSelected(web.refreshItem));
        // Refresh loads PAGE again even though the view last showed about:blank.
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aFailedPageOffersRetry() {
        client.onPageStarted(view, PAGE, null);
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "offline", PAGE);
        // A load error blanks the view and shows a dialog. The dialog's positive button reloads
        // the failed page once the looper idles.
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughThePagesBeforeLeaving() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(view).setCanGoBack(true);
        // While the view can go back, the back key goes back one page and reports itself handled.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(view).setCanGoBack(false);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // With no history left, back does not call goBack again.
        assertEquals(1, shadowOf(view).getGoBackInvocations());

        // Once the page's renderer is gone, back no longer steps through pages.
        client.onRenderProcessGone(view, null);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
    }

    @Test
    public void thePageSurvivesRecreation() {
        shadowOf(view).pushEntryToHistory("file:///android_asset/Website_1600449992_2509c7fc54/more.html");
        controller.recreate();
        WebView restored = controller.get().findViewById(R.id.webView1);
        // More.html was pushed into history before recreating, and the restored WebView reports
        // that URL, so the screen's WebView state carries over.
        assertEquals("file:///android_asset/Website_1600449992_2509c7fc54/more.html", restored.getUrl());
    }

    @Test
    public void aDownloadOpensAViewerForItsTypeElseTheAddress() {
        String url = "https://example.com/guide.pdf";
        shadowOf(view).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 10);
        // A download opens an app for its MIME type when one exists.
        assertEquals("application/pdf", shadowOf(web).getNextStartedActivity().getType());

        Screens.onlyAppFor(Intent.ACTION_VIEW, "https");
        shadowOf(view).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 10);
        Intent opened = shadowOf(web).getNextStartedActivity();
        // When only https views resolve, the download falls back to opening its address with no
        // type set.
        assertNull(opened.getType());
        assertEquals(url, opened.getDataString());
    }
}
