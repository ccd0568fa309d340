package telnelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.handybuzz.cosmotricycleindustries.R;

import stubs.CatalogServer;
import telnelor.App;
import telnelor.AppRunner;
import telnelor.TestServer;

@RunWith(AppRunner.class)
public class LoginActivityTest {

	/**
	 * A fresh activity for each test, built as the field is initialised.
	 */
	LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

	String submit(String email, String phone) {
		EditText emailField = login.findViewById(R.id.email);
		emailField.setText(email);
		((EditText) login.findViewById(R.id.phonno)).setText(phone);
		// Gives the activity a focused view, as on a device after the user has typed.
		shadowOf(login).setCurrentFocus(emailField);
		login.findViewById(R.id.login).performClick();
		// Runs the posted main-thread work, so the toast exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void emptyFieldsAMalformedEmailAndAShortPhoneEachSayWhy() {
		assertEquals("All fields are required.", submit("", "9876543210"));
		assertEquals("Please enter correct email.", submit("ann@example", "9876543210"));
		// The trailing space belongs to the message.
		assertEquals("Please enter correct Phono No. ", submit("ann@example.com", "98765"));
	}

	@Test
	public void validDetailsRegisterOnceAndTheNextStartGoesStraightToTheMainScreen() {
		// Only a valid submission reaches the server; the checks above fail before any request.
		TestServer.start();
		submit("ann@example.com", "9876543210");
		App.waitFor(login::isFinishing);
		assertEquals("Successfully Registered.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(CatalogServer.customers.contains(Map.of("cust_id", "101", "emailId", "ann@example.com",
				"phone", "ann@example.com\n\n 9876543210")));
		assertEquals(NewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// Registration is remembered, so the next login screen finishes at once and goes on to the
		// main screen.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(NewMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
