/*
 * Abstract ContentProvider base that declares only a private per-thread Boolean flag and no
 * methods.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
  private final ThreadLocal<Boolean> threadFlag = new ThreadLocal<Boolean>();
}
