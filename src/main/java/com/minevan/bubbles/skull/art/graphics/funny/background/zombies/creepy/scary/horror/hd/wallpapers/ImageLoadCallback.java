package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded photo into its view, unless the view has been bound to another photo since: the
 * view's tag names the file that it waits for.
 */
public class ImageLoadCallback
{
    private final ImageView view;
    private final String file;

    public ImageLoadCallback(ImageView view, String file) {
        this.view = view;
        this.file = file;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        if (file.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
