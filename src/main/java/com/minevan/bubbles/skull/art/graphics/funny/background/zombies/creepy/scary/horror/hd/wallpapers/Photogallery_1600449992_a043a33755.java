/*
 * Shows photo thumbnails from the app's assets and lets the user open a photo, set it as wallpaper
 * or share it. PhotoAdapter binds each asset path to a square thumbnail through ImageCache. A tap
 * goes to onItemClick, and a long press builds a context menu whose item id is the adapter
 * position. The wallpaper choice first passes a storage permission check, keeping the position in
 * pendingItemId across the asynchronous request. setAsWallpaper then either streams the asset to
 * WallpaperManager or exports it, registers it with MediaStore and offers an attach-data chooser,
 * while wallpaperSetPending tells the receiver when to show the success toast.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1600449992_a043a33755 extends AndromoActivity implements ItemClickListener {
    /**
     * Evaluated once when the class loads; it gates the wallpaper menu entry, its handler and both
     * wallpaper methods.
     */
    private static boolean featureWallpaper = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Gates the share menu entry and its handler; with both flags false, no context menu listener
     * is attached to the items.
     */
    private static boolean featureShare = true;
    private static final AndromoActivity.ParentReachabilityChecker parentChecker =
        new AndromoActivity.ParentReachabilityChecker();
    protected RecyclerView recycler;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * -1 means not yet computed; onCreate fills it once from ScreenHelper.
     */
    int screenType = -1;
    /**
     * Request code used when the rationale dialog asks for storage permission;
     * onContextItemSelected sets it to 2, the case handled in onRequestPermissionsResult.
     */
    int permissionRequestCode;

    /**
     * Adapter position chosen from the context menu, kept here because the permission result
     * arrives later in a separate callback.
     */
    private int pendingItemId;
    private int cachedIndex = -1;
    /**
     * Raised just before a wallpaper stream is set and cleared on failure or when the change
     * broadcast arrives, so only changes started here produce the success toast.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; these two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangedReceiver();

    /**
     * Both values are derived in onCreate from the display size; columnWidth is also the square
     * thumbnail size handed to the adapter.
     */
    private int columnWidth = 0;
    private int columnCount = 0;

    // 0 = list, 1 = grid
    private int layoutMode = 1;


    /**
     * Listens for the system wallpaper-changed broadcast.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Consumes the flag so a later wallpaper change made elsewhere shows no toast.
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    private Uri exportImageFile(int index, boolean forWallpaper) {
        String path = getPhotoAssetPath(index);
        if (path == "") {
            return null;
        }

        Uri assetUri = Uri.parse(path);
        if (assetUri == null) {
            return null;
        }

        // the last path segment is the base for the output file name
        String resultFileNameBase;
        String resultFileNameExtension;

        String lastSegment = assetUri.getLastPathSegment();
        // The extension runs from the last dot, e.g. "skull_03.png" gives ".png".
        resultFileNameExtension = lastSegment.substring(lastSegment.lastIndexOf("."));

        // Wallpaper exports share the base "wallpaper", so "skull_03.png" becomes wallpaper.png,
        // then wallpaper1.png once that file exists.
        if (forWallpaper) {
            // exported wallpaper images are named "wallpaper"
            if (lastSegment != null && !"".equals(lastSegment)) {
                resultFileNameExtension = lastSegment.substring(lastSegment.lastIndexOf("."));
                resultFileNameBase = "wallpaper";
            } else {
                resultFileNameExtension = ".jpg";
                resultFileNameBase = "wallpaper";
            }
        } else {
            // Other exports keep the whole last segment as the base name.
            if (lastSegment != null && !"".equals(lastSegment)) {
                resultFileNameBase = lastSegment;
            } else {
                resultFileNameExtension = ".jpg";
                resultFileNameBase = "image";
            }
        }

        File outputFolder;
        // From API 8 the public Pictures directory is requested; older builds assemble the same
        // Pictures/Zombie Wallpapers path from the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          outputFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Zombie Wallpapers");
        } else {
          outputFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Zombie Wallpapers");
        }

        // Creates any missing parent folders; if that fails, opening the output in copyStream
        // throws and the method returns null.
        if (!outputFolder.exists()) {
            outputFolder.mkdirs();
        }

        String outputFolderName = outputFolder.getAbsolutePath();
        String targetFileUri = null;
        if (outputFolderName != null) {
            targetFileUri = uniqueFileUri(outputFolderName, resultFileNameBase, resultFileNameExtension);
        }
        Uri targetUri = null;
        File targetFile = null;
        if (targetFileUri != null) {
            targetUri = Uri.parse(targetFileUri);
            if (targetUri != null) {
                targetFile = new File(targetUri.getPath());
            }
        };

        if (targetFile != null) {
            try {
                // openFd needs the asset stored uncompressed in the package; a compressed asset
                // throws IOException here and the method returns null.
                copyStream(getResources().getAssets().openFd(path), targetFile);
                // Let other apps know there are new files
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return targetUri;
    }

    /**
     * Returns a MediaStore content URI for src. An existing row whose DATA column equals the
     * file's absolute path is reused by its _ID, e.g. id 42 gives the images URI ending in /42;
     * otherwise a new row holding only that path is inserted. Returns null when no row matches and
     * the file does not exist, and the cursor is closed on both branches.
     */
    private static Uri findOrInsertMediaUri(Context context, File src) {
        // Find the media file path
        String srcPath = src.getAbsolutePath();

        // Check if there already is a media entry
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{android.provider.BaseColumns._ID}, MediaStore.MediaColumns.DATA + "=? ",
                new String[]{srcPath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // Add the new media entry to the content provider
            if (src.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, srcPath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }

        return null;
    }

    /**
     * Appends a counter before the extension until no file with that name exists in outputFolder:
     * image.jpg, then image1.jpg, image2.jpg and so on.
     */
    private static String uniqueFileUri(String outputFolder, String name, String extension) {
        int counter = 0;
        String fileName = name + extension;
        File targetFile = new File(outputFolder, fileName);

        while (targetFile.exists()) {
          counter++;
          fileName = name + counter + extension;
          targetFile = new File(outputFolder, fileName);
        }

        return "file://" + outputFolder + File.separator + fileName;
    }

    /**
     * Copies the whole asset to dst in 8 KB chunks, overwriting dst if it already exists. Any
     * IOException is logged and rethrown to the caller, and the input is closed before the output.
     */
    private static void copyStream(AssetFileDescriptor source, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(source.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));

            // Transfer bytes from in to out
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at end of stream; only the len bytes actually read are written.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position to its asset path under the gallery folder, or to "" for an empty array
     * entry. The array is read on every call, and the index must lie within it. Callers pass
     * positions from the adapter's ..._photo_index_files array into this ..._photo_files array, so
     * the two arrays are matched by position.
     */
    private String getPhotoAssetPath(int index) {
        final String[] photoAssetFiles = getResources().getStringArray(R.array.Photogallery_1600449992_a043a33755_photo_files);
        if (!"".equals(photoAssetFiles[index])) {
            return "Photogallery_1600449992_a043a33755/gallery_0/" + photoAssetFiles[index];
        }
        return "";
    }

    /** Sets the specified image as the wallpaper. */
    private void setAsWallpaper(int index) {
        if (!featureWallpaper) {
            return;
        }

        // Before API 9 the asset stream is set directly through WallpaperManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.isSetAsSupported()) {
            String path = getPhotoAssetPath(index);
            if (path == "") {
                return;
            }
            try (InputStream stream = getResources().getAssets().open(path)) {
                // Set before setStream so that the broadcast which follows is recognised by the
                // receiver; reset in the catch so a failed attempt leaves no stale flag.
                wallpaperSetPending = true;
                WallpaperManager.getInstance(this).setStream(stream);
                getActivityTitleForAnalytics();
            } catch (java.io.IOException e) {
                wallpaperSetPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        } else {
            // Every other case goes through export, MediaStore registration and the attach-data
            // chooser.
            setAsImage(index);
        }
    }

    /**
     * Exports the image, registers it with MediaStore and offers an ACTION_ATTACH_DATA chooser so
     * the user picks the app that applies it. When the chooser cannot be used, it falls back to
     * WallpaperCompat's handler, or else to streaming the asset directly. When no media URI is
     * obtained, the method ends without any message.
     */
    private void setAsImage(int index) {
        if (!featureWallpaper) {
            return;
        }

        String path = getPhotoAssetPath(index);
        if (path == "") {
            return;
        }

        // featureWallpaper is true at this point, so the export always takes the wallpaper naming
        // branch.
        Uri file = exportImageFile(index, featureWallpaper);
        if (file == null) {
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
        }
        Uri mediaUri = findOrInsertMediaUri(this, new File(file.getPath()));

        if (mediaUri != null) {
            // Try the attach data intent
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(mediaUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // The grant flags let the chosen app read and write the media entry through mediaUri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getActivityTitleForAnalytics();
            try {
                // The system chooser always starts, even with no app to list.
                if (!WallpaperCompat.isSetAsSupported()) {
                    // Throwing here sends unsupported devices into the same fallback used when no
                    // activity can be found.
                    throw new ActivityNotFoundException();
                }
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                // fall back to the wallpaper dialog
                if (WallpaperCompat.hasFallbackHandler()) {
                    WallpaperCompat.openFallbackHandler(this);
                } else {
                    // If "attach data" failed then fall back to setting the stream as wallpaper
                    try {
                        if (path != "") {
                            try (InputStream stream = getResources().getAssets().open(path)) {
                                // Same flag handling as the direct path in setAsWallpaper.
                                wallpaperSetPending = true;
                                WallpaperManager.getInstance(this).setStream(stream);
                                getActivityTitleForAnalytics();
                            } catch (java.io.IOException io) {
                                wallpaperSetPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException nPE) {
                    }
                }
            }
        }
    }

  /**
   * Opens the detail activity, looked up by class name, for the tapped position, which travels as
   * the "index_position" extra. CLEAR_TOP closes the activities above an existing instance in the
   * task, and a missing class makes the tap do nothing.
   */
  @Override
  public final void onItemClick(int pos) {
	try {
      Class<?> activityClass = Class.forName("com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers.Photogallery_1600449992_a043a33755_Content");
      final Intent intent = new Intent(Photogallery_1600449992_a043a33755.this, activityClass);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index_position", pos);

      Navigator.navigate(this, intent);
	  } catch (ClassNotFoundException ex) {
	  }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1600449992_a043a33755_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this,
            "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the context menu built in PhotoViewHolder, where each item id is the adapter
     * position and the group picks the action. Returns true for the wallpaper, set-as and share
     * groups, and defers every other group to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == -1) {
            // id is -1, meaning item not found
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case PhotoAdapter.MENU_GROUP_WALLPAPER:
                if (featureWallpaper) {
                    // Must be set before any request is made, because the dialog callback reads it
                    // later; the value matches case 2 in onRequestPermissionsResult.
                    permissionRequestCode = 2;
                    pendingItemId = id;

                    // check for permission from the user to write to the external storage
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // double check with the user that they want to allow the app access to external storage
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            final String message = getString(R.string.file_save_permission_request);
                            final android.content.DialogInterface.OnClickListener onClickListener = new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only dismisses the dialog, so no request is made and
                                    // the pending position stays unused.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1600449992_a043a33755.this,
                                            new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
                                    }
                                }
                            };

                            new android.support.v7.app.AlertDialog.Builder(this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, onClickListener)
                                .setNegativeButton(android.R.string.cancel, onClickListener)
                                .create()
                                .show();
                        } else {
                            // no need for double-check, just make request
                            ActivityCompat.requestPermissions(this,
                                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                        }
                    } else {
                        // we have permission for external write storage, write the wallpaper
                        setAsWallpaper(pendingItemId);
                    }
                }
                break;
            case PhotoAdapter.MENU_GROUP_SET_AS:
                break;
            case PhotoAdapter.MENU_GROUP_SHARE:
                if (featureShare) {
                    Intent shareIntent;

                    if (featureShare) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        // The item id doubles as the asset index; position 5, for example, becomes
                        // the provider authority followed by the gallery path of entry 5.
                        String shareAsset = getPhotoAssetPath(id);
                        if (shareAsset != "") {
                            // The receiving app reads the image through this content provider URI,
                            // not through a file path.
                            final String contentProviderString = "content://com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers.provider.FileAssetProvider/";
                            final Uri providerUri = Uri.parse(contentProviderString + shareAsset);
                            intent.putExtra(Intent.EXTRA_STREAM, providerUri);
                            shareIntent = Intent.createChooser(intent,
                                getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    } else {
                        shareIntent = null;
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }

        return true;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole lifetime of the activity; onDestroy unregisters it.
        IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

        if (screenType == -1) {
            screenType = ScreenHelper.getScreenType(this);
        }
        setToolbarTitle(R.string.Photogallery_1600449992_a043a33755_activity_title);

        recycler = findViewById(R.id.recycler);
        if (recycler != null) {
          final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
          final Display display = windowManager.getDefaultDisplay();
          // Columns aim for about a third of the shorter side. At 1080x1920 the width is 360, and
          // 1080/360 gives 3 columns with nothing left over, so the width stays 360. At 1920x1080
          // the width is 360, and 1920/360 gives 5 with a third left over, so there are 6 columns
          // of 1920/6 = 320.
          columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);

          columnCount = display.getWidth() / columnWidth;
          if (columnCount < (double) display.getWidth() / (double) columnWidth) {
            // scale up columns to fit screen when there is space leftover
            columnCount += 1;
          }

          // Recomputed so the columns divide the full width; integer division can still leave a
          // few pixels over.
          columnWidth = display.getWidth() / columnCount;

          recycler.setHasFixedSize(true);

          switch (layoutMode) {
            case 0: {
              layoutManager = new LinearLayoutManager(this);
              break;
            }
            case 1: {
              layoutManager = new GridLayoutManager(this, columnCount);
              break;
            }
            default: {
              layoutManager = new LinearLayoutManager(this);
            }
          }

          recycler.setLayoutManager(layoutManager);

          // columnWidth becomes the square thumbnail size, in list mode as well.
          adapter = new PhotoAdapter(this, columnWidth, this);

          if (layoutMode == 1) {
            // Spacing is added only for the grid.
            recycler.addItemDecoration(new SpacingDecoration(this, 4.0F));
          }

          recycler.setAdapter(adapter);
        }

        // Loads the ad whether or not the recycler was found; onDelayedAdLoad repeats the same
        // call.
        final LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConstants.AdPlacements.CONTENT);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        final LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConstants.AdPlacements.CONTENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangeReceiver);
    }

    /**
     * Resumes the wallpaper action for the position saved in pendingItemId when request code 2 is
     * granted. An empty results array, which Android delivers when the request is interrupted,
     * counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] results) {
        switch (requestCode) {
            case 2: {
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    // request was granted
                    // write the wallpaper
                    setAsWallpaper(pendingItemId);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    /**
     * Without R.id.recycler in this layout, onCreate skips the whole gallery setup.
     */
    @Override
    protected void setContentView() {
         setContentView(R.layout.photo_index_main);
    }

    /**
     * Binds each entry of the ..._photo_index_files array to a square thumbnail loaded through
     * ImageCache, one item per entry in array order. It also creates holders that forward taps and
     * long presses.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        private final LayoutInflater inflater;

        int arrayRes = R.array.Photogallery_1600449992_a043a33755_photo_index_files;
        Resources resources;
        String[] photoFiles;

        private ItemClickListener listener;
        private ImageCache imageCache = null;

        private int itemSize;

        public PhotoAdapter(Context context, int itemSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);

            resources = context.getResources();
            // Read once at construction, so the item count stays fixed for the adapter's lifetime.
            photoFiles = resources.getStringArray(arrayRes);
            this.itemSize = itemSize;

            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(PhotoViewHolder holder, int position) {
            if (holder != null && holder.thumbnail != null) {
                // Uses the same gallery folder prefix as getPhotoAssetPath, applied to the index
                // array.
                final String photoFile = "Photogallery_1600449992_a043a33755/gallery_0/" + photoFiles[position];
                final ImageLoadCallback callback = new ImageLoadCallback(holder.thumbnail, photoFile);
                // tag the view with the requested file; cleared once the drawable is set directly
                holder.thumbnail.setTag(photoFile);
                // A cached drawable is shown at once and the tag is cleared. Otherwise the tag
                // keeps the requested path, and the callback, which holds the view and the path,
                // handles the later result.
                BitmapDrawable drawable = imageCache.get(photoFile, callback);
                if (drawable != null) {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, itemSize, listener);
        }

        /**
         * Holds one thumbnail and routes a tap to the listener and a long press to the context
         * menu.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener listener = null;

            public PhotoViewHolder(View itemView, int itemSize, ItemClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                // Without either feature, a long press builds no context menu.
                if (featureWallpaper || featureShare) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces the thumbnail to a square of itemSize by itemSize.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each menu item's id, which onContextItemSelected reads back
                // as the photo index; the group id selects the action, and MENU_ID_* only orders
                // the entries.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (featureWallpaper) {
                    menu.add(PhotoAdapter.MENU_GROUP_WALLPAPER, position, MENU_ID_WALLPAPER, R.string.photo_context_menu_wallpaper);
                }
                if (featureShare) {
                    menu.add(PhotoAdapter.MENU_GROUP_SHARE, position, MENU_ID_SHARE, R.string.photo_context_menu_share);
                }
            }
        }

        /**
         * Group ids are what onContextItemSelected switches on; the MENU_ID_* values are passed as
         * the order argument.
         */
        public static final int MENU_GROUP_WALLPAPER = 1;
        public static final int MENU_ID_WALLPAPER = 0;

        public static final int MENU_GROUP_SET_AS = 2;

        public static final int MENU_GROUP_SHARE = 3;
        public static final int MENU_ID_SHARE = 0;
    }

}
