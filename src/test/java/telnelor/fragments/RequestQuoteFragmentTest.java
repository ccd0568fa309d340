package telnelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import com.handybuzz.cosmotricycleindustries.R;

import stubs.CatalogServer;
import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;

@RunWith(AppRunner.class)
public class RequestQuoteFragmentTest {

	/**
	 * The activity is started as the test object is built, so each test begins on a fresh Home
	 * screen.
	 */
	NewMainActivity main = App.start();

	View form() {
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
	}

	void openForm() {
		main.findViewById(R.id.ellipsis).performClick();
		main.findViewById(R.id.contact).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fills the three fields, taps send and returns the latest toast's text.
	 */
	String send(String name, String email, String message) {
		((EditText) form().findViewById(R.id.request_a_quote_editText_yourname)).setText(name);
		((EditText) form().findViewById(R.id.request_a_quote_editText_email)).setText(email);
		((EditText) form().findViewById(R.id.request_a_quote_editText_massage)).setText(message);
		form().findViewById(R.id.request_a_quote_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aQuoteIsPostedThenHomeComesBackAndTheNameIsSuggested() {
		openForm();
		send("Ann Smith", "ann@example.com", "Ten cargo tricycles, please.");
		// A successful send returns to Home.
		App.waitFor(() -> App.texts(main.findViewById(R.id.frameLayout)).contains("Spare parts"));
		assertEquals(main.getString(R.string.message_sent), ShadowToast.getTextOfLatestToast());
		// The stub server records the posted fields, including customer id "101".
		assertTrue(CatalogServer.quotes.contains(Map.of("name", "Ann Smith", "email", "ann@example.com",
				"message", "Ten cargo tricycles, please.", "customerid", "101")));
		openForm();
		AutoCompleteTextView name = form().findViewById(R.id.request_a_quote_editText_yourname);
		// The sent name is added as the last autocomplete suggestion.
		assertEquals("Ann Smith", name.getAdapter().getItem(name.getAdapter().getCount() - 1));
	}

	@Test
	public void emptyFieldsAMalformedEmailAndNoNetworkEachSayWhy() {
		openForm();
		// Any empty field is rejected before the email is checked.
		assertEquals("All fields aur required", send("Ann", "", "Hello"));
		// An email without a dotted ending is rejected.
		assertEquals(main.getString(R.string.invalidate_email), send("Ann", "ann@example", "Hello"));
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		// With valid fields but no network, the message is not sent.
		assertEquals(main.getString(R.string.Message_Cannot_Send), send("Ann", "ann@example.com", "Hello"));
	}
}
