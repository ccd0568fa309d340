package telnelor.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;
import telnelor.adapters.LargeVideoListAdapter;

/** Videos on a tablet, from the overflow panel. */
@RunWith(AppRunner.class)
@Config(qualifiers = "sw600dp")
public class VideoListFragmentTest {

	/**
	 * The activity is started as the test object is built, so each test begins on a fresh Home
	 * screen.
	 */
	NewMainActivity main = App.start();

	@Test
	public void theVideosShowAsThumbnailsAndATappedOneIsCuedPlayedAndClosed() {
		// The overflow panel is opened only once Home shows the catalogue's categories.
		App.waitFor(() -> App.texts(main.findViewById(R.id.frameLayout)).contains("Spare parts"));
		main.findViewById(R.id.ellipsis).performClick();
		main.findViewById(R.id.video).performClick();
		// Runs the queued fragment transaction so the video list becomes the fragment in the
		// frame.
		shadowOf(Looper.getMainLooper()).idle();
		VideoListFragment videos = (VideoListFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
		App.waitFor(() -> videos.videoList.getChildCount() > 0);
		assertTrue(videos.videoList.getAdapter() instanceof LargeVideoListAdapter);
		assertEquals(3, videos.videoList.getCount());
		ImageView thumbnail = videos.videoList.getChildAt(0).findViewById(R.id.thumbnail);
		// Each thumbnail carries its video id as its tag and shows a plain colour drawable rather
		// than a loaded picture.
		assertEquals("Xk3vT9pQa2M", thumbnail.getTag());
		assertTrue(thumbnail.getDrawable() instanceof ColorDrawable);

		// Taps the second row; its position and its id are both 1.
		videos.videoList.performItemClick(videos.videoList.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Lm8RbC4nW0e", videos.player.getVideoId());
		assertEquals(videos.playerFragment, main.getSupportFragmentManager().findFragmentById(R.id.video_fragment_container));
		assertEquals(View.VISIBLE, videos.playerContainer.getVisibility());
		((ViewGroup) videos.playerFragment.getView()).getChildAt(0).performClick();
		assertTrue(videos.player.isPlaying());

		// Closing hides both the player and the close button and stops playback.
		videos.closeButton.performClick();
		assertEquals(View.GONE, videos.playerContainer.getVisibility());
		assertEquals(View.GONE, videos.closeButton.getVisibility());
		assertFalse(videos.player.isPlaying());
	}
}
