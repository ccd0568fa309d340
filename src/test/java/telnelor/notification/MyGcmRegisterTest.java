package telnelor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.CatalogServer;
import telnelor.App;
import telnelor.AppRunner;
import telnelor.TestServer;
import telnelor.activity.NewMainActivity;

@RunWith(AppRunner.class)
public class MyGcmRegisterTest {

	@Test
	public void itRegistersTheDeviceOnceThenOpensTheMainScreen() {
		TestServer.start();
		// The phone's IMEI (Robolectric's phone has none).
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		MyGcmRegister register = Robolectric.buildActivity(MyGcmRegister.class).setup().get();
		// The activity finishes only after registering, so the checks below wait for that.
		App.waitFor(register::isFinishing);
		assertEquals(Gcmserver.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		String id = register.getSharedPreferences("MyGcmRegister", 0).getString("registration_id", "");
		// The server must hold exactly this form: the stored id, the IMEI set above, the device
		// type and customer 101.
		assertTrue(CatalogServer.devices.contains(Map.of("device_token_id", id,
				"device_id", "356938035643809", "device_type", "android", "customerid", "101")));

		// A second launch finds the stored id, finishes during setup with no wait, and opens
		// NewMainActivity instead of Gcmserver.
		MyGcmRegister again = Robolectric.buildActivity(MyGcmRegister.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(NewMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
