package telnelor.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;
import telnelor.activity.NewMainActivity;

@RunWith(AppRunner.class)
public class PreferencesFragmentTest {

	/**
	 * The activity is started as the test object is built, so each test begins on a fresh Home
	 * screen.
	 */
	NewMainActivity main = App.start();

	CheckBox openMuteBox() {
		main.findViewById(R.id.ellipsis).performClick();
		main.findViewById(R.id.preferences).performClick();
		// Commits the fragment transaction so the preferences view is present.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView().findViewById(R.id.cb1);
	}

	@Test
	public void muteIsKeptAcrossVisitsAndSilencesPushes() {
		CheckBox mute = openMuteBox();
		assertFalse(mute.isChecked());
		mute.performClick();
		// Leaving and reopening the screen checks that the mute choice is stored, not just held by
		// the view.
		main.findViewById(R.id.homelayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(openMuteBox().isChecked());
		// Simulates a push message using the C2DM receive action and a "message" extra.
		main.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Sale"));
		shadowOf(Looper.getMainLooper()).idle();
		// While muted, a push produces no notification.
		assertTrue(shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
	}
}
