package telnelor.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import telnelor.AppRunner;
import telnelor.model.Preferences;

@RunWith(AppRunner.class)
public class MyGdmReceiverTest {

	/**
	 * Robolectric makes a fresh application for each test, so the muted flag set in one test does
	 * not carry into the others.
	 */
	Application app = RuntimeEnvironment.getApplication();

	void broadcast(String action, String extra, String value) {
		app.sendBroadcast(new Intent(action).putExtra(extra, value));
		// Idling the main looper delivers the broadcast before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void aPushMessageIsToastedAndNotified() {
		broadcast("com.google.android.c2dm.intent.RECEIVE", "message", "New tricycles in stock");
		assertEquals("New tricycles in stock", ShadowToast.getTextOfLatestToast());
		Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("New tricycles in stock", notification.tickerText);
		assertEquals("New tricycles in stock", shadowOf(notification).getContentText());
	}

	@Test
	public void mutedNotificationsShowNothing() {
		// With toggle_button set to true, a push shows neither a toast nor a notification.
		new Preferences(app).putFlag("toggle_button", true);
		broadcast("com.google.android.c2dm.intent.RECEIVE", "message", "New tricycles in stock");
		assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void aRegistrationIdIsStored() {
		broadcast("com.google.android.c2dm.intent.REGISTRATION", "registration_id", "device-42");
		// The id lands in the c2dmPref preferences under registrationKey, apart from
		// MyGcmRegister's own preferences.
		assertEquals("device-42", app.getSharedPreferences("c2dmPref", 0).getString("registrationKey", null));
	}
}
