package telnelor.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.adapters.ProductGridAdapter;
import telnelor.fragments.ItemListFragment;

/** The price under each product, also in a cell the list reuses for the next product. */
@RunWith(AppRunner.class)
public class ProductPricesTest {

	NewMainActivity main = App.start();

	Fragment shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
	}

	@Test
	public void aReusedCellShowsNoPriceForTheFreeItemInTheListAndTheGrid() {
		App.waitFor(() -> App.texts(main.findViewById(R.id.frameLayout)).contains("Accessories"));
		AdapterView<?> categories = shown().getView().findViewById(R.id.gridView);
		// Opens the fourth category, whose items run from Helmet to Catalogue brochure.
		categories.performItemClick(categories.getChildAt(3), 3, 3);
		App.waitFor(() -> shown() instanceof ItemListFragment
				&& ((GridView) shown().getView().findViewById(R.id.gridView)).getAdapter() != null);
		GridView items = shown().getView().findViewById(R.id.gridView);

		Adapter list = items.getAdapter();
		View cell = list.getView(0, null, items);
		assertEquals(List.of("Helmet", "1200.00"), App.texts(cell));
		// Passes the Helmet cell back in for item 4, which has no price; Helmet's price must not
		// stay in it.
		assertEquals(List.of("Catalogue brochure"), App.texts(list.getView(4, cell, items)));

		ArrayList products = new ArrayList();
		for (int i = 0; i < list.getCount(); i++) {
			products.add(list.getItem(i));
		}
		// The grid adapter over the same items, with an " Rs" suffix, must handle the same reuse.
		Adapter grid = new ProductGridAdapter(main, products, " Rs");
		cell = grid.getView(0, null, items);
		assertEquals(List.of("Helmet", "1200.00 Rs"), App.texts(cell));
		assertEquals(List.of("Catalogue brochure"), App.texts(grid.getView(4, cell, items)));
	}
}
