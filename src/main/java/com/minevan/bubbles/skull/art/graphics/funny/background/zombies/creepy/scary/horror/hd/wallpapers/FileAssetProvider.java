package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Read-only provider that serves app assets as JPEG files. Delete and update report 0 rows, and
 * insert returns null.
 */
public class FileAssetProvider extends ContentProvider
{
    private AssetManager assetManager;
    
    private static String buildOpenErrorMessage(final Uri uri) {
        return AndromoApplication.getAppContext().getString(R.string.unable_to_open_file, new Object[] { uri });
    }
    

    
    public int delete(final Uri uri, final String s, final String[] array) {
        return 0;
    }
    
    public String getType(final Uri uri) {
        // Every URI is reported as a JPEG, whatever the asset holds.
        return "image/jpeg";
    }
    
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }
    
    
    public boolean onCreate() {
        this.assetManager = this.getContext().getAssets();
        return true;
    }
    
    
    public AssetFileDescriptor openAssetFile(final Uri uri, final String s) throws FileNotFoundException {
        // Dropping the first character strips the leading slash, so a path of /img/a.jpg opens the
        // asset img/a.jpg.
        final String substring = uri.getPath().substring(1);
        if (substring == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
        try {
            return this.assetManager.openFd(substring);
        }
        catch (IOException ex) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }
    
    public ParcelFileDescriptor openFile(final Uri uri, final String s) {
        return null;
    }

    
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String s, final Bundle bundle) throws FileNotFoundException {
        final String substring = uri.getPath().substring(1);
        if (substring == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
        try {
            return this.assetManager.openFd(substring);
        }
        catch (IOException ex) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }
    
    /**
     * Returns one row describing the asset, so clients can read its name and size before opening
     * it.
     */
    public Cursor query(final Uri uri, final String[] array, final String s, final String[] array2, final String s2) {
        final String substring = uri.getPath().substring(1);
        // 0 stands for an unknown size, so an empty asset is treated the same as one that fails to
        // open.
        long length = 0L;
        if (substring != null) {
            try {
                final AssetFileDescriptor openFd = this.assetManager.openFd(substring);
                if (openFd != null) {
                    length = openFd.getLength();
                    try {
                        // Only the length is needed, so the descriptor is closed at once.
                        openFd.close();
                    }
                    catch (IOException ex) {
                        // the size is already known, a failed close does not matter
                    }
                }
            }
            catch (IOException ex) {
                length = 0L;
            }
        }
        // the size column is only reported when the asset length is known
        final String[] columns = length == 0L
                ? new String[] { "_display_name", "mime_type", "_data" }
                : new String[] { "_display_name", "_size", "mime_type", "_data" };
        final MatrixCursor matrixCursor = new MatrixCursor(columns);
        // Values must follow the column order chosen above. _data holds the last path segment, not
        // a file path.
        matrixCursor.addRow(length == 0L
                ? new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() }
                : new Object[] { uri.getLastPathSegment(), Long.valueOf(length), "image/jpeg", uri.getLastPathSegment() });
        return matrixCursor;
    }
    

    
    public int update(final Uri uri, final ContentValues contentValues, final String s, final String[] array) {
        return 0;
    }
}
