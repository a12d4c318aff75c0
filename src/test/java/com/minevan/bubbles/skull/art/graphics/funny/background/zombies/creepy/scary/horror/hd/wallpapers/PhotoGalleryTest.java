/*
 * Drives the photo grid end to end: thumbnail loading, opening the viewer, the long-press menu,
 * the three routes for setting a wallpaper, sharing through the asset content provider, and the
 * rule that a loaded photo reaches only a view still waiting for it. Each test starts from a fresh
 * grid opened as the home screen's first entry. The wallpaper route follows what the package
 * manager reports: with an app for ACTION_ATTACH_DATA a Set-as chooser opens, with only the system
 * picker the picker opens, and with neither the bitmap goes to WallpaperManager.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest
{
    /**
     * The gallery's asset folder, relative to the assets root; the trailing slash lets a file name
     * be appended directly.
     */
    private static final String FOLDER = "Photogallery_1600449992_a043a33755/gallery_0/";

    private Application app;
    private Photogallery_1600449992_a043a33755 grid;

    @Before
    public void openGrid() {
        app = RuntimeEnvironment.getApplication();
        grid = Screens.open(Photogallery_1600449992_a043a33755.class, Screens.choose(Screens.home(), 0));
    }

    private ImageView thumbnail(int position) {
        // The child index equals the adapter position only while all items are laid out, which
        // holds for this three-photo grid.
        return ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position).findViewById(R.id.thumbnail);
    }

    /** The context menu of a long press on the thumbnail. */
    private ContextMenuBuilder contextMenu(int position) {
        // The row's createContextMenu fills this menu as a long press would, so the items carry
        // the grid's own ids and titles.
        ContextMenuBuilder menu = new ContextMenuBuilder(grid);
        ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position).createContextMenu(menu);
        return menu;
    }

    /** Long-presses the thumbnail and chooses the context menu's item. */
    private void choose(int position, int item) {
        // A false return would mean the grid did not consume the chosen item.
        assertTrue(grid.onContextItemSelected(contextMenu(position).getItem(item)));
    }

    private File wallpaperFolder() {
        // The public Pictures folder, under the gallery's title, is where saved wallpapers are
        // expected.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Zombie Wallpapers");
    }

    @Test
    public void showsThumbnailsAndOpensTheTappedPhoto() throws Exception {
        assertEquals("Zombie Wallpapers", grid.getTitle());
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        assertEquals(3, recycler.getChildCount());
        // Thumbnails load asynchronously, so the test polls until the first and last are set.
        Screens.waitFor(() -> thumbnail(0).getDrawable() != null && thumbnail(2).getDrawable() != null);
        // Fixes the pixel width that the first thumbnail's bitmap decodes to.
        assertEquals(180, ((BitmapDrawable) thumbnail(0).getDrawable()).getBitmap().getWidth());

        recycler.getChildAt(1).performClick();
        Intent viewer = shadowOf(grid).getNextStartedActivity();
        assertEquals(Photogallery_1600449992_a043a33755_Content.class.getName(), viewer.getComponent().getClassName());
        // The tapped position reaches the viewer in the index_position extra.
        assertEquals(1, viewer.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressOffersWallpaperAndShare() {
        ContextMenuBuilder menu = contextMenu(2);
        // Exactly two items; Share has item id 2.
        assertEquals(2, menu.size());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle());
        assertEquals("Share", menu.getItem(1).getTitle());
        assertEquals(2, menu.getItem(1).getItemId());
    }

    @Test
    public void setAsWallpaperSavesNumberedCopiesAndOpensSetAs() throws Exception {
        // With the permission granted and an app registered for ATTACH_DATA on images, the Set-as
        // route is taken.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.appFor(new IntentFilter(Intent.ACTION_ATTACH_DATA, "image/*"));
        choose(0, 0);
        // The first copy is named wallpaper.jpg, and its bytes equal the asset's exactly, so the
        // photo is copied without being encoded again.
        File saved = new File(wallpaperFolder(), "wallpaper.jpg");
        assertArrayEquals(Screens.asset(FOLDER + "blood_moon.jpg"), Screens.read(new FileInputStream(saved)));
        // The media scan broadcast names the saved file's path.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());

        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The Set-as intent is wrapped in a chooser and points at a content uri of the media
        // authority rather than the file path.
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("media", setAs.getData().getAuthority());

        // A second save does not overwrite the first: the next copy becomes wallpaper1.jpg.
        choose(1, 0);
        assertArrayEquals(Screens.asset(FOLDER + "swamp_walker.jpg"),
                Screens.read(new FileInputStream(new File(wallpaperFolder(), "wallpaper1.jpg"))));
    }

    @Test
    public void asksForStorageFirstAndSetsOnceGranted() {
        // With a rationale due, the grid shows the explanation dialog before it requests the
        // permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        choose(2, 0);
        // Nothing is saved before the permission is granted.
        assertFalse(wallpaperFolder().exists() && wallpaperFolder().list().length > 0);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request goes out with request code 2, the same code the result below is delivered
        // with.
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A grant result of 0, PERMISSION_GRANTED, resumes the pending save, so the first copy
        // appears.
        grid.onRequestPermissionsResult(2, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { 0 });
        assertTrue(new File(wallpaperFolder(), "wallpaper.jpg").exists());
    }

    @Test
    public void withoutSetAsTheStreamIsSetAndTheChangeToastShowsOnce() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, starting an activity that nothing handles throws instead of
        // being recorded; no handler is registered, so the photo is set through WallpaperManager.
        shadowOf(app).checkActivities(true);
        choose(0, 0);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The first change broadcast shows one "Wallpaper set" toast.
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Screens.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Screens.waitFor(() -> true);
        // The second change broadcast adds no toast, so the count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutSetAsTheSystemWallpaperPickerOpensWhenThere() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the system picker is resolvable, so the picker opens and no bitmap is written.
        Screens.onlyAppFor(Intent.ACTION_SET_WALLPAPER);
        choose(0, 0);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void shareHandsTheAssetProviderUriThatServesThePhoto() throws Exception {
        // Position 1, item 1: Share for the second photo.
        choose(1, 1);
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared uri is the asset path under the asset provider's authority.
        assertEquals("content://" + app.getPackageName() + ".provider.FileAssetProvider/" + FOLDER + "swamp_walker.jpg", uri.toString());

        byte[] photo = Screens.asset(FOLDER + "swamp_walker.jpg");
        assertArrayEquals(photo, Screens.read(app.getContentResolver().openInputStream(uri)));
        // The provider reports the JPEG type and answers a query with one row holding the file's
        // display name and byte size.
        assertEquals("image/jpeg", app.getContentResolver().getType(uri));
        try (Cursor row = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("swamp_walker.jpg", row.getString(row.getColumnIndex("_display_name")));
            assertEquals(photo.length, row.getLong(row.getColumnIndex("_size")));
        }
    }

    @Test
    public void assetProviderReportsAMissingAsset() throws Exception {
        Uri missing = Uri.parse("content://" + app.getPackageName() + ".provider.FileAssetProvider/" + FOLDER + "none.jpg");
        try (Cursor row = app.getContentResolver().query(missing, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // For a missing asset the row still has a display name but no _size column, so its
            // index is -1.
            assertEquals(-1, row.getColumnIndex("_size"));
            assertEquals("none.jpg", row.getString(row.getColumnIndex("_display_name")));
        }
        try {
            app.getContentResolver().openInputStream(missing);
            throw new AssertionError("opened a missing asset");
        } catch (FileNotFoundException expected) {
            // Opening a missing asset fails with FileNotFoundException, and its message names the
            // uri.
            assertEquals("Unable to open " + missing, expected.getMessage());
        }
    }

    @Test
    public void aLoadedPhotoGoesOnlyToAViewStillWaitingForIt() {
        BitmapDrawable drawable = new BitmapDrawable(app.getResources(), android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888));
        ImageView waiting = new ImageView(app);
        waiting.setTag("a.jpg");
        // The tag matches the callback's file, so the drawable is set and the tag cleared.
        new ImageLoadCallback(waiting, "a.jpg").onImageLoaded(drawable);
        assertSame(drawable, waiting.getDrawable());
        assertNull(waiting.getTag());

        ImageView rebound = new ImageView(app);
        rebound.setTag("b.jpg");
        // The tag names another file, as after the view was bound again, so the drawable is
        // dropped and the tag kept.
        new ImageLoadCallback(rebound, "a.jpg").onImageLoaded(drawable);
        assertNull(rebound.getDrawable());
        assertNotNull(rebound.getTag());
    }
}
