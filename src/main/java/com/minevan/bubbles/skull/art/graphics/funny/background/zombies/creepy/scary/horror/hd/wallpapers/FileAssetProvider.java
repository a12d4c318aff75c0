/*
 * Serves the app's packaged assets through a read-only content provider, mapping a URI path such
 * as /img/a.jpg to the asset img/a.jpg. onCreate caches the AssetManager that the open and query
 * methods share, so those calls depend on it having run first. Opening returns an asset file
 * descriptor. Query reports name, MIME type and size in a one-row cursor. Every asset is reported
 * as image/jpeg.
 */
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

public class FileAssetProvider extends ContentProvider
{
    private AssetManager assetManager;
    
    /**
     * Builds the FileNotFoundException text from a string resource formatted with the URI, using
     * the application-wide context.
     */
    private static String buildOpenErrorMessage(final Uri uri) {
        return AndromoApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }
    

    
    /**
     * Writes change nothing: delete and update report zero rows, and insert returns null.
     */
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }
    
    public String getType(final Uri uri) {
        return "image/jpeg";
    }
    
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }
    
    
    public boolean onCreate() {
        this.assetManager = this.getContext().getAssets();
        return true;
    }
    
    
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        // Drops the leading slash so the path is relative to the assets root.
        final String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
        try {
            // openFd returns a descriptor into the packaged file. Any IOException, including one
            // for an asset stored compressed, becomes a FileNotFoundException, as the provider
            // contract expects.
            return this.assetManager.openFd(assetPath);
        }
        catch (IOException ex) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }
    
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        return null;
    }

    
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts) throws FileNotFoundException {
        // Uses the same path mapping and error handling as openAssetFile. The MIME filter and
        // options are not consulted.
        final String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
        try {
            return this.assetManager.openFd(assetPath);
        }
        catch (IOException ex) {
            throw new FileNotFoundException(buildOpenErrorMessage(uri));
        }
    }
    
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final String assetPath = uri.getPath().substring(1);
        long length = 0L;
        if (assetPath != null) {
            try {
                // The descriptor is opened only to read its length and is closed right after.
                final AssetFileDescriptor descriptor = this.assetManager.openFd(assetPath);
                if (descriptor != null) {
                    length = descriptor.getLength();
                    try {
                        descriptor.close();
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
        matrixCursor.addRow(length == 0L
                ? new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() }
                : new Object[] { uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment() });
        return matrixCursor;
    }
    

    
    public int update(final Uri uri, final ContentValues contentValues, final String selection, final String[] selectionArgs) {
        return 0;
    }
}
