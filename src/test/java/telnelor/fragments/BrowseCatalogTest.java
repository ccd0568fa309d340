package telnelor.fragments;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.androidquery.util.Constants;
import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;

/** Browsing on a phone: the categories, a category's items and an item's details. */
@RunWith(AppRunner.class)
public class BrowseCatalogTest {

	/**
	 * The activity is started as the test object is built, so each test begins on a fresh Home
	 * screen.
	 */
	NewMainActivity main = App.start();

	Fragment shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
	}

	<T extends View> T onScreen(int id) {
		// Searches only the view of the fragment in the frame, because ids such as itemview also
		// exist in the activity's header.
		return shown().getView().findViewById(id);
	}

	String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Taps a row by position, and the position also serves as the row's id.
	 */
	void tap(int adapterView, int position) {
		AdapterView<?> view = onScreen(adapterView);
		// getChildAt only returns rows already laid out, so the position must be on screen.
		view.performItemClick(view.getChildAt(position), position, position);
	}

	void waitForHome() {
		// Home is ready only when the category fragment shows "Spare parts", that is, when the
		// categories have loaded.
		App.waitFor(() -> shown() instanceof CategoryFragment && App.texts(shown().getView()).contains("Spare parts"));
	}

	void waitForItems() {
		// The item list counts as loaded once its grid has an adapter.
		App.waitFor(() -> shown() instanceof ItemListFragment && ((GridView) onScreen(R.id.gridView)).getAdapter() != null);
	}

	@Test
	public void theCategoriesShowAsAGridThenAsAListAndHomeBringsTheGridBack() {
		waitForHome();
		main.findViewById(R.id.itemview).performClick();
		App.waitFor(() -> ((ListView) onScreen(R.id.listView)).getAdapter() != null);
		// The toggle reads "e" while the list is shown and "c" while the grid is shown.
		assertEquals("e", text(main.getWindow().getDecorView(), R.id.itemview));
		assertEquals(View.GONE, onScreen(R.id.gridView).getVisibility());
		// The list shows all four categories in catalogue order.
		assertEquals(List.of("Tricycles", "Bicycles", "Spare parts", "Accessories"), App.texts(onScreen(R.id.listView)));

		main.findViewById(R.id.homelayout).performClick();
		App.waitFor(() -> ((GridView) onScreen(R.id.gridView)).getAdapter() != null);
		assertEquals("c", text(main.getWindow().getDecorView(), R.id.itemview));
		assertEquals(View.GONE, onScreen(R.id.listView).getVisibility());
		assertEquals(4, ((GridView) onScreen(R.id.gridView)).getCount());
	}

	@Test
	public void aCategoryTappedInTheListShowsItsItemsAsAGridOrAList() {
		waitForHome();
		main.findViewById(R.id.itemview).performClick();
		App.waitFor(() -> ((ListView) onScreen(R.id.listView)).getAdapter() != null);
		tap(R.id.listView, 0);
		waitForItems();
		assertEquals("Tricycles", text(shown().getView(), R.id.categorytitle));
		// The header1 row stays hidden while a category's items are shown.
		assertEquals(View.GONE, main.findViewById(R.id.header1).getVisibility());
		View first = ((GridView) onScreen(R.id.gridView)).getChildAt(0);
		assertEquals(List.of("Cargo tricycle", "18500.00"), App.texts(first));
		// The image's URL is kept as the android-query URL tag on the image view.
		assertEquals("http://www.catalog-service.example/images/cargo-tricycle.png", first.findViewById(R.id.imageView1).getTag(Constants.TAG_URL));

		onScreen(R.id.itemview).performClick();
		App.waitFor(() -> ((ListView) onScreen(R.id.listView)).getAdapter() != null);
		assertEquals("e", text(shown().getView(), R.id.itemview));
		assertEquals(View.GONE, onScreen(R.id.gridView).getVisibility());
		assertEquals(4, ((ListView) onScreen(R.id.listView)).getCount());

		// Search is opened before Back, so the test also checks that Back closes the search box.
		main.findViewById(R.id.search).performClick();
		main.onBackPressed();
		App.waitFor(() -> shown() instanceof CategoryFragment);
		// After Back, the header shows its title again and hides the search field, its close
		// button and the menu.
		assertEquals(View.VISIBLE, main.findViewById(R.id.iconname).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.searchedittxt).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.sclose).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.menu_item).getVisibility());
	}

	@Test
	public void anItemTappedShowsItsDetailsImagesAndVideo() {
		waitForHome();
		tap(R.id.gridView, 0);
		waitForItems();
		tap(R.id.gridView, 0);
		App.waitFor(() -> shown() instanceof ItemDetailFragment && onScreen(R.id.close_button).getVisibility() == View.VISIBLE);
		ItemDetailFragment details = (ItemDetailFragment) shown();
		assertEquals(List.of("Cargo tricycle", "18500.00", "Model CT-3"), App.texts(details.getView()));
		// The description reaches the web view as HTML through loadData.
		assertTrue(shadowOf(details.webView).getLastLoadData().data.contains("<b>150 kg</b>"));

		View page = ((ViewGroup) onScreen(R.id.view_pager)).getChildAt(0);
		// Tapping the first image page opens a popup that shows the same URL.
		page.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(page.getTag(Constants.TAG_URL), ShadowDialog.getLatestDialog().findViewById(R.id.imgpopup).getTag(Constants.TAG_URL));
		ShadowDialog.getLatestDialog().dismiss();

		assertEquals("Xk3vT9pQa2M", details.youTubePlayer.getVideoId());
		// The player view's first child stands for the play control.
		ViewGroup player = (ViewGroup) ((ViewGroup) onScreen(R.id.imageViewVideo)).getChildAt(0);
		player.getChildAt(0).performClick();
		assertTrue(details.youTubePlayer.isPlaying());
		onScreen(R.id.close_button).performClick();
		assertFalse(details.youTubePlayer.isPlaying());
		assertEquals(View.GONE, onScreen(R.id.imageViewVideo).getVisibility());
		assertEquals(View.GONE, onScreen(R.id.close_button).getVisibility());

		// Back returns to the item list of the same category.
		main.onBackPressed();
		waitForItems();
		assertEquals("Tricycles", text(shown().getView(), R.id.categorytitle));
	}

	@Test
	public void aFreeItemShowsNoPriceAndWithoutNetworkTheTogglesOnlyWarn() {
		waitForHome();
		tap(R.id.gridView, 3);
		waitForItems();
		GridView items = onScreen(R.id.gridView);
		// The row is built through the adapter because row 4 may not be laid out. The free item
		// shows its title and no price.
		assertEquals(List.of("Catalogue brochure"), App.texts(items.getAdapter().getView(4, null, items)));

		// A null active network makes the app treat the device as offline.
		shadowOf((ConnectivityManager) main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		onScreen(R.id.itemview).performClick();
		assertEquals(main.getString(R.string.Check_Internet), ShadowToast.getTextOfLatestToast());
		// Offline, the toggle keeps reading "c", and only a toast is shown.
		assertEquals("c", text(shown().getView(), R.id.itemview));

		main.onBackPressed();
		waitForHome();
		main.findViewById(R.id.itemview).performClick();
		// The condition is already true, so this call only gives queued work a chance to run
		// before the toasts are counted.
		App.waitFor(() -> true);
		// One toast comes from the items screen and one from Home.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("c", text(main.getWindow().getDecorView(), R.id.itemview));
		assertEquals(View.VISIBLE, onScreen(R.id.gridView).getVisibility());
	}
}
