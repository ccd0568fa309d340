/*
 * Single callback object shared by all thumbnails of a LargeVideoListAdapter. On successful
 * initialisation it records the loader in the adapter's map, shows a loading image and requests
 * the video ID stored in the view's tag. Initialisation or thumbnail errors show no_thumbnail
 * instead.
 */
package telnelor.adapters;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.handybuzz.cosmotricycleindustries.R;

final class LargeVideoThumbnailListener implements YouTubeThumbnailView.OnInitializedListener, YouTubeThumbnailLoader.OnThumbnailLoadedListener {
	
	final LargeVideoListAdapter adapter;

	LargeVideoThumbnailListener(LargeVideoListAdapter adapter){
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
        // Registering itself here is what routes later thumbnail errors to onThumbnailError.
        loader.setOnThumbnailLoadedListener(this);
        this.adapter.thumbnails.put(thumbnail,loader);
        thumbnail.setImageResource(R.drawable.loading_thumbnail);
        // The tag must be the video ID string set by getView.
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
        mThumbnail.setImageResource(R.drawable.no_thumbnail);
        System.out.println("onThumbnailError");
	}	

}
