package telnelor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.handybuzz.cosmotricycleindustries.R;

import telnelor.App;
import telnelor.AppRunner;

@RunWith(AppRunner.class)
public class InfoTabTest {

	/**
	 * Exactly the Info screen's texts in order; waitFor compares with equals, so an extra or
	 * missing text keeps it waiting.
	 */
	static final List<String> COMPANY = List.of("Example Cycle Works",
			"We build tricycles and bicycles for work, school and leisure, and keep spare parts and accessories for every model we sell.",
			"Every cycle is assembled and tested in our own workshop and comes with a two year frame warranty.");

	/** Opens the Info tab online, then again offline, where the cached texts come back. */
	void infoTab() {
		NewMainActivity main = App.start();
		main.findViewById(R.id.infolayout).performClick();
		App.waitFor(() -> App.texts(main.findViewById(R.id.frameLayout)).equals(COMPANY));
		ImageView image = (ImageView) main.findViewById(R.id.infoimageView1);
		App.waitFor(() -> image.getDrawable() != null);
		assertEquals(main.getResources().getColor(R.color.textcolor), ((TextView) main.findViewById(R.id.infoimg)).getCurrentTextColor());

		// No active network makes the app treat the device as offline, so the second visit has to
		// use the cache.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.findViewById(R.id.homelayout).performClick();
		// Waits until the Info texts are gone, so the later match comes from a fresh visit.
		App.waitFor(() -> !App.texts(main.findViewById(R.id.frameLayout)).equals(COMPANY));
		main.findViewById(R.id.infolayout).performClick();
		App.waitFor(() -> App.texts(main.findViewById(R.id.frameLayout)).equals(COMPANY));
	}

	@Test
	public void phoneShowsTheCompanyAndOfflineTheCache() {
		infoTab();
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletShowsTheCompanyAndOfflineTheCache() {
		infoTab();
	}
}
