package telnelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;

/**
 * The cart loads one category per pull, and the rows accumulate.
 */
@RunWith(AppRunner.class)
public class CartFragmentTest {

	/** A pull up to the end: the scroll view refreshes and calls the listener the cart set. */
	static void pull(CartFragment cart) {
		// Every pull starts from the idle state.
		cart.scrollView.setRefreshing(false);
		// The listener is read by reflection from the library's private field.
		PullToRefreshBase.OnRefreshListener listener = ReflectionHelpers.getField(cart.scrollView, "mOnRefreshListener");
		listener.onRefresh(cart.scrollView);
	}

	@Test
	public void theCartPagesThroughEveryCategory() {
		NewMainActivity main = App.start();
		Shop.home(main);
		CartFragment cart = Shop.openCart(main);
		ViewGroup first = (ViewGroup) Shop.rows(cart).getChildAt(0);
		assertEquals(List.of("Cargo tricycle", "1"), App.texts(first));
		View box = first.findViewById(R.id.checkBoxTitle);
		box.performClick();
		assertEquals(R.drawable.check_selected, shadowOf(box.getBackground().getCurrent()).getCreatedFromResId());
		// These are cumulative row counts: the first pull brings the total to 8, then 4 more rows
		// give 12, then 5 more give 17.
		for (int rows : new int[] {8, 12, 17}) {
			pull(cart);
			App.waitFor(() -> Shop.rows(cart).getChildCount() == rows && !cart.scrollView.isRefreshing());
		}
		// Index 16 is the seventeenth and last row.
		assertEquals(List.of("Catalogue brochure", "1"), App.texts(Shop.rows(cart).getChildAt(16)));
		pull(cart);
		App.waitFor(() -> !cart.scrollView.isRefreshing());
		// A pull past the last category adds no rows and only shows a toast.
		assertEquals("No more item to display", ShadowToast.getTextOfLatestToast());
		assertEquals(17, Shop.rows(cart).getChildCount());
		// The empty-cart text stays hidden because rows are present.
		assertFalse(cart.noItemText.isShown());
	}
}
