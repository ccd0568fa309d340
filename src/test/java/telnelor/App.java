package telnelor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import telnelor.activity.NewMainActivity;
import telnelor.activity.SplashActivity;

/** Runs the app as a user starts it, against the catalog web service stand-in. */
public final class App {

	private App() {
	}

	/** Launches SplashActivity, lets its second pass and opens the main screen it hands over to. */
	public static NewMainActivity start() {
		TestServer.start();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// idleFor moves the paused main looper's clock one second ahead and runs the posted work
		// that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Both must hold: an activity was started and the splash is finishing.
		if (next == null || !splash.isFinishing()) {
			throw new AssertionError("the splash screen did not hand over");
		}
		// The main screen is built from the intent the splash sent, so its extras reach
		// NewMainActivity.
		return Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
	}

	/** Runs the main looper until the condition holds, while the app's background tasks work. */
	public static void waitFor(BooleanSupplier condition) {
		// The limit is 20 seconds of wall-clock time.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// idle runs queued main-thread work, such as onPostExecute, and the sleep below gives
			// background threads time to finish.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The texts of the shown TextViews under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// INVISIBLE and GONE views are both skipped, together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		// TextViews with empty text add nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
