package telnelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.detail.DisplayItemFragment;
import telnelor.detail.ProductListFragment;
import telnelor.fragments.CartFragment;
import telnelor.fragments.SearchResultsFragment;
import telnelor.fragments.ItemDetailFragment;
import telnelor.model.Preferences;

@RunWith(AppRunner.class)
public class SearchTest {

	/**
	 * Name then price for each match, as they follow the first two texts of the results screen.
	 */
	static final List<String> TRICYCLES = List.of("tricycle", "cargo tricycle", "18500.00", "delivery tricycle",
			"21000.00", "kids tricycle", "2450.00", "electric tricycle", "64000.00");

	NewMainActivity main = App.start();

	void search(String term) {
		main.findViewById(R.id.search).performClick();
		EditText box = main.findViewById(R.id.searchedittxt);
		box.setText(term);
		// Runs the search as the keyboard's search key would.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	Fragment shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
	}

	List<String> texts() {
		return App.texts(main.findViewById(R.id.frameLayout));
	}

	void tap(int list, int position) {
		AbsListView view = main.findViewById(list);
		// Waits until the adapter has a row at the given position.
		App.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > position);
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	void searchOffline(String term) {
		ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		search(term);
	}

	@Test
	public void searchShowsTheMatchingItemsOnAPhone() {
		search("tricycle");
		App.waitFor(() -> texts().contains("cargo tricycle"));
		assertTrue(shown() instanceof SearchResultsFragment);
		// The phone's results screen begins with these two texts before the matches.
		assertEquals(List.of("a", "c"), texts().subList(0, 2));
		assertEquals(TRICYCLES, texts().subList(2, texts().size()));
		// The term is stored with itself as the key.
		assertEquals("tricycle", new Preferences(main).getValue("tricycle"));

		// Switches the results to the list view; row 1 there is the delivery tricycle.
		main.findViewById(R.id.frameLayout).findViewById(R.id.itemview).performClick();
		tap(R.id.listView, 1);
		App.waitFor(() -> shown() instanceof ItemDetailFragment && texts().contains("Delivery tricycle"));

		main.onBackPressed();
		// Leaves the results for the cart, so the offline search starts from another screen.
		main.findViewById(R.id.frameLayout).findViewById(R.id.addtocart).performClick();
		App.waitFor(() -> shown() instanceof CartFragment);

		searchOffline("tricycle");
		App.waitFor(() -> shown() instanceof SearchResultsFragment && texts().contains("cargo tricycle"));
		// Offline results must equal the online ones, which the cache supplies.
		assertEquals(TRICYCLES, texts().subList(2, texts().size()));
	}

	@Test
	public void aTermWithNoMatchSaysSoAndTheSearchIconOpensTheBoxAgain() {
		search("zeppelin");
		App.waitFor(() -> texts().contains(main.getString(R.string.No_Result_Found)));
		assertEquals(List.of(main.getString(R.string.No_Result_Found)), texts());

		main.findViewById(R.id.search).performClick();
		EditText box = main.findViewById(R.id.searchedittxt);
		assertEquals(View.VISIBLE, box.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.sclose).getVisibility());
		box.setText("kids");
		main.findViewById(R.id.sclose).performClick();
		// The close icon clears the box.
		assertEquals("", box.getText().toString());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void searchShowsTheMatchingItemsOnATablet() {
		search("tricycle");
		App.waitFor(() -> texts().contains("cargo tricycle"));
		// A tablet shows the matches in ProductListFragment instead of SearchResultsFragment.
		assertTrue(shown() instanceof ProductListFragment);
		assertEquals(TRICYCLES, texts().subList(2, texts().size()));

		// Position 2 is the kids tricycle.
		tap(R.id.gridView, 2);
		App.waitFor(() -> shown() instanceof DisplayItemFragment && texts().contains("Kids tricycle"));

		main.onBackPressed();
		main.findViewById(R.id.frameLayout).findViewById(R.id.addtocart).performClick();
		App.waitFor(() -> shown() instanceof CartFragment);

		searchOffline("tricycle");
		App.waitFor(() -> shown() instanceof ProductListFragment && texts().contains("cargo tricycle"));
	}
}
