package telnelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;
import telnelor.history.HistoryDatabase;
import telnelor.model.Credentials;

@RunWith(AppRunner.class)
public class OrderPreviewFragmentTest {

	/**
	 * Reads the name, phone and mail fields, in that order.
	 */
	static List<String> texts(Dialog form) {
		return List.of(R.id.etname, R.id.etPhone, R.id.etMail).stream()
				.map(id -> ((TextView) form.findViewById(id)).getText().toString()).toList();
	}

	@Test
	public void anOrderIsPreviewedSavedAndHomeComesBack() {
		NewMainActivity main = App.start();
		Shop.home(main);
		CartFragment cart = Shop.openCart(main);
		cart.placeOrderButton.performClick();
		// Placing an order with no checked row only shows a toast.
		assertEquals("Please mark some item first.", ShadowToast.getTextOfLatestToast());
		Shop.rows(cart).getChildAt(0).findViewById(R.id.checkBoxTitle).performClick();
		ViewGroup second = (ViewGroup) Shop.rows(cart).getChildAt(1);
		second.findViewById(R.id.checkBoxTitle).performClick();
		Shop.quantity(second).setText("2");
		cart.placeOrderButton.performClick();
		App.waitFor(() -> Shop.shown(main) instanceof OrderPreviewFragment);
		OrderPreviewFragment preview = (OrderPreviewFragment) Shop.shown(main);
		LinearLayout lines = (LinearLayout) preview.rootView.findViewById(R.id.llOrder);
		// The preview shows each checked row's title and quantity.
		assertEquals(List.of("Cargo tricycle", "1", "Delivery tricycle", "2"), App.texts(lines));
		// A quantity changed in the preview is the one that gets saved, as level 5 below.
		Shop.quantity((ViewGroup) lines.getChildAt(0)).setText("5");
		preview.confirmButton.performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		// On the first order the details form opens empty.
		assertEquals(List.of("", "", ""), texts(form));
		Shop.fill(form, "Jane Roe", "9876543210", "jane@mail.com");
		Shop.home(main);
		assertFalse(form.isShowing());
		ArrayList<Credentials> orders = new HistoryDatabase(main).getAllHistory();
		assertEquals(1, orders.size());
		// The date is two digits, two digits and a four-digit year, followed by a 12-hour time
		// with seconds and AM or PM.
		assertTrue(orders.get(0).getPassword(), orders.get(0).getPassword().matches("\\d\\d-\\d\\d-\\d{4} \\d{1,2}:\\d\\d:\\d\\d [AP]M"));
		// The order is stored as JSON in the username field, with each line's quantity as "level"
		// and its title as "subtitle", in row order.
		assertTrue(orders.get(0).getUsername().matches(".*\"level\":5.*\"subtitle\":\"Cargo tricycle\".*\"level\":2.*\"subtitle\":\"Delivery tricycle\".*"));
		CartFragment again = Shop.openCart(main);
		// A later order opens the form already filled with the last details.
		Shop.rows(again).getChildAt(2).findViewById(R.id.checkBoxTitle).performClick();
		assertEquals(List.of("Jane Roe", "9876543210", "jane@mail.com"), texts(Shop.confirm(main, again)));
	}

	@Test
	public void theDetailsFormSaysWhatIsWrong() {
		NewMainActivity main = App.start();
		Shop.home(main);
		CartFragment cart = Shop.openCart(main);
		Shop.rows(cart).getChildAt(0).findViewById(R.id.checkBoxTitle).performClick();
		Dialog form = Shop.confirm(main, cart);
		// Each case breaks one rule: a missing field, a phone number other than ten digits, or a
		// mail without an @, a dot after the @, or an ending of at least two letters.
		String[][] cases = {
				{"", "9876543210", "jane@mail.com", "Name should not be empty"},
				{"Jane Roe", "", "jane@mail.com", "Phone Number should not be empty"},
				{"Jane Roe", "9876543210", "", "Mail should not be empty"},
				{"Jane Roe", "987654321", "jane@mail.com", "Please provide correct phone number"},
				{"Jane Roe", "9876543210", "jane.mail.com", "Please provide correct mail id"},
				{"Jane Roe", "9876543210", "jane@mail", "Please provide correct mail id"},
				{"Jane Roe", "9876543210", "jane@mail.c", "Please provide correct mail id"}};
		for (String[] wrong : cases) {
			Shop.fill(form, wrong[0], wrong[1], wrong[2]);
			assertEquals(wrong[3], ShadowToast.getTextOfLatestToast());
			assertTrue(form.isShowing());
		}
		// No failed attempt saves an order.
		assertNull(new HistoryDatabase(main).getAllHistory());
		assertTrue(Shop.shown(main) instanceof OrderPreviewFragment);
	}

	@Test
	public void mailWithASubdomainATwoPartCountryEndingOrALongEndingIsTaken() {
		NewMainActivity main = App.start();
		Shop.home(main);
		// These mails use a two-part country ending, a subdomain and a long ending.
		for (String mail : new String[] {"jane@mail.co.uk", "jane@shop.mail.com", "jane@mail.company"}) {
			CartFragment cart = Shop.openCart(main);
			Shop.rows(cart).getChildAt(0).findViewById(R.id.checkBoxTitle).performClick();
			Dialog form = Shop.confirm(main, cart);
			Shop.fill(form, "Jane Roe", "9876543210", mail);
			assertFalse(mail, form.isShowing());
			// Going back to Home between rounds makes each round start from a new cart.
			Shop.home(main);
		}
	}
}
