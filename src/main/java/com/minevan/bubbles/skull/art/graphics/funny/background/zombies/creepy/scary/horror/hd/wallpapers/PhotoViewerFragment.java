/*
 * A page is built only from its arguments bundle, which also remembers whether captions show, so a
 * page the pager creates again looks the same. The cache is a plain field, not an argument. While
 * a load is pending, the photo view's tag holds the asset path, so ImageLoadCallback can drop a
 * result for a view that was bound to another photo since.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo full size, with its title and caption over it. A long
 * press on the photo opens the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment
{
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean captionsVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        // Applies the stored state without animation; it runs after captionPanel is set, because
        // setCaptionsVisible does nothing to the view while the panel is null.
        setCaptionsVisible(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);

        ImageView photo = view.findViewById(R.id.photo);
        String path = args.getString(ARG_PATH);
        // a page that the pager restores after a rotation was not handed the cache
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        // The tag is set before get, so a load that finishes later still finds the view waiting
        // for this path.
        photo.setTag(path);
        BitmapDrawable drawable = imageCache.get(path, new ImageLoadCallback(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // On a cache hit no load starts, so clearing the tag marks the view as no longer
            // waiting.
            photo.setTag(null);
        }
        getActivity().registerForContextMenu(photo);
        return view;
    }

    public void setCaptionsVisible(boolean visible, boolean animate) {
        // kept in the arguments, so that a page created again shows the same
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionPanel == null) {
            return;
        }
        // Cancels a running fade, so that a pending hide's end action cannot set GONE on a panel
        // that is now being shown.
        captionPanel.animate().cancel();
        if (animate) {
            captionPanel.setVisibility(View.VISIBLE);
            // Fades from the opposite end: showing runs alpha 0 to 1, hiding runs 1 to 0 and only
            // then sets GONE in the end action.
            captionPanel.setAlpha(visible ? 0f : 1f);
            captionPanel.animate().alpha(visible ? 1f : 0f).withEndAction(visible ? null : new Runnable() {
                @Override
                public void run() {
                    captionPanel.setVisibility(View.GONE);
                }
            });
        } else {
            captionPanel.setAlpha(1f);
            captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
