// Stand-in for the YouTube Android Player API's YouTubeThumbnailLoader (not served by any
// registry): nothing is fetched; setVideo shows a plain solid-colour placeholder on the view and
// reports it loaded.
package com.google.android.youtube.player;

import android.graphics.drawable.ColorDrawable;

public final class YouTubeThumbnailLoader {

	public interface OnThumbnailLoadedListener {
		void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

		void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
	}

	public enum ErrorReason {
		INTERNAL_ERROR
	}

	private static final int PLACEHOLDER_COLOR = 0xFF404040;

	private final YouTubeThumbnailView view;
	private OnThumbnailLoadedListener listener;
	private boolean released;

	YouTubeThumbnailLoader(YouTubeThumbnailView view) {
		this.view = view;
	}

	public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
		this.listener = listener;
	}

	public void setVideo(String videoId) {
		if (released)
			return;
		view.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
		if (listener != null)
			listener.onThumbnailLoaded(view, videoId);
	}

	public void release() {
		released = true;
		listener = null;
	}
}
