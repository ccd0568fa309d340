// Stand-in for the YouTube Android Player API's YouTubePlayer (not served by any registry): no
// video is fetched or shown; it keeps the cued video id and whether it is playing, so
// the app runs and a test can read what it did.
package com.google.android.youtube.player;

public final class YouTubePlayer {

	public interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	public interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	private String videoId;
	private boolean playing;

	YouTubePlayer() {
	}

	/** Sets the video without starting it. */
	public void cueVideo(String videoId) {
		this.videoId = videoId;
		playing = false;
	}

	public void play() {
		if (videoId != null)
			playing = true;
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	/** Stand-in only: the id of the video cued last, or null. */
	public String getVideoId() {
		return videoId;
	}
}
