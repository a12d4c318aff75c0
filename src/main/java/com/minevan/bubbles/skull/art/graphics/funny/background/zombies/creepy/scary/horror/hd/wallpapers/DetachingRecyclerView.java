package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Drops its adapter when it leaves the window, so the adapter and its views are not kept alive by
 * a detached list.
 */
public class DetachingRecyclerView extends RecyclerView
{
    public DetachingRecyclerView(final Context paramContext)
    {
        super(paramContext);
    }
    
    public DetachingRecyclerView(final Context paramContext, final AttributeSet set)
    {
        super(paramContext, set);
    }
    
    public DetachingRecyclerView(final Context paramContext, final AttributeSet set, final int n)
    {
        super(paramContext, set, n);
    }
    
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Passing null with true also recycles the views the list still holds.
        this.swapAdapter(null, true);
    }
}
