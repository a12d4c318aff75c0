package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

/** Stand-in for the ad network's constants (see AdLoader): the placements that the screens name. */
public final class AdConstants
{
    private AdConstants() {
    }

    public static final class AdPlacements
    {
        public static final String CONTENT = "content";

        private AdPlacements() {
        }
    }
}
