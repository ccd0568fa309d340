package telnelor.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;
import telnelor.fragments.HistoryDatesFragmentTest;
import telnelor.fragments.Shop;

@RunWith(AppRunner.class)
@Config(qualifiers = "sw600dp")
public class HistoryDetailsFragmentTest {

	@Test
	public void aTabletShowsAnOrdersItems() {
		NewMainActivity main = App.start();
		Shop.home(main);
		Shop.order(main, "3", 0, 2);
		// Each item of the order appears as "3" followed by its name, and a tablet shows them in
		// HistoryDetailsFragment.
		assertEquals(List.of("3", "Cargo tricycle", "3", "Kids tricycle"), HistoryDatesFragmentTest.viewFirst(main));
		assertTrue(Shop.shown(main) instanceof HistoryDetailsFragment);
	}
}
