/*
 * Checks the start screen's list and the Up button. The Screens helpers open the home screen, tap
 * a row and return the intent that the tap started, and open a screen from such an intent. The row
 * count and order come from the app's resource arrays, so these tests change whenever those arrays
 * do.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest
{
    @Test
    public void listsTheEntriesAndOpensOneOfEachKind() {
        HomeActivity home = Screens.home();
        ListView list = (ListView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // Nine rows: row 0 is the gallery, row 1 the web page, row 2 a store link.
        assertEquals(9, list.getCount());
        assertEquals("Zombie Wallpapers", list.getItemAtPosition(0));
        assertEquals("Web Page", list.getItemAtPosition(1));

        assertEquals(Photogallery_1600449992_a043a33755.class.getName(), Screens.choose(home, 0).getComponent().getClassName());
        assertEquals(Website_1600449992_2509c7fc54.class.getName(), Screens.choose(home, 1).getComponent().getClassName());
        Intent store = Screens.choose(home, 2);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A store entry opens the app's own Google Play page through an ACTION_VIEW market link,
        // not a screen of the app.
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void upLeavesADetailForItsListAndAnyOtherScreenForHome() {
        Photogallery_1600449992_a043a33755 grid = Screens.open(Photogallery_1600449992_a043a33755.class, Screens.choose(Screens.home(), 0));
        // The grid is no detail screen, so Up starts HomeActivity with CLEAR_TOP and finishes the
        // grid.
        assertTrue((grid.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(grid.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent home = shadowOf(grid).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(grid.isFinishing());

        grid.onItemClick(0);
        Photogallery_1600449992_a043a33755_Content viewer = Screens.open(Photogallery_1600449992_a043a33755_Content.class, shadowOf(grid).getNextStartedActivity());
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // The viewer is a detail screen: Up starts nothing and only finishes it, which returns to
        // the grid.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void upNeedsTheNamedThemeAndAParentThatListsTheScreen() {
        Photogallery_1600449992_a043a33755 grid = Screens.open(Photogallery_1600449992_a043a33755.class, Screens.choose(Screens.home(), 0));
        grid.onItemClick(0);
        Photogallery_1600449992_a043a33755_Content viewer = Screens.open(Photogallery_1600449992_a043a33755_Content.class, shadowOf(grid).getNextStartedActivity());
        AndromoActivity.ParentReachabilityChecker checker = new AndromoActivity.ParentReachabilityChecker();
        assertTrue(checker.isReachable(grid, "material"));
        // The grid's theme style name does not contain "holo", so the theme test alone makes this
        // false.
        assertFalse(checker.isReachable(grid, "holo"));
        // The viewer has the material theme, as the next line shows, but fails because its own
        // parent class names do not list its class.
        assertFalse(checker.isReachable(viewer, "material"));
        assertTrue(new ThemeChecker().isTheme(viewer, "material"));
    }
}
