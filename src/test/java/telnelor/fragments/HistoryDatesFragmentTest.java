package telnelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;
import telnelor.history.HistoryDatabase;
import telnelor.model.Credentials;

/**
 * The History tab lists past orders, each with a number and a date.
 */
@RunWith(AppRunner.class)
public class HistoryDatesFragmentTest {

	/** Opens the History tab and waits for its list. */
	public static HistoryDatesFragment history(NewMainActivity main) {
		main.findViewById(R.id.historylayout).performClick();
		App.waitFor(() -> Shop.shown(main) instanceof HistoryDatesFragment
				&& ((HistoryDatesFragment) Shop.shown(main)).listView.getAdapter() != null);
		HistoryDatesFragment dates = (HistoryDatesFragment) Shop.shown(main);
		// populateItems lays out the list's rows so that getChildAt returns them.
		shadowOf(dates.listView).populateItems();
		return dates;
	}

	/** Opens the first order with its view button and waits for its items. */
	public static List<String> viewFirst(NewMainActivity main) {
		HistoryDatesFragment dates = history(main);
		dates.listView.getChildAt(0).findViewById(R.id.ivViewDetails).performClick();
		// Waits until the dates list is no longer the shown fragment.
		App.waitFor(() -> Shop.shown(main) != dates);
		ListView items = (ListView) Shop.shown(main).getView().findViewById(R.id.historydetailslistview);
		App.waitFor(() -> items.getAdapter() != null);
		shadowOf(items).populateItems();
		return App.texts(items);
	}

	@Test
	public void theHistoryListsAnOrderByDateAndShowsItsItems() {
		NewMainActivity main = App.start();
		Shop.home(main);
		// Orders rows 0 and 1, each with a quantity of 5.
		Shop.order(main, "5", 0, 1);
		// A saved order keeps its date in the password field.
		String date = ((Credentials) new HistoryDatabase(main).getAllHistory().get(0)).getPassword();
		assertEquals(List.of("1", date), App.texts(history(main).listView));
		// Each item line shows its quantity and then its title.
		assertEquals(List.of("5", "Cargo tricycle", "5", "Delivery tricycle"), viewFirst(main));
		assertTrue(Shop.shown(main) instanceof HistoryDetailsFragment);
	}

	@Test
	public void anOrderIsDeletedAfterAskingAndClearRemovesAll() {
		NewMainActivity main = App.start();
		Shop.home(main);
		Shop.order(main, "1", 0);
		Shop.order(main, "2", 1);
		HistoryDatesFragment dates = history(main);
		List<String> shown = App.texts(dates.listView);
		// The texts alternate between order number and date, and the two orders are numbered 1 and
		// 2.
		assertEquals(List.of("1", "2"), List.of(shown.get(0), shown.get(2)));
		// The dates differ because Shop.order waits one second after each order.
		assertNotEquals(shown.get(1), shown.get(3));
		dates.listView.getChildAt(0).findViewById(R.id.ivDelete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to delete?", shadowOf(ask).getTitle());
		// Cancelling keeps the row.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		dates.listView.getChildAt(0).findViewById(R.id.ivDelete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the deletion and the list refresh that the positive button queued.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(dates.listView).populateItems();
		// The remaining order is renumbered 1 but keeps the second order's date.
		assertEquals(List.of("1", shown.get(3)), App.texts(dates.listView));
		assertEquals(shown.get(3), ((Credentials) new HistoryDatabase(main).getAllHistory().get(0)).getPassword());
		assertEquals(1, new HistoryDatabase(main).getAllHistory().size());
		dates.clearButton.performClick();
		assertNull(dates.listView.getAdapter());
		// With no history left, the database returns null rather than an empty list.
		assertNull(new HistoryDatabase(main).getAllHistory());
	}
}
