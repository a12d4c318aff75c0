/*
 * Subclasses the support-library FileProvider unchanged, so all behavior is inherited.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider
{
}
