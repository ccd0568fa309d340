package telnelor.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.activity.NewMainActivity;

/** The cart and the order form, used as a user does. */
public final class Shop {

	private Shop() {
	}

	public static Fragment shown(NewMainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
	}

	/**
	 * Home is ready once the category fragment shows "Spare parts".
	 */
	public static void home(NewMainActivity main) {
		App.waitFor(() -> shown(main) instanceof CategoryFragment
				&& App.texts(main.findViewById(R.id.frameLayout)).contains("Spare parts"));
	}

	/** Taps the header's cart and waits for the first category's rows. */
	public static CartFragment openCart(NewMainActivity main) {
		main.findViewById(R.id.addtocart).performClick();
		// The cart is ready once the first category's rows are added.
		App.waitFor(() -> shown(main) instanceof CartFragment && rows((CartFragment) shown(main)).getChildCount() > 0);
		return (CartFragment) shown(main);
	}

	public static LinearLayout rows(CartFragment cart) {
		// The cart's rows are the children of the testLinear layout.
		return (LinearLayout) cart.rootView.findViewById(R.id.testLinear);
	}

	/** The quantity box a row adds after its layout's views. */
	public static EditText quantity(ViewGroup row) {
		// The quantity box is the row's last child.
		return (EditText) row.getChildAt(row.getChildCount() - 1);
	}

	/** Places the checked rows and opens the details form from the order preview. */
	public static Dialog confirm(NewMainActivity main, CartFragment cart) {
		cart.placeOrderButton.performClick();
		App.waitFor(() -> shown(main) instanceof OrderPreviewFragment);
		((OrderPreviewFragment) shown(main)).confirmButton.performClick();
		// The details form is the most recent dialog.
		return ShadowDialog.getLatestDialog();
	}

	public static void fill(Dialog form, String name, String phone, String mail) {
		((EditText) form.findViewById(R.id.etname)).setText(name);
		((EditText) form.findViewById(R.id.etPhone)).setText(phone);
		((EditText) form.findViewById(R.id.etMail)).setText(mail);
		// Sending checks the fields. On any error the form stays open and a toast explains why.
		form.findViewById(R.id.btnSendToAdmin).performClick();
	}

	/** Orders the cart's rows with the quantity, back to Home, and lets a second pass (the order's date is the wall clock's). */
	public static void order(NewMainActivity main, String quantity, int... rows) {
		CartFragment cart = openCart(main);
		for (int row : rows) {
			ViewGroup item = (ViewGroup) rows(cart).getChildAt(row);
			item.findViewById(R.id.checkBoxTitle).performClick();
			quantity(item).setText(quantity);
		}
		fill(confirm(main, cart), "Jane Roe", "9876543210", "jane@mail.com");
		home(main);
		// Advances Robolectric's clock, and then the real clock as well, since the order date is
		// taken from the wall clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		try {
			// The saved date has one-second resolution, so waiting a second keeps the next order's
			// date different.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// An interrupted wait fails the test.
			throw new AssertionError(e);
		}
	}
}
