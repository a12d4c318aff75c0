package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

/** Told the adapter position of a tapped list item. */
public interface ItemClickListener
{
    void onItemClick(int position);
}
