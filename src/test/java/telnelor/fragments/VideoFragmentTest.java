package telnelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import com.handybuzz.cosmotricycleindustries.R;

import stubs.CatalogServer;
import telnelor.App;
import telnelor.AppRunner;
import telnelor.TestServer;
import telnelor.activity.NewMainActivity;
import telnelor.adapters.VideoListAdapter;

/** Videos on a phone, from the overflow panel. */
@RunWith(AppRunner.class)
public class VideoFragmentTest {

	/**
	 * Assigned in openVideos, so a test can set up the server before the activity starts.
	 */
	NewMainActivity main;

	Fragment shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
	}

	void openVideos() {
		// Starts the activity here, after any server setup.
		main = App.start();
		App.waitFor(() -> App.texts(shown().getView()).contains("Spare parts"));
		main.findViewById(R.id.ellipsis).performClick();
		main.findViewById(R.id.video).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theVideosShowAsThumbnailsAndATappedOneIsCuedPlayedAndClosed() {
		openVideos();
		VideoFragment videos = (VideoFragment) shown();
		// Waits for at least two laid-out rows because row 1 is tapped below.
		App.waitFor(() -> videos.videoList.getChildCount() > 1);
		assertTrue(videos.videoList.getAdapter() instanceof VideoListAdapter);
		// These are the video ids in the order the server lists them.
		List<String> ids = List.of("Xk3vT9pQa2M", "Lm8RbC4nW0e", "Qz7HdYs1uJf");
		assertEquals(ids.size(), videos.videoList.getCount());
		// Only the laid-out rows are checked.
		for (int i = 0; i < videos.videoList.getChildCount(); i++) {
			ImageView thumbnail = videos.videoList.getChildAt(i).findViewById(R.id.thumbnail);
			assertEquals(ids.get(i), thumbnail.getTag());
			assertTrue(thumbnail.getDrawable() instanceof ColorDrawable);
		}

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

	@Test
	public void withoutVideosTheEntryIsHiddenAndSaysNoVideoAvailable() {
		// The server is started before its video switch is set.
		TestServer.start();
		CatalogServer.setVideo(false);
		try {
			openVideos();
		} finally {
			// The switch is restored even if starting fails, so other tests still get videos.
			CatalogServer.setVideo(true);
		}
		// Without videos, the menu has no Videos entry.
		assertFalse(App.texts(main.findViewById(R.id.menu_item)).contains("Videos"));
		assertEquals("No video available", ShadowToast.getTextOfLatestToast());
		assertTrue(shown() instanceof CategoryFragment);
		// Asking for videos then pushes nothing onto the back stack and leaves Home shown.
		assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
	}
}
