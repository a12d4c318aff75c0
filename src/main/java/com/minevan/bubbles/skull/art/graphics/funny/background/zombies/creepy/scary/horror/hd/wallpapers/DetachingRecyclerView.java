/*
 * A RecyclerView that lets go of its adapter whenever it leaves the window. The three constructors
 * only forward to the matching RecyclerView constructors.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView
{
    public DetachingRecyclerView(final Context context)
    {
        super(context);
    }
    
    public DetachingRecyclerView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public DetachingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Passing true recycles the current item views. After reattaching, the view has no adapter
        // until one is set again.
        this.swapAdapter(null, true);
    }
}
