package telnelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.CatalogServer;
import telnelor.App;
import telnelor.AppRunner;
import telnelor.notification.Gcmserver;

@RunWith(AppRunner.class)
public class PushRegistrationTest {

	@Test
	public void theFirstStartRegistersTheDeviceAndTheNextDoesNot() {
		// The phone's IMEI (Robolectric's phone has none).
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		NewMainActivity main = App.start();
		// Registration ends by starting Gcmserver, so a started activity means the server call has
		// finished.
		App.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertFalse(main.progressDialog.isShowing());
		SharedPreferences stored = main.getSharedPreferences("MyGcmRegister", 0);
		// The registration is stored with app version 1.
		assertEquals(1, stored.getInt("appVersion", 0));
		// The token stored locally must be the one the server received, under customer 101.
		assertTrue(CatalogServer.devices.contains(Map.of("device_token_id", stored.getString("registration_id", ""),
				"device_id", "356938035643809", "device_type", "android", "customerid", "101")));

		Intent registered = shadowOf(main).getNextStartedActivity();
		assertEquals(Gcmserver.class.getName(), registered.getComponent().getClassName());
		// Gcmserver, opened with the same intent, hands on to the main screen and finishes.
		Activity gcmserver = Robolectric.buildActivity(Gcmserver.class, registered).setup().get();
		assertEquals(NewMainActivity.class.getName(), shadowOf(gcmserver).getNextStartedActivity().getComponent().getClassName());
		assertTrue(gcmserver.isFinishing());

		NewMainActivity again = App.start();
		// Already registered: no progress dialog is created and nothing is started.
		assertNull(again.progressDialog);
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
