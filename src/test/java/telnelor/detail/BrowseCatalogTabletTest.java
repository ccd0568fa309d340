package telnelor.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.androidquery.util.Constants;
import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;

/** Browsing on a tablet: a category's items and an item's details, and both after a rotation. */
@RunWith(AppRunner.class)
@Config(qualifiers = "sw600dp")
public class BrowseCatalogTabletTest {

	/**
	 * Base address of every image URL the catalog returns.
	 */
	static final String IMAGES = "http://www.catalog-service.example/images/";

	NewMainActivity main = App.start();

	Fragment shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
	}

	<T extends View> T onScreen(int id) {
		return shown().getView().findViewById(id);
	}

	void openTricycles() {
		App.waitFor(() -> App.texts(shown().getView()).contains("Tricycles"));
		AdapterView<?> categories = onScreen(R.id.gridView);
		// Position 0 is the Tricycles category.
		categories.performItemClick(categories.getChildAt(0), 0, 0);
		App.waitFor(() -> shown() instanceof CategoryFragment && ((GridView) onScreen(R.id.gridView)).getAdapter() != null);
	}

	/** Turns the tablet: the screen gives way to the splash and then comes back. */
	void rotate(Fragment screen) {
		// Adds landscape to the current qualifiers. The same activity is then told of the new
		// configuration and is not recreated.
		RuntimeEnvironment.setQualifiers("+land");
		main.onConfigurationChanged(main.getResources().getConfiguration());
		// The screen must first give way to the splash, then the same fragment instance comes back
		// with a view.
		App.waitFor(() -> shown() instanceof SplashFragment);
		App.waitFor(() -> shown() == screen && screen.getView() != null);
	}

	@Test
	public void aCategoryShowsItsItemsAsAGridOrAListAndAgainAfterARotationOnlineOrOffline() {
		openTricycles();
		CategoryFragment category = (CategoryFragment) shown();
		assertEquals("Tricycles", category.categoryTitle.getText().toString());
		View first = ((GridView) onScreen(R.id.gridView)).getChildAt(0);
		assertEquals(List.of("Cargo tricycle", "18500.00"), App.texts(first));
		// The image loader tags each image view with the URL it loads.
		assertEquals(IMAGES + "cargo-tricycle.png", first.findViewById(R.id.imageView1).getTag(Constants.TAG_URL));

		onScreen(R.id.itemview).performClick();
		App.waitFor(() -> ((ListView) onScreen(R.id.listView)).getAdapter() != null);
		// The toggle reads "e" while the list is shown.
		assertEquals("e", category.toggleButton.getText().toString());
		assertEquals(View.GONE, onScreen(R.id.gridView).getVisibility());

		rotate(category);
		App.waitFor(() -> ((ListView) onScreen(R.id.listView)).getAdapter() != null);
		// Four items after rotation, so reloading does not add them twice.
		assertEquals(4, ((ListView) onScreen(R.id.listView)).getCount());
		assertEquals(List.of("Cargo tricycle", "18500.00"), App.texts(((ListView) onScreen(R.id.listView)).getChildAt(0)));

		// Offline the cached items come back, each once.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		rotate(category);
		App.waitFor(() -> ((ListView) onScreen(R.id.listView)).getAdapter() != null);
		assertEquals(4, ((ListView) onScreen(R.id.listView)).getCount());
		assertEquals(List.of("Cargo tricycle", "18500.00"), App.texts(((ListView) onScreen(R.id.listView)).getChildAt(0)));
	}

	@Test
	public void anItemShowsItsDetailsThumbnailsZoomAndVideoAndAgainAfterARotation() {
		openTricycles();
		AdapterView<?> items = onScreen(R.id.gridView);
		items.performItemClick(items.getChildAt(0), 0, 0);
		// The visible close button is the sign that the details have loaded.
		App.waitFor(() -> shown() instanceof DisplayItemFragment && onScreen(R.id.close_button).getVisibility() == View.VISIBLE);
		DisplayItemFragment item = (DisplayItemFragment) shown();
		List<String> texts = List.of("Cargo tricycle", "18500.00 Rs", "Model CT-3");
		assertEquals(texts, App.texts(item.getView()));
		// The description is loaded into the web view as HTML.
		assertTrue(shadowOf(item.webView).getLastLoadData().data.contains("<b>150 kg</b>"));

		assertEquals(IMAGES + "cargo-tricycle.png", onScreen(R.id.imageView11).getTag(Constants.TAG_URL));
		// Tapping a thumbnail swaps the main image.
		onScreen(R.id.imageView2).performClick();
		assertEquals(IMAGES + "view-side.png", onScreen(R.id.imageView11).getTag(Constants.TAG_URL));
		onScreen(R.id.imageView11).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The zoom dialog shows the image currently selected, not the first one.
		assertEquals(IMAGES + "view-side.png", ShadowDialog.getLatestDialog().findViewById(R.id.imgpopup).getTag(Constants.TAG_URL));
		ShadowDialog.getLatestDialog().dismiss();

		assertEquals("Xk3vT9pQa2M", item.videoPlayer.getVideoId());
		ViewGroup player = (ViewGroup) ((ViewGroup) onScreen(R.id.imageViewVideo)).getChildAt(0);
		// The player's first child starts playback.
		player.getChildAt(0).performClick();
		assertTrue(item.videoPlayer.isPlaying());
		onScreen(R.id.close_button).performClick();
		// Close stops playback and hides the player.
		assertFalse(item.videoPlayer.isPlaying());
		assertEquals(View.GONE, onScreen(R.id.imageViewVideo).getVisibility());

		rotate(item);
		// Waits for the title to be filled in again after rotation.
		App.waitFor(() -> ((TextView) onScreen(R.id.textView1)).getText().length() > 0);
		assertEquals(texts, App.texts(item.getView()));
		assertTrue(shadowOf(item.webView).getLastLoadData().data.contains("<b>150 kg</b>"));
	}
}
