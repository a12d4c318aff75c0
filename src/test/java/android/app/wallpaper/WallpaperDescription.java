package android.app.wallpaper;

/**
 * Test host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * class, which SDK 35 lacks, so every WallpaperManager call failed to load the shadow. Its presence
 * lets the shadow load; nothing uses it.
 */
public final class WallpaperDescription
{
}
