package telnelor.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;
import telnelor.history.FavoritesStore;
import telnelor.model.Credentials;

/** A saved favourite's details, opened from the Favourites tab on a phone. */
@RunWith(AppRunner.class)
public class FavouriteDetailFragmentTest {

	/**
	 * The activity is started as the test object is built, so each test begins on a fresh Home
	 * screen.
	 */
	NewMainActivity main = App.start();

	/** An item as the details reply gives it and the heart saves it. */
	static String saved(String id, String title) {
		// Builds the JSON that the store keeps in the username field. Only the id and the title
		// vary, and the extra images and the video list are empty.
		return "{\"items\":[{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"price\":\"18500.00\","
				+ "\"image\":\"http://www.catalog-service.example/images/cargo-tricycle.png\",\"image2\":\"\","
				+ "\"image3\":\"\",\"image4\":\"\",\"image5\":\"\",\"column1_title\":\"Model CT-3\","
				+ "\"pro_desc\":\"<p>A steel cargo tricycle.</p>\",\"Video\":[]}]}";
	}

	/**
	 * Waits until Favourites is the shown fragment and its grid has an adapter.
	 */
	GridView favourites() {
		App.waitFor(() -> Shop.shown(main) instanceof FavouriteItemsFragment && Shop.shown(main).getView() != null
				&& ((GridView) Shop.shown(main).getView().findViewById(R.id.gridView)).getAdapter() != null);
		return (GridView) Shop.shown(main).getView().findViewById(R.id.gridView);
	}

	void tap(GridView grid, int position) {
		// Builds the row through the adapter, so the tap works before the grid is laid out.
		View item = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(item, position, position);
	}

	@Test
	public void aSavedItemWithAnEmptyTitleOpensAndOneWithALetteredIdSaysSo() {
		Shop.home(main);
		FavoritesStore store = new FavoritesStore(main);
		// This saves a numeric id with an empty title and a lettered id with a lower-case title.
		for (String item : new String[] {saved("11", ""), saved("CT3", "cargo tricycle")}) {
			Credentials favourite = new Credentials();
			favourite.setUsername(item);
			store.addFavorite(favourite);
		}
		main.findViewById(R.id.favlayout).performClick();
		GridView grid = favourites();
		// An empty title leaves only the price in the row.
		assertEquals(List.of("18500.00"), App.texts(grid.getAdapter().getView(0, null, grid)));
		// The lower-case title is shown with a capital first letter.
		assertEquals(List.of("Cargo tricycle", "18500.00"), App.texts(grid.getAdapter().getView(1, null, grid)));

		tap(grid, 0);
		App.waitFor(() -> Shop.shown(main) instanceof FavouriteDetailFragment
				&& App.texts(Shop.shown(main).getView()).contains("Model CT-3"));
		assertEquals(List.of("18500.00", "Model CT-3"), App.texts(Shop.shown(main).getView()));

		main.onBackPressed();
		tap(favourites(), 1);
		// The lettered id ends in the slow-network toast and an empty detail view.
		App.waitFor(() -> main.getString(R.string.Slow_Network).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(List.of(), App.texts(Shop.shown(main).getView()));
	}
}
