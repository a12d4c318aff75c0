/*
 * Drives the photo viewer under Robolectric. It is opened the way the grid opens it after the home
 * screen's first entry and a tap on the grid's second photo. Each test starts with the viewer's
 * options menu already inflated into a MenuBuilder, reads items from it and passes them back to
 * the viewer's handlers. The tests cover the shown page's texts and swiping, the menu, sharing
 * through a content provider, saving a wallpaper, the long-press menu, and captions surviving
 * recreation.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest
{
    private Application app;
    /**
     * Kept so that a test can recreate the viewer; after recreate, the viewer field must be read
     * again from it.
     */
    private ActivityController<Photogallery_1600449992_a043a33755_Content> controller;
    private Photogallery_1600449992_a043a33755_Content viewer;
    private MenuBuilder menu;

    /** Opens the viewer as the grid does when its second photo is tapped. */
    @Before
    public void openSecondPhoto() {
        app = RuntimeEnvironment.getApplication();
        // Home entry 0 opens the grid, and tapping its item 1 makes the grid start the viewer. The
        // viewer is built from that started intent, so it receives the same extras the app itself
        // would send.
        Photogallery_1600449992_a043a33755 grid = Screens.open(Photogallery_1600449992_a043a33755.class, Screens.choose(Screens.home(), 0));
        grid.onItemClick(1);
        controller = Robolectric.buildActivity(Photogallery_1600449992_a043a33755_Content.class, shadowOf(grid).getNextStartedActivity()).setup();
        viewer = controller.get();
        menu = new MenuBuilder(viewer);
        // A detached MenuBuilder lets tests look items up by id and feed them to
        // onOptionsItemSelected without a toolbar.
        viewer.onCreateOptionsMenu(menu);
    }

    private View page(int index) {
        // Reads a page's view from the adapter's cache, so only pages the pager has already built
        // can be read; here that includes the neighbours of the current page.
        return viewer.adapter.fragmentCache.get(index).get().getView();
    }

    private String text(int index, int id) {
        return ((TextView) page(index).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheChosenPhotoWithItsTitleAndCaptionAndSwipes() throws Exception {
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals("Swamp Walker", text(1, R.id.title));
        assertEquals("Something moves in the green fog.", text(1, R.id.caption));
        assertEquals(View.GONE, page(1).findViewById(R.id.caption_panel).getVisibility());
        assertEquals("Blood Moon", text(0, R.id.title));
        // The photo arrives through the viewer's background work, so the test polls until the
        // image view has a drawable.
        Screens.waitFor(() -> ((ImageView) page(1).findViewById(R.id.photo)).getDrawable() != null);

        viewer.pager.setCurrentItem(2);
        // Idling the main looper lets the pager finish moving to page 2 before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Crypt Night", text(2, R.id.title));
        assertEquals("The crypt door stands open.", text(2, R.id.caption));
    }

    @Test
    public void menuOffersShareAsActionAndWallpaperButNoCaptions() {
        // The options menu has no captions item, which is why the captions test passes a bare
        // RoboMenuItem with that id instead.
        assertNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        MenuItemImpl share = (MenuItemImpl) menu.findItem(R.id.share);
        assertTrue(share.requiresActionButton());
        assertNotNull(share.getIcon());
    }

    @Test
    public void shareCopiesThePhotoAndGrantsItsProviderUri() throws Exception {
        viewer.onOptionsItemSelected(menu.findItem(R.id.share));
        // The started intent wraps the send intent under EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        // The shared bytes equal the asset of the photo at position 1, the one shown.
        assertArrayEquals(Screens.asset("Photogallery_1600449992_a043a33755/gallery_0/swamp_walker.jpg"),
                Screens.read(app.getContentResolver().openInputStream(uri)));

        // A copy that can't be written offers nothing and leaves the viewer running.
        File files = viewer.getFilesDir();
        for (File copy : files.listFiles()) {
            copy.delete();
        }
        // Replacing the files directory with a plain file makes the copy fail. The handler still
        // reports the item as handled and starts nothing.
        assertTrue(files.delete() && files.createNewFile());
        assertTrue(viewer.onOptionsItemSelected(menu.findItem(R.id.share)));
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperSavesTheCurrentPhotoAndOpensSetAs() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers an app that takes ATTACH_DATA for images, so the set-as step has a target.
        Screens.appFor(new IntentFilter(Intent.ACTION_ATTACH_DATA, "image/*"));
        viewer.onOptionsItemSelected(menu.findItem(R.id.set_as_wallpaper));
        // The photo is saved as Zombie Wallpapers/wallpaper.jpg under the public Pictures folder,
        // and its bytes must match the current photo's asset.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Zombie Wallpapers/wallpaper.jpg");
        assertArrayEquals(Screens.asset("Photogallery_1600449992_a043a33755/gallery_0/swamp_walker.jpg"), Screens.read(new java.io.FileInputStream(saved)));
        Intent setAs = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
    }

    @Test
    public void longPressOnThePhotoOpensTheViewersMenu() {
        ContextMenuBuilder contextMenu = new ContextMenuBuilder(viewer);
        page(1).findViewById(R.id.photo).createContextMenu(contextMenu);
        assertEquals("Set as wallpaper", contextMenu.getItem(0).getTitle());
        assertEquals("Share", contextMenu.getItem(1).getTitle());

        assertTrue(viewer.onContextItemSelected(contextMenu.getItem(0)));
        // In this test the write permission is not granted, so choosing the wallpaper item
        // requests it, under request code 2.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    }

    @Test
    public void shownCaptionsStayShownAcrossRecreation() {
        // Toggling captions from the hidden default turns them on for the shown page and its built
        // neighbour alike.
        viewer.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.caption_panel).getVisibility());
        assertEquals(View.VISIBLE, page(2).findViewById(R.id.caption_panel).getVisibility());

        controller.recreate();
        viewer = controller.get();
        // After recreation, idling lets the restored pager rebuild its pages before they are read.
        // Both the selected position and the caption setting carry over.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.caption_panel).getVisibility());
    }
}
