package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a_2
{
    @Override
    public final void a(final GlideBuilder builder) {
        
    	// ARGB_8888 takes four bytes per pixel, so a 1080x1920 image needs about 8.3 MB.
    	builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
