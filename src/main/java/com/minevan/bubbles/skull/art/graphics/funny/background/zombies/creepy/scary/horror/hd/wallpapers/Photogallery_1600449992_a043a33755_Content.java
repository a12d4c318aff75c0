/*
 * Shows a swipeable gallery of photos bundled as app assets, whose file names, titles and captions
 * come from parallel string-array resources. Each page is a PhotoViewerFragment built by
 * PhotoPagerAdapter. The adapter keeps weak references to live fragments so a caption toggle can
 * reach them. Sharing copies the asset into private storage and sends it through a
 * FileProviderWrapper Uri. Setting a wallpaper runs requestStoragePermission, then
 * onRequestPermissionsResult if needed, then setAsWallpaper, which either streams the asset
 * straight into WallpaperManager or calls setAsImage to save it to the public gallery and open a
 * "Set as" chooser. wallpaperSetPending links those calls to WallpaperChangeReceiver, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens to the pager's scroll and selection callbacks so that each page that becomes visible
 * shows or hides its captions according to captionsVisible.
 */
public class Photogallery_1600449992_a043a33755_Content extends AndromoActivity
        implements ViewPager.OnPageChangeListener {

    PhotoViewPager pager;
    PhotoPagerAdapter adapter;
    private static ThemeChecker themeChecker = new ThemeChecker();

    int selectedIndex = -1;

    /**
     * When true, onCreate opens the pager at the "index_position" extra of the launching intent
     * instead of the first photo.
     */
    private boolean useIntentIndex = true;
    /**
     * Computed once when the activity is constructed; it gates the wallpaper menu entries and both
     * wallpaper methods.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsOnByDefault = false;

    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

    /**
     * Set true just before WallpaperManager.setStream and cleared on failure or when the change
     * broadcast arrives. The success toast therefore shows only for wallpaper changes started from
     * here.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Only an initial value; onCreate and onRestoreInstanceState overwrite it from saved state.
     */
    private boolean captionsVisible = captionsOnByDefault;

    /**
     * Obtained in onCreate and handed to every fragment the adapter creates.
     */
    private ImageCache imageCache = null;
    
    
	private Uri saveImageToGallery(int position, boolean isWallpaperImage)
    {
        Uri galleryImageUri = null;

        String path = getPhotoAssetPath(position);
        if(path != "")
        {
            Uri sourceUri = Uri.parse(path);
            if(sourceUri != null)
            {
                String filename = sourceUri.getLastPathSegment();
                // The extension keeps its leading dot, so "skull.png" gives ".png"; it is glued
                // back on after the base name is replaced.
                String extension = filename.substring(filename.lastIndexOf("."));

                String galleryDirectoryName = "Zombie Wallpapers";
                if(isWallpaperImage)
                {
                    if(filename != null && !"".equals(filename))
                    {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                    else
                    {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                }
                else
                {
                    if(filename == null || "".equals(filename))
                    {
                        filename = "image";
                        extension = ".jpg";
                    }
                }

                File directory = null;
                // API 8 and later ask for the public Pictures directory; older builds assemble the
                // same path from the external storage root.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + galleryDirectoryName);
                } else {
                    File pictures = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES);
                    directory = new File(pictures + File.separator + galleryDirectoryName);
                }

                // If the folder cannot be created, opening the output file in copyStream throws
                // and the method returns null.
                if(!directory.exists()) {
                    directory.mkdirs();
                }

                String newFileUri = directory.getAbsolutePath();
                if (newFileUri != null) {
                    newFileUri = uniqueFileUri(newFileUri, filename, extension);
                }

                File newFile = null;
                if (newFileUri != null) {
                    galleryImageUri = Uri.parse(newFileUri);
                    if (galleryImageUri != null) {
                        newFile = new File(galleryImageUri.getPath());
                    }
                }

                if(newFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the APK. A
                        // compressed asset throws FileNotFoundException, which is an IOException,
                        // so the copy and scan are skipped and no Uri is returned.
                        final AssetFileDescriptor sourceFd = getResources().getAssets().openFd(path);
                        copyStream(sourceFd, newFile);

                        // The scan runs only after the copy has finished, so the media database
                        // sees the complete file.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                galleryImageUri);
                        // Let the media scanner pick up the new file.
                        sendBroadcast(scanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }

        return galleryImageUri;
    }
    
	
	//Copy the passed AssetFileDescriptor to the passed File.
 	private static void copyStream(AssetFileDescriptor source, File dest) throws IOException {
         // Copies in 8 KB chunks until read returns -1. Both streams are closed in the finally
         // block, input first. Errors are printed and rethrown so the caller treats them as a
         // failed save.
         InputStream is = null;
         OutputStream os = null;
         try {
             is = new BufferedInputStream(source.createInputStream());
             os = new BufferedOutputStream(new FileOutputStream(dest));
             byte[] buffer = new byte[8192];
             int length;
             while ((length = is.read(buffer)) != -1) {
                 os.write(buffer, 0, length);
             }
         } catch (IOException e) {
             e.printStackTrace();
             throw e;
         } finally {
             try {
                 if (is != null) {
                     is.close();
                 }
                 if (os != null) {
                     os.close();
                 }
             } catch (IOException e) {
                 e.printStackTrace();
                 throw e;
             }
         }
     }
    
 	
	//Looks for a media entry with the given file path. If it finds that entry, it returns its Uri.
 	// If not, it inserts one.
 	 private static Uri findOrInsertMediaUri(Context context, File file) {
         // Matches the MediaStore DATA column against the file's absolute path. Example: a
         // matching row with _ID 42 yields the images content Uri with "/42" appended. With no
         // row, a new row holding only DATA is inserted, and only if the file exists. Otherwise
         // null is returned.
         String path = file.getAbsolutePath();
         Uri targetUri = null;

         // Find the existing entry, if there is one.
         Cursor cursor = context.getContentResolver().query(
                 MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                 new String[]{MediaStore.Images.Media._ID},
                 MediaStore.Images.Media.DATA + "=? ",
                 new String[]{path}, null);
         // A value of -1 means the query found no row, or the cursor was null.
         int imageId = -1;

         if (cursor != null && cursor.moveToFirst()) {
             // Fetch the image ID if there was one.
             imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
         }
         if (cursor != null) {
             cursor.close();
         }
         if (imageId != -1) {
             // We already have an image, no need to insert a new one.
             targetUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
         } else {
             // This is a new image so we need to insert a new media entry.
             if (file.exists()) {
                 ContentValues values = new ContentValues();
                 values.put(MediaStore.Images.Media.DATA, path);

                 targetUri = context.getContentResolver().insert(
                         MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
             }
         }
         return targetUri;
     }

	/**
	 * Tries the plain name first and then puts a counter between the base and the extension until
	 * no file exists. Example: "wallpaper.jpg", then "wallpaper1.jpg", then "wallpaper2.jpg".
	 * Nothing is created here; the caller writes the file afterwards.
	 */
	private static String uniqueFileUri(String directory, String fileNameBase, String fileExtension) {
         String newFileName = fileNameBase + fileExtension;
        int index = 0;
        File newFile = new File(directory, newFileName);
         while (newFile.exists()) {
             index++;
             newFileName = fileNameBase + index + fileExtension;
             newFile = new File(directory, newFileName);
         }

         return "file://" + directory + File.separator + newFileName;
     }
     
    
	
    /**
     * Set to 2 on every request, matching the case handled in onRequestPermissionsResult.
     */
    private int permissionRequestCode;

    /**
     * If write-storage access is already granted, it goes straight to setAsWallpaper for the
     * current page. Otherwise it asks for the permission, showing the rationale dialog first if
     * the user denied it before, and the flow resumes in onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // If the user has previously denied this permission then show a rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both dialog buttons share this listener. Only the positive button starts
                        // the request, so cancelling ends the flow without setting anything.
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1600449992_a043a33755_Content.this,
                                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                });
            } else {
                // Request the permission. The result will be received in onRequestPermissionsResult().
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            // Go ahead and set the photo
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Both request branches use code 2. An empty grantResults array, as for an interrupted
     * request, counts as a denial. The page used is the one current when the result arrives, not
     * when the request was made.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            case 2:
                // If the permission is granted, then go ahead and set the wallpaper.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The same listener serves as the OK and Cancel handlers, so it must check which button was
     * pressed.
     */
    private void showPermissionRationale(String message,
                                DialogInterface.OnClickListener onOkay) {
        // Build an AlertDialog
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOkay)
                .setNegativeButton(android.R.string.cancel, onOkay)
                .create()
                .show();
    }

    /**
     * Copies the asset into the app's private files directory under a name made of the current
     * time in milliseconds and the asset's extension. It wraps that file in a content Uri with the
     * authority "<package>.provider" and grants read access to the receiving app. Any exception
     * during the copy or the Uri lookup returns null, which callers treat as nothing to share.
     */
    private Intent createShareIntent(int index) {
        if(shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            String path = getPhotoAssetPath(index);
            if(path != "") {
                String extension = path.substring(path.lastIndexOf("."));
                String  filename = System.currentTimeMillis() + extension;
                File downloadDirectory = new File(getFilesDir(), filename);
                try (InputStream inputStream = getAssets().open(path);
                     FileOutputStream fileOutputStream = new FileOutputStream(downloadDirectory)) {
                    int size = 0;
                    byte[] buffer = new byte[1024];
                    // The loop ends on a read of 0 or -1 bytes.
                    while ((size = inputStream.read(buffer, 0, 1024)) > 0) {
                        fileOutputStream.write(buffer, 0, size);
                    }

                    Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(),
                            getPackageName() + ".provider", downloadDirectory);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

                    return shareIntent;
                } catch(Exception e) { }
            }
        }

        return null;
    }

    /**
     * Wraps the send intent in a system chooser titled by share_using. It returns null when
     * sharing is off or no intent could be built, and callers then start nothing.
     */
    private Intent createShareChooser(int index) {
        if(shareEnabled) {
            Intent sendIntent = createShareIntent(index);

            if(sendIntent != null)
            {
                return Intent.createChooser(sendIntent, getString(R.string.share_using));
            }
        }

        return null;
    }

    /**
     * Maps a pager index to the asset path "Photogallery_1600449992_a043a33755/gallery_0/<name>".
     * It returns "" for an index outside the array or an empty entry, and every caller checks for
     * "" before using the path.
     */
    private String getPhotoAssetPath(int index) {
        String[] assetFiles = getResources().getStringArray(R.array.Photogallery_1600449992_a043a33755_photo_files);

        if(index >= 0 && index < assetFiles.length && !"".equals(assetFiles[index])) {
            return "Photogallery_1600449992_a043a33755/gallery_0/" + assetFiles[index];
        }

        return "";
    }

    /**
     * Only on pre-Gingerbread devices where WallpaperCompat reports no "Set as" support does it
     * stream the asset directly into WallpaperManager. All other devices go through setAsImage.
     * The pending flag is raised before setStream so the change broadcast that follows finds it
     * set.
     */
    private void setAsWallpaper(int position) {
        if(wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.isSetAsSupported()) {
                String path = getPhotoAssetPath(position);
                if (path != "") {
                    try (InputStream inputStream = getResources().getAssets().open(path)) {
                        wallpaperSetPending = true;
                        WallpaperManager.getInstance(this).setStream(inputStream);

                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setAsImage(position);
            }
        }
    }
    
    
    /**
     * Saves the photo to the gallery, resolves its MediaStore Uri and opens an ACTION_ATTACH_DATA
     * chooser with read and write grants. The fallbacks run in order: the chooser, then
     * WallpaperCompat's fallback handler, then a direct WallpaperManager.setStream of the asset.
     */
    private void setAsImage(int index) {
        if(wallpaperEnabled) {
            String path = getPhotoAssetPath(index);
            if(path != "") {

                Intent intent = null;
                
                // wallpaperEnabled is true inside this branch, so the saved file is always named
                // "wallpaper" plus a counter if needed.
                Uri permanentUri = saveImageToGallery(index, wallpaperEnabled);
                if (permanentUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }

                Uri uri = findOrInsertMediaUri(Photogallery_1600449992_a043a33755_Content.this, new File(permanentUri.getPath()));
                if (uri != null)
                {
                    intent = new Intent(Intent.ACTION_ATTACH_DATA);

                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    
                    intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // Adds FLAG_ACTIVITY_NEW_TASK to the chooser intent before it is started.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();

                    try {
                        // The system chooser always starts, even with no app to list.
                        if (!WallpaperCompat.isSetAsSupported()) {
                            // Throwing here sends the unsupported case into the same fallback path
                            // as a missing handler.
                            throw new ActivityNotFoundException();
                        }
                        startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // No app can handle the chooser, so fall back.
                        if (WallpaperCompat.hasFallbackHandler()) {
                            WallpaperCompat.openFallbackHandler(this);
                            return;
                        } else {
                            try {
                                if (path != "") {
                                    try (InputStream inputStream =
                                                getResources().getAssets().open(path)) {
                                        // This fallback behaves the same as the direct path in
                                        // setAsWallpaper: the flag is raised first and cleared
                                        // with a toast if the asset cannot be read.
                                        wallpaperSetPending = true;
                                        WallpaperManager.getInstance(this).setStream(inputStream);

                                        getActivityTitleForAnalytics();
                                    } catch (IOException e2) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(
                                                this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                                return;
                            } catch (NullPointerException e2) {
                                return;
                            }
                        }

                    }
                }
            }
        }
    }

	/**
	 * Dispatches on the item's group id, not its item id, because every context item is added with
	 * item id 0. Group 3 shares, group 1 starts the permission-gated wallpaper flow, and group 2
	 * is consumed with no action.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
	    int index = pager.getCurrentItem();
	    if (index == -1) {
	        return super.onContextItemSelected(item);
	    }

	    switch (item.getGroupId())
	    {
	        case Photogallery_1600449992_a043a33755_Content.SHARE_GROUP_ID:
	            if (shareEnabled) {
	                Intent intent = createShareChooser(index);
	                if (intent != null)
	                {
	                    startActivity(intent);
	                }
	            }
	            return true;

	        case Photogallery_1600449992_a043a33755_Content.SET_AS_WALLPAPER_GROUP_ID:
	            if (wallpaperEnabled) {
	                requestStoragePermission();
	            }
	            return true;

	        case 2:
	            return true;

	        default:
	            return super.onContextItemSelected(item);
	    }
	}

    /**
     * The same constants are used when adding items in onCreateContextMenu and when dispatching
     * them, so changing one side alone breaks the menu.
     */
    private static final int SHARE_GROUP_ID = 3;
    private static final int SET_AS_WALLPAPER_GROUP_ID = 1;

    @Override
    protected boolean isParentReachable()
    {
       
        // Up navigation to the parent depends on ThemeChecker's answer for the "material" theme.
        return themeChecker.isTheme(this, "material");
        
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Caption state is settled before the adapter exists, so the first fragments getItem
        // creates receive it. The receiver registered here is unregistered in onDestroy.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1600449992_a043a33755_activity_title);

        // The default is true when a saved bundle lacks the "CaptionState" key, and
        // captionsOnByDefault on a fresh start.
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsOnByDefault;

       
        this.imageCache = ImageCache.getInstance(this);

        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, filter);

        adapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
        
        pager = findViewById(R.id.pager);

	   // Converts 16 dp to pixels for the gap between pages; at a density of 2.0 that is 32 px.
	   int marginInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
	   pager.setPageMargin(marginInPixels);
	   
        pager.setAdapter(this.adapter);
        pager.setOnPageChangeListener(this);

        int intentIndex = -1;
        if (useIntentIndex)
        {
            Bundle extras = getIntent().getExtras();
            if (extras != null)
            {
                intentIndex = extras.getInt("index_position", -1);
            }

            // The page jump happens without animation. ViewPager clamps an index beyond the photo
            // count to the last page.
            if (intentIndex != -1) {
                // The index position was specified, go to that photo.
                pager.setCurrentItem(intentIndex, false);
            }
        }

        LinearLayout contentLayout = findViewById(R.id.contentAdLayout);
        // The same placement is loaded again from onDelayedAdLoad.
        AdLoader.loadAd(this, contentLayout, AdConstants.AdPlacements.CONTENT);
    }



    /**
     * Items are added only for enabled features. The group ids set here are what
     * onContextItemSelected reads.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo)
    {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);

        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if(wallpaperEnabled) {
            contextMenu.add(SET_AS_WALLPAPER_GROUP_ID, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if(shareEnabled) {
            contextMenu.add(SHARE_GROUP_ID, 0, 0, R.string.photo_context_menu_share);
        }
    }

	/**
	 * The captions item is removed unless captionsOnByDefault is true, and that private field is
	 * only ever false, so the caption toggle does not appear. The share item is added in code with
	 * id R.id.share and shown as an action.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsOnByDefault) {
                menu.removeItem(R.id.captions);
            }
            if(!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(shareEnabled) {
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, 0, R.string.options_menu_share);
            if(shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

		return super.onCreateOptionsMenu(menu);
	}
    
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperChangeReceiver);

    }
    
	/**
	 * The caption toggle animates the current page through instantiateItem. It updates the other
	 * pages without animation through the adapter's weak references and skips entries that were
	 * cleared or collected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
        int itemId = item.getItemId();

        if(itemId == R.id.captions) {
            captionsVisible = !captionsVisible;
            int currentPosition = pager.getCurrentItem();
            updateFragmentCaptions(currentPosition, captionsVisible, true);

            for(int index = 0; index < adapter.getCount(); index++) {
                Fragment cachedFragment = null;
                WeakReference<Fragment> reference = adapter.fragmentCache.get(index);
                if (reference != null) {
                    cachedFragment = reference.get();
                }
                // The cast relies on getItem producing only PhotoViewerFragment instances.
                PhotoViewerFragment fragment = (PhotoViewerFragment)cachedFragment;
                if (index != currentPosition && fragment != null) {
                    fragment.setCaptionsVisible(captionsVisible, false);
                }
            }

            return true;
        } else if(itemId == R.id.share) {
            Intent shareChooser = createShareChooser(pager.getCurrentItem());
            if (shareChooser != null) {
                startActivity(shareChooser);
            }
            return true;
        } else if(itemId == R.id.set_as_wallpaper) {
            // This path does not check wallpaperEnabled itself. The item is removed from the menu
            // when the feature is off, and setAsWallpaper checks again.
            requestStoragePermission();
            return true;
        }
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

    /**
     * instantiateItem returns the fragment already attached at that position, or creates one
     * through getItem. It also refreshes that position's weak reference in fragmentCache.
     */
    private void updateFragmentCaptions(int index, boolean visible, boolean animate) {
        if(index >= 0 && index < adapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, index);
            if (fragment != null) {
                fragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    // OnPageChangeListener
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag both the page at position and the next one are on screen, so both are
        // updated. For the last page, position + 1 fails the range check and is ignored.
        updateFragmentCaptions(position, captionsVisible, false);
        updateFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position) {
        // Clears the pager's lastPageState each time a new page is selected.
        pager.lastPageState = null;

        updateFragmentCaptions(position, captionsVisible, false);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1600449992_a043a33755_activity_title);
    }

    @Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // Runs before super, so captionsVisible is restored before the framework restores fragment
        // and view state.
        if(state != null) {
            captionsVisible = state.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(outState != null) {
            // The key "CaptionState" must match the one read in onCreate and
            // onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}

    /**
     * Receives every wallpaper-changed broadcast but shows the success toast only when this
     * activity started the change. Clearing the flag keeps a later change by another app from
     * showing the toast.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if(wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();

                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Builds one PhotoViewerFragment per entry in the photo files array. fragmentCache maps
     * positions to weak references, so caption updates reach live fragments without keeping
     * destroyed ones in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Reads the array from resources on every call, so the page count always equals the
            // number of file entries.
            return getResources().getStringArray(R.array.Photogallery_1600449992_a043a33755_photo_files).length;
        }

        @Override
        public Fragment getItem(int index) {
            Resources resources = getResources();
            if (resources != null) {
                String[] assetFiles = resources.getStringArray(R.array.Photogallery_1600449992_a043a33755_photo_files);
                String[] assetTitles = resources.getStringArray(R.array.Photogallery_1600449992_a043a33755_photo_titles);
                String[] assetCaptions = resources.getStringArray(R.array.Photogallery_1600449992_a043a33755_photo_captions);
                if (assetFiles != null && assetTitles != null && assetCaptions != null) {
                    // The titles and captions arrays are indexed in parallel with the files array,
                    // so each needs at least as many entries. An empty file entry still yields a
                    // path here, unlike getPhotoAssetPath.
                    String photoPath = "Photogallery_1600449992_a043a33755/gallery_0/" + assetFiles[index];

                    return PhotoViewerFragment.newInstance(photoPath, assetTitles[index],
                            assetCaptions[index], captionsVisible, imageCache);
                }
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already added at this position when there is
            // one, and otherwise creates it through getItem.
            Object instance = super.instantiateItem(container, position);

            if(instance == null) return instance;

            PhotoViewerFragment fragment = (PhotoViewerFragment)instance;
            // The previous reference is cleared before a fresh one replaces it under the same key.
            if (fragmentCache.containsKey(position)) {
                WeakReference<Fragment> reference = fragmentCache.get(position);
                if (reference != null) {
                    reference.clear();
                }
            }

            fragmentCache.put(position, new WeakReference<Fragment>(fragment));

            return instance;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key stays in the map with a cleared reference, so later lookups get a reference
            // whose get() returns null and callers skip it.
            super.destroyItem(container, position, object);

            if (fragmentCache.containsKey(position)) {
                WeakReference<Fragment> reference = fragmentCache.get(position);
                if (reference != null) {
                    reference.clear();
                }
            }
        }
    }

    @Override
    public void onDelayedAdLoad() {
        // Loads the ad into contentAdLayout the same way onCreate does.
        super.onDelayedAdLoad();

        LinearLayout contentLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentLayout, AdConstants.AdPlacements.CONTENT);
    }

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}
	
	@Override
    protected boolean isDetailActivity() {
        return true;
    }
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps the two unpinned detail styles for their pinned counterparts; any other style id
        // passes through unchanged.
        int result = super.getDetailOverridesResId();
        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
        {
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if (result == R.style.DetailOverrides_UnpinnedNoImage)
        {
            result = R.style.DetailOverrides_PinnedNoImage;
        }
        return result;
    }
}
