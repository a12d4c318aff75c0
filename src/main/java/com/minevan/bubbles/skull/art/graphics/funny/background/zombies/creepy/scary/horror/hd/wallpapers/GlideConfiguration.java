/*
 * A Glide module that sets the bitmap decode format and registers no extra components.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule
{
    @Override
    public final void applyOptions(final Context context, final GlideBuilder builder) {
        
    	// ARGB_8888 keeps alpha and full color at 4 bytes per pixel, so a 1000x1000 image needs
    	// about 4 MB.
    	builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(final Context context, final Glide glide) {
        // Glide's own loaders serve the app's asset URIs.
    }
}
