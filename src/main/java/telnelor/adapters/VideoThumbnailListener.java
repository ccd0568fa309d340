/*
 * Callback shared by every thumbnail of one VideoListAdapter. On success it wires the loader back
 * to this object, records it in the adapter's thumbnails map and starts loading the ID in the
 * view's tag behind a loading image. A failure to initialise or to fetch a thumbnail swaps in
 * no_thumbnail.
 */
package telnelor.adapters;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.handybuzz.cosmotricycleindustries.R;

final class VideoThumbnailListener implements YouTubeThumbnailView.OnInitializedListener, YouTubeThumbnailLoader.OnThumbnailLoadedListener {
	
	final VideoListAdapter adapter;

	VideoThumbnailListener(VideoListAdapter    adapter){
		this.adapter = adapter;
	}

	@Override
	public void onInitializationFailure(
			YouTubeThumbnailView uploadedThumbnail,
			YouTubeInitializationResult errorReason) {
	        uploadedThumbnail.setImageResource(R.drawable.no_thumbnail);
	        System.out.println("onInitializationFailure");
		
	}

	@Override
	public void onInitializationSuccess(YouTubeThumbnailView thumbnail,
			YouTubeThumbnailLoader loader) {
        loader.setOnThumbnailLoadedListener(this);
        // Recording the loader lets getView load a new ID into a recycled view without
        // initialising it again.
        this.adapter.thumbnails.put(thumbnail,loader);
        thumbnail.setImageResource(R.drawable.loading_thumbnail);
        loader.setVideo((String)thumbnail.getTag());
        System.out.println("onInitializationSuccess");
		
	}

	@Override
	public void onThumbnailLoaded(YouTubeThumbnailView uploadedImageview,
			String uploadedURL) {
		// nothing here
		
	}

	@Override
	public void onThumbnailError(YouTubeThumbnailView mThumbnail,
			YouTubeThumbnailLoader.ErrorReason errorReason) {
        // Replaces the loading image that was set on success.
        mThumbnail.setImageResource(R.drawable.no_thumbnail);
        System.out.println("onThumbnailError");
	}	

}
