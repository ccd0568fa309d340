package telnelor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.history.FavoritesStore;
import telnelor.model.Credentials;

/** The heart, the Favourites tab, a saved item's details and Share, on a phone and on a tablet. */
@RunWith(AppRunner.class)
public class FavouritesTest {

	/**
	 * Robolectric qualifier for a smallest width of 600dp, which selects the tablet layouts.
	 */
	static final String TABLET = "sw600dp";
	NewMainActivity main;

	View screen() {
		return main.findViewById(R.id.frameLayout);
	}

	List<String> texts() {
		return App.texts(screen());
	}

	AbsListView shownList(int id) {
		AbsListView list = (AbsListView) screen().findViewById(id);
		// Returns null while the list is missing, hidden or has no rows, so waitFor can poll until
		// it is ready to tap.
		return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
	}

	/** Taps the first row of the shown grid or list, once it is filled, and waits for the next screen. */
	void tapFirst(int id, String next) {
		App.waitFor(() -> shownList(id) != null);
		AbsListView list = shownList(id);
		// Builds row 0 through the adapter rather than taking a laid-out child, so the tap works
		// before the list has drawn its children.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		App.waitFor(() -> texts().contains(next));
	}

	void tab(int id, String shows) {
		main.findViewById(id).performClick();
		App.waitFor(() -> texts().contains(shows));
	}

	void openCargoTricycle() {
		main = App.start();
		App.waitFor(() -> texts().contains("Tricycles"));
		tapFirst(R.id.gridView, "Cargo tricycle");
		tapFirst(R.id.gridView, "Model CT-3");
	}

	ImageView heart() {
		return (ImageView) screen().findViewById(R.id.likeimage);
	}

	int heartShown() {
		// Reads which drawable resource the heart was set from, which tells selected from
		// unselected.
		return shadowOf(heart().getDrawable()).getCreatedFromResId();
	}

	List favourites() {
		return new FavoritesStore(main).getFavorites();
	}

	void heartAddsAndRemovesAndReopeningShowsTheState() {
		openCargoTricycle();
		heart().performClick();
		assertEquals(R.drawable.fevorities_select, heartShown());
		// The favourite is kept as a Credentials whose username holds the item's JSON, with the
		// title in lower case.
		String saved = ((Credentials) favourites().get(0)).getUsername();
		assertTrue(saved, saved.contains("\"title\":\"cargo tricycle\""));
		heart().performClick();
		assertEquals(R.drawable.fevorities_unselect, heartShown());
		// Removing the last favourite makes getFavorites return null, not an empty list.
		assertNull(favourites());
		// Hearted again before going back, so the reopened details must show the saved state
		// rather than the default.
		heart().performClick();
		main.onBackPressed();
		tapFirst(R.id.gridView, "Model CT-3");
		assertEquals(R.drawable.fevorities_select, heartShown());
	}

	@Test
	public void phoneHeartAddsAndRemovesAFavourite() {
		heartAddsAndRemovesAndReopeningShowsTheState();
	}

	@Test
	@Config(qualifiers = TABLET)
	public void tabletHeartAddsAndRemovesAFavourite() {
		heartAddsAndRemovesAndReopeningShowsTheState();
	}

	void favouritesListAndASavedItemsDetails(String price) {
		main = App.start();
		App.waitFor(() -> texts().contains("Tricycles"));
		tab(R.id.favlayout, main.getString(R.string.nofavorite));
		assertEquals(main.getResources().getColor(R.color.titlecolor),
				((TextView) screen().findViewById(R.id.nofavoritetext)).getCurrentTextColor());
		tab(R.id.homelayout, "Tricycles");
		tapFirst(R.id.gridView, "Cargo tricycle");
		tapFirst(R.id.gridView, "Model CT-3");
		heart().performClick();
		tab(R.id.favlayout, "Cargo tricycle");
		App.waitFor(() -> shownList(R.id.gridView) != null);
		assertTrue(texts().toString(), texts().containsAll(List.of("Favourites", "Cargo tricycle", "18500.00")));
		// Waits until the first thumbnail is no longer the placeholder, meaning the downloaded
		// image has arrived.
		App.waitFor(() -> shadowOf(((ImageView) shownList(R.id.gridView).getChildAt(0).findViewById(R.id.imageView1))
				.getDrawable()).getCreatedFromResId() != R.drawable.default_image);
		// Switches the favourites from the grid to the list view.
		screen().findViewById(R.id.itemview).performClick();
		App.waitFor(() -> shownList(R.id.listView) != null);
		assertFalse(screen().findViewById(R.id.gridView).isShown());
		assertTrue(texts().toString(), texts().containsAll(List.of("Favourites", "Cargo tricycle", "18500.00")));
		tapFirst(R.id.listView, "Model CT-3");
		assertTrue(texts().toString(), texts().containsAll(List.of("Cargo tricycle", price)));
		assertEquals(R.drawable.fevorities_select, heartShown());
		heart().performClick();
		assertEquals(R.drawable.fevorities_unselect, heartShown());
		assertNull(favourites());
		main.onBackPressed();
		App.waitFor(() -> texts().contains(main.getString(R.string.nofavorite)));
	}

	@Test
	public void phoneFavouritesListAndASavedItemsDetails() {
		favouritesListAndASavedItemsDetails("18500.00");
	}

	@Test
	@Config(qualifiers = TABLET)
	public void tabletFavouritesListAndASavedItemsDetails() {
		// On a tablet the details show the price with an " Rs" suffix; the lists above show it
		// without.
		favouritesListAndASavedItemsDetails("18500.00 Rs");
	}

	/** Taps Share while the image's download waits its turn: the chooser waits for the image. */
	void share() {
		// Blocks AsyncTask's serial executor, so any task queued behind it, here the image
		// download Share starts, waits until countDown.
		CountDownLatch turn = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				turn.await();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		screen().findViewById(R.id.share).performClick();
		// Drains every activity started so far; none may be the chooser while the download is held
		// back.
		for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null;) {
			assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
		}
		// Releases the executor so the download can run and the chooser can open.
		turn.countDown();
	}

	/** The chooser opens once the image is downloaded, and carries it, the item's text and its title. */
	void assertShared() throws Exception {
		Intent[] started = new Intent[1];
		// Skips any other activities started meanwhile; the one-element array lets the lambda hand
		// the chooser out.
		App.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
				&& Intent.ACTION_CHOOSER.equals(started[0].getAction()));
		Intent chooser = started[0];
		assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals("Cargo tricycle", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("A steel cargo tricycle with a 150 kg load box."));
		// The image is saved under external storage with "11.jpg" after the title.
		File image = new File(Environment.getExternalStorageDirectory(), "Telnelor/Cargo tricycle11.jpg");
		assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
		byte[] served = Files.readAllBytes(Paths.get("stubs/server/images/cargo-tricycle.png"));
		// The saved file must equal the served PNG byte for byte, despite its .jpg name.
		assertArrayEquals(served, Files.readAllBytes(image.toPath()));
		// Deleted so that the second share in a run has to write the file again.
		assertTrue(image.delete());
	}

	void shareALiveAndASavedItem() throws Exception {
		openCargoTricycle();
		share();
		assertShared();
		// Saves the item, so the second share runs from the favourites copy rather than the live
		// one.
		heart().performClick();
		tab(R.id.favlayout, "Cargo tricycle");
		tapFirst(R.id.gridView, "Model CT-3");
		share();
		assertShared();
	}

	@Test
	public void phoneShare() throws Exception {
		shareALiveAndASavedItem();
	}

	@Test
	@Config(qualifiers = TABLET)
	public void tabletShare() throws Exception {
		shareALiveAndASavedItem();
	}
}
